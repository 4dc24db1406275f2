/*
 * Opens the update package's URL with an ACTION_VIEW intent when the positive button of the dialog
 * is pressed, leaving the download to whichever app handles the link.
 */
package com.quanozo.menglib.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quanozo.menglib.model.Package;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final Package updatePackage;
    final Context context;

    UpdateClickListener(Package updatePackage, Context context) {
        this.updatePackage = updatePackage;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updatePackage.getUrl()));
        // The dialog is not dismissed here; the AlertDialog button closes it itself.
        context.startActivity(intent);
    }
}
