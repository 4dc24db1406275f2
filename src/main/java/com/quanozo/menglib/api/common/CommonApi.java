/*
 * Declares the shared calls that need no signed-in user: lookups for users, brands, regions, ranks
 * and discount info, verification codes, price search, feedback uploads, image loading and the
 * configuration setter. Request methods return nothing and deliver the server's reply through the
 * handler they are given.
 */
package com.quanozo.menglib.api.common;

import com.loopj.android.http.ResponseHandlerInterface;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quanozo.menglib.model.Configuration;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.PriceSearch;
import com.quanozo.menglib.model2.UserRole;

public interface CommonApi {

    void sendPush(int clientType, ResponseHandlerInterface handler);

    void sendVerifyCode(int type, String phoneNumber, ResponseHandlerInterface handler);

    void getBrandList(ResponseHandlerInterface handler);

    /**
     * BaseCommonApi sends type by its enum ordinal, so type must not be null.
     */
    void listRanks(UserRole type, Pagination pagination, ResponseHandlerInterface handler);

    void setConfiguration(Configuration configuration);

    void getReturnBrands(Pagination pagination, ResponseHandlerInterface handler);

    void searchPrices(PriceSearch priceSearch, ResponseHandlerInterface handler);

    /**
     * BaseCommonApi sends regionLevel as the "level" query value under the parent region path.
     */
    void queryRegions(Long parentId, int regionLevel, ResponseHandlerInterface handler);

    void getUser(Long userId, ResponseHandlerInterface jsonResponseHandler);

    /**
     * In BaseCommonApi this sends no request; it clears stored preferences and the user session,
     * then sets push up again.
     */
    void reloadDomain();

    void getDiscountInfos(Pagination pagination, ResponseHandlerInterface handler);

    void checkNewMessage(ResponseHandlerInterface handler);

    void submitBusinessCooperation(String type, String keyWord, String suggestion, String path, ResponseHandlerInterface handler);

    void getAppConfiguration(ResponseHandlerInterface handler);

    void submitFeedback(String suggestion ,ResponseHandlerInterface handler);

    void loadImage(String url, ImageLoadingListener listener);

}
