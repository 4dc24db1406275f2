/*
 * Builds and shows the app's AlertDialogs: item lists, yes/no confirmations, registration terms
 * and an ordering-hours notice. Every dialog starts from newDialogBuilder, which applies the
 * library dialog theme where the platform supports it. Every show path except the business-hours
 * notice catches WindowManager.BadTokenException from show(), logs it and still returns the
 * dialog, so callers may get a dialog that never appeared. The terms text is read from assets once
 * and kept in a static field.
 */
package com.quanozo.menglib.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.R;

public class DialogUtils {

    /**
     * Empty means not yet loaded; loadTerms keeps retrying the asset read while it stays empty.
     */
    private static String registerTerms = "";

    public static Dialog showArrayDialog(final Context context, final int textArrayId,
                                         DialogInterface.OnClickListener itemClickHandler){
        // Resolves the string-array resource to its items, then shows them as a plain list.
        return showListDialog(context, context.getResources().getTextArray(textArrayId), itemClickHandler);
    }

    public static Dialog showListDialog(final Context context, final CharSequence[] items,
                                        final DialogInterface.OnClickListener itemClickListener) {
        final AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setItems(items, itemClickListener);
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            Logger.warn(e.toString());
        }
        return dialog;
    }

    public static Dialog showBusinessHoursNotice(final Context context){
        final AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setTitle("注意");
        builder.setMessage("开放下单时间 6:00~20:00");
        builder.setPositiveButton("我知道了", null);
        AlertDialog dialog = builder.create();
        // Dismissing the notice by any means finishes the host activity when the context is an
        // Activity.
        dialog.setOnDismissListener(new FinishOnDismissListener(context));
        dialog.show();
        return dialog;
    }

    /**
     * 上班时间才能下单
     */
    public static void showBusinessHoursNoticeIfNeeded(final Context context){
        // Shown only outside 6:00–20:00, and never in a debug build, so debug builds are not
        // blocked from ordering.
        if (!DateTimeUtils.isBusinessHours() && !AppInfo.isDebugBuild()) {
            showBusinessHoursNotice(context);
        }
    }

    public static Dialog showPhoneVerifyDialog(final Context context, String phone,
                                               final DialogInterface.OnClickListener onConfirmListener) {
        // The number is shown with a +86 prefix.
        final String message = "我们将发送验证码短信到这个号码\n+86" + phone;
        return showConfirmDialog(context,
                "确认手机号码",
                message, onConfirmListener);
    }

    public static Dialog showConfirmDialog(final Context context, String title, String message,
                                           DialogInterface.OnClickListener onConfirmListener){
        // A null cancel listener leaves the negative button to simply dismiss the dialog.
        return showAlertDialog(context, title, message, onConfirmListener, null);

    }

    public static Dialog showAlertDialog(final Context context, String title, String message,
                                         DialogInterface.OnClickListener onConfirmListener,
                                         DialogInterface.OnClickListener onCancelListener) {
        final AlertDialog.Builder builder = newDialogBuilder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(
                context.getString(android.R.string.yes), onConfirmListener);
        builder.setNegativeButton(
                context.getString(android.R.string.no), onCancelListener);

        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Logger.warn(e.toString());
        }
        return dialog;
    }

    /**
     * 显示注册条款
     */
    public static Dialog showTermsDialog(final Context context){
        final AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setTitle(context.getString(R.string.terms_agreements));
        builder.setMessage(loadTerms(context));
        builder.setPositiveButton("确定", null);

        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Logger.warn(e.toString());
        }
        return dialog;

    }

    public static String loadTerms(final Context context){
        // Read from the register_terms.txt asset on first use and cached.
        if (TextUtils.isEmpty(registerTerms)){
            registerTerms = StringUtils.readAssetText(context, "register_terms.txt");
        }
        return registerTerms;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AlertDialog.Builder newDialogBuilder(
            final Context context) {
        // The theme-taking constructor exists only from Honeycomb on; older devices get the
        // default dialog look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new AlertDialog.Builder(context,
                    R.style.Theme_Dialog);
        } else {
            return new AlertDialog.Builder(context);
        }
    }


}
