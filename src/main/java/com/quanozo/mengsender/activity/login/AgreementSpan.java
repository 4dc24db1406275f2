/*
 * Clickable text span that opens the terms dialog over the register screen it was built with
 * whenever the spanned text is tapped.
 */
package com.quanozo.mengsender.activity.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quanozo.menglib.util.DialogUtils;

class AgreementSpan extends ClickableSpan {
    final RegisterActivity activity;

    AgreementSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        DialogUtils.showTermsDialog(activity);
    }
}
