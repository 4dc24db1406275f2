/*
 * Feeds an expandable list of favorite relations grouped by brand: each group is a brand header,
 * and its children are the related users under it. Brands and relation lists run in parallel, so
 * relations.get(i) holds the children of brands.get(i), and group and child lookups index both by
 * position. setData replaces both lists and refreshes the view, while updateData only replaces
 * them. Group headers get a black blacklist style for brands with a negative id and a red favorite
 * style otherwise.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Relation;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;

import java.util.ArrayList;
import java.util.List;

public class RelationAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Brand> brands = new ArrayList<Brand>();
    /**
     * One child list per brand, in the same order as brands. The two lists need equal sizes, or
     * getChildrenCount and getChild throw for the unmatched positions.
     */
    private List<List<Relation>> relations = new ArrayList<List<Relation>>();

    public RelationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Use this when the list is already showing, so the expandable view redraws with the new
     * groups.
     */
    public void setData(List<Brand> favoriteBrands, List<List<Relation>> favorites) {
        updateData(favoriteBrands, favorites);
        notifyDataSetChanged();
    }

    /**
     * Replaces the data without notifying observers, so the caller must refresh the view itself.
     * If either argument is null, nothing changes. The outer lists are copied into this adapter's
     * lists, while the inner relation lists are shared with the caller.
     */
    public void updateData(List<Brand> favoriteBrands, List<List<Relation>> favorites) {
        if (favoriteBrands != null && favorites != null) {
            brands.clear();
            relations.clear();
            brands.addAll(favoriteBrands);
            relations.addAll(favorites);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return relations.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combines the positions into one id; for example, group 2, child 3 gives 23. hasStableIds
        // declares these ids unstable.
        return groupPosition * 10 + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        RelationChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.relation_item, null);
            holder = new RelationChildHolder();
            holder.verifyView = convertView.findViewById(R.id.iv_verify);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.region = (TextView) convertView.findViewById(R.id.tv_region);
            holder.avatar = (NetworkImageView) convertView.findViewById(R.id.iv_avatar);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
            holder.level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.medalIcon = (ImageView) convertView.findViewById(R.id.iv_medal);
            convertView.setTag(holder);
        } else {
            holder = (RelationChildHolder) convertView.getTag();
        }

        // Child rows bind the relation's related user, taken from getRelateUser.
        User user = ((Relation) getChild(groupPosition, childPosition)).getRelateUser();
        bindChild(holder, user);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return relations.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brands.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return brands.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RelationGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.relation_header_item, null);
            holder = new RelationGroupHolder();
            holder.background = convertView.findViewById(R.id.lay_bg);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (RelationGroupHolder) convertView.getTag();
        }

        Brand brand = (Brand) getGroup(groupPosition);
        bindGroup(holder, brand);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so taps on related users reach the list's child click
        // handling.
        return true;
    }

    private void bindGroup(RelationGroupHolder holder, Brand brand) {
        holder.title.setText(brand.getName());
        // A negative brand id marks the blacklist group. Background and icon are set on every
        // bind, so a recycled header matches its current brand.
        if (brand.getId() < 0) {
            //黑名单
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.icon.setImageResource(R.drawable.blacklist_icon);
        } else {
            //普通品牌
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.icon.setImageResource(R.drawable.favorite_icon);
        }
    }

    private void bindChild(RelationChildHolder holder, User user) {
        holder.name.setText(user.getName());
        holder.avatar.setImageUrl(user.getAvatar());
        ViewBindings.setOrganizationText(holder.region, user.getOrganization());
        // Level and medal are bound for every related user, unlike RankAdapter, which hides them
        // for senders.
        ViewBindings.setLevelText(holder.level, user.getLevel());
        ViewBindings.setMedalIcon(holder.medalIcon, user.getMedal());

        ViewBindings.setGenderIcon(holder.genderIcon, user.getGender());
        ViewBindings.setVisibility(holder.verifyView, user.getVerified());
    }

    private static class RelationChildHolder {
        View verifyView;
        TextView name;
        TextView region;
        NetworkImageView avatar;
        ImageView genderIcon;
        TextView level;
        ImageView medalIcon;
    }

    private static class RelationGroupHolder {
        View background;
        ImageView icon;
        TextView title;
    }
}
