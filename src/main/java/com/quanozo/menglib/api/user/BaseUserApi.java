/*
 * Keeps the signed-in User and builds "/user/{id}/..." paths from its id for contacts, relations,
 * orders, return orders, messages and settings, passing each path to HttpRequestHelper with the
 * caller's handler. Most calls first read getCurrentUser and return silently when it is null, so
 * before setCurrentUser or after clearSession the handler is never invoked and the caller gets no
 * reply. Bodies are either objects turned into JSON by GsonHolder or plain strings such as a
 * password or a check code. Paging goes through appendPagination, and requestUserInfo reuses the
 * platform service's getUser.
 */
package com.quanozo.menglib.api.user;

import android.net.Uri;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.model.LocationSearch;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.Relations;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.RelationType;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.util.HttpRequestHelper;

public abstract class BaseUserApi implements UserApi {

    /**
     * Read and written only through the synchronized getter and setter, so every access locks on
     * this instance.
     */
    private User currentUser;

    /**
     * Follows the same rule as the common API: '?' when the path has no query, '&' otherwise, and
     * the path is left unchanged for a null pagination. With user 5, start 10 and limit 10,
     * "/user/5/contact" becomes "/user/5/contact?start=10&limit=10".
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
    public synchronized User getCurrentUser() {
        return currentUser;
    }

    @Override
    public synchronized void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Only forgets the local user and sends no logout request. After this, every guarded call does
     * nothing until setCurrentUser runs again.
     */
    @Override
    public void clearSession() {
        setCurrentUser(null);
    }

    @Override
    public void requestConfiguration(ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get("/user/" + getCurrentUser().getId() + "/configuration", handler);
    }

    /**
     * Sends the installation id as the body and skips the current-user check. It does not clear
     * currentUser, which stays set until clearSession.
     */
    @Override
    public void logout(ResponseHandlerInterface handler) {
        HttpRequestHelper.postJson("/logout", handler, AppInfo.getInstallationId());
    }

    /**
     * Delegates to the platform service's getUser with the current id rather than building a path
     * here.
     */
    @Override
    public void requestUserInfo(ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        MengApplication.getInstance().getPlatformService().getUser(getCurrentUser().getId(), handler);
    }

    /**
     * The path uses the id of the user passed in, not the current user, and a null user sends
     * nothing.
     */
    @Override
    public void updateUser(User user, ResponseHandlerInterface handler) {
        if (user != null) {
            HttpRequestHelper.putJson("/user/" + user.getId() + "/", handler, GsonHolder.toJson(user));
        }
    }

    /**
     * The new password string itself is the JSON body, sent with PUT to the current user's
     * password path.
     */
    @Override
    public void changePassword(String password, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.putJson("/user/" + getCurrentUser().getId() + "/password", handler, password);
    }

    /**
     * Any userId can be looked up here, and a null id becomes the text "null" in the path.
     */
    @Override
    public void getUserLocation(Long userId, ResponseHandlerInterface handler) {
        HttpRequestHelper.get("/user/" + userId + "/location", handler);
    }

    @Override
    public void deleteMessage(Long localMessageId, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.delete("/user/" + getCurrentUser().getId() + "/message/" + localMessageId, handler);
    }

    /**
     * The file at filePath is sent as multipart under the form field "avatar", with no other
     * parameters.
     */
    @Override
    public void uploadAvatar(String filePath, final ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.uploadFile("/user/" + getCurrentUser().getId() + "/avatar", new RequestParams(), filePath, "avatar", handler);
    }

    @Override
    public void informCourier(Long localOrderId, String content, final ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.postJson("/user/" + getCurrentUser().getId() + "/suggestion/complain/" + localOrderId, handler, content);
    }

    /**
     * checkCode is the PUT body for the order's finish path.
     */
    @Override
    public void scanOrder(Long localOrderId, String checkCode, final ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.putJson("/user/" + getCurrentUser().getId() + "/order/" + localOrderId + "/finish", handler, checkCode);
    }

    @Override
    public void getRelations(Long relationId, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get("/user/" + getCurrentUser().getId() + "/relation/" + relationId, handler);
    }

    /**
     * The relation type is sent by ordinal, so a null type throws before anything is sent;
     * deleteRelation behaves the same way.
     */
    @Override
    public void listRelations(RelationType relationType, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get("/user/" + getCurrentUser().getId() + "/relation?type=" + relationType.ordinal(), handler);
    }

    @Override
    public void addRelations(Relations relations, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.postJson("/user/" + getCurrentUser().getId() + "/relation", handler, GsonHolder.toJson(relations));
    }

    @Override
    public void deleteRelation(Long relationId, RelationType relationType, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.delete("/user/" + getCurrentUser().getId() + "/relation/" + relationId + "?type=" + relationType.ordinal(), handler);
    }

