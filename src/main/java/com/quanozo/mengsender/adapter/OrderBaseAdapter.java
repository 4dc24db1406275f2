/*
 * Shared base for the order list adapters: turns an order into its description text and sizes that
 * text. Subclasses call describeOrder or describeReturnOrder, depending on whether the order
 * carries a return order. They then call setContentTextSize with the same return order so the text
 * size matches the chosen description.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.menglib.util.DimenUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.mengsender.R;

import java.util.List;

public abstract class OrderBaseAdapter extends BaseListAdapter<Order> implements
        AdapterView.OnItemClickListener {

    public OrderBaseAdapter(Context context, List<Order> list) {
        super(context, list);
    }

    /**
     * Content followed by the contact name in parentheses; for example, content "Books" with
     * contact "front desk" gives "Books(front desk)". A null content becomes empty, and an empty
     * name adds nothing.
     */
    protected String describeOrder(Order order) {
        String desc = StringUtils.nullToEmpty(order.getContent());
        String contactName = order.getToContactName();
        if (!TextUtils.isEmpty(contactName)) {
            desc += "(" + contactName + ")";
        }
        return desc;
    }

    /**
     * Return order number followed by the return brand's name in parentheses. A null order number
     * becomes empty.
     */
    protected String describeReturnOrder(Order order) {
        String desc = "";
        ReturnOrder returnOrder = order.getReturnOrder();
        if (returnOrder != null) {
            desc = StringUtils.nullToEmpty(returnOrder.getOrderNumber());
        }

        String brandName = order.getReturnOrder().getBrand().getName();
        if (!TextUtils.isEmpty(brandName)) {
            desc += "(" + brandName + ")";
        }
        return desc;
    }

    /**
     * Plain orders use text_medium_1 and return orders use text_medium. Each pixel size is passed
     * through DimenUtils.adaptSize before being set.
     */
    protected void setContentTextSize(TextView view, ReturnOrder returnOrder) {
        if(returnOrder == null) {
            view.setTextSize(
                    DimenUtils.adaptSize(
                            context,
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.text_medium_1)));
        } else {
            view.setTextSize(
                    DimenUtils.adaptSize(
                            context,
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.text_medium)));
        }
    }
}
