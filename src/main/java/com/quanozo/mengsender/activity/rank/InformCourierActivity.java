/*
 * Screen for reporting a courier. It reads the courier's id, name, brand, region and branch from
 * the query of the launching URI, which CourierDetailActivity.inform builds, and shows them on one
 * line. When the title-bar submit button is pressed, it sends the trimmed text through the user
 * service, and InformSubmitCallback handles the reply.
 */
package com.quanozo.mengsender.activity.rank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class InformCourierActivity extends TitleActivity {

    /**
     * Kept as text from the URI and parsed to a long only in submit. A missing or non-numeric
     * value makes Long.parseLong throw there.
     */
    private String userId;
    private TextView tvInformObject;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_inform_courier);
    }

    private void bindViews() {
        tvInformObject = (TextView) findViewById(R.id.tv_inform_object);
        etContent = (EditText) findViewById(R.id.et_content);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        userId = uri.getQueryParameter("userId");
        String name = uri.getQueryParameter("name");
        String brand = uri.getQueryParameter("brand");
        String branch = uri.getQueryParameter("branch");
        String region = uri.getQueryParameter("region");
        // A missing parameter shows as the text null here, because string concatenation renders
        // null as "null".
        tvInformObject.setText(name + "  " + brand + "  " + region + "  " + branch);

    }

    @Override
    public void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_submit, new InformSubmitListener(this));
    }

    final void submit() {
        String content = etContent.getText().toString().trim();
        // Whitespace-only input trims to empty and gets a toast instead of a request.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写举报内容");
        } else {
            getUserService().informCourier(Long.parseLong(userId), content, new InformSubmitCallback(this).prepareDialog(this, "正在提交..."));
        }
    }

}