    @Override
    public void listContacts(Pagination pagination, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get(appendPagination("/user/" + getCurrentUser().getId() + "/contact", pagination), handler);
    }

    @Override
    public void loadContact(Long id, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get("/user/" + getCurrentUser().getId() + "/contact/" + id, handler);
    }

    @Override
    public void addContact(Contact contact, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.postJson("/user/" + getCurrentUser().getId() + "/contact", handler, GsonHolder.toJson(contact));
    }

    /**
     * The contact's own id picks the path, and the contact's JSON is written to the error log
     * before the PUT.
     */
    @Override
    public void updateContact(Contact contact, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        Logger.error(GsonHolder.toJson(contact));
        HttpRequestHelper.putJson("/user/" + getCurrentUser().getId() + "/contact/" + contact.getId(),
                handler, GsonHolder.toJson(contact));
    }

    @Override
    public void deleteContact(Long id, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.delete("/user/" + getCurrentUser().getId() + "/contact/" + id, handler);
    }

    /**
     * A GET sets the default flag, sending 1 for true and 0 for false. For example, user 5,
     * contact 9 and true give "/user/5/contact/9/default?isDefault=1".
     */
    @Override
    public void setDefaultContact(Long id, boolean flag, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get("/user/" + getCurrentUser().getId() + "/contact/" + id + "/default" + "?isDefault=" + (flag ? 1 : 0), handler);
    }

    /**
     * Uri.Builder encodes the values it appends. name is added only when query is non-empty, and
     * brandId and regionId are added only together: if either is null, neither goes out. For user
     * 5 with an empty query, brand 3 and region 7, the path is
     * "/user/5/search?brandId=3&regionId=7".
     */
    @Override
    public void searchCouriers(String query, Long brandId, Long regionId, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        Uri.Builder builder = Uri.parse("/user/" + getCurrentUser().getId() + "/search").buildUpon();
        if (!TextUtils.isEmpty(query)) {
            builder.appendQueryParameter("name", query);
        }
        if (brandId != null && regionId != null) {
            builder.appendQueryParameter("brandId", String.valueOf(brandId));
            builder.appendQueryParameter("regionId", String.valueOf(regionId));
        }
        HttpRequestHelper.get(builder.toString(), handler);
    }

    @Override
    public void createOrder(Order order, final ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.postJson("/user/" + getCurrentUser().getId() + "/order", handler, GsonHolder.toJson(order));
    }

    @Override
    public void updateOrder(Order order, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.putJson("/user/" + getCurrentUser().getId() + "/order/" + order.getId(), handler, GsonHolder.toJson(order));
    }

    /**
     * A PUT with no body; the action is named by the path, as in signOrder.
     */
    @Override
    public void cancelOrder(Long localOrderId, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.put("/user/" + getCurrentUser().getId() + "/order/" + localOrderId + "/cancel", handler);
    }

    @Override
    public void searchLocations(LocationSearch locationSearch, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.postJson("/user/" + getCurrentUser().getId() + "/location/search", handler, GsonHolder.toJson(locationSearch));
    }

    @Override
    public void getOrder(Long localOrderId, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get("/user/" + getCurrentUser().getId() + "/order/" + localOrderId, handler);
    }

    @Override
    public void getReturnOrder(Long localOrderId, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.get("/user/" + getCurrentUser().getId() + "/returnorder/" + localOrderId, handler);
    }

    /**
     * The grade goes out through String.valueOf, so a null grade is sent as the text "null".
     */
    @Override
    public void gradeOrder(Long localOrderId, Integer grade, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.putJson("/user/" + getCurrentUser().getId() + "/order/" + localOrderId + "/grade", handler, String.valueOf(grade));
    }

    @Override
    public void signOrder(Long localOrderId, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.put("/user/" + getCurrentUser().getId() + "/order/" + localOrderId + "/sign", handler);
    }

    /**
     * sourceId is sent as brandId, and expressNumber is appended as given, without encoding.
     */
    @Override
    public void queryOrderDetails(String expressNumber, Long sourceId, ResponseHandlerInterface handler) {
        HttpRequestHelper.get("/order/query?brandId=" + sourceId + "&expressNumber=" + expressNumber, handler);
    }

    @Override
    public void deleteReturnOrder(Long id, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.delete("/user/" + getCurrentUser().getId() + "/returnorder/" + id, handler);
    }

    /**
     * The order id goes in the query as orderId, while the report text is the raw body.
     */
    @Override
    public void reportPriceError(Long id, String content, ResponseHandlerInterface handler) {
        if (getCurrentUser() == null) {
            return;
        }
        HttpRequestHelper.postJson("/user/" + getCurrentUser().getId() + "/suggestion/error" +
                "?orderId=" + id, handler, content);
    }
}
