package com.quanozo.menglib.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.DateTimeUtils;

/**
 * RefreshListener  <br/>
 * 刷新监听器  <br/>
 */
class ListRefreshListener implements e.e_2<ListView> {

    final BaseListFragment fragment;

    ListRefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(e<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateTimeUtils.formatDateTime(MengApplication.getInstance()));

        if (refreshView.g()) {
            fragment.refresh();
        } else {
            fragment.onRefreshFailed();
        }
    }

}
