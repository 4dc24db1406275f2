/*
 * Return-order screen: a header button opens the return brand list, and the list itself is a
 * ReturnOrderListFragment placed into the container when the activity is created. Each refresh
 * also clears the unread return-order marker from the shared unread preferences.
 */
package com.quanozo.mengsender.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanozo.menglib.util.AppInfo;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.support.SenderBase;

public class ReturnFragment extends SenderBase {
    private View rightButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_return, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews();
    }

    @Override
    public void refresh() {
        super.refresh();

        SharedPreferences unreadPrefs = AppInfo.getPreferences("spf_unread_message");
        // Removing the key notifies every listener on spf_unread_message with the key
        // unreadReturnOrder, which ManageFragment and ServiceFragment ignore; commit() writes
        // synchronously.
        unreadPrefs.edit().remove("unreadReturnOrder").commit();
    }

    private void bindViews() {
        rightButton = getView().findViewById(R.id.btn_right);
        rightButton.setOnClickListener(new ReturnBrandsClickListener(this));

        // replace() drops whatever fragment the container already held before adding a fresh list.
        getFragmentManager().beginTransaction().replace(R.id.lay_list_container, new ReturnOrderListFragment()).commit();
    }

    final void openReturnBrandList() {
        openPage("returnbrandlist");
    }
}
