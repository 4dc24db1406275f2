/*
 * Courier search results, with the search terms read from the intent's data URI. The list
 * refreshes only by pulling from the top, and loadData runs the search under a progress dialog.
 * The title-bar button's listener is given this activity; addSelectedCouriers adds all checked
 * couriers as relations in one request, and openRelationList opens the relation list page.
 */
package com.quanozo.mengsender.activity.manage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model2.RelationType;
import com.quanozo.menglib.model.Relations;
import com.quanozo.menglib.model.User;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.UserAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourierSearchListActivity extends UserListBaseActivity {
    private String searchName;
    private Long brandId;
    private Long regionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseSearchParams();
        loadData();
    }

    @Override
    public void onTitleBarReady() {
        getTitleBar().setRightButton(R.drawable.navi_favorite, new CourierSearchClickListener(this));
    }

    private void parseSearchParams() {
        listView.setMode(Mode.PULL_FROM_START);
        Uri uri = getIntent().getData();
        searchName = uri.getQueryParameter("name");
        String brandIdStr = uri.getQueryParameter("brandId");
        String regionIdStr = uri.getQueryParameter("regionId");
        // Brand and region act only as a pair: if either is empty, both stay null.
        if (!TextUtils.isEmpty(brandIdStr) && !TextUtils.isEmpty(regionIdStr)) {
            brandId = Long.parseLong(brandIdStr);
            regionId = Long.parseLong(regionIdStr);
        }
    }

    final void addSelectedCouriers() {
        if (adapter instanceof UserAdapter) {
            UserAdapter adapter = (UserAdapter) this.adapter;
            // With nothing checked, a prompt is shown and no request is sent.
            if (adapter.getCheckedUsers().isEmpty()) {
                showToast("请勾选快递员");
            } else {
                Relations relations = new Relations();
                relations.setType(RelationType.FREIND);
                List<Long> ids = new ArrayList<Long>();
                // Collects the id of each checked user; the whole list goes in a single
                // addRelations call.
                for (User user : adapter.getCheckedUsers()) {
                    ids.add(user.getId());
                }
                relations.setUserIds(ids);
                getUserService().addRelations(relations, new CourierFavoriteCallback(this));
            }
        }
    }

    final void openRelationList() {
        String url = MengApplication.getInstance().buildUrl("relationlist");
        openUrl(url);
    }

    @Override
    protected void loadData() {
        // A null name, brand or region is passed to the search unchanged.
        getUserService()
                .searchCouriers(searchName, brandId, regionId,
                        new CourierSearchLoadCallback(this).prepareDialog(this, "正在搜索快递员..."));
    }
}
