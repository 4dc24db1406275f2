/*
 * Shows discount offers as rows with the brand icon, organization name, offer title and a short
 * date. getView recycles rows through a view holder and bindView fills them. onItemClick maps the
 * list position to an offer and starts an ACTION_VIEW intent that carries the whole offer.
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
import com.quanozo.menglib.model.DiscountInfo;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DiscountInfoAdapter extends BaseListAdapter<DiscountInfo> {

    public DiscountInfoAdapter(Context context, List<DiscountInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.discount_info_item, null);
            viewHolder = new DiscountViewHolder();
            viewHolder.iconView = (NetworkImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DiscountViewHolder) convertView.getTag();
        }
        bindView(viewHolder, (DiscountInfo) getItem(position));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's handling runs first. Then the position is shifted by one, so list position
        // 1 is item 0; one row is expected before the first offer, and position 0 has no matching
        // item.
        super.onItemClick(parent, view, position, id);
        openDetail(getItems().get(position - 1));
    }

    private void bindView(DiscountViewHolder viewHolder, DiscountInfo discountInfo) {
        // The organization and its brand must be non-null. The icon URL goes through setImageUrl,
        // which skips empty or non-image URLs.
        viewHolder.iconView.setImageUrl(discountInfo.getOrganization().getBrand().getIcon());
        viewHolder.timeView.setText(formatDate(discountInfo));
        viewHolder.titleView.setText(discountInfo.getOrganization().getName());
        viewHolder.contentView.setText(discountInfo.getTitle());
    }

    private String formatDate(DiscountInfo discountInfo) {
        Calendar date = discountInfo.getDate();
        // A missing date gives empty text. Otherwise the format is a two-digit year, month and day
        // joined by dashes, with Locale.US keeping ASCII digits.
        return date == null ? "" : new SimpleDateFormat("yy-MM-dd", Locale.US).format(date.getTime());
    }

    private void openDetail(DiscountInfo discountInfo) {
        // The application builds the URL from the page name. The offer travels as the
        // "discountInfo" extra, which putExtra accepts only because DiscountInfo is Serializable
        // or Parcelable. The context must be an Activity for the cast that follows.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(MengApplication.getInstance().buildUrl("discountinfodetail")));
        intent.putExtra("discountInfo", discountInfo);
        ((Activity) context).startActivity(intent);
    }

    private static class DiscountViewHolder {
        NetworkImageView iconView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
    }
}
