/*
 * Shows the user's couriers grouped by brand in an expandable pull-to-refresh list. The user can
 * browse their details or, in choice mode, pick one and return it. Each resume or pull reloads
 * everything: friends load first through FriendListCallback, and outside choice mode the blacklist
 * follows through BlacklistCallback. Those callbacks fill brands and relationGroups and hand them
 * to the adapter together.
 */
package com.quanozo.mengsender.activity.manage;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.model.Relation;
import com.quanozo.menglib.model2.RelationType;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;
import com.quanozo.mengsender.adapter.RelationAdapter;
import com.quanozo.mengsender.constant.DisplayMode;

import java.util.ArrayList;
import java.util.List;

public class RelationListActivity extends TitleActivity {
    PullToRefreshExpandableListView refreshList;
    RelationAdapter relationAdapter;
    DisplayMode mode;
    boolean needVerify;
    List<Brand> brands = new ArrayList<Brand>();
    /**
     * relationGroups.get(i) holds the relations for brands.get(i). The click listeners index into
     * it with the list's group and child positions.
     */
    List<List<Relation>> relationGroups = new ArrayList<List<Relation>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen returns to the foreground, not only on the first open.
        super.onResume();
        loadRelations();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_relation_list);
    }

    @Override
    protected void setupBeforeCreate() {
        needVerify = getIntent().getBooleanExtra("needVerify", false);
        mode = (DisplayMode) getIntent().getSerializableExtra("mode");
        // bindViews switches on mode, so a missing extra falls back to VIEW, which selects the
        // detail click listener.
        if (mode == null) {
            mode = DisplayMode.VIEW;
        }
    }

    private void bindViews() {
        refreshList = (PullToRefreshExpandableListView) findViewById(R.id.ptrlv_data);
        relationAdapter = new RelationAdapter(this);
        refreshList.getRefreshableView().setAdapter(relationAdapter);
        refreshList.getRefreshableView().setGroupIndicator(null);
        refreshList.setOnRefreshListener(new RelationListRefreshListener(this));
        ExpandableListView.OnChildClickListener listener;
        switch (mode) {
            case CHOICE:
                listener = new RelationChoiceClickListener(this);
                break;
            default:
                listener = new RelationDetailClickListener(this);
                break;
        }
        refreshList.getRefreshableView().setOnChildClickListener(listener);
    }

    final void loadRelations() {
        loadFriends();
    }

    private void loadFriends() {
        getUserService().listRelations(RelationType.FREIND, new FriendListCallback(this));
    }

    final void loadBlacklist() {
        getUserService().listRelations(RelationType.BLACKLIST, new BlacklistCallback(this));
    }

    void openUserDetail(String userId) {
        // The courier detail page is opened as a URL, with the user id in the userId query
        // parameter.
        Uri.Builder builder = Uri.parse(MengApplication.getInstance().buildUrl("courierdetail")).buildUpon();
        builder.appendQueryParameter("userId", userId);
        openUrl(builder.build().toString());
    }
}
