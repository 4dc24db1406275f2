/*
 * Feedback form with one text field. The title bar's submit button runs submit, which sends the
 * trimmed text to the platform service with FeedbackCallback.
 */
package com.quanozo.menglib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quanozo.menglib.LibraryIds;

/**
 * 意见反馈
 */
public class FeedbackActivity extends TitleBarActivity {

  private EditText contentEdit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initFeedbackViews();
  }

  @Override
  protected void initListeners() {
    setContentView(LibraryIds.LayoutIds.activity_feedback);
  }

  private void initFeedbackViews() {
    contentEdit = (EditText)findViewById(LibraryIds.ViewIds.et_content);
  }

  @Override
  public void onTitleBarReady() {
    // Overriding this replaces the base version, so setupTitleButtons is not called for this
    // screen.
    getTitleBar().setRightButton(LibraryIds.DrawableRes.navi_submit, new FeedbackClickListener(this));
  }

  final void submit() {
    String content = contentEdit.getText().toString().trim();
    // Text made only of spaces is empty after trim and is not sent.
    if(TextUtils.isEmpty(content)) {
      showToast("");
    } else {
      getPlatformService().submitFeedback(content, new FeedbackCallback(this).prepareDialog(this, ""));
    }
  }
}
