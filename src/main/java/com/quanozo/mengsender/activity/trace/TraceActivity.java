/*
 * Entry screen for tracking a shipment: the user types or scans a waybill number and picks a
 * company from a wheel. The brand list is fetched on the first brand tap through
 * BrandLoadCallback, which fills brands and brandNames and then calls showBrandWheel.
 * BrandWheelListener writes selectedBrand as the wheel turns. onSubmit checks both inputs and,
 * when both are present, builds a tracedetail URI carrying the number, brand id and brand name and
 * opens it. The fields and final methods that are package-private are read and called by these
 * helper listeners and callbacks.
 */
package com.quanozo.mengsender.activity.trace;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.adapter.WheelTextAdapter;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Brand;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

import java.util.List;

public class TraceActivity extends TitleActivity {

    /**
     * One shared listener handles the brand, scan and trace taps and dispatches on the view id.
     */
    private View.OnClickListener clickListener = new TraceClickListener(this);

    private EditText expressNumberEdit;

    private View scanButton;

    private View brandLayout;
    /**
     * Updated by BrandWheelListener with the chosen brand's name.
     */
    TextView brandText;
    private View traceButton;

    /**
     * Null until the brand list loads; BrandLoadCallback sets it, and the list it sets may be
     * empty.
     */
    List<Brand> brands;

    /**
     * Names in the same order as brands, so a wheel index is also a brands index.
     */
    String[] brandNames;

    /**
     * Set only by BrandWheelListener; onSubmit refuses to continue while it is null.
     */
    Brand selectedBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_trace);
    }

    @Override
    public void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_history,
                new TraceHistoryClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 1001 is handled; its "code" extra replaces the
        // waybill number text.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            expressNumberEdit.setText(data.getStringExtra("code"));
        }
    }

    private void bindViews() {
        expressNumberEdit = (EditText) findViewById(R.id.et_express_number);
        scanButton = findViewById(R.id.iv_scan);
        brandLayout = findViewById(R.id.lay_brand);
        brandText = (TextView) findViewById(R.id.tv_brand);
        traceButton = findViewById(R.id.iv_trace);

        brandLayout.setOnClickListener(clickListener);
        scanButton.setOnClickListener(clickListener);
        traceButton.setOnClickListener(clickListener);
    }


    final void onBrandClick() {
        // Both arrays are needed: brandNames feeds the wheel adapter and brands maps positions
        // back to Brand objects. If either is missing the list is fetched, and BrandLoadCallback
        // opens the wheel once the list arrives.
        if (brands == null || brandNames == null) {
            loadBrands();
        } else {
            showBrandWheel();
        }
    }

    final void showBrandWheel() {
        ViewUtils.show(wheelPicker.getWheelView());
        // The adapter is rebuilt each time the wheel opens, so it always reflects the current
        // brandNames.
        wheelPicker.getWheelView().setViewAdapter(new WheelTextAdapter(this, brandNames));
        wheelPicker.getWheelView().addChangingListener(new BrandWheelListener(this));

        // Preselect the currently chosen brand, or the first one
        int selectedIndex = 0;

        // Matching is by id, not by object identity. If selectedBrand has id 7 and brands holds
        // ids 3, 7 and 9, the wheel starts at index 1; with no match it stays at 0.
        if (selectedBrand != null) {
            int brandNum = brands.size();
            for (int i = 0; i < brandNum; i++) {
                if (brands.get(i).getId().equals(selectedBrand.getId())) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        wheelPicker.getWheelView().setCurrentItem(selectedIndex, false, true);
        wheelPicker.show();
    }

    private void loadBrands() {
        // The request shows a progress dialog with a loading message while the list is fetched.
        getPlatformService().getBrandList(new BrandLoadCallback(
                this).prepareDialog(this, "正在加载公司列表..."));
    }

    final void onSubmit() {
        // Checks run in order: a blank or whitespace-only number is reported before a missing
        // company, and the query starts only when both are set.
        if (TextUtils.isEmpty(expressNumberEdit.getText().toString().trim())) {
            showToast("请填写运单号");
        } else if (selectedBrand == null) {
            showToast("请填写快递公司");
        } else {
            startTraceQuery();
        }
    }

    final void openHistory() {
        openPage("tracehistorylist");
    }

    private void startTraceQuery() {
        // Builds on the app's tracedetail URL; TraceDetailActivity reads the same expressNumber,
        // brandId and brandName query parameters.
        Uri.Builder uriBuilder = Uri.parse(
                MengApplication.getInstance()
                        .buildUrl("tracedetail"))
                .buildUpon();
        // The number is trimmed, as in onSubmit's check, so the value passed on has no surrounding
        // spaces.
        uriBuilder.appendQueryParameter("expressNumber", expressNumberEdit.getText().toString().trim());
        // The id travels as a string, and TraceDetailActivity parses it back with Long.valueOf.
        uriBuilder.appendQueryParameter("brandId",
                StringUtils.longToString(selectedBrand.getId()));
        uriBuilder.appendQueryParameter("brandName",
                StringUtils.nullToEmpty(selectedBrand.getName()));
        openUri(uriBuilder.build());
    }

}
