/*
 * Lists received messages, each row showing a short send time and the message text with phone
 * numbers made tappable. Rows are bound through a cached holder. The text is cut at a signature
 * tag before the inherited linkifyPhones marks phone numbers, and a LinkMovementMethod on the text
 * view lets those spans take taps.
 */
package com.quanozo.mengsender.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanozo.menglib.adapter.PhoneLinkMessageAdapter;
import com.quanozo.menglib.model.Message;
import com.quanozo.mengsender.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends PhoneLinkMessageAdapter {

    public MessageAdapter(Context context, List<Message> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.received_message_item, null);
            holder = new MessageHolder();
            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_message_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_message_content);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        bindView(holder, (Message) getItem(position));
        return convertView;
    }

    private void bindView(MessageHolder holder, Message message) {
        holder.time.setText(formatTime(message));
        holder.content.setText(formatContent(message));
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Formats as month-day hour:minute in a fixed US locale so digits don't vary with the device
     * locale. A null create time yields an empty string, which clears a recycled row's old time.
     */
    private String formatTime(Message message) {
        Calendar createTime = message.getCreateTime();
        return createTime == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(createTime
                .getTime());
    }

    private SpannableString formatContent(Message message) {
        String content = message.getContent();
        //签名标签以后的文本砍掉不显示
        int tagIndex = content.indexOf("[\u7374\u54e5]");
        // Only a tag found after the first character cuts the text. When the tag is absent (-1) or
        // opens the message (0), the whole content is kept.
        if (tagIndex > 0) {
            content = content.substring(0, tagIndex);
        }
        return linkifyPhones(new SpannableString(content), message);
    }

    private static class MessageHolder {
        TextView time;
        TextView content;
    }
}
