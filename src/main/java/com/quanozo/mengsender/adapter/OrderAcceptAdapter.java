/*
 * Lists orders waiting to be accepted, each row showing the sender's name, brand, order
 * description and action icons. Binding shows the scan icon for company senders and the distance
 * icon for others, and attaches fresh click listeners on every bind. The scan icon calls the
 * registered OnAcceptListener with the order id, the distance icon opens the courier map and the
 * phone icon goes to PhoneClickListener. Description text, icon and text size come from the
 * OrderBaseAdapter helpers, depending on whether the order has a return order.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.mengsender.R;

import java.util.List;

public class OrderAcceptAdapter extends OrderBaseAdapter {
    /**
     * Callback that receives the id of the order whose scan icon was tapped.
     */
    public interface OnAcceptListener {
        public void onAccept(Long orderId);
    }

    /**
     * Null means taps on the scan icon do nothing; AcceptClickListener reads this field at click
     * time.
     */
    protected OnAcceptListener listener;

    public OrderAcceptAdapter(Context context, List<Order> list) {
        super(context, list);
    }

    public void setOnAcceptListener(OnAcceptListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderAcceptHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_accept_item, null);
            holder = new OrderAcceptHolder();
            holder.courierName = (TextView) convertView
                    .findViewById(R.id.tv_courier_name);
            holder.brand = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.contentIcon = (ImageView) convertView.findViewById(R.id.iv_content);
            holder.distanceIcon = convertView.findViewById(R.id.iv_distance);
            holder.scanIcon = convertView.findViewById(R.id.iv_scan);
            holder.phoneIcon = convertView.findViewById(R.id.iv_phone);
            convertView.setTag(holder);
        } else {
            holder = (OrderAcceptHolder) convertView.getTag();
        }

        bindView(holder, (Order) getItem(position));
        return convertView;
    }

    private void bindView(OrderAcceptHolder holder, Order order) {
        User sendUser = order.getSendUser();
        // Exactly one of the scan and distance icons is shown per row, chosen by whether the
        // sender's type equals UserRole.COMPANY.
        boolean isCompany = UserRole.COMPANY.equals(sendUser.getType());
        ViewUtils.setVisible(holder.scanIcon, isCompany, true);
        ViewUtils.setVisible(holder.distanceIcon, !isCompany, true);
        holder.courierName.setText(order.getSendUser().getName());
        holder.brand.setText(order.getSendUser().getOrganization().getBrand().getName());
        // New listeners on each bind keep a recycled row from acting on the order it showed
        // before.
        holder.distanceIcon.setOnClickListener(new CourierMapClickListener(this, sendUser));
        holder.scanIcon.setOnClickListener(new AcceptClickListener(this, order));
        holder.phoneIcon.setOnClickListener(new PhoneClickListener(this, order));

        ReturnOrder returnOrder = order.getReturnOrder();
        if (returnOrder == null) {
            holder.contentIcon.setImageResource(R.drawable.description);
            holder.content.setText(describeOrder(order));
        } else {
            holder.contentIcon.setImageResource(R.drawable.description_return);
            holder.content.setText(describeReturnOrder(order));
        }
        setContentTextSize(holder.content, returnOrder);
    }

    private static class OrderAcceptHolder {
        TextView courierName;
        TextView brand;
        ImageView contentIcon;
        TextView content;
        View distanceIcon;
        View scanIcon;
        View phoneIcon;
    }
}
