/*
 * Lists three help topics and opens a page for the one that is tapped. All three rows share one
 * click listener that calls back into the activity. Two topics open named pages through openPage,
 * and the guidance topic builds its own URL.
 */
package com.quanozo.mengsender.activity.me;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class FunctionIntroductionActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_function_introduction);
    }

    private void bindViews() {
        registerVsVerifyView = findViewById(R.id.lay_register_vs_verify);
        levelRuleView = findViewById(R.id.lay_level_rule);
        guidanceView = findViewById(R.id.lay_guidance);
        registerVsVerifyView.setOnClickListener(clickListener);
        levelRuleView.setOnClickListener(clickListener);
        guidanceView.setOnClickListener(clickListener);
    }

    final void openRegisterVsVerify() {
        openPage("registervsverify");
    }

    final void openLevelRule() {
        openPage("levelrule");
    }

    final void openGuidance() {
        // The base URL comes from the application's buildUrl. appendQueryParameter adds from=me,
        // e.g. a base ending in /guidance becomes /guidance?from=me, or gets &from=me if a query
        // is already present.
        Uri.Builder builder = Uri.parse(MengApplication.getInstance().buildUrl("guidance")).buildUpon();
        builder.appendQueryParameter("from", "me");
        openUrl(builder.build().toString());
    }

    private View registerVsVerifyView, levelRuleView, guidanceView;

    /**
     * Set at construction, so it is ready before bindViews attaches it to the three rows.
     */
    private View.OnClickListener clickListener = new FunctionIntroClickListener(this);
}
