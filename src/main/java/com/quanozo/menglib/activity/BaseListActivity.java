/*
 * Base screen for a pull-to-refresh list backed by items. onCreate builds the list view and a
 * subclass-supplied adapter that shows items, and setItems or appendItems change items and push
 * them to the adapter. Through RefreshListener, a pull from the top calls loadData and a pull from
 * the bottom calls loadMore.
 */
package com.quanozo.menglib.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.LibraryIds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T> extends TitleBarActivity {

  public PullToRefreshListView listView;
  public BaseListAdapter<T> adapter;

  /**
   * Handed to createAdapter and never reassigned, so setItems and appendItems change it in place.
   */
  protected List<T> items = new ArrayList<T>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initListView();
  }

  @Override protected void initListeners() {
    setContentView(LibraryIds.LayoutIds.activity_default_list);
  }

  protected abstract BaseListAdapter<T> createAdapter(List<T> items);

  public void initData() {
    loadData();
  }

  protected abstract void loadData();

  /**
   * A null list is ignored and the current items stay shown.
   */
  public void setItems(List<T> itemList) {
    if(itemList != null) {
      items.clear();
      items.addAll(itemList);
      adapter.updateItems(items);
    }
  }

  public void appendItems(List<T> itemList) {
    if(itemList != null) {
      items.addAll(itemList);
      adapter.updateItems(items);
    }
  }

  /**
   * Every view is found by id, so the layout set in initListeners must already be in place;
   * setupList runs before the adapter is attached.
   */
  private void initListView() {
    listView = (PullToRefreshListView)findViewById(LibraryIds.ViewIds.ptrlv_data);
    listView.setMode(PullToRefreshBase.Mode.BOTH);
    setupList();
    adapter = createAdapter(items);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(adapter);
    listView.getRefreshableView().setOnItemLongClickListener(adapter);
    listView.setOnRefreshListener(new RefreshListener(this));
  }

  protected void setupList() {
  }

  protected void loadMore() {
  }
}
