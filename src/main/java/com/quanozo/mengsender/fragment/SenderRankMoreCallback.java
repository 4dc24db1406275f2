package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.RankList;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

/**
 * Fills the sender ranking; unlike SenderRankCallback, it adds to senderUsers instead of replacing
 * the list.
 */
class SenderRankMoreCallback extends DialogResponseHandler {
    final RankListFragment fragment;
    SenderRankMoreCallback(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String message) {
        RankList rankList = GsonHolder.fromJson(message, RankList.class);

        List<User> users = rankList.getRanks();

        // A null rank list leaves both the list and the adapter unchanged.
        if (users != null) {
            fragment.senderUsers.addAll(users);
            fragment.senderAdapter.updateItems(fragment.senderUsers);
        }
    }

    @Override
    protected void onFailure(String message) {
        Logger.error(message);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // onRefreshComplete() runs in onFinish() after the base handling.
        fragment.listView.onRefreshComplete();
    }
}
