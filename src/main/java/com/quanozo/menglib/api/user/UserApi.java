package com.quanozo.menglib.api.user;

import com.b.a.a.f;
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
 * never use the handler, when no current user is set. getUserLocation, queryOrder, updateUser and
 * logout skip that check.
 */
public interface UserApi {

    /**
     * Held only in a field of BaseUserApi, so it is null until setCurrentUser is called.
     */
    User getCurrentUser();

    void getUnreadMessageCount(int type, f handler);

    void setCurrentUser(User user);

    void loadCurrentUserDetails(f handler);

    void updateUser(User user, f handler);

    void changePassword(String password, f handler);

    void logout(f handler);

    void getUserLocation(Long userId, f handler);

    void deleteMessage(Long localMessageId, f handler);

    void finishOrder(Long localOrderId, String checkCode, f handler);

    void getRelations(RelationType type, f handler);

    void addRelations(Relations relations, f handler);

    void removeRelation(Long relationId, f handler);

    /**
     * type is sent as its enum ordinal.
     */
    void removeRelationByType(Long relationId, RelationType type, f handler);

    void submitComplaint(Long localOrderId, String content, f handler);

    void uploadAvatar(String path, f handler);

    void getContacts(Pagination pagination, f handler);

    void getContact(Long id, f handler);

    void addContact(Contact contact, f handler);

    void updateContact(Contact contact, f handler);

    void deleteContact(Long id, f handler);

    /**
     * flag is sent as isDefault=1 or isDefault=0.
     */
    void setDefaultContact(Long id, boolean flag, f handler);

    /**
     * brandId and regionId are sent only when both are non-null, and an empty name is left out.
     */
    void searchUserItems(String name, Long brandId, Long regionId, f handler);

    void createOrder(Order order, f handler);

    void updateOrder(Order order, f handler);

    void cancelOrder(Long localOrderId, f handler);

    void searchLocations(LocationSearch locationSearch, f handler);

    void getOrdersByStatus(OrderStatus status, Pagination pagination, f handler);

    void deleteReturnOrder(Long id, f handler);

    void loadOrder(Long localOrderId, f handler);

    void loadReturnOrder(Long id, f handler);

    void gradeOrder(Long localOrderId, Integer level, f handler);

    void signOrder(Long localOrderId, f handler);

    void queryOrder(String expressNumber, Long brandId, f handler);

    void getUserConfiguration(f handler);

    void getMessages(int type, Pagination pagination, f handler);

    void getRelatedPage(Long id, Pagination pagination, f handler);

    void submitSuggestion(String type, String name, String suggestion, f handler);

    void submitOrderSuggestion(String type, String name, String suggestion, f handler);

    void submitOrderError(Long relatedId, String content, f handler);

}
