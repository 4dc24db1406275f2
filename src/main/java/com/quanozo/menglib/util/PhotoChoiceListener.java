/*
 * Handles a tap in the photo source dialog: item 0 starts the camera and item 1 the gallery, both
 * through PhotoUtils with the stored activity and file name.
 */
package com.quanozo.menglib.util;

import android.app.Activity;
import android.content.DialogInterface;

final class PhotoChoiceListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String fileName;

    PhotoChoiceListener(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index starts nothing, but the dialog is still dismissed below.
        switch (which) {
            case 0:
                PhotoUtils.takePhoto(activity, fileName);
                break;
            case 1:
                PhotoUtils.pickPhoto(activity, fileName);
                break;
        }
        dialog.dismiss();
    }
}
