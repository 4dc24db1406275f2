/*
 * Handles the reply to a sender-ranking request by parsing the JSON into a RankList and putting
 * its users in place of the fragment's senderUsers before handing them to the adapter. A failure
 * is only logged, and onFinish ends the list's pull-to-refresh state after the base class has done
 * its own finishing work.
 */
package com.quanozo.mengsender.fragment;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.RankList;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

/**
 * Replaces senderUsers, the same list SenderRankMoreCallback appends to.
 */
class SenderRankCallback extends DialogResponseHandler {
    final RankListFragment fragment;
    SenderRankCallback(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String message) {
        RankList rankList = GsonHolder.fromJson(message, RankList.class);

        List<User> users = rankList.getRanks();

        if (users != null) {
            // A null rank list skips this, so the previous ranking stays on screen.
            fragment.senderUsers = users;
            fragment.senderAdapter.updateItems(fragment.senderUsers);
        }
    }

    @Override
    protected void onFailure(String message) {
        Logger.error(message);
    }

    @Override
    public void onFinish() {
        // The base class runs its own finishing work first, and only then is the list's refresh
        // state ended.
        super.onFinish();

        // This is called from onFinish rather than onSuccess, so a failed reload also ends the
        // refresh.
        fragment.listView.onRefreshComplete();
    }
}
