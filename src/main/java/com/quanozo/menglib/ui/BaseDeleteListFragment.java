/*
 * Long-press deletion for the base list: a press remembers its item and opens a confirm dialog
 * whose listener passes that item to the subclass's deleteItem; removeItem updates the shared list
 * and adapter.
 */
package com.quanozo.menglib.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanozo.menglib.util.DialogUtils;

/**
 * BaseDeleteListFragment <br/>
 * 包含删除功能的列表页 <br/>
 */
public abstract class BaseDeleteListFragment<T> extends BaseListFragment<T>
        implements AdapterView.OnItemLongClickListener {

    protected T selectedItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.getRefreshableView().setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The pressed item stays in selectedItem until the next long press, for the dialog's
        // listener to read.
        selectedItem = items.get(position - 1);
        DialogUtils.showConfirmDialog(getActivity(), "", "", new DeleteClickListener(this));
        return true;
    }

    protected abstract void deleteItem(T item);

    public void removeItem(T item) {
        if (item != null) {
            items.remove(item);
            adapter.updateItems(items);
        }
    }

}
