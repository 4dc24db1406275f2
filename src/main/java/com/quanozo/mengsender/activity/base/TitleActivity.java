/*
 * Title-bar activity base that calls parseIntent from setupBeforeCreate, after the superclass
 * setup has run.
 */
package com.quanozo.mengsender.activity.base;

import com.quanozo.menglib.activity.TitleBarActivity;

/**
 * 带标题栏的页面基类
 */
public class TitleActivity extends TitleBarActivity {

    @Override
    protected void setupBeforeCreate() {
        super.setupBeforeCreate();
        parseIntent();
    }

    /**
     * 读取页面参数，在创建之前
     */
    protected void parseIntent() {
    }
}
