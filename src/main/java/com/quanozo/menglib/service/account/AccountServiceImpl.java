/*
 * Login runs through the user service in a fixed order. login() checks its input and sends the
 * request with a LoginCallback. On success, that callback calls saveCredentials() and then
 * fetchConfig(), and the ConfigCallback notifies listeners. autoLogin() replays the credentials
 * that saveCredentials() wrote to the default preferences. refreshAccount() follows the same
 * user-then-config order but saves nothing.
 */
package com.quanozo.menglib.service.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.util.AppInfo;

public class AccountServiceImpl extends BaseAccountService {

    @Override
    public void login(Context context, String userName, String password) {
        // Empty or null input shows a toast and sends no request. The name is checked first, so
        // when both are empty only the name message appears.
        if (TextUtils.isEmpty(userName)) {
            MengApplication.getInstance().showToast(LibraryIds.StringRes.user_name_cannot_be_null);
        } else if (TextUtils.isEmpty(password)) {
            MengApplication.getInstance().showToast(LibraryIds.StringRes.password_cannot_be_null);
        } else {
            // The dialog text is supplied here, but the handler only builds a dialog when the
            // context is an Activity.
            MengApplication.getInstance().getUserService().login(userName, password, null, new LoginCallback(this, userName, password).prepareDialog(context, "正在登录..."));
        }
    }

    @Override
    public void autoLogin() {
        String userName = AppInfo.getDefaultPreferences().getString("userName", "");
        String encoded = AppInfo.getDefaultPreferences().getString("password", "");
        // Both keys must be non-empty; with no saved login nothing is sent and no listener hears
        // anything.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(encoded)) {
            // the password is stored Base64-encoded
            String password = new String(Base64.decode(encoded, Base64.DEFAULT));
            login(MengApplication.getInstance(), userName, password);
        }
    }

    @Override
    public void cancelLogin() {
        notifyLoginCancelled();
    }

    @Override
    public void reset() {
        MengApplication.getInstance().getUserService().setCurrentUser(null);
        notifyAccountChanged();
    }

    @Override
    public void refreshAccount() {
        MengApplication.getInstance().getUserService().requestUserInfo(new UpdateUserCallback(this));
    }

    void saveCredentials(String userName, String password, String avatarUrl) {
        // This encoding must stay paired with the Base64 decode in autoLogin(), which reads these
        // same three keys.
        String encoded = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
        SharedPreferences.Editor editor = AppInfo.getDefaultPreferences().edit();
        editor.putString("userName", userName);
        editor.putString("password", encoded);
        editor.putString("avatarUrl", avatarUrl);
        editor.commit();
        // A second preferences file maps each user name to its avatar URL, keeping one entry per
        // distinct name.
        editor = AppInfo.getPreferences("spf_login").edit();
        editor.putString(userName, avatarUrl);
        editor.commit();
    }

    void fetchConfig(boolean refresh) {
        MengApplication.getInstance().getUserService().requestConfiguration(new ConfigCallback(this, refresh));
    }
}
