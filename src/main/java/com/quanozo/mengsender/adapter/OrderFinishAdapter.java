/*
 * Lists finished orders with express number, brand, accept date, description and a state icon.
 * Binding shows the review link only for orders without a grade, then picks the state icon in two
 * stages. A return order with a known state gets that state's drawable; otherwise the signed flag
 * decides whether a signed icon is shown. Every path sets the state icon's visibility, so a
 * recycled row does not keep the previous order's icon.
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
import com.quanozo.mengsender.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderFinishAdapter extends OrderBaseAdapter {

    public OrderFinishAdapter(Context context, List<Order> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderFinishHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_finish_item, null);
            holder = new OrderFinishHolder();
            holder.expressNumber = (TextView) convertView.findViewById(R.id.tv_express_number);
            holder.brand = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.reviewLink = convertView.findViewById(R.id.tv_goto_review);
            holder.contentIcon = (ImageView) convertView.findViewById(R.id.iv_content);
            convertView.setTag(holder);
        } else {
            holder = (OrderFinishHolder) convertView.getTag();
        }

        bindView(holder, (Order) getItem(position));
        return convertView;
    }

    private void bindView(OrderFinishHolder holder, Order order) {
        holder.expressNumber.setText(order.getExpressNumber());
        holder.brand.setText(order.getSendUser().getOrganization().getBrand().getName());
        // Two-digit year, month and day in a US locale. A non-null accept time is required here.
        holder.time.setText(new SimpleDateFormat("yy-MM-dd", Locale.US).format(order
                .getAcceptTime().getTime()));
        //没有评论的显示评论链接
        ViewUtils.setVisible(holder.reviewLink, order.getGrade() == null, true);

        // -1 marks that no return-state drawable was chosen. The check below the branch uses it to
        // fall back to the signed state.
        int resourceId = -1;
        ReturnOrder returnOrder = order.getReturnOrder();
        if (returnOrder == null) {
            holder.contentIcon.setImageResource(R.drawable.description);
            holder.content.setText(describeOrder(order));
        } else {
            holder.contentIcon.setImageResource(R.drawable.description_return);
            holder.content.setText(describeReturnOrder(order));
            // Only STORAGE, PART_REFUNDED, REFUNDED and REFUND_FAIL map to drawables; any other
            // state leaves resourceId at -1.
            switch (returnOrder.getState()) {
            case STORAGE:
                resourceId = R.drawable.order_state_storage;
                break;
            case PART_REFUNDED:
                resourceId = R.drawable.order_state_part_refunded;
                break;
            case REFUNDED:
                resourceId = R.drawable.order_state_refunded;
                break;
            case REFUND_FAIL:
                resourceId = R.drawable.order_state_refund_fail;
                break;
            default:
                break;
            }
            if (resourceId >= 0) {
                holder.stateIcon.setImageResource(resourceId);
                ViewUtils.show(holder.stateIcon);
            }
        }

        // Reached for plain orders and for return orders in an unmapped state. A null signed flag
        // hides the icon; otherwise the signed drawable is set and shown only when the flag is
        // true.
        if (resourceId < 0) {
            if (order.getSigned() != null) {
                //没有退货状态图标时，用签收状态
                holder.stateIcon.setImageResource(R.drawable.signed_selected);
                ViewUtils.setVisible(holder.stateIcon, order.getSigned().booleanValue());
            } else {
                ViewUtils.hide(holder.stateIcon);
            }
        }
        setContentTextSize(holder.content, returnOrder);
    }

    private class OrderFinishHolder {
        TextView expressNumber;
        TextView brand;
        TextView time;
        TextView content;
        ImageView contentIcon;
        ImageView stateIcon;
        View reviewLink;
    }
}
