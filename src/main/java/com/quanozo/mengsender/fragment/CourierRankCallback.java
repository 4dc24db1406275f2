/*
 * Handles the courier ranking response for RankListFragment. On success the parsed ranks replace
 * courierUsers and the adapter is refreshed; failures are only logged. When the request finishes,
 * the list's refresh indicator is stopped.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.RankList;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

class CourierRankCallback  extends DialogResponseHandler {
    final RankListFragment fragment;
    CourierRankCallback(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String message) {
        RankList rankList = GsonHolder.fromJson(message, RankList.class);

        List<User> users = rankList.getRanks();

        // A response without ranks leaves the shown list untouched.
        if (users != null) {
            fragment.courierUsers = users;
            fragment.courierAdapter.updateItems(fragment.courierUsers);
        }
    }

    @Override
    protected void onFailure(String message) {
        Logger.error(message);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        fragment.listView.onRefreshComplete();
    }
}
