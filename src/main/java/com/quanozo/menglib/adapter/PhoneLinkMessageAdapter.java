/*
 * Base for message list adapters that turns the first mobile-style number in a message into a
 * tappable span; the span is drawn in the blue resource color without underline and, when tapped,
 * starts a phone call through the adapter's context.
 */
package com.quanozo.menglib.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanozo.base.adapter.BaseListAdapter;
import com.quanozo.base.util.Logger;
import com.quanozo.menglib.LibraryIds.ColorIds;
import com.quanozo.menglib.model.Message;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PhoneLinkMessageAdapter extends BaseListAdapter<Message> {

    protected int linkColor;

    public PhoneLinkMessageAdapter(Context context, List<Message> items) {

        super(context, items);
        // Resolved once here and read by every span's updateDrawState.
        linkColor = context.getResources().getColor(ColorIds.blue);
    }

    protected SpannableString linkifyPhones(SpannableString spannableString, Message message) {
        String content = message.getContent();
        // Matches eleven characters: a 1, one character from the class, then nine digits.
        Pattern pattern = Pattern.compile("1[3|4|5|8]\\d{9}");
        Matcher matcher = pattern.matcher(content);
        // Only the first match is linked; later numbers stay plain text.
        if (matcher.find()) {
            String phone = matcher.group();
            // indexOf finds the first occurrence, which is the match found; e.g. "call
            // 13812345678" gives start 5 and end 16, valid only while the spannable holds this
            // same content.
            int start = content.indexOf(phone);
            try {
                spannableString.setSpan(new PhoneClickSpan(phone), start, start + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // A span range outside the spannable text is logged as a warning and the text is
                // returned unlinked.
                Logger.warn(e.toString());
            }
        }
        return spannableString;
    }

    private class PhoneClickSpan extends ClickableSpan {
        String phone = "";

        public PhoneClickSpan(String phone) {
            this.phone = phone;
        }

        @Override
        public void onClick(View widget) {
            // context must be an Activity for the cast below.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://" + phone));
            ((Activity) context).startActivity(callIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.setUnderlineText(false);//去除下划线
        }
    }
}
