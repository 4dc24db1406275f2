/*
 * Ties a fragment to login events: registered as an account listener from onCreate to onDestroy,
 * it reloads through refresh when unhidden, closes its activity when login is cancelled, and on
 * account change closes it or sets the push alias.
 */
package com.quanozo.menglib.ui;

import android.os.Bundle;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.service.account.LoginListener;
import com.quanozo.menglib.app.MengApplication;

/**
 * SessionFragment <br/>
 * 包含登录相关操作的Fragment <br/>
 */
public class SessionFragment extends NavigationFragment implements LoginListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAccountManager().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getAccountManager().removeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not pass through onResume, so refresh runs here.
        if (!hidden) {
            refresh();
        }
    }

    public void refresh() {
        Logger.verbose("");
    }

    @Override
    public void onConfigResult(boolean isSuccess) { }

    // 登录取消
    @Override
    public void onLoginCancelled() {
        getActivity().finish();
    }

    // 账号变更
    @Override
    public void onAccountChanged() {
        // With no current user left, it shows a toast and closes the activity.
        if (getUserManager().getCurrentUser() == null) {
            showToastById(LibraryIds.StringRes.account_abnormal);
            getActivity().finish();
        } else {
            MengApplication.getInstance().setPushAlias();
        }
    }

}
