/*
 * Renders a list of contacts, one row per contact showing name, phone, region, a formatted address
 * and a default marker. getView reuses recycled rows through a view holder stored in the row's
 * tag. bindView then overwrites every field, since a recycled row still shows its previous
 * contact.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.base.CourierBaseAdapter;

import java.util.List;

public class ContactAdapter extends CourierBaseAdapter<Contact> {

    public ContactAdapter(Context context, List<Contact> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder viewHolder;
        if (null == convertView) {
            // Inflated with no parent, so the layout_* attributes of the row's root are ignored by
            // the inflater.
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
            viewHolder = new ContactViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.regionView = (TextView) convertView.findViewById(R.id.tv_region);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.defaultIcon = (ImageView) convertView.findViewById(R.id.iv_default);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }
        bindView(viewHolder, (Contact) getItem(position));
        return convertView;
    }

    private void bindView(ContactViewHolder viewHolder, Contact item) {
        viewHolder.nameView.setText(item.getName());
        viewHolder.phoneView.setText(item.getCellPhone());
        viewHolder.regionView.setText(RegionUtils.joinRegionNames(item.getRegion(), "  "));
        viewHolder.addressView.setText(formatAddress(item));
        // A null flag counts as not default. The drawable is cleared rather than left in place,
        // because the row may have shown a default contact before.
        if (item.getDefault() == null || !item.getDefault()) viewHolder.defaultIcon.setImageDrawable(null);
        else viewHolder.defaultIcon.setImageResource(R.drawable.default_contact);
    }

    /**
     * Joins road + "路", number1 + "弄", number + "号", then the free address, skipping null or empty
     * parts. Road "X", number "12", number1 "3" and address "Room 5" give "X路3弄12号Room 5"; only
     * number "8" gives "8号".
     */
    private String formatAddress(Contact item) {
        String road = item.getRoad();
        road = StringUtils.isEmptyOrNull(road) ? "" : road + "路";
        String number = item.getNumber();
        number = StringUtils.isEmptyOrNull(number) ? "" : number + "号";
        String number1 = item.getNumber1();
        number1 = StringUtils.isEmptyOrNull(number1) ? "" : number1 + "弄";
        String address = item.getAddress();
        address = StringUtils.isEmptyOrNull(address) ? "" : address;
        return road + number1 + number + address;
    }

    private static class ContactViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView regionView;
        TextView addressView;
        ImageView defaultIcon;
    }
}
