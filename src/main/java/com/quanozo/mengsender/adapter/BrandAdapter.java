/*
 * Shows a list of brands as image rows, each loading the brand icon from its URL. Rows reuse
 * recycled views through a holder kept in the view's tag, so the icon view is looked up only once
 * per inflated row.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;

import java.util.List;

public class BrandAdapter extends BaseListAdapter<Brand> {

    public BrandAdapter(Context context, List<Brand> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandHolder holder;
        // A null convertView means there is no recycled row to reuse. Inflate one and cache its
        // image view in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.return_brand_item, null);
            holder = new BrandHolder();
            holder.avatar = (NetworkImageView) convertView
                    .findViewById(R.id.iv_brand);
            convertView.setTag(holder);
        } else {
            holder = (BrandHolder) convertView.getTag();
        }
        bindBrand(holder, (Brand) getItem(position));
        return convertView;
    }

    private void bindBrand(BrandHolder holder, Brand brand) {
        holder.avatar.setImageUrl(brand.getIcon());
    }

    private static class BrandHolder {
        NetworkImageView avatar;
    }
}
