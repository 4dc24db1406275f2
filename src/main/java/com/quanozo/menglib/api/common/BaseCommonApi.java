package com.quanozo.menglib.api.common;

import com.b.a.a.f;
import com.b.a.a.y;
import com.c.a.b.d_2;
import com.c.a.b.f.a_2;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Configuration;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.PriceSearch;
import com.quanozo.menglib.model2.ExpressCompanyType;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.util.HttpRequestHelper;

/**
 * Builds relative request paths and hands them to HttpRequestHelper; subclasses supply whatever
 * CommonApi methods are left.
 */
public abstract class BaseCommonApi implements CommonApi {

    private Configuration configuration;

    /**
     * Adds start and limit, joining with "&" when the url already has a "?" and with "?"
     * otherwise. Example: "/rank?type=1" with start 0 and limit 20 becomes
     * "/rank?type=1&start=0&limit=20". A null pagination returns the url unchanged.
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
    public void checkUpdate(int clientType, f handler) {
        HttpRequestHelper.get("/update/test?type=" + clientType, handler);
    }

    @Override
    public void loadImage(String url, a_2 listener) {
        d_2.a().a(HttpRequestHelper.buildUrl(url), listener);
    }

    @Override
    public void getUser(Long localBrandId, f jsonResponseHandler) {
        HttpRequestHelper.get("/user/" + localBrandId, jsonResponseHandler);
    }

    @Override
    public void getExpressCompanies(f jsonResponseHandler) {
        // The type is the enum ordinal, so reordering the ExpressCompanyType constants changes the
        // value sent to the server.
        HttpRequestHelper.get("/brand?type=" + ExpressCompanyType.EXPRESS_COMPANY.ordinal(), jsonResponseHandler);
    }

    @Override
    public void getReturnExpressCompanies(Pagination pagination, f jsonResponseHandler) {
        HttpRequestHelper.get(appendPagination("/brand?type=" + ExpressCompanyType.EXPRESS_COMPANY_RETURN.ordinal(), pagination), jsonResponseHandler);
    }

    @Override
    public void getRegions(Long brandId, int regionType, f handler) {
        // A null brandId is written into the path as the text "null".
        HttpRequestHelper.get("/region/" + brandId + "?level=" + regionType, handler);
    }

    @Override
    public void requestAuthCode(int type, String phoneNumber, f handler) {
        HttpRequestHelper.get("/message/auth?type=" + type + "&number=" + phoneNumber, handler);
    }

    @Override
    public void getRanks(UserRole type, Pagination pagination, f handler) {
        // type goes out as its ordinal; a null type throws NullPointerException before any request
        // is made.
        HttpRequestHelper.get(appendPagination("/rank?type=" + type.ordinal(), pagination), handler);
    }


    @Override
    public void getSuggestionAdvise(String suggestion, f handler) {
        // The suggestion is URL-encoded first and then posted as the body.
        HttpRequestHelper.postJson("/suggestion/advise", handler, HttpRequestHelper.encodeUrl(suggestion));
    }

    @Override
    public void submitBusinessSuggestion(String type, String keyWord, String suggestion, String path, f handler) {
        // keyWord and suggestion are URL-encoded into the query; path names the local file sent
        // under the form field "file".
        HttpRequestHelper.uploadFile("/suggestion/business?title=" + type + "&name=" + HttpRequestHelper.encodeUrl(keyWord) + "&comment=" + HttpRequestHelper.encodeUrl(suggestion), new y(), path, "file", handler);
    }

    @Override
    public void searchPrices(PriceSearch priceSearch, f handler) {
        HttpRequestHelper.postJson("/price/search", handler, GsonHolder.toJson(priceSearch));
    }

    @Override
    public void clearSession() {
        // Both preference stores are cleared before the user service session. Push is set up again
        // last, after all session data is gone.
        AppInfo.getDefaultPreferences().edit().clear().commit();
        AppInfo.getPreferences("spf_login").edit().clear().commit();
        MengApplication.getInstance().getUserService().clearSession();
        MengApplication.getInstance().initPush();
    }

    @Override
    public void getDiscountInfos(Pagination pagination, f handler) {
        HttpRequestHelper.get(appendPagination("/discount_info", pagination), handler);
    }

    @Override
    public void getDiscountInfoCount(f handler) {
        HttpRequestHelper.get("/discount_info/count", handler);
    }

}
