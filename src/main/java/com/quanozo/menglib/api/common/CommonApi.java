package com.quanozo.menglib.api.common;

import com.b.a.a.f;
import com.c.a.b.f.a_2;
import com.quanozo.menglib.model.Configuration;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.PriceSearch;
import com.quanozo.menglib.model2.UserRole;

/**
 * Common server calls. In BaseCommonApi each request method only builds a path and passes its
 * handler on to HttpRequestHelper, so nothing comes back through the return value.
 */
public interface CommonApi {

    void checkUpdate(int clientType, f handler);

    void requestAuthCode(int type, String phoneNumber, f handler);

    void getExpressCompanies(f handler);

    void getRanks(UserRole type, Pagination pagination, f handler);

    void setConfiguration(Configuration configuration);

    void getReturnExpressCompanies(Pagination pagination, f handler);

    void searchPrices(PriceSearch priceSearch, f handler);

    /**
     * BaseCommonApi sends regionId as the "level" query value under the brand path.
     */
    void getRegions(Long brandId, int regionId, f handler);

    void getUser(Long localBrandId, f jsonResponseHandler);

    void clearSession();

    void getDiscountInfos(Pagination pagination, f handler);

    void getDiscountInfoCount(f handler);

    void submitBusinessSuggestion(String type, String keyWord, String suggestion, String path, f handler);

    void getAppConfiguration(f handler);

    void getSuggestionAdvise(String suggestion ,f handler);

    /**
     * BaseCommonApi passes the url through HttpRequestHelper.buildUrl before loading it.
     */
    void loadImage(String url, a_2 listener);

}
