/*
 * Receives the app configuration response during an update check and decides whether to show the
 * update dialog.
 */
package com.quanozo.menglib.util;

import android.content.Context;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Package;

final class UpdateCallback extends DialogResponseHandler {
    final boolean showToastWhenLatest;
    final Context context;

    UpdateCallback(boolean showToastWhenLatest, Context context) {
        this.showToastWhenLatest = showToastWhenLatest;
        this.context = context;
    }

    @Override
    protected void onSuccess(String responseBody) {
        Package updatePackage = GsonHolder.fromJson(responseBody, Package.class);
        // A missing package, version or URL is treated as no update; the toast appears only for
        // checks that asked for it, and otherwise nothing is shown.
        if (updatePackage == null || updatePackage.getVersion() == null
                || updatePackage.getUrl() == null) {
            if (showToastWhenLatest) {
                MengApplication.getInstance().showToast("当前已经是最新版本");
            }
        } else {
            UpdateChecker.showUpdateDialog(context, updatePackage);
        }
    }

    @Override
    protected void onFailure(String errorMessage) {
        // Failures are only logged, even for checks that asked to be told the result.
        Logger.error(errorMessage);
    }
}
