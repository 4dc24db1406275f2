/*
 * Lists orders to be paired, each row showing the sender contact name and the order description.
 * Rows are bound through a cached holder. The icon, description and text size are chosen by
 * whether the order has a return order, using the helpers from OrderBaseAdapter.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.mengsender.R;

import java.util.List;

public class OrderPairAdapter extends OrderBaseAdapter {

    public OrderPairAdapter(Context context, List<Order> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderPairHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_pair_item, null);
            holder = new OrderPairHolder();
            holder.fromName = (TextView) convertView.findViewById(R.id.tv_from_contact_name);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.contentIcon = (ImageView) convertView.findViewById(R.id.iv_content);
            convertView.setTag(holder);
        } else {
            holder = (OrderPairHolder) convertView.getTag();
        }

        bindView(holder, (Order) getItem(position));
        return convertView;
    }

    private void bindView(OrderPairHolder holder, Order order) {
        // A null contact name is shown as empty text, so a recycled row clears its old name.
        holder.fromName.setText(StringUtils.nullToEmpty(order.getFromContactName()));

        ReturnOrder returnOrder = order.getReturnOrder();
        // Plain orders get the description icon and content with contact name. Return orders get
        // the return icon and order number with brand.
        if (returnOrder == null) {
            holder.contentIcon.setImageResource(R.drawable.description);
            holder.content.setText(describeOrder(order));
        } else {
            holder.contentIcon.setImageResource(R.drawable.description_return);
            holder.content.setText(describeReturnOrder(order));
        }
        setContentTextSize(holder.content, returnOrder);
    }

    private static class OrderPairHolder {
        TextView fromName;
        ImageView contentIcon;
        TextView content;
    }
}
