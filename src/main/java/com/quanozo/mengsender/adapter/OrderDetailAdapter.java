/*
 * Draws one row per OrderDetail with its formatted time and its content text. Recycled rows are
 * reused through a holder stored as the view's tag.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.model.OrderDetail;
import com.quanozo.menglib.util.DateTimeUtils;
import com.quanozo.mengsender.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Steps of a parcel's trace: time and text of each step.
 */
public class OrderDetailAdapter extends BaseListAdapter<OrderDetail> {

    public OrderDetailAdapter(Context context, List<OrderDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailHolder holder;
        // A row is inflated only when the list has none to recycle. Its holder is stored as the
        // tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item, null);
            holder = new OrderDetailHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (OrderDetailHolder) convertView.getTag();
        }
        OrderDetail detail = (OrderDetail) getItem(position);
        // A null time shows empty text. Otherwise it is shown to the minute with a padded month
        // and day; Locale.US keeps the digits the same on every device locale.
        holder.time.setText(detail.getTime() == null ? "" : DateTimeUtils.formatDate(detail.getTime(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)));
        holder.content.setText(detail.getContent());
        return convertView;
    }

    /**
     * Caches the two text views of one row so a recycled row can be filled without looking them up
     * again.
     */
    private static class OrderDetailHolder {
        TextView time;
        TextView content;
    }
}
