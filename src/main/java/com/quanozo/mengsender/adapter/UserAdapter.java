/*
 * Lists couriers as checkable rows with avatar, name, organization, level, medal, gender and
 * verified mark, and opens a courier's detail by id when a row is tapped. The selection is held in
 * checkedUsers: setItems refills it with every new item, UserCheckedListener edits it as boxes
 * change, and bindView reads it to set each box. getCheckedUsers returns that live list.
 * addQueryParams appends isInformOnly=true to the builder it is given.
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

import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.base.CourierBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends CourierBaseAdapter<User> {
    /**
     * Package-private so UserCheckedListener can edit it; membership is tested with User.equals.
     */
    final List<User> checkedUsers = new ArrayList<>();

    public UserAdapter(Context context, List<User> items) {
        super(context, items);
    }

    @Override
    public void setItems(List<User> items) {
        super.setItems(items);
        // This check matters when setItems runs from the base constructor, before the field
        // initializer has created the list.
        if (null != checkedUsers) {
            checkedUsers.clear();
            // Every new item starts out checked; a row shows its item checked while it is in
            // this list.
            checkedUsers.addAll(items);
        }
    }

    public List<User> getCheckedUsers() {
        return checkedUsers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.courier_item, null);
            viewHolder = new UserViewHolder();
            viewHolder.checkArea = convertView.findViewById(R.id.lay_check_area);
            viewHolder.verifiedIcon = convertView.findViewById(R.id.iv_verify);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.regionView = (TextView) convertView.findViewById(R.id.tv_region);
            viewHolder.avatarView = (NetworkImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.tv_level);
            viewHolder.medalIcon = (ImageView) convertView.findViewById(R.id.iv_medal);
            viewHolder.checkBox = (CompoundButton) convertView.findViewById(R.id.cb_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) convertView.getTag();
        }
        bindView(viewHolder, (User) getItem(position));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifted by one: list position 1 is item 0, so one row is expected before the first user.
        User item = getItems().get(position - 1);
        openCourierDetail(String.valueOf(item.getId()));
    }

    private void bindView(UserViewHolder viewHolder, User item) {
        viewHolder.nameView.setText(item.getName());
        viewHolder.avatarView.setImageUrl(item.getAvatar());
        ViewBindings.setLevelText(viewHolder.levelView, item.getLevel());
        ViewBindings.setMedalIcon(viewHolder.medalIcon, item.getMedal());
        ViewBindings.setGenderIcon(viewHolder.genderIcon, item.getGender());
        ViewBindings.setVisibility(viewHolder.verifiedIcon, item.getVerified());
        ViewBindings.setOrganizationText(viewHolder.regionView, item.getOrganization());
        // Order matters, because setChecked on a recycled box fires whatever listener it holds.
        // This row's listener goes in first, so the call only restates this user's stored state
        // rather than changing the previous user's selection.
        viewHolder.checkBox.setOnCheckedChangeListener(new UserCheckedListener(this, item));
        viewHolder.checkBox.setChecked(checkedUsers.contains(item));
        // The check area toggles the box, and the toggle flows through the listener set above.
        viewHolder.checkArea.setOnClickListener(new UserCheckAreaClickListener(this, viewHolder));
    }

    @Override
    protected Uri.Builder addQueryParams(Uri.Builder builder) {
        builder.appendQueryParameter("isInformOnly", "true");
        return builder;
    }

    static class UserViewHolder {
        View checkArea;
        TextView nameView;
        TextView regionView;
        NetworkImageView avatarView;
        ImageView genderIcon;
        View verifiedIcon;
        TextView levelView;
        ImageView medalIcon;
        CompoundButton checkBox;

        /**
         * The constructor is private, but the enclosing adapter creates holders, and the area
         * listener in this package reads their fields.
         */
        private UserViewHolder() {}
    }
}
