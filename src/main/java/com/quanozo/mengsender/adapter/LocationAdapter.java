/*
 * Lists courier location results as checkable rows. Each row shows avatar, name, organization,
 * level, medal, gender, verified mark, distance, and a price looked up by organization id. The
 * selection lives in checkedResults: LocationCheckedListener edits it directly and bindView reads
 * it. setItems resets it so every new item starts checked and drops the old prices, and setPrices
 * supplies new prices and redraws. Tapping a row opens the courier's detail by user id.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.model.LocationResult;
import com.quanozo.menglib.model.Price;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.base.CourierBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends CourierBaseAdapter<LocationResult> {
    /**
     * Package-private so the check listeners in this package can add and remove entries;
     * getCheckedResults hands out this same list, not a copy.
     */
    final List<LocationResult> checkedResults = new ArrayList<>();
    private final List<Price> prices = new ArrayList<>();

    public LocationAdapter(Context context, List<LocationResult> items) {
        super(context, items);
    }

    @Override
    public void setItems(List<LocationResult> items) {
        super.setItems(items);
        // These null checks matter when setItems runs from the base constructor, before this
        // class's field initializers have set checkedResults and prices.
        if (null != checkedResults) {
            checkedResults.clear();
            // Every new item starts out checked, and items must be non-null for addAll.
            checkedResults.addAll(items);
        }
        if (null != prices) prices.clear();
    }

    public void setPrices(List<Price> prices) {
        // A null list is ignored and keeps the current prices. Otherwise the list is copied and
        // every row rebinds, so its price text updates.
        if (null != prices) {
            this.prices.clear();
            this.prices.addAll(prices);
            notifyDataSetChanged();
        }
    }

    public List<LocationResult> getCheckedResults() {
        return checkedResults;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 1 is item 0, so one row is expected before the first result.
        LocationResult item = getItems().get(position - 1);
        openCourierDetail(String.valueOf(item.getUser().getId()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nigh_courier_item, null);
            viewHolder = new LocationViewHolder();
            viewHolder.checkArea = convertView.findViewById(R.id.lay_check_area);
            viewHolder.verifiedIcon = convertView.findViewById(R.id.iv_verify);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.regionView = (TextView) convertView.findViewById(R.id.tv_region);
            viewHolder.avatarView = (NetworkImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.tv_level);
            viewHolder.medalIcon = (ImageView) convertView.findViewById(R.id.iv_medal);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.distanceIcon = convertView.findViewById(R.id.iv_distance);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.checkBox = (CompoundButton) convertView.findViewById(R.id.cb_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LocationViewHolder) convertView.getTag();
        }
        bindView(viewHolder, (LocationResult) getItem(position));
        return convertView;
    }

    private void bindView(LocationViewHolder viewHolder, LocationResult item) {
        User user = item.getUser();
        viewHolder.nameView.setText(user.getName());
        viewHolder.avatarView.setImageUrl(user.getAvatar());
        bindPrice(viewHolder.priceView, user.getOrganization().getId());
        ViewBindings.setLevelText(viewHolder.levelView, user.getLevel());
        ViewBindings.setMedalIcon(viewHolder.medalIcon, user.getMedal());
        ViewBindings.setGenderIcon(viewHolder.genderIcon, user.getGender());
        ViewBindings.setVisibility(viewHolder.verifiedIcon, user.getVerified());
        ViewBindings.setOrganizationText(viewHolder.regionView, user.getOrganization());
        // Null or zero distance hides both the icon and the text; a recycled row must show them
        // again explicitly, hence the else branch.
        if (item.getDistance() == null || item.getDistance() == 0l) {
            ViewUtils.hide(viewHolder.distanceIcon, true);
            ViewUtils.hide(viewHolder.distanceView, true);
        } else {
            ViewUtils.show(viewHolder.distanceIcon);
            ViewUtils.show(viewHolder.distanceView);
            ViewBindings.setDistanceText(viewHolder.distanceView, item.getDistance());
        }
        // The new listener is set before setChecked, because setChecked on a recycled check box
        // fires whatever listener the box holds. With this row's item bound, the call only
        // restates the state read from checkedResults, rather than changing the selection of the
        // item the row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(new LocationCheckedListener(this, item));
        viewHolder.checkBox.setChecked(checkedResults.contains(item));
        // Tapping the check area toggles the box, and the toggle goes through the listener set
        // above.
        viewHolder.checkArea.setOnClickListener(new LocationCheckAreaClickListener(this, viewHolder));
    }

    /**
     * Takes the first price whose relateId equals the organization id and whose price is non-null.
     * With prices (7, null) and (7, 12) for organization 7, the second is used. Both ids are
     * unboxed, so neither may be null. With no match, including an empty list before setPrices,
     * the row shows "未知".
     */
    private void bindPrice(TextView priceView, Long organizationId) {
        boolean found = false;
        for (Price item : prices)
            if (item.getRelateId().longValue() == organizationId.longValue() && item.getPrice() != null) {
                priceView.setText(ViewBindings.formatPrice(item.getPrice(), true));
                found = true;
                break;
            }
        if (!found) priceView.setText("未知");
    }

    @Override
    protected Uri.Builder addQueryParams(Uri.Builder builder) {
        builder.appendQueryParameter("isInformOnly", "true");
        return builder;
    }

    static class LocationViewHolder {
        View checkArea;
        TextView nameView;
        TextView regionView;
        NetworkImageView avatarView;
        ImageView genderIcon;
        View verifiedIcon;
        TextView levelView;
        ImageView medalIcon;
        View distanceIcon;
        TextView distanceView;
        TextView priceView;
        CompoundButton checkBox;

        /**
         * The constructor is private, but the enclosing adapter can still create holders, and the
         * area listener in this package reads their fields.
         */
        private LocationViewHolder() {}
    }
}
