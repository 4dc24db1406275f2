/*
 * Draws the saved trace queries with view holders and also handles the list's item clicks. A tap
 * builds a tracedetail URL carrying the parcel number and brand. It opens that URL with
 * ACTION_VIEW from the adapter's context, which must be an Activity.
 */
package com.quanozo.mengsender.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.mengsender.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Saved trace queries: number, company, comment and query time. A tap queries the parcel again.
 */
public class TraceHistoryAdapter extends BaseListAdapter<TraceHistory> {

    public TraceHistoryAdapter(Context context, List<TraceHistory> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holder;
        // New rows are inflated only when none can be recycled; the holder is kept as the tag for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trace_history_item, null);
            holder = new HistoryHolder();
            holder.expressNumber = (TextView) convertView.findViewById(R.id.tv_express_number);
            holder.brand = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHolder) convertView.getTag();
        }
        TraceHistory history = (TraceHistory) getItem(position);
        holder.expressNumber.setText(history.getExpressNumber());
        holder.brand.setText(history.getBrandName());
        holder.comment.setText(StringUtils.nullToEmpty(history.getComment()));
        // The stored query time is a string of milliseconds since the epoch, shown to the minute.
        // Long.parseLong throws NumberFormatException on a null or non-numeric value.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(
                new Date(Long.parseLong(history.getTraceQueryTime()))));
        return convertView;
    }

    /**
     * The list's own header row comes first, hence position - 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first data row arrives as position 1 and reads item 0.
        TraceHistory history = (TraceHistory) getItem(position - 1);
        // buildUpon keeps the base URL as built and appends the parameters after it.
        Uri.Builder uriBuilder = Uri.parse(MengApplication.getInstance().buildUrl("tracedetail")).buildUpon();
        // appendQueryParameter encodes each value, so a number with spaces or symbols reaches the
        // detail page intact.
        uriBuilder.appendQueryParameter("expressNumber", history.getExpressNumber());
        uriBuilder.appendQueryParameter("brandId", StringUtils.longToString(history.getBrandId()));
        uriBuilder.appendQueryParameter("brandName", StringUtils.nullToEmpty(history.getBrandName()));
        ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW, uriBuilder.build()));
    }

    /**
     * Caches the four text views of one row so a recycled row is filled without lookups.
     */
    private static class HistoryHolder {
        TextView expressNumber;
        TextView brand;
        TextView comment;
        TextView time;
    }
}
