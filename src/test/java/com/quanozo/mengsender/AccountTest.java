/*
 * Drives the sign-in screens with Robolectric through the helpers in AppTest: login, field checks,
 * the auto-login box, launching with a stored account, registration by texted code, forgotten and
 * changed passwords, and an expired session. The tests check what the app leaves behind: toasts,
 * preferences, started intents, the current user and the count of login requests the backend
 * logged. Most tests use the seed account 13800000001 with password 123456.
 */
package com.quanozo.mengsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import cn.jpush.android.api.JPushInterface;

import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.mengsender.activity.login.ChangePasswordActivity;
import com.quanozo.mengsender.activity.login.LoginActivity;

import org.junit.Test;

public class AccountTest extends AppTest {

    /**
     * Each call starts a new login activity from its URL.
     */
    private static Activity loginScreen() {
        return open("mengsender://login");
    }

    /**
     * Fills in both fields and presses the login button. Any reply arrives later through the main
     * looper.
     */
    private static void login(Activity login, String user, String password) {
        type(login, R.id.et_user_name, user);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void logInStoresTheAccountFetchesTheConfigurationAndOpensHome() {
        Activity login = loginScreen();
        login(login, "13800000001", "123456");
        // The login screen finishes only after the login reply has come back.
        waitFor(() -> login.isFinishing());
        assertEquals("mengsender://home", started(login).getDataString());
        assertEquals("13800000001", app().getUserService().getCurrentUser().getCellPhone());
        assertEquals("13800000001", AppInfo.getDefaultPreferences().getString("userName", ""));
        assertTrue(AppInfo.getPreferences("spf_login").contains("13800000001"));
        // A successful login also fetches the configuration, which stores a splash expiry time
        // later than now.
        assertTrue(AppInfo.getDefaultPreferences().getLong("splash_expire_time", 0) > System.currentTimeMillis());
        assertEquals("13800000001", JPushInterface.getAlias());
        // The drop-down offers the stored account next time.
        AutoCompleteTextView names = loginScreen().findViewById(R.id.et_user_name);
        assertEquals("13800000001", names.getAdapter().getItem(0));
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPasswords() {
        Activity login = loginScreen();
        login(login, "", "123456");
        assertEquals(app().getString(R.string.user_name_cannot_be_null), toast());
        login(login, "13800000001", "");
        assertEquals(app().getString(R.string.password_cannot_be_null), toast());
        // No login request was sent for the two attempts with an empty field, because both were
        // stopped before any network call.
        assertEquals(0, requests("POST /login?userType=0"));
        login(login, "13800000001", "654321");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(app().getUserService().getCurrentUser());
    }

    @Test
    public void autoLoginBoxAndBackKey() {
        Activity login = loginScreen();
        click(login, R.id.cb_auto_login);
        // The default passed here is true, so the assertion passes only if the click actually
        // stored false.
        assertFalse(AppInfo.getDefaultPreferences().getBoolean("autoLogin", true));
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void autoLoginGoesHomeWithoutTheLoginScreen() {
        storeAccount(true);
        // Puts a value in splash_last_show_time before launching.
        AppInfo.getDefaultPreferences().edit().putLong("splash_last_show_time", 1).commit();
        Activity splash = launch();
        waitFor(() -> splash.isFinishing());
        assertEquals("mengsender://home", started(splash).getDataString());
    }

    @Test
    public void autoLoginOffShowsTheLoginScreen() {
        storeAccount(false);
        AppInfo.getDefaultPreferences().edit().putLong("splash_last_show_time", 1).commit();
        // With auto-login off, launching leads to the login screen and sends no login request.
        assertTrue(follow(launch()) instanceof LoginActivity);
        assertEquals(0, requests("POST /login?userType=0"));
    }

    @Test
    public void registerWithTheTextedCodeThenLogIn() {
        Activity login = loginScreen();
        click(login, R.id.btn_register);
        Activity register = follow(login);
        type(register, R.id.et_user_name, "13900000002");
        type(register, R.id.et_password, "abcdef");
        submit(register);
        confirm();
        Activity verify = follow(register);
        waitFor(() -> backend.verifyCode(0, "13900000002") != null);
        // The code typed here is always wrong. If the real code is "000000", "111111" is typed
        // instead, and otherwise "000000".
        type(verify, R.id.et_code, "000000".equals(backend.verifyCode(0, "13900000002")) ? "111111" : "000000");
        submit(verify);
        waitFor(() -> "验证码错误".equals(toast()));
        type(verify, R.id.et_code, backend.verifyCode(0, "13900000002"));
        submit(verify);
        waitFor(() -> verify.isFinishing());
        // The results are handed back down the chain, from verify to register and then from
        // register to login. The login screen then fills in the new user name and logs in on its
        // own.
        returnResult(verify, register);
        returnResult(register, login);
        assertEquals("13900000002", text(login, R.id.et_user_name).getText().toString());
        waitFor(() -> login.isFinishing());
        assertEquals("13900000002", app().getUserService().getCurrentUser().getCellPhone());
    }

    @Test
    public void registerNeedsTheTermsTickedAndAPhoneAndPasswordOfTheirLength() {
        Activity register = open("mengsender://register");
        click(register, R.id.lay_terms);
        // The first click unticks the terms, which hides the submit button. The second click ticks
        // them again, so the length checks below can run.
        assertFalse(register.findViewById(com.quanozo.menglib.R.id.btn_right).isShown());
        click(register, R.id.lay_terms);
        type(register, R.id.et_user_name, "1390000");
        type(register, R.id.et_password, "abcdef");
        submit(register);
        // "1390000" has 7 digits, not the 11 required.
        assertEquals(app().getString(R.string.phone_number_must_be_11), toast());
        type(register, R.id.et_user_name, "13900000002");
        type(register, R.id.et_password, "abc");
        submit(register);
        // "abc" has 3 characters, fewer than the 6 required.
        assertEquals(app().getString(R.string.password_at_least_be_6), toast());
    }

    @Test
    public void forgottenPasswordLogsInByCodeAndOpensChangePassword() {
        Activity forget = open("mengsender://forgetpassword");
        type(forget, R.id.et_user_name, "13800000001");
        submit(forget);
        confirm();
        Activity verify = follow(forget);
        waitFor(() -> backend.verifyCode(1, "13800000001") != null);
        type(verify, R.id.et_code, backend.verifyCode(1, "13800000001"));
        submit(verify);
        waitFor(() -> verify.isFinishing());
        assertEquals("13800000001", app().getUserService().getCurrentUser().getCellPhone());
        // The change-password page opens on top of home.
        assertEquals("mengsender://changepassword", started(verify).getDataString());
        // Each call to started() takes the most recent intent still recorded, so this second call
        // returns home, which was started before the change-password page.
        assertEquals("mengsender://home", started(verify).getDataString());
    }

    @Test
    public void changePasswordTakesTheNewPasswordOnly() {
        Activity login = loginScreen();
        login(login, "13800000001", "123456");
        waitFor(() -> login.isFinishing());
        Activity change = open("mengsender://changepassword");
        type(change, R.id.et_password_new, "654321");
        type(change, R.id.et_password_new_confirm, "654320");
        submit(change);
        assertEquals("两次密码不一致", toast());
        type(change, R.id.et_password_new_confirm, "654321");
        submit(change);
        waitFor(() -> change.isFinishing());
        assertEquals("修改密码成功", toast());
        // After the change, no stored password remains in the preferences.
        assertFalse(AppInfo.getDefaultPreferences().contains("password"));
        Activity again = loginScreen();
        // The old password is refused, and the new one is then accepted.
        login(again, "13800000001", "123456");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        login(again, "13800000001", "654321");
        waitFor(() -> again.isFinishing());
    }

    @Test
    public void expiredSessionClearsTheUserAndClosesScreens() {
        Activity login = loginScreen();
        login(login, "13800000001", "123456");
        waitFor(() -> login.isFinishing());
        Activity change = open("mengsender://changepassword");
        // Sessions expire before the submit, so the change request meets a dead session. The app
        // then clears the user, closes the screen and shows the account_abnormal message.
        backend.expireSessions();
        type(change, R.id.et_password_new, "654321");
        type(change, R.id.et_password_new_confirm, "654321");
        submit(change);
        waitFor(() -> change.isFinishing());
        assertNull(app().getUserService().getCurrentUser());
        assertEquals(app().getString(R.string.account_abnormal), toast());
    }
}
