/*
 * Adds a share helper that sends plain text through the system app chooser.
 */
package com.quanozo.mengsender.activity.base;

import android.content.Intent;

/**
 * 可分享内容的页面基类
 */
public class ShareActivity extends TitleActivity {

    public void share(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The title labels only the chooser; it is not put into the intent, so the receiving app
        // gets just the text.
        startActivity(Intent.createChooser(intent, title));
    }
}
