/*
 * List adapter that shows each Region's name in a single TextView row.
 */
package com.quanozo.menglib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.LibraryIds.LayoutIds;
import com.quanozo.menglib.model.Region;

import java.util.List;

public class RegionAdapter extends BaseListAdapter<Region>{

	public RegionAdapter(Context context, List<Region> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.region_item, null);
			// The inflated layout root is itself the TextView, so convertView is cast directly and
			// no holder is needed.
			view = (TextView) convertView;
		} else {
			view = (TextView) convertView;
		}
		view.setText(getItems().get(position).getName());
		return convertView;
	}

}
