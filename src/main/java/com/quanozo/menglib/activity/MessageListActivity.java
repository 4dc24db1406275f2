/*
 * Message list screen for one message type chosen by the subclass through getMessageType. It
 * reloads the first page on every resume and pages on by using the current item count as the start
 * offset. Single messages are deleted behind a progress dialog. A title-bar button clears all
 * messages after a confirmation, and only when the list is not empty.
 */
package com.quanozo.menglib.activity;

import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.model.Message;
import com.quanozo.menglib.model.Pagination;
import com.quanozo.menglib.util.DialogUtils;

/**
 * 消息列表
 */
public abstract class MessageListActivity extends DeletableListActivity {

    @Override
    protected void deleteItem(Object item) {
        // Items in this list are expected to be Message objects; any other type fails the cast.
        deleteMessage((Message) item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list whenever the user returns from another
        // screen.
        loadData();
    }

    protected void deleteMessage(Message item) {
        if(item != null) {
            // A null item is ignored and sends no request.
            getUserService().deleteMessage(item.getId(), new DeleteMessageCallback(this, item).prepareDialog(this, "正在删除..."));
        }
    }

    @Override
    public void onTitleBarReady() {
        getTitleBar().setRightButton(LibraryIds.DrawableRes.recycle, new ClearMessagesClickListener(this));
    }

    protected void confirmClearMessages() {
        // With no items the tap does nothing, so no dialog and no clear request follow.
        if(!items.isEmpty()) {
            DialogUtils.showConfirmDialog(this, "提示", "清空所有消息？", new ClearConfirmListener(this));
        }
    }

    @Override
    protected void loadData() {
        getUserService().getMessages(getMessageType(), new Pagination(), new LoadMessagesCallback(this));
    }

    @Override
    protected void loadMore() {
        Pagination pagination = new Pagination();
        // For example, with 20 messages loaded the next request starts at 20.
        pagination.setStart(items.size());
        getUserService().getMessages(getMessageType(), pagination, new LoadMoreMessagesCallback(this));
    }

    /**
     * 可确定的消息类型
     * @return 消息类型
     */
    protected abstract int getMessageType();
}
