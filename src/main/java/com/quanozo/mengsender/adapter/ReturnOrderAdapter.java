/*
 * Lists return orders with brand icon, a type-labelled order number, goods count, total price and
 * last return date. Rows are bound through a cached holder. Tapping a row runs the base class
 * click handling and then opens the return detail web page through an ACTION_VIEW intent whose URL
 * carries the return order id.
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
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.util.DateTimeUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReturnOrderAdapter extends BaseListAdapter<ReturnOrder> {

    public ReturnOrderAdapter(Context context, List<ReturnOrder> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnOrderHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.return_order_item, null);
            holder = new ReturnOrderHolder();
            holder.brandImage = (NetworkImageView) convertView
                    .findViewById(R.id.iv_brand);
            holder.orderNumberDesc = (TextView) convertView
                    .findViewById(R.id.tv_order_number_desc);
            holder.orderNumber = (TextView) convertView
                    .findViewById(R.id.tv_order_number);
            holder.goodsCount = (TextView) convertView
                    .findViewById(R.id.tv_goods_total_count);
            holder.goodsPrice = (TextView) convertView
                    .findViewById(R.id.tv_goods_total_price);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ReturnOrderHolder) convertView.getTag();
        }
        bindView(holder, (ReturnOrder)getItem(position));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        //减去列表头的位置偏移
        ReturnOrder order = getItems().get(position - 1);
        openReturnDetail(order.getId());
    }

    /**
     * The cast requires an Activity context. The id goes into the returnOrderId query parameter of
     * the returndetail URL.
     */
    private void openReturnDetail(Long id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(MengApplication.getInstance().buildUrl("returndetail"))
                .buildUpon().appendQueryParameter("returnOrderId", StringUtils.longToString(id))
                .build());
        ((Activity) context).startActivity(intent);
    }

    private void bindView(ReturnOrderHolder holder, ReturnOrder order) {
        holder.brandImage.setImageUrl(order.getBrand().getIcon());
        // The order type's label is followed by a fixed suffix to form the caption shown before
        // the number.
        holder.orderNumberDesc.setText(order.getType().getLabel()+ "单号");
        holder.orderNumber.setText(order.getOrderNumber());
        holder.goodsCount.setText(StringUtils.integerToString(order.getCount()));
        holder.goodsPrice.setText(ViewBindings.formatPrice(order.getAmount(), false));
        // A null last return time shows no time.
        if(order.getLastReturnTime() != null) {
            // Formatted as a four-digit year, month and day in a US locale through
            // DateTimeUtils.formatDate.
            holder.time.setText(DateTimeUtils.formatDate(order.getLastReturnTime(),
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US)));
        } else {
            // Clears the time so a recycled row doesn't keep the previous order's date.
            holder.time.setText("");
        }
    }

    private static class ReturnOrderHolder {
        NetworkImageView brandImage;
        TextView orderNumberDesc;
        TextView orderNumber;
        TextView goodsCount;
        TextView goodsPrice;
        TextView time;
    }
}
