/*
 * Ties a dialog to an AsyncTask's life. prepareDialog() builds the dialog before execute(),
 * onPreExecute shows it on the UI thread, and onPostExecute or onCancelled dismisses it. The
 * shorter prepareDialog overloads fill in a default message and title, and each returns the task
 * so calls can be chained.
 */
package com.quanozo.menglib.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.util.DialogUtils;

/**
 * AsyncTask that shows an optional dialog while it runs.
 */
public abstract class DialogAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Null means no dialog. It is cleared on dismiss, so while one dialog is pending, further
     * prepareDialog calls keep it and ignore their text.
     */
    protected Dialog dialog;

    public DialogAsyncTask<Params, Progress, Result> prepareDialog(Context context) {
        return prepareDialog(context, context.getString(LibraryIds.StringRes.loading));
    }

    public DialogAsyncTask<Params, Progress, Result> prepareDialog(Context context, String msg) {
        return prepareDialog(context, "提示", msg);
    }

    public DialogAsyncTask<Params, Progress, Result> prepareDialog(Context context, String title, String msg) {
        if (dialog == null) {
            AlertDialog.Builder builder = DialogUtils.newDialogBuilder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            dialog = builder.create();
        }
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showDialog();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        dismissDialog();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        dismissDialog();
    }

    private void showDialog() {
        if (dialog != null) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Logger.warn(e.toString());
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
