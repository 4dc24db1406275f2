/*
 * Base for pull-to-refresh list screens: after the view is inflated, onActivityCreated wires the
 * list, an adapter from createAdapter over the shared items list, and a refresh listener; each
 * resume, reshow or account change (once the list exists) calls refresh, which runs the subclass's
 * loadData, while a pull from the end calls loadMore. Subclasses feed results back through setData
 * or addData.
 */
package com.quanozo.menglib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.menglib.LibraryIds;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListFragment <br/>
 * 列表页基类 <br/>
 */
public abstract class BaseListFragment<T extends Object> extends SessionFragment {

    /**
     * Null until onActivityCreated, so setData and addData with data need the list set up first.
     */
    public BaseListAdapter<T> adapter;
    public PullToRefreshListView listView;
    /**
     * The same list object is handed to createAdapter and to updateItems.
     */
    protected List<T> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LibraryIds.LayoutRes.activity_default_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
    }

    /**
     * @see BaseFragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        loadData();
    }

    @Override
    public void onAccountChanged() {
        super.onAccountChanged();
        // A list not made yet loads when it is shown (onResume).
        if (listView != null) {
            refresh();
        }
    }

    /**
     * Null data leaves the current items untouched; otherwise they are replaced wholesale.
     */
    public void setData(List<T> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
            adapter.updateItems(items);
        }
    }

    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
            adapter.updateItems(items);
        }
    }

    private void initListView() {
        listView = (PullToRefreshListView) getView().findViewById(LibraryIds.ViewIds.ptrlv_data);
        // BOTH enables pulls from the start and the end, which ListRefreshListener turns into
        // refresh and loadMore.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = createAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnRefreshListener(new ListRefreshListener(this));
    }

    protected abstract BaseListAdapter<T> createAdapter(List<T> items);

    protected abstract void loadData();

    protected abstract void loadMore();

}
