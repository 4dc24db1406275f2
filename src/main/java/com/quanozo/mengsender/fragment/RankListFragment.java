package com.quanozo.mengsender.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.CourierRankAdapter;
import com.quanozo.mengsender.adapter.RankAdapter;
import com.quanozo.mengsender.adapter.SenderRankAdapter;
import com.quanozo.mengsender.support.SenderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two rankings, couriers and senders, in one pull-to-refresh list, switched by two tab
 * buttons. courierTab records which tab is shown. refresh sets the matching adapter and loads the
 * first page, and loadMore asks for the page after the users already held. RankRefreshListener
 * turns a pull from the start into refresh and a pull from the end into loadMore. Each adapter is
 * built over its own user list.
 */
public class RankListFragment extends SenderBase {
    private Button courierButton;
    private Button senderButton;
    /**
     * Shared by both tabs; only the adapter set on it changes.
     */
    PullToRefreshListView listView;
    RankAdapter courierAdapter;
    RankAdapter senderAdapter;

    /**
     * Each list is handed to its adapter in bindViews, and CourierRankMoreCallback adds pages to
     * courierUsers.
     */
    List<User> courierUsers = new ArrayList<User>();
    List<User> senderUsers = new ArrayList<User>();

    /**
     * True while the courier tab is shown; refresh, loadMore and RankItemClickListener all branch
     * on it.
     */
    boolean courierTab = true;

    private View.OnClickListener tabClickListener = new RankTabClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page of the current tab on each resume.
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible always returns to the courier tab. It does this by clicking the
            // button, so selectTab and refresh run just as for a user tap.
            courierButton.performClick();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (courierTab) {
            loadCouriers();
        } else {
            loadSenders();
        }
    }

    private void bindViews() {
        courierButton = (Button) getView().findViewById(R.id.btn_courier);
        senderButton = (Button) getView().findViewById(R.id.btn_sender);
        listView = (PullToRefreshListView) getView().findViewById(R.id.ptrlv_data);

        courierButton.setOnClickListener(tabClickListener);
        senderButton.setOnClickListener(tabClickListener);

        courierAdapter = new CourierRankAdapter(getActivity(), courierUsers);
        senderAdapter = new SenderRankAdapter(getActivity(), senderUsers);

        // BOTH allows pulling from the start and from the end, which RankRefreshListener maps to
        // refresh and loadMore.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The courier list is shown first, matching the initial value of courierTab.
        listView.setAdapter(courierAdapter);
        listView.setOnItemClickListener(new RankItemClickListener(this));
        listView.setOnRefreshListener(new RankRefreshListener(this));
    }

    void openCourierDetail(String id) {
        Uri.Builder urlBuilder = Uri.parse(MengApplication.getInstance().buildUrl("courierdetail")).buildUpon();
        urlBuilder.appendQueryParameter("userId", id);
        openUrl(urlBuilder.build().toString());
    }

    final void loadMore() {
        Pagination pagination = new Pagination();
        if (courierTab) {
            // The start is the number of users already held on this tab, so 20 couriers give start
            // 20.
            pagination.setStart(courierUsers.size());
            getConfigManager().listRanks(UserRole.COURIER, pagination, new CourierRankMoreCallback(this));
        } else {
            pagination.setStart(senderUsers.size());
            // Senders are ranked under the NORMAL role.
            getConfigManager().listRanks(UserRole.NORMAL, pagination, new SenderRankMoreCallback(this));
        }
    }

    void selectTab(boolean isCourierTab) {
        // Only the flag and the button backgrounds change here; callers run refresh afterward to
        // load the data.
        courierTab = isCourierTab;

        // Both buttons start as selected, and then the other tab's button is set to normal. For
        // example, isCourierTab false leaves sender selected and courier normal.
        int courierBackground = R.drawable.tab_courier_selected;
        int senderBackground = R.drawable.tab_sender_selected;
        if (isCourierTab) {
            senderBackground = R.drawable.tab_sender_normal;
        } else {
            courierBackground = R.drawable.tab_courier_normal;
        }
        courierButton.setBackgroundResource(courierBackground);
        senderButton.setBackgroundResource(senderBackground);
    }

    private void loadCouriers() {
        // Setting the adapter here swaps the list back to couriers when leaving the sender tab.
        listView.setAdapter(courierAdapter);
        getConfigManager().listRanks(UserRole.COURIER, new Pagination(), new CourierRankCallback(this));
    }

    private void loadSenders() {
        // Setting the adapter here swaps the list to senders.
        listView.setAdapter(senderAdapter);
        getConfigManager().listRanks(UserRole.NORMAL, new Pagination(), new SenderRankCallback(this));
    }
}
