/*
 * Adapts the async HTTP client's JSON callbacks into two string callbacks for subclasses, and
 * shows an optional dialog from the request's start to its finish. Success overloads pass the body
 * on as text, with a null JSON body becoming empty. Failure overloads go through handleResponse,
 * which can still route to onSuccess. For other statuses it reads code and message fields from the
 * body and then signs the user out, stays silent, or shows a toast.
 */
package com.quanozo.menglib.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.DialogUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler that shows an optional dialog while the request runs
 * and passes the response body on as a string.
 */
public abstract class DialogResponseHandler extends JsonHttpResponseHandler {

    protected Dialog dialog;

    public DialogResponseHandler prepareDialog(Context context) {
        return prepareDialog(context, context.getString(LibraryIds.StringRes.loading));
    }

    public DialogResponseHandler prepareDialog(Context context, String msg) {
        return prepareDialog(context, "提示", msg);
    }

    public DialogResponseHandler prepareDialog(Context context, String title, String msg) {
        // Only an Activity context gets a dialog; any other Context leaves the request without
        // one. An already prepared dialog is not replaced.
        if (dialog == null && context instanceof Activity) {
            AlertDialog.Builder builder = DialogUtils.newDialogBuilder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            dialog = builder.create();
        }
        return this;
    }

    @Override
    public void onStart() {
        showDialog();
        onStartRequest();
    }

    /**
     * Empty hook, called right after the dialog is shown.
     */
    protected void onStartRequest() {
    }

    @Override
    public void onFinish() {
        dismissDialog();
        onFinishRequest();
    }

    protected void onFinishRequest() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(statusCode);
        onSuccess(response == null ? "" : response.toString());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Logger.debug(statusCode);
        onSuccess(response == null ? "" : response.toString());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.debug(statusCode);
        onSuccess(responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        String body = response == null ? "" : response.toString();
        Logger.error(statusCode + ":" + body);
        handleResponse(statusCode, body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(statusCode + ":" + responseString);
        handleResponse(statusCode, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        String body = errorResponse == null ? "" : errorResponse.toString();
        Logger.error(statusCode + ":" + body);
        handleResponse(statusCode, body);
    }

    private void handleResponse(int statusCode, String responseString) {
        // Status 0 means no HTTP response arrived, so onFailure gets a fixed network message.
        if (statusCode == 0) {
            onFailure("网速不给力哦亲~");
        } else if (statusCode == 200) {
            onSuccess(responseString);
        } else {
            String msg = "";
            String code = "";
            // A body that is not a JSON object leaves both fields empty. For example, a 500 with
            // an HTML page gives onFailure("") and no toast.
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                code = jsonObject.optString("code");
                msg = jsonObject.optString("message");
            } catch (JSONException e) {
                Logger.error(e.toString());
            }
            onFailure(msg);
            // The subclass's onFailure always runs before these extra steps. A 403 with code 1001
            // also resets the account service, which notifies listeners. Code 1006 drops the
            // message, and any other non-empty message is toasted.
            if (403 == statusCode && "1001".equals(code)) {
                // clear the current user
                MengApplication.getInstance().getUserService().setCurrentUser(null);
                MengApplication.getInstance().getAccountService().reset();
            } else if (403 == statusCode && "1006".equals(code)) {
                // no toast for this error code
                ;
            } else if (!TextUtils.isEmpty(msg)) {
                MengApplication.getInstance().showToast(msg);
            }
        }
    }

    /**
     * Gets the body as text, possibly empty, from the success overloads or from a 200 in
     * handleResponse.
     */
    protected abstract void onSuccess(String responseString);

    /**
     * The message may be empty when the error body carried none.
     */
    protected abstract void onFailure(String msg);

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
