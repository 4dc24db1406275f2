/*
 * Appends the next page of courier rankings to RankListFragment: the JSON is parsed into a
 * RankList, its users are added to courierUsers and handed to courierAdapter, a failure is only
 * logged, and the pull-to-refresh indicator is stopped when the request finishes.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.menglib.model.RankList;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;

import java.util.List;

class CourierRankMoreCallback extends DialogResponseHandler {
    final RankListFragment fragment;

    CourierRankMoreCallback(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data) {
        RankList rankList = GsonHolder.fromJson(data, RankList.class);
        List<User> users = rankList.getRanks();
        // A response without a rank list leaves the courier list and its adapter untouched.
        if (users != null) {
            fragment.courierUsers.addAll(users);
            // The adapter receives the whole accumulated list, not just the new page.
            fragment.courierAdapter.updateItems(fragment.courierUsers);
        }
    }

    @Override
    protected void onFailure(String errorData) {
        Logger.error(errorData);
    }

    @Override
    protected void onFinishRequest() {
        super.onFinishRequest();
        fragment.listView.onRefreshComplete();
    }
}
