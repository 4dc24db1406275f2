/*
 * Declares what the app can do for the signed-in user: hold and clear the current user, register,
 * log in and out, edit the profile and password, manage contacts and relations, search couriers
 * and locations, and create, track, grade and cancel orders and return orders. Each request method
 * returns nothing, and the server's reply reaches the caller only through the handler passed in.
 */
package com.quanozo.menglib.api.user;

import com.loopj.android.http.ResponseHandlerInterface;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.model.LocationSearch;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.Relations;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.model2.RelationType;

/**
 * Calls for the signed-in user. In BaseUserApi most of these return without sending anything, and
 * never use the handler, when no current user is set. getUserLocation, queryOrderDetails, updateUser and
 * logout skip that check.
 */
public interface UserApi {

    /**
     * Returns null when nobody is signed in; the guarded calls in BaseUserApi depend on this.
     */
    User getCurrentUser();

    void clearMessages(int type, ResponseHandlerInterface handler);

    void setCurrentUser(User user);

    /**
     * In BaseUserApi this only drops the local user and sends no request.
     */
    void clearSession();

    void requestUserInfo(ResponseHandlerInterface handler);

    void updateUser(User user, ResponseHandlerInterface handler);

    void changePassword(String password, ResponseHandlerInterface handler);

    /**
     * Logging out does not clear the current user in BaseUserApi; clearSession does that.
     */
    void logout(ResponseHandlerInterface handler);

    void getUserLocation(Long userId, ResponseHandlerInterface handler);

    void deleteMessage(Long localMessageId, ResponseHandlerInterface handler);

    /**
     * In BaseUserApi, checkCode is sent as the body that finishes the order.
     */
    void scanOrder(Long localOrderId, String checkCode, ResponseHandlerInterface handler);

    void listRelations(RelationType type, ResponseHandlerInterface handler);

    void addRelations(Relations relations, ResponseHandlerInterface handler);

    void getRelations(Long relationId, ResponseHandlerInterface handler);

    void deleteRelation(Long relationId, RelationType type, ResponseHandlerInterface handler);

    void informCourier(Long localOrderId, String content, ResponseHandlerInterface handler);

    void uploadAvatar(String path, ResponseHandlerInterface handler);

    void listContacts(Pagination pagination, ResponseHandlerInterface handler);

    void loadContact(Long id, ResponseHandlerInterface handler);

    void addContact(Contact contact, ResponseHandlerInterface handler);

    void updateContact(Contact contact, ResponseHandlerInterface handler);

    void deleteContact(Long id, ResponseHandlerInterface handler);

    void setDefaultContact(Long id, boolean flag, ResponseHandlerInterface handler);

    /**
     * BaseUserApi sends brandId and regionId only when both are non-null.
     */
    void searchCouriers(String name, Long brandId, Long regionId, ResponseHandlerInterface handler);

    void createOrder(Order order, ResponseHandlerInterface handler);

    void updateOrder(Order order, ResponseHandlerInterface handler);

    void cancelOrder(Long localOrderId, ResponseHandlerInterface handler);

    void searchLocations(LocationSearch locationSearch, ResponseHandlerInterface handler);

    void listOrders(OrderStatus status, Pagination pagination, ResponseHandlerInterface handler);

    void deleteReturnOrder(Long id, ResponseHandlerInterface handler);

    void getOrder(Long localOrderId, ResponseHandlerInterface handler);

    void getReturnOrder(Long id, ResponseHandlerInterface handler);

    /**
     * level is the grade value; BaseUserApi sends it as text.
     */
    void gradeOrder(Long localOrderId, Integer level, ResponseHandlerInterface handler);

    void signOrder(Long localOrderId, ResponseHandlerInterface handler);

    /**
     * brandId is paired with expressNumber in the query.
     */
    void queryOrderDetails(String expressNumber, Long brandId, ResponseHandlerInterface handler);

    void requestConfiguration(ResponseHandlerInterface handler);

    void getMessages(int type, Pagination pagination, ResponseHandlerInterface handler);

    void getReturnOrders(Long id, Pagination pagination, ResponseHandlerInterface handler);

    void register(String userName, String password, String authCode, ResponseHandlerInterface handler);

    void login(String userName, String password, String authCode, ResponseHandlerInterface handler);

    /**
     * BaseUserApi sends relatedId as the orderId of the price error report.
     */
    void reportPriceError(Long relatedId, String content, ResponseHandlerInterface handler);

}
