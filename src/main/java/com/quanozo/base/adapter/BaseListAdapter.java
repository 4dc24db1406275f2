/*
 * List adapter base that keeps its own copy of the item list and also serves as the click and
 * long-click listener; setItems replaces the contents without notifying, while updateItems also
 * notifies attached views.
 */
package com.quanozo.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Always the ArrayList created in the constructor; callers' lists are copied into it, never
	 * stored.
	 */
	protected List<T> items;

	public Context context;

	public BaseListAdapter(Context context, List<T> items) {

		this.items = new ArrayList<T>();
		this.context = context;
		setItems(items);
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return getItems().get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are simply positions, so an item's id changes when items move.
		return position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Returning false leaves the long click unconsumed.
		return false;
	}

	public void setItems(List<T> items) {

		// A null list is ignored and the current items are kept.
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	public void updateItems(List<T> items) {

		if (items != null) {
			setItems(items);
			notifyDataSetChanged();
		}
	}
}
