/*
 * Loads the courier search results. The response is parsed as a UserList and its users become the
 * activity's items; failures are logged and leave the current items unchanged.
 */
package com.quanozo.mengsender.activity.manage;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model.UserList;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

/**
 * 快递员搜索列表的数据装载回调
 */
class CourierSearchLoadCallback extends DialogResponseHandler {
    final CourierSearchListActivity activity;

    CourierSearchLoadCallback(CourierSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String responseStr) {
        UserList userList = GsonHolder.fromJson(responseStr, UserList.class);
        List<User> users = userList.getUsers();
        activity.setItems(users);
    }

    @Override
    protected void onFailure(String responseStr) {
        Logger.error(responseStr);
    }

    @Override
    protected void onFinishRequest() {
        // Runs the base class's finish handling first, then stops the list's pull-to-refresh
        // indicator.
        super.onFinishRequest();
        activity.listView.onRefreshComplete();
    }
}
