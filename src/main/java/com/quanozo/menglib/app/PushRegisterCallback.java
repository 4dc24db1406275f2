/*
 * Receives the result of initPush's call with a null alias and null tags; it only logs the
 * response code at debug level.
 */
package com.quanozo.menglib.app;

import cn.jpush.android.api.TagAliasCallback;

import com.quanozo.base.util.Logger;

import java.util.Set;

class PushRegisterCallback implements TagAliasCallback {

    final MengApplication app;
    PushRegisterCallback(MengApplication app) {
        this.app = app;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        Logger.debug(responseCode);
    }
}
