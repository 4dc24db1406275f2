package com.quanozo.mengsender.api.user;

import com.b.a.a.f;
import com.quanozo.menglib.api.user.BaseUserApi;
import com.quanozo.menglib.model.Login;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.model2.UserRole;
import com.quanozo.menglib.util.AppInfo;
import com.quanozo.menglib.util.GsonHolder;
import com.quanozo.menglib.util.HttpRequestHelper;

/**
 * Every request here tags the caller with UserRole.NORMAL by ordinal; reordering that enum changes
 * the role value sent.
 */
public class UserApi extends BaseUserApi {

    @Override
    public void submitSuggestion(String phoneNumber, String suggestionType, String content,
                                 f responseHandler) {
        // The suggestion travels in Login's fields: phone number as user name, type as password,
        // content as auth code.
        Login loginUser = new Login();
        loginUser.setUserName(phoneNumber);
        loginUser.setPassword(suggestionType);
        loginUser.setAuthCode(content);

        HttpRequestHelper.postJson("/user?type=" + UserRole.NORMAL.ordinal(), responseHandler, GsonHolder.toJson(loginUser));
    }

    @Override
    public void submitOrderSuggestion(String phoneNumber, String suggestionType, String content,
                                      f responseHandler) {
        String url = "/login?userType=" + UserRole.NORMAL.ordinal();

        Login loginUser = new Login();
        loginUser.setUserName(phoneNumber);
        loginUser.setPassword(suggestionType);
        loginUser.setAuthCode(content);
        // Unlike submitSuggestion, this also sends the installation id as the token.
        loginUser.setToken(AppInfo.getInstallationId());

        HttpRequestHelper.postJson(url, responseHandler, GsonHolder.toJson(loginUser));
    }

	@Override
	public void getMessages(int messageType, Pagination pagination,
			f responseHandler) {
		User currentUser = getCurrentUser();
		// With no logged-in user no request is sent and responseHandler is never called; the same
		// holds for the methods below.
		if (currentUser != null) {
			// Example: user 7 and type 2 give /user/7/message?type=2&userType=N, where N is
			// NORMAL's ordinal.
			String url = "/user/" + currentUser.getId() + "/message?type=" + messageType+"&userType="+UserRole.NORMAL.ordinal();
			url = appendPagination(url, pagination);

			HttpRequestHelper.get(url, responseHandler);
		}
	}

	@Override
	public void getUnreadMessageCount(int messageType, f responseHandler) {
		User currentUser = getCurrentUser();
		if (currentUser != null) {
			String url = "/user/" + currentUser.getId() + "/message?type=" + messageType+"&userType="+UserRole.NORMAL.ordinal();

			HttpRequestHelper.delete(url, responseHandler);
		}
	}

	@Override
    public void getOrdersByStatus(OrderStatus status, Pagination pagination, f responseHandler) {
        User currentUser = getCurrentUser();
        if (currentUser != null) {
            // status is sent by ordinal, so reordering OrderStatus changes which status is
            // requested.
            String url = "/user/" + currentUser.getId() + "/order?status=" + status.ordinal() + "&userType=" + UserRole.NORMAL.ordinal();
            url = appendPagination(url, pagination);

            HttpRequestHelper.get(url, responseHandler);
        }
    }

	@Override
	public void getRelatedPage(Long brandId, Pagination pagination, f responseHandler) {
		User currentUser = getCurrentUser();
		if (currentUser != null) {
			String url = "/user/" + currentUser.getId() + "/returnorder";
			// Without brandId the URL has no query string before pagination is appended.
			if (brandId != null) {
				url += "?brandId="+brandId;
			}
			url = appendPagination(url, pagination);

			HttpRequestHelper.get(url, responseHandler);
		}
	}

}
