package com.quanozo.mengsender.activity.base;

/**
 * 发件端的页面基类
 */
public class BaseActivity extends com.quanozo.menglib.activity.BaseActivity {
}
