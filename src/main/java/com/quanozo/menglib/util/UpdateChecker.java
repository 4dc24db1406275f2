/*
 * Runs an update check: checkUpdate requests the app configuration, UpdateCallback parses it, and
 * showUpdateDialog offers the package, whose positive button passes it to UpdateClickListener to
 * open the download URL.
 */
package com.quanozo.menglib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.quanozo.base.util.ActivityUtils;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Package;

public class UpdateChecker {
    /**
     * 检测升级
     *
     * @param notifyIfLatest 是否在检查完成后没有升级情况时弹出提示
     */
    public static void checkUpdate(Context context, boolean notifyIfLatest) {
        MengApplication.getInstance().getPlatformService().getAppConfiguration(
                new UpdateCallback(notifyIfLatest, context));
    }

    static void showUpdateDialog(Context context, Package updatePackage) {
        AlertDialog.Builder builder = DialogUtils.newDialogBuilder(context);
        builder.setTitle("更新提示");
        String text = "发现新版本" + updatePackage.getVersion() + "，是否更新？";
        int button = android.R.string.yes;
        // A forced update drops the No button and leaves only OK, but only when
        // ActivityUtils.isAlive accepts the context; otherwise a normal yes/no dialog is built.
        if (updatePackage.getForce() && ActivityUtils.isAlive(context)) {
            text = "发现新版本" + updatePackage.getVersion() + "，点击按钮更新";
            button = android.R.string.ok;
        } else {
            builder.setNegativeButton(android.R.string.no, null);
        }
        builder.setMessage(text);
        builder.setPositiveButton(button, new UpdateClickListener(updatePackage, context));
        // Showing can throw BadTokenException when the context's window is no longer valid; it is
        // logged rather than crashing.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            Logger.warn(e.toString());
        }
    }
}
