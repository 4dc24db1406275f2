/*
 * Lists ranked users with name, rank badge, region, total and this-month order counts, avatar,
 * gender and verification, plus level and medal for couriers. The protected courier flag switches
 * each row between courier and sender presentation. It picks organization text or region names,
 * the default avatar, and whether the level and medal views are shown. Most per-field formatting
 * is handed to ViewBindings helpers.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.base.CourierBaseAdapter;

import java.util.List;

public class RankAdapter extends CourierBaseAdapter<User> {
    /**
     * False unless a subclass sets it, which gives the sender presentation. It must be set before
     * rows are bound, since every bind reads it.
     */
    protected boolean courier;

    public RankAdapter(Context context, List<User> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_item, null);
            holder = new RankHolder();
            holder.verifyView = convertView.findViewById(R.id.iv_verify);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.region = (TextView) convertView.findViewById(R.id.tv_region);
            holder.totalCount = (TextView) convertView.findViewById(R.id.tv_num_total);
            holder.monthCount = (TextView) convertView.findViewById(R.id.tv_num_cur_month);
            holder.monthIcon = (ImageView) convertView.findViewById(R.id.iv_num_cur_month);
            holder.avatar = (NetworkImageView) convertView.findViewById(R.id.iv_avatar);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
            holder.level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.medalIcon = (ImageView) convertView.findViewById(R.id.iv_medal);
            convertView.setTag(holder);
        } else {
            holder = (RankHolder) convertView.getTag();
        }

        bindView(holder, (User) getItem(position));
        return convertView;
    }

    private void bindView(RankHolder holder, User user) {
        //用户姓名
        holder.name.setText(user.getName());
        //区域文本，物流公司或者寄件人地区
        if(courier) {
            ViewBindings.setOrganizationText(holder.region, user.getOrganization());
        } else {
            holder.region.setText(RegionUtils.joinRegionNames(user.getRegion(), "  "));
        }
        holder.totalCount.setText(StringUtils.integerToString(user.getOrderCount()));
        holder.monthCount.setText(StringUtils.integerToString(user.getOrderCountThisMonth()));
        //用户头像图片
        if(courier) {
            holder.avatar.setImageResource(R.drawable.default_avatar_courier);
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar_sender);
        }
        holder.avatar.setImageUrl(user.getAvatar());
        //以下属性快递员使用
        ViewUtils.setVisible(holder.level, courier);
        ViewUtils.setVisible(holder.medalIcon, courier);
        // The rank badge is applied for both roles, unlike level and medal.
        ViewBindings.setRankBackground(holder.rank, user.getRank());
        ViewBindings.setLevelText(holder.level, user.getLevel());
        ViewBindings.setMedalIcon(holder.medalIcon, user.getMedal());

        ViewBindings.setGenderIcon(holder.genderIcon, user.getGender());
        ViewBindings.setVisibility(holder.verifyView, user.getVerified());
        // The month icon takes no user data, so it is set the same way on every row.
        ViewBindings.setMonthIcon(holder.monthIcon);
    }

    private static class RankHolder {
        View verifyView;
        TextView name;
        TextView rank;
        TextView region;
        TextView totalCount;
        TextView monthCount;
        NetworkImageView avatar;
        ImageView monthIcon;

        ImageView genderIcon;
        TextView level;
        ImageView medalIcon;
    }
}
