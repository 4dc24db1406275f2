/*
 * List screen where a long press asks for confirmation and then hands the pressed item to
 * deleteItem; removeItem takes the item off the list.
 */
package com.quanozo.menglib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanozo.menglib.util.DialogUtils;

public abstract class DeletableListActivity<T> extends BaseListActivity<T> implements AdapterView.OnItemLongClickListener {

  protected T currentItem;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces the adapter that the base class set as the long-click listener.
    listView.getRefreshableView().setOnItemLongClickListener(this);
  }

  @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Position counts one row before the items, so position 1 maps to items index 0.
    currentItem = items.get(position - 1);
    DialogUtils.showConfirmDialog(this, "", "", new DeleteConfirmListener(this));
    return true;
  }

  protected abstract void deleteItem(T item);

  public void removeItem(T item) {
    if(item != null) {
      items.remove(item);
      adapter.updateItems(items);
    }
  }
}
