/*
 * Form for reporting a wrong price on an order. The order id and the price come from the intent's
 * data URI, the price is shown formatted, and the title-bar submit button's listener is built with
 * this activity. submitReport trims the text and sends it with the order id through the user
 * service under a progress dialog.
 */
package com.quanozo.mengsender.activity.manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class PriceErrorReportActivity extends TitleActivity {
    private TextView priceText;
    private EditText contentEdit;
    private Long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    protected void parseIntent() {
        try {
            // A missing or invalid orderId is logged and leaves the field null.
            this.orderId = Long.valueOf(getIntent().getData().getQueryParameter("orderId"));
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_price_error_report);
    }

    private void bindViews() {
        priceText = (TextView) findViewById(R.id.tv_price);
        contentEdit = (EditText) findViewById(R.id.et_content);
        try {
            // The price only affects what is shown; if it is missing or not a number, the error is
            // logged and the text view keeps its layout text.
            Float price = Float.valueOf(getIntent().getData().getQueryParameter("price"));
            priceText.setText(ViewBindings.formatPrice(price, true));
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    @Override
    public void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_submit, new ReportClickListener(this));
    }

    final void submitReport() {
        String content = contentEdit.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected with a prompt.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写报错内容");
        } else {
            getUserService().reportPriceError(orderId, content,
                    new ReportCallback(this).prepareDialog(this, "正在提交..."));
        }
    }
}
