/*
 * Shows the tracking events of one shipment and records the lookup as a history entry.
 * setupBeforeCreate copies the express number, brand id, brand name and a disableHistory flag from
 * the launching URI into history. onCreate saves that entry unless history is disabled, then
 * queries the order details through OrderDetailCallback, which calls handleResult. An empty result
 * falls back to the carrier's web page when one is given, or otherwise a toast, and the screen
 * closes; a non-empty result fills the list. Tapping the header opens TraceCommentActivity, and
 * the comment it returns is stored on the entry with a fresh query time.
 */
package com.quanozo.mengsender.activity.trace;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.base.util.Logger;
import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.OrderDetail;
import com.quanozo.menglib.model.OrderDetailResult;
import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.adapter.OrderDetailAdapter;
import com.quanozo.mengsender.db.TraceHistoryManager;

import java.util.List;

public class TraceDetailActivity extends BaseListActivity<OrderDetail> {

    private View headerView;

    private View commentIcon;

    /**
     * Entry built from the intent URI: saved once in onCreate and updated after comment edits, and
     * never written when historyDisabled is true.
     */
    private TraceHistory history = new TraceHistory();

    /**
     * Parsed from the disableHistory query parameter; any value other than a case-insensitive
     * "true", including a missing one, leaves it false.
     */
    private boolean historyDisabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!historyDisabled) {
            // Saves the values setupBeforeCreate put into history before the details are queried,
            // so the lookup is recorded even if the query fails.
            TraceHistoryManager.getInstance().save(history);
        }
        initListView();
        loadData();
    }

    @Override
    protected void setupBeforeCreate() {
        String expressNumber = getIntent().getData().getQueryParameter("expressNumber");
        // Reverses the StringUtils.longToString conversion that TraceActivity applied when
        // building the URI.
        Long brandId = Long.valueOf(getIntent().getData().getQueryParameter("brandId"));
        String brandName = getIntent().getData().getQueryParameter("brandName");

        try {
            historyDisabled = Boolean.parseBoolean(
                    getIntent().getData().getQueryParameter("disableHistory"));
        } catch (Exception e) {
            Logger.warn(e.toString());
        }
        history.setExpressNumber(expressNumber);
        history.setBrandId(brandId);
        history.setBrandName(brandName);

        // The query time is stored as the decimal string of System.currentTimeMillis().
        history.setTraceQueryTime(String.valueOf(
                System.currentTimeMillis()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 is the request code openComment uses; a cancelled result or any other result leaves
        // history untouched.
        if (resultCode == RESULT_OK && requestCode == 3001) {
            history.setComment(data.getStringExtra("comment"));
            // Editing a comment also refreshes the query time before the update.
            history.setTraceQueryTime(String.valueOf(
                    System.currentTimeMillis()));
            if (!historyDisabled) {
                TraceHistoryManager.getInstance().update(history);
            }
        }
    }

    @Override
    protected void setupList() {
        // initListView reads commentIcon, which only createHeaderView assigns, so the header has
        // to be created first.
        listView.getRefreshableView().addHeaderView(createHeaderView());
    }

    private void initListView() {
        // Only pull-down refresh is enabled; pulling it calls loadData again.
        listView.setMode(Mode.PULL_FROM_START);
        // The comment icon is hidden when history is disabled, because comments are only persisted
        // through the history entry.
        ViewUtils.setVisible(commentIcon, !historyDisabled);
    }

    private View createHeaderView() {
        // The header is built once and cached, so repeated calls return the same view with the
        // same listener.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.trace_detail_header_item, null);
            TextView expressNumberText = (TextView) headerView.findViewById(R.id.tv_express_number);
            commentIcon = headerView.findViewById(R.id.iv_comment);
            expressNumberText.setText(history.getExpressNumber());
            headerView.setOnClickListener(
                    new DetailHeaderClickListener(this));
        }
        return headerView;
    }

    void handleResult(OrderDetailResult result) {
        // A null result leaves the screen as it is.
        if (result != null) {
            if (result.getOrderDetails() == null || result
                    .getOrderDetails().isEmpty()) {
                // With no details but a website set, the page opens through openWebPage and this
                // screen finishes; with neither, a toast is shown before finishing.
                String webUrl = result.getWebSite();
                if (!TextUtils.isEmpty(webUrl)) {
                    openWebsite(webUrl);
                } else {
                    showToast("没有查询到该快件");
                }
                finish();
            } else {
                setItems(result.getOrderDetails());
            }
        }
    }

    final void openComment() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(MengApplication.getInstance()
                .buildUrl("tracecomment")));
        // Passes the current comment so the editor starts with it; the edited text comes back
        // through onActivityResult.
        intent.putExtra("comment", history.getComment());

        startActivityForResult(intent, 3001);
    }

    private void openWebsite(String url) {
        openWebPage(url);
        finish();
    }

    @Override
    protected BaseListAdapter<OrderDetail> createAdapter(List<OrderDetail> items) {
        return new OrderDetailAdapter(this, items);
    }

    @Override
    protected void loadData() {
        // Uses the number and brand id read from the intent; the callback shows a progress dialog
        // and stops the refresh indicator when the request finishes.
        getUserService().queryOrderDetails(history.getExpressNumber(), history.getBrandId(),
                new OrderDetailCallback(this).prepareDialog(this));
    }

}
