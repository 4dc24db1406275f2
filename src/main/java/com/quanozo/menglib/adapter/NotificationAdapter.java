/*
 * Binds Message rows into notification list items: getView recycles rows through a ViewHolder kept
 * in the view tag, and bindView fills the title, the time, the icon and the content with a
 * tappable phone number from the parent class. A forward marker appears only when the message has
 * a URL, and tapping such a row asks the hosting activity to open it.
 */
package com.quanozo.menglib.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.LibraryIds.LayoutIds;
import com.quanozo.menglib.LibraryIds.ViewIds;
import com.quanozo.menglib.activity.BaseActivity;
import com.quanozo.menglib.model.Message;
import com.quanozo.menglib.widget.NetworkImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends PhoneLinkMessageAdapter {

	public NotificationAdapter(Context context, List<Message> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated once and their child views cached in the tag; recycled rows reuse
		// that holder, so the layout must contain every id looked up here.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.notification_item, null);
			holder = new ViewHolder();
			holder.icon = (NetworkImageView) convertView.findViewById(ViewIds.iv_icon);
			holder.title = (TextView) convertView.findViewById(ViewIds.tv_title);
			holder.content = (TextView) convertView.findViewById(ViewIds.tv_message);
			holder.time = (TextView) convertView.findViewById(ViewIds.tv_time);
			holder.gotoView = convertView.findViewById(ViewIds.iv_goto);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, (Message) getItem(position));
		return convertView;
	}

	private void bindView(ViewHolder holder, Message message) {

		holder.title.setText(getTitleText(message));
		holder.content.setText(getContentText(message));
		holder.time.setText(formatTime(message));
		holder.icon.setImageUrl(message.getIcon());
		String url = message.getUrl();
		// Hiding uses INVISIBLE, so rows without a link keep the marker's space and line up with
		// the others.
		ViewUtils.setVisible(holder.gotoView, !TextUtils.isEmpty(url));
	}

	/**
	 * 点击item，若存在链接url，则打开
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the clicked position; context must be the menglib
		// BaseActivity for the cast below to succeed.
		String url = getItems().get(position - 1).getUrl();
		if (!TextUtils.isEmpty(url)) {
			((BaseActivity)context).openWebPage(url);
		}
	}

	/**
	 * 获取消息标题，若标题为空，则使用默认标题
	 */
	private String getTitleText(Message message) {
		String title = message.getTitle();
		// Null and empty titles both fall back to the fixed default text.
		if (TextUtils.isEmpty(title)) {
			title = "蓝鲸科技";
		}
		return title;
	}

	/**
	 * 获取消息内容，检测消息中的手机号码，并处理
	 */
	protected CharSequence getContentText(Message message) {

		String content = message.getContent();
		// Null or empty content yields an empty string, so no span is built.
		if (TextUtils.isEmpty(content)) {
			content = "";
		} else {
			// The spannable is built from the same content string that linkifyPhones reads again,
			// which keeps its match offsets valid.
			SpannableString spannableString = new SpannableString(content);
			spannableString = linkifyPhones(spannableString, message);
			return spannableString;
		}
		return content;
	}

	private String formatTime(Message message) {
		Calendar time = message.getCreateTime();
		String formatTime = "";
		if (time != null) {
			// Gives month-day hour:minute with zero padding; an absent create time yields an empty
			// string.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
			formatTime = sdf.format(time.getTime());
		}
		return formatTime;
	}

	private static class ViewHolder {

		NetworkImageView icon;
		TextView title;
		TextView content;
		TextView time;
		View gotoView;
	}

}
