/*
 * Handles the first-page response. The JSON body is parsed into a MessageList and its messages
 * replace the current items; failures are logged and the list is untouched. When the request
 * finishes, the list view's refresh state is ended.
 */
package com.quanozo.menglib.activity;

import com.quanozo.base.util.Logger;
import com.quanozo.menglib.ui2.DialogResponseHandler;
import com.quanozo.menglib.model.Message;
import com.quanozo.menglib.model.MessageList;
import com.quanozo.menglib.util.GsonHolder;

import java.util.List;

class LoadMessagesCallback extends DialogResponseHandler {

    final MessageListActivity activity;

    LoadMessagesCallback(MessageListActivity activity) {

        this.activity = activity;
    }

    @Override
    protected void onSuccess(String content) {
        // Whatever getMessages returns, including an empty list, is passed as is and replaces the
        // old items.
        List<Message> messages = GsonHolder.fromJson(content, MessageList.class).getMessages();
        activity.setItems(messages);
    }

    @Override
    protected void onFailure(String failureMessage) {
        Logger.error(failureMessage);
    }

    @Override
    protected void onFinishRequest() {
        // Ends the list view's refresh state when the request finishes.
        activity.listView.onRefreshComplete();
    }
}
