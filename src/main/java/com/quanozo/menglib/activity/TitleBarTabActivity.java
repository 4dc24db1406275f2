/*
 * Tab activity that builds its own title bar with a back button when it is top-level, and copies
 * each setTitle call into that bar.
 */
package com.quanozo.menglib.activity;

import com.quanozo.menglib.ui2.TitleBar;

public class TitleBarTabActivity extends BaseTabActivity {

  private TitleBar titleBar;

  @Override
  protected void initViews() {
    // When embedded in a parent activity no bar is built, so titleBar stays null and
    // onTitleBarReady never runs.
    if (getParent() == null) {
      titleBar = createTitleBar();
      titleBar.setLeftClickListener(new BackClickListener(this));
      onTitleBarReady();
    }
    setTitle(getTitle());
  }

  protected void onTitleBarReady() {
  }

  @Override public void setTitle(CharSequence title) {
    super.setTitle(title);
    if (titleBar != null) {
      titleBar.setTitle(title);
    }
  }

  protected TitleBar createTitleBar() {
    return TitleBar.create(this, 100);
  }

  protected void onBack() {
    onBackPressed();
  }
}
