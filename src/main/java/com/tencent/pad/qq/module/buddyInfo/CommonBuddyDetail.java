/*
 * A scroll view that shows one friend's profile. loadDetail finds the text views, asks for fresh
 * friend info and posts a delayed message. When that message fires, updateViews reads the cached
 * FriendInfoItem and fills every view, showing "-" for missing values, then tells the listener.
 * release cancels the pending message and drops the listener. setUin must come before loadDetail.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.HandlerMsgDispatcher;

public class CommonBuddyDetail extends ScrollView {
	/**
	 * Used both as the delay and as the message code, so release can remove exactly this pending
	 * message.
	 */
	private final int refreshTimeoutMs = 20000;
	private String TAG = "CommonBuddyDetail";

	private TextView nickView, qqNumView, statusView, genderView, ageView,
			birthdayView, constellationView, jobView, countryView, cityView,
			companyView, schoolView, emailView, provinceView, signView,
			mobileView, introView, homeView, areaView, remarkView;
	private String uin;
	private FriendInfoItem friendInfo;
	Context context;
	private String[] genderNames;
	private String[] countryNames;
	private String[] jobNames;
	private String[] constellationNames;
	private HandlerMsgDispatcher msgDispatcher;
	private CommonBuddyDetail.OnDetailRefreshedListener refreshListener;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this view, so
	 * construction must happen on a thread with a looper.
	 */
	Handler timeoutHandler = new Handler() {
		public void handleMessage(Message msg) {
			updateViews();
		}
	};

	public CommonBuddyDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		genderNames = getContext().getResources().getStringArray(
				R.array.gender_arrays);
		countryNames = getContext().getResources().getStringArray(
				R.array.country_arrays);
		jobNames = getContext().getResources().getStringArray(
				R.array.occupation_arrays);
		constellationNames = getContext().getResources().getStringArray(
				R.array.constellation_arrays);
	}

	/**
	 * Null, empty or whitespace-only input gives "-"; other input is returned untrimmed, so " a "
	 * stays " a ".
	 */
	private String valueOrDash(String value) {
		return (value == null || value.trim().length() == 0) ? "-" : value;
	}

	private void ensureDispatcher() {
		if (msgDispatcher == null) {
			// Created lazily on the first getMsgDispatcher call and reused after that.
			msgDispatcher = new DetailMessageDispatcher(this, QQ3
					.getInstance().getMsgCenter(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
		}
	}

	private void requestFriendInfo() {
		QQ3.getInstance().requestFriendInfo(uin);
	}

	public HandlerMsgDispatcher getMsgDispatcher() {
		ensureDispatcher();
		return msgDispatcher;
	}

	public void setOnDetailRefreshedListener(
			OnDetailRefreshedListener listener) {
		refreshListener = listener;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	/**
	 * Views are looked up first so that the delayed updateViews has targets. The cached info read
	 * here is stored, but nothing is shown until the timeout fires 20 s later.
	 */
	public void loadDetail() {
		findViews();
		requestFriendInfo();
		friendInfo = QQ3.getInstance().findFriendInfo(uin);
		timeoutHandler.sendEmptyMessageDelayed(refreshTimeoutMs,
				refreshTimeoutMs);
	}

	public void findViews() {
		nickView = (TextView) findViewById(R.id.detail_nick);
		qqNumView = (TextView) findViewById(R.id.detail_qq_num);
		statusView = (TextView) findViewById(R.id.detail_status);
		genderView = (TextView) findViewById(R.id.basic_gender);
		ageView = (TextView) findViewById(R.id.basic_age);
		birthdayView = (TextView) findViewById(R.id.basic_birthday);
		constellationView = (TextView) findViewById(R.id.basic_constellation);
		jobView = (TextView) findViewById(R.id.basic_job);
		countryView = (TextView) findViewById(R.id.basic_country);
		homeView = (TextView) findViewById(R.id.basic_hometown);
		cityView = (TextView) findViewById(R.id.contact_city);
		areaView = (TextView) findViewById(R.id.contact_area);
		companyView = (TextView) findViewById(R.id.contact_company);
		schoolView = (TextView) findViewById(R.id.contact_school);
		provinceView = (TextView) findViewById(R.id.contact_province);
		emailView = (TextView) findViewById(R.id.contact_email);
		signView = (TextView) findViewById(R.id.contact_sign);
		mobileView = (TextView) findViewById(R.id.contact_mobile);
		introView = (TextView) findViewById(R.id.contact_intro);
		remarkView = (TextView) findViewById(R.id.contact_remark);
	}

	public void updateViews() {
		// Re-reads the cache; if it is still null, the views keep their text and the listener is
		// not called.
		friendInfo = QQ3.getInstance().findFriendInfo(uin);
		if (friendInfo != null) {
			nickView.setText(friendInfo.getUin());
			qqNumView.setText(friendInfo.getDisplayName());
			statusView.setText("-");
			homeView.setText(valueOrDash(friendInfo.getCountry()));
			cityView.setText(valueOrDash(friendInfo.getProvince()));
			areaView.setText(valueOrDash(friendInfo.getCity()));
			companyView.setText(valueOrDash(friendInfo.getPostcode()));
			schoolView.setText(valueOrDash(friendInfo.getPhone()));
			provinceView.setText(valueOrDash(friendInfo.getEmail()));
			signView.setText(valueOrDash(friendInfo.getOccupation()));
			mobileView.setText(valueOrDash(friendInfo.getCollege()));
			remarkView.setText(valueOrDash(friendInfo.getPersonal()));

			// A negative age shows "-".
			int age = friendInfo.getAge();
			if (age >= 0) {
				ageView.setText(String.valueOf(age));
			} else {
				ageView.setText("-");
			}

			// Only indexes 0 to 2 are looked up, so genderNames needs at least three entries;
			// anything else yields " ", which valueOrDash turns into "-".
			String gender = friendInfo.getGender() >= 0
					&& friendInfo.getGender() <= 2 ? genderNames[friendInfo
					.getGender()] : " ";
			genderView.setText(valueOrDash(gender));

			// Each index lookup below is bounds-checked against the array it reads, and
			// out-of-range values show "-".
			if (friendInfo.getBloodType() >= 0
					&& friendInfo.getBloodType() < constellationNames.length) {
				constellationView.setText(constellationNames[friendInfo
						.getBloodType()]);
			} else {
				constellationView.setText("-");
			}

			if (friendInfo.getZodiac() >= 0
					&& friendInfo.getZodiac() < jobNames.length) {
				jobView.setText(valueOrDash(jobNames[friendInfo.getZodiac()]));
			} else {
				jobView.setText("-");
			}

			// Stays "" when out of range, which also ends up as "-".
			String country = "";
			if (friendInfo.getConstellation() >= 0
					&& friendInfo.getConstellation() < countryNames.length) {
				country = countryNames[friendInfo.getConstellation()];
			}
			countryView.setText(valueOrDash(country));

			introView.setText(valueOrDash(friendInfo.getHomepage()));

			// Shown only when year, month and day are all non-zero; 1990, 5, 3 gives "1990", the
			// year label, "5", the month label, "3", the day label.
			if (friendInfo.getYear() != 0 && friendInfo.getMonth() != 0
					&& friendInfo.getDay() != 0) {
				String birthday = String.valueOf(friendInfo.getYear())
						+ context.getString(R.string.year)
						+ String.valueOf(friendInfo.getMonth())
						+ context.getString(R.string.month)
						+ String.valueOf(friendInfo.getDay())
						+ context.getString(R.string.day);
				birthdayView.setText(birthday);
			} else {
				birthdayView.setText("-");
			}

			emailView.setText("-");

			// The listener fires only after a successful lookup, once per refresh.
			if (refreshListener != null) {
				refreshListener.onDetailRefreshed(friendInfo);
			}
		}
	}

	public void release() {
		// Without this, a pending refresh could still run updateViews and call the listener after
		// the view is released.
		timeoutHandler.removeMessages(refreshTimeoutMs);
		refreshListener = null;
	}

	public interface OnDetailRefreshedListener {
		public void onDetailRefreshed(FriendInfoItem friendInfo);
	}
}
