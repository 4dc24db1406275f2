/*
 * Tests parcel tracing from end to end through AppTest's helpers and the test backend. They cover
 * picking a brand on the wheel, entering a number through the scan page, the query's steps on the
 * detail page, the validation toasts, the not-found case, and the local trace history held by
 * TraceHistoryManager (comments, paging, deleting one row and clearing all). Before each test the
 * manager's static field instance is set to null by reflection, so a manager from one test is not
 * carried into the next. History rows come either from saveHistory or from opening a parcel's
 * detail page.
 */
package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanozo.menglib.activity.BaseListActivity;
import com.quanozo.menglib.model.TraceHistory;
import com.quanozo.mengsender.activity.trace.TraceActivity;
import com.quanozo.mengsender.activity.trace.TraceDetailActivity;
import com.quanozo.mengsender.activity.trace.TraceHistoryListActivity;
import com.quanozo.mengsender.db.TraceHistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class TraceTest extends AppTest {

    /**
     * Deep link to one parcel's detail page (number QS2025120001, brand 2, brand name 青山速运).
     * Several tests open it and expect five steps for it.
     */
    private static final String PARCEL = "mengsender://tracedetail?expressNumber=QS2025120001&brandId=2&brandName=青山速运";

    @Before
    public void newDatabase() throws Exception {
        Field instance = TraceHistoryManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        instance.set(null, null);
    }

    @Test
    public void queryShowsTheStepsOfTheScannedParcelNewestFirst() {
        TraceActivity trace = (TraceActivity) open("mengsender://trace");
        click(trace, R.id.lay_brand);
        // The test waits until the brand field shows text. The picker starts on 飞鸟快递, and turning
        // the wheel to item 1 with notify true selects 青山速运.
        waitFor(() -> text(trace, R.id.tv_brand).length() > 0);
        assertEquals("飞鸟快递", text(trace, R.id.tv_brand).getText().toString());
        ((WheelView) trace.findViewById(R.id.wv_middle)).setCurrentItem(1, false, true);
        assertEquals("青山速运", text(trace, R.id.tv_brand).getText().toString());

        click(trace, R.id.iv_scan);
        // The scan page takes the code typed into et_code. returnResult hands that result back to
        // the trace screen, which puts the code in the number field.
        Activity scan = follow(trace);
        type(scan, R.id.et_code, "QS2025120001");
        click(scan, R.id.btn_ok);
        returnResult(scan, trace);
        assertEquals("QS2025120001", text(trace, R.id.et_express_number).getText().toString());

        click(trace, R.id.iv_trace);
        TraceDetailActivity detail = (TraceDetailActivity) follow(trace);
        // The steps arrive after the page opens, so the test waits for all five before it checks
        // the request. That request carries the wheel's brand id 2 and the scanned number.
        waitFor(() -> detail.adapter.getCount() == 5);
        assertTrue(backend.release.requests.contains("GET /order/query?brandId=2&expressNumber=QS2025120001"));
        // Rows run newest first: row 0 is the delivery at the Shanghai Pudong branch, and row 4 is
        // the order being placed.
        assertEquals("快件已到达上海浦东网点，正在派送", row(detail, 0, R.id.tv_content));
        assertEquals("快件已到达杭州转运中心", row(detail, 1, R.id.tv_content));
        assertEquals("快递员王五已揽件", row(detail, 2, R.id.tv_content));
        assertEquals("已下单", row(detail, 4, R.id.tv_content));
    }

    @Test
    public void queryNeedsANumberAndABrand() {
        TraceActivity trace = (TraceActivity) open("mengsender://trace");
        // A number of spaces counts as no number. The brand is still empty on a fresh screen, so
        // the second click fails on the brand instead, and neither click starts another page.
        type(trace, R.id.et_express_number, "  ");
        click(trace, R.id.iv_trace);
        assertEquals("请填写运单号", toast());
        type(trace, R.id.et_express_number, "QS2025120001");
        click(trace, R.id.iv_trace);
        assertEquals("请填写快递公司", toast());
        assertNull(started(trace));
    }

    @Test
    public void unknownNumberShowsNotFoundAndCloses() {
        // The backend does not know this number, so the detail page finishes itself after showing
        // the not-found toast.
        Activity detail = open("mengsender://tracedetail?expressNumber=QS0000000000&brandId=2&brandName=青山速运");
        waitFor(detail::isFinishing);
        assertEquals("没有查询到该快件", toast());
    }

    @Test
    public void eachQueryUpdatesOneHistoryRowAndKeepsItsComment() {
        TraceDetailActivity detail = (TraceDetailActivity) open(PARCEL);
        waitFor(() -> detail.adapter.getCount() == 5);
        List<TraceHistory> rows = TraceHistoryManager.getInstance().queryRecent();
        assertEquals(1, rows.size());
        TraceHistory first = rows.get(0);
        first.setComment("给李四");
        TraceHistoryManager.getInstance().update(first);
        // Sixty seconds of idle time let the second query's traceQueryTime be checked as strictly
        // later than the first.
        idle(60000);

        // Opening the same parcel again must update the existing row, not add one: the count stays
        // 1, the comment and brand stay, and the query time grows.
        TraceDetailActivity again = (TraceDetailActivity) open(PARCEL);
        rows = TraceHistoryManager.getInstance().queryRecent();
        assertEquals(1, rows.size());
        assertEquals("给李四", rows.get(0).getComment());
        assertEquals("青山速运", rows.get(0).getBrandName());
        assertTrue(Long.parseLong(rows.get(0).getTraceQueryTime()) > Long.parseLong(first.getTraceQueryTime()));
        // Clicking the header opens the comment page with the stored comment passed as the extra
        // comment.
        header(again).performClick();
        assertEquals("给李四", started(again).getStringExtra("comment"));
    }

    @Test
    public void commentIsSavedOnTheHistoryRowAndShownInTheList() {
        TraceDetailActivity detail = (TraceDetailActivity) open(PARCEL);
        header(detail).performClick();
        Activity comment = follow(detail);
        // Submitting an empty field shows a toast and leaves the page open. A padded comment is
        // then saved trimmed, as 放门卫, on the history row and in the list's tv_comment.
        submit(comment);
        assertEquals("请填写备注", toast());
        assertFalse(comment.isFinishing());
        type(comment, R.id.et_content, "  放门卫  ");
        submit(comment);
        assertTrue(comment.isFinishing());
        returnResult(comment, detail);
        assertEquals("放门卫", TraceHistoryManager.getInstance().queryRecent().get(0).getComment());

        BaseListActivity<?> list = (BaseListActivity<?>) open("mengsender://tracehistorylist");
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals("放门卫", row(list, 0, R.id.tv_comment));
        assertEquals("QS2025120001", row(list, 0, R.id.tv_express_number));
    }

    @Test
    public void historyPagesByTwentyAndReopensAParcel() throws Exception {
        // This saves 25 rows, N0 to N24, with N24 queried last, so the list shows it first.
        saveHistory(25);
        TraceActivity trace = (TraceActivity) open("mengsender://trace");
        submit(trace);
        TraceHistoryListActivity list = (TraceHistoryListActivity) follow(trace);
        waitFor(() -> list.adapter.getCount() == 20);
        assertEquals("N24", row(list, 0, R.id.tv_express_number));
        // The first load holds 20 rows. Pulling from the end loads the other 5, so the oldest row,
        // N0, ends up at row 24.
        pull(list.listView, PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> list.adapter.getCount() == 25);
        assertEquals("N0", row(list, 24, R.id.tv_express_number));

        ListView inner = list.listView.getRefreshableView();
        // Positions in the inner list run one ahead of the adapter's rows. Position 2 is therefore
        // row 1, N23, which opens its detail link with brand 1.
        inner.performItemClick(null, 2, 2);
        Uri opened = started(list).getData();
        assertEquals("tracedetail", opened.getHost());
        assertEquals("N23", opened.getQueryParameter("expressNumber"));
        assertEquals("1", opened.getQueryParameter("brandId"));
    }

    @Test
    public void historyDeletesOneRowOnceAndClearsAll() {
        saveHistory(3);
        TraceHistoryListActivity list = (TraceHistoryListActivity) open("mengsender://tracehistorylist");
        waitFor(() -> list.adapter.getCount() == 3);
        // Position 1 is row 0, N2. After the confirm, the extra second of idle time shows that
        // only one toast appeared and one row went, leaving N1 first.
        list.onItemLongClick(list.listView.getRefreshableView(), null, 1, 1);
        confirm();
        waitFor(() -> "删除成功".equals(toast()));
        idle(1000);
        waitFor(() -> list.adapter.getCount() == 2);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, TraceHistoryManager.getInstance().queryRecent().size());
        assertEquals("N1", row(list, 0, R.id.tv_express_number));

        // On the list, submit asks to clear all history, and the confirm empties both the adapter
        // and the stored rows.
        submit(list);
        confirm();
        waitFor(() -> list.adapter.getCount() == 0);
        assertEquals("清空消息成功", toast());
        assertTrue(TraceHistoryManager.getInstance().queryRecent().isEmpty());
    }

    /** Rows N0..N(n-1) of brand 1, N(n-1) queried last. */
    private static void saveHistory(int n) {
        for (int i = 0; i < n; i++) {
            TraceHistory history = new TraceHistory();
            history.setExpressNumber("N" + i);
            history.setBrandId(1L);
            history.setBrandName("飞鸟快递");
            // Query times rise by 1 ms per row from a fixed base. For n = 3 the newest-first order
            // is N2, N1, N0.
            history.setTraceQueryTime(String.valueOf(1765000000000L + i));
            TraceHistoryManager.getInstance().save(history);
        }
    }

    private static String row(BaseListActivity<?> list, int position, int id) {
        // This builds a fresh row view (no recycled view, no parent) for the position and reads
        // the text of the view with the given id.
        View view = list.adapter.getView(position, null, null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View header(TraceDetailActivity detail) {
        // The header is the parent of tv_express_number, and clicking it opens the comment page.
        return (View) detail.findViewById(R.id.tv_express_number).getParent();
    }
}
