/*
 * Builds the server paths for calls that do not depend on a signed-in user and hands each one,
 * with the caller's response handler, to HttpRequestHelper as a GET, a JSON POST or a file upload.
 * Nothing is returned, so results reach the caller only through that handler. Optional paging goes
 * through appendPagination, and image loading goes to the shared ImageLoader after
 * HttpRequestHelper.buildUrl resolves the path. reloadDomain is the one method that sends no
 * request: it wipes local preferences and the session and then sets push up again.
 */
package com.quanozo.menglib.api.common;

import android.net.Uri;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Configuration;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.PriceSearch;
import com.quanozo.menglib.model2.ExpressCompanyType;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.util.HttpRequestHelper;

public abstract class BaseCommonApi implements CommonApi {

    private Configuration configuration;

    /**
     * Appends start and limit, using '&' when the path already has a query and '?' otherwise; a
     * null pagination returns the path unchanged. For example, "/rank?type=2" with start 0 and
     * limit 20 becomes "/rank?type=2&start=0&limit=20", while "/discount_info" becomes
     * "/discount_info?start=0&limit=20".
     */
    protected String appendPagination(String url, Pagination pagination) {
        if (pagination != null) {
            if (url.contains("?")) {
                url += ("&start=" + pagination.getStart() + "&limit=" + pagination.getLimit());
            } else {
                url += ("?start=" + pagination.getStart() + "&limit=" + pagination.getLimit());
            }
        }
        return url;
    }

    @Override
    public synchronized void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void sendPush(int clientType, ResponseHandlerInterface handler) {
        HttpRequestHelper.get("/update/test?type=" + clientType, handler);
    }

    /**
     * Nothing is returned, so the outcome reaches the caller only through the listener's
     * callbacks.
     */
    @Override
    public void loadImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(HttpRequestHelper.buildUrl(url), listener);
    }

    @Override
    public void getUser(Long userId, ResponseHandlerInterface jsonResponseHandler) {
        HttpRequestHelper.get("/user/" + userId, jsonResponseHandler);
    }

    /**
     * The brand type goes out as the enum's ordinal, so reordering the ExpressCompanyType
     * constants changes the number the server receives. The same holds for UserRole in listRanks.
     */
    @Override
    public void getBrandList(ResponseHandlerInterface jsonResponseHandler) {
        HttpRequestHelper.get("/brand?type=" + ExpressCompanyType.EXPRESS_COMPANY.ordinal(), jsonResponseHandler);
    }

    @Override
    public void getReturnBrands(Pagination pagination, ResponseHandlerInterface jsonResponseHandler) {
        HttpRequestHelper.get(appendPagination("/brand?type=" + ExpressCompanyType.EXPRESS_COMPANY_RETURN.ordinal(), pagination), jsonResponseHandler);
    }

    @Override
    public void queryRegions(Long parentId, int regionLevel, ResponseHandlerInterface handler) {
        // A null parentId is written into the path as the text "null".
        HttpRequestHelper.get("/region/" + parentId + "?level=" + regionLevel, handler);
    }

    /**
     * Uri.encode escapes the phone number so that characters such as '+' or spaces cannot break
     * the query string.
     */
    @Override
    public void sendVerifyCode(int type, String phoneNumber, ResponseHandlerInterface handler) {
        HttpRequestHelper.get("/message/auth?type=" + type + "&number=" + Uri.encode(phoneNumber), handler);
    }

    @Override
    public void listRanks(UserRole type, Pagination pagination, ResponseHandlerInterface handler) {
        HttpRequestHelper.get(appendPagination("/rank?type=" + type.ordinal(), pagination), handler);
    }


    /**
     * The suggestion is URL-encoded first, and that encoded text is what goes out as the JSON
     * body.
     */
    @Override
    public void submitFeedback(String suggestion, ResponseHandlerInterface handler) {
        HttpRequestHelper.postJson("/suggestion/advise", handler, HttpRequestHelper.encodeUrl(suggestion));
    }

    @Override
    public void submitBusinessCooperation(String type, String keyWord, String suggestion, String path, ResponseHandlerInterface handler) {
        // type, keyWord and suggestion are URL-encoded into the query; path names the local file sent
        // under the form field "file".
        HttpRequestHelper.uploadFile("/suggestion/business?title=" + HttpRequestHelper.encodeUrl(type) + "&name=" + HttpRequestHelper.encodeUrl(keyWord) + "&comment=" + HttpRequestHelper.encodeUrl(suggestion), new RequestParams(), path, "file", handler);
    }

    @Override
    public void searchPrices(PriceSearch priceSearch, ResponseHandlerInterface handler) {
        HttpRequestHelper.postJson("/price/search", handler, GsonHolder.toJson(priceSearch));
    }

    /**
     * The default preferences and the "spf_login" preferences are wiped with a synchronous commit
     * before the session is cleared and push is set up again. Clearing the default preferences
     * also drops the splash keys that SplashManager keeps there, so the next splash update
     * downloads again.
     */
    @Override
    public void reloadDomain() {
        AppInfo.getDefaultPreferences().edit().clear().commit();
        AppInfo.getPreferences("spf_login").edit().clear().commit();
        MengApplication.getInstance().getUserService().clearSession();
        MengApplication.getInstance().initPush();
    }

    /**
     * This path has no query yet, so paging is added with '?'. checkNewMessage asks for the count
     * on the same resource.
     */
    @Override
    public void getDiscountInfos(Pagination pagination, ResponseHandlerInterface handler) {
        HttpRequestHelper.get(appendPagination("/discount_info", pagination), handler);
    }

    @Override
    public void checkNewMessage(ResponseHandlerInterface handler) {
        HttpRequestHelper.get("/discount_info/count", handler);
    }

}
