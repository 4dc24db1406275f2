/*
 * Builds the REST requests for a normal-role user account: registration, login, messages, orders
 * and return orders. Each method forms a relative path, tags it with the ordinal of
 * UserRole.NORMAL where the endpoint takes a role, and hands it to HttpRequestHelper along with
 * the caller's response handler, which receives the result. The methods scoped to a user read
 * getCurrentUser() first and send nothing when no user is signed in. List requests get their
 * paging from the base class's appendPagination.
 */
package com.quanozo.mengsender.api.user;

import com.loopj.android.http.ResponseHandlerInterface;
import com.quanozo.menglib.api.user.BaseUserApi;
import com.quanozo.menglib.model.Login;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.util.HttpRequestHelper;

public class UserApi extends BaseUserApi {

    @Override
    public void register(String phoneNumber, String password, String authCode,
                                 ResponseHandlerInterface responseHandler) {
        // The new account travels in Login's fields: phone number as user name, then password
        // and auth code.
        Login loginUser = new Login();
        loginUser.setUserName(phoneNumber);
        loginUser.setPassword(password);
        loginUser.setAuthCode(authCode);

        // The body is the Login serialized by GsonHolder; the role ordinal goes in the type
        // parameter here, while login names it userType.
        HttpRequestHelper.postJson("/user?type=" + UserRole.NORMAL.ordinal(), responseHandler, GsonHolder.toJson(loginUser));
    }

    @Override
    public void login(String phoneNumber, String password, String authCode,
                                      ResponseHandlerInterface responseHandler) {
        String url = "/login?userType=" + UserRole.NORMAL.ordinal();

        Login loginUser = new Login();
        loginUser.setUserName(phoneNumber);
        loginUser.setPassword(password);
        loginUser.setAuthCode(authCode);
        // Unlike register, this also sends the installation id as the token.
        loginUser.setToken(AppInfo.getInstallationId());

        HttpRequestHelper.postJson(url, responseHandler, GsonHolder.toJson(loginUser));
    }

	@Override
	public void getMessages(int messageType, Pagination pagination,
			ResponseHandlerInterface responseHandler) {
		// With no signed-in user nothing is sent, so the handler gets no callback from this call;
		// the same holds for the other user-scoped methods below.
		User currentUser = getCurrentUser();
		if (currentUser != null) {
			// Example: user 7 and message type 2 give /user/7/message?type=2&userType= followed by
			// the NORMAL ordinal, and paging is appended after that.
			String url = "/user/" + currentUser.getId() + "/message?type=" + messageType+"&userType="+UserRole.NORMAL.ordinal();
			url = appendPagination(url, pagination);

			HttpRequestHelper.get(url, responseHandler);
		}
	}

	@Override
	public void clearMessages(int messageType, ResponseHandlerInterface responseHandler) {
		User currentUser = getCurrentUser();
		if (currentUser != null) {
			// Same path and parameters as getMessages, but sent as DELETE and without paging.
			String url = "/user/" + currentUser.getId() + "/message?type=" + messageType+"&userType="+UserRole.NORMAL.ordinal();

			HttpRequestHelper.delete(url, responseHandler);
		}
	}

	@Override
    public void listOrders(OrderStatus status, Pagination pagination, ResponseHandlerInterface responseHandler) {
        User currentUser = getCurrentUser();
        if (currentUser != null) {
            // The status ordinal is read directly, so status must not be null.
            String url = "/user/" + currentUser.getId() + "/order?status=" + status.ordinal() + "&userType=" + UserRole.NORMAL.ordinal();
            url = appendPagination(url, pagination);

            HttpRequestHelper.get(url, responseHandler);
        }
    }

	@Override
	public void getReturnOrders(Long brandId, Pagination pagination, ResponseHandlerInterface responseHandler) {
		User currentUser = getCurrentUser();
		if (currentUser != null) {
			String url = "/user/" + currentUser.getId() + "/returnorder";
			// Without a brand id the path has no query string before paging is appended; brand 3
			// with user 7 gives /user/7/returnorder?brandId=3.
			if (brandId != null) {
				url += "?brandId="+brandId;
			}
			url = appendPagination(url, pagination);

			HttpRequestHelper.get(url, responseHandler);
		}
	}

}
