/*
 * Sender app's common system API: it asks for the app configuration as a normal-role client, and
 * when the domain is reloaded it also wipes saved drafts.
 */
package com.quanozo.mengsender.api.common;

import android.content.SharedPreferences;

import com.loopj.android.http.ResponseHandlerInterface;
import com.quanozo.menglib.api.common.BaseCommonApi;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.HttpRequestHelper;

public class SystemApi extends BaseCommonApi {

	@Override
	public void getAppConfiguration(ResponseHandlerInterface responseHandler) {
		// The role is sent as the ordinal of UserRole.NORMAL in the type parameter.
		HttpRequestHelper.get("/update?type=" + UserRole.NORMAL.ordinal(), responseHandler);
	}

    @Override
    public void reloadDomain() {
        super.reloadDomain();

        SharedPreferences draftPrefs = AppInfo.getPreferences("spf_draft");
        // commit() writes the emptied spf_draft file synchronously, after the base reload has
        // finished.
        draftPrefs.edit().clear().commit();
    }
}
