/*
 * Adds a title bar to top-level activities. initViews creates it, routes its left button to
 * TitleBarBackListener and calls onTitleBarReady, and setTitle keeps the bar's text in step with
 * the activity title.
 */
package com.quanozo.menglib.activity;

import com.quanozo.menglib.ui2.TitleBar;

/**
 *
 * 带有标题栏的 Activity
 */
public class TitleBarActivity extends BaseActivity {

    private TitleBar titleBar;

    @Override
    protected void initViews() {
        //没有父 Activity 时才创建标题栏
        if(getParent() == null) {
            titleBar = createTitleBar();
            titleBar.setLeftClickListener(new TitleBarBackListener(this));
            onTitleBarReady();
        }
        // Runs with or without a title bar, since setTitle checks for one.
        setTitle(getTitle());
    }

    /**
     * 标题栏创建后
     */
    protected void onTitleBarReady() {
        // Subclasses that override onTitleBarReady without calling super skip setupTitleButtons.
        setupTitleButtons();
    }

    /**
     * 设置标题栏按钮
     */
    protected void setupTitleButtons() {
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if(titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * @return 创建的标题栏
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * 创建一个标题栏并返回
     * @return 标题栏
     */
    protected TitleBar createTitleBar() {
        return TitleBar.create(this, 100);
    }

    protected void onTitleBarBack() {
        onBackPressed();
    }
}
