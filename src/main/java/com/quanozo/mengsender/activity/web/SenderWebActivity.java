/*
 * Sender app's web page screen; it adds nothing to WebViewActivity.
 */
package com.quanozo.mengsender.activity.web;

import com.quanozo.menglib.activity.WebViewActivity;

public class SenderWebActivity extends WebViewActivity {
}
