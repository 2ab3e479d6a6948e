/*
 * Shows the signed-in user's own profile in a scroll view and lets them replace their avatar.
 * load() binds the child views, reloads self info, registers an account message dispatcher and a
 * Qzone handler, requests Qzone visit rights and arms a 20-second timeout message. release()
 * undoes those registrations and cancels the timeout. An avatar change runs as a chain: the avatar
 * click opens an image picker (request 7007), startAvatarCrop hands a picture to a crop activity
 * (request 7008) that writes to AVATAR_TEMP_UPLOAD_PATH, and showAvatarFile previews the result
 * and schedules the upload five seconds later. bindViews must run before any fill or refresh
 * method, because those write into the bound views.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.service.lbs.AvatarUploader;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.CropImage;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.views.LoadingImage;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.ImageUtil;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.padqq.utils.Tools;

import java.io.File;

public class SelfDetail extends ScrollView implements View.OnClickListener {

	/** title 头像 */
	ImageView avatarView;
	/** title 个性签名 */
	TextView nicknameView;
	/** title 昵称 */
	private TextView nameView;
	/** title 性别＋年龄 */
	private TextView levelView;
	/** title 可点击的布局 */
	private LinearLayout moreInfoLayout;
	/** title qzone */
	ImageView qzoneButton;
	/** title avatarLoading 转圈 */
	LoadingImage avatarLoading;

	/**
	 * Pixel edge of the square avatar bitmap, set in bindViews from a theme attribute and used for
	 * decoding and rounding; it stays 0 until bindViews has run.
	 */
	int avatarSize;
	/** 个性签名界面 */
	PopupWindow popupWindow;
	/** 选择头像时候等比缩放的尺寸 */
	public static final int AVATAR_CROP_SIZE = 400;
	/**
	 * Fixed crop output file in the self account's photo directory, computed once when the class
	 * initializes, so it keeps the self uin that was current at that moment.
	 */
	public static final String AVATAR_TEMP_UPLOAD_PATH = AppFilePaths
			.getInvisiblePhotoPath(QQ3.getInstance().getSelfUin())
			+ "/avatar_temp.jpg";

	Context context;
	/**
	 * Each helper handler and listener is built with a reference back to this view so its
	 * callbacks can reach it.
	 */
	Handler timeoutHandler = new SelfDetailToastHandler(this);
	QzoneCustomedHandler qzoneHandler = new SelfDetailQzoneHandler(this);
	HandlerMsgDispatcher msgDispatcher;
	RevResult resultListener = new SelfDetailResultListener(this);
	Handler uploadHandler = new SelfDetailUploadHandler(this);

	/**
	 * Last cropped image path given to showAvatarFile; updateAvatar converts this file, so
	 * showAvatarFile must run first.
	 */
	private String tempAvatarPath;

	private TextView accountView;

	private TextView nickDisplayView;

	private TextView signatureView;

	private TextView genderView;

	private TextView ageView;

	private TextView birthdayView;

	private TextView bloodTypeView;

	private TextView occupationView;

	private TextView hometownView;

	private TextView companyView;

	private TextView constellationView;

	private TextView zodiacView;

	private TextView emailView;

	private TextView phoneView;

	private TextView homepageView;
	private TextView provinceView;
	private TextView cityView;
	private TextView schoolView;
	private TextView introView;
	private TextView remarkView;
	/**
	 * Label arrays loaded once in the constructor and indexed by numeric codes from the profile in
	 * fillInfo; every lookup there is range-checked before indexing.
	 */
	private String[] genderNames;
	private String[] bloodTypeNames;
	private String[] occupationNames;
	private String[] provinceNames;

	/**
	 * Overwritten by fillInfo with the current self info, so a value passed to setFriendInfo lasts
	 * only until the next fill.
	 */
	private FriendInfoItem friendInfo;

	/** 自己的资料 */
	FriendInfoItem selfInfo = null;

	public SelfDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		genderNames = getContext().getResources().getStringArray(
				R.array.sex_array);
		provinceNames = getContext().getResources().getStringArray(
				R.array.zodiac_array);
		occupationNames = getContext().getResources().getStringArray(
				R.array.occupation_array);
		bloodTypeNames = getContext().getResources().getStringArray(
				R.array.bloodtype_array);
	}

	/**
	 * Returns "-" for null, empty or whitespace-only text, e.g. "  " gives "-"; any other value is
	 * returned unchanged and untrimmed.
	 */
	private String valueOrDash(String value) {
		if (value == null || value.trim().length() == 0) {
			return "-";
		}
		return value;
	}

	/**
	 * 选择交给截图界面
	 */
	final void startAvatarCrop(Uri uri, boolean landscape) {
		Intent intent = new Intent(context, CropAvatarActivity.class);
		intent.putExtra("extra_islandscape", landscape);
		intent
				.putExtra(CropImage.EXTRA_THEME_ID,
						GlobalManager.getScreenAdapter().getThemeId());
		// 截图保存
		CropImage.makeCropIntent(uri, intent, AVATAR_CROP_SIZE,
				AVATAR_CROP_SIZE, AVATAR_TEMP_UPLOAD_PATH, true);

		// Posting with zero delay queues the reset task on the main looper instead of running it
		// inline, so it runs after the current message has finished.
		QQMainActivity.getMainHandler().postDelayed(
				new SelfDetailActivityResetTask(this), 0);
		// Request code 7008 marks the crop result, separate from 7007, which the picker uses.
		GlobalManager.getInstance().startActivityForResult(intent, 7008);
	}

	/**
	 * 从截图界面返回后
	 */
	final void showAvatarFile(String path) {
		// The upload is delayed by 5000 ms while the preview below appears at once with the
		// spinner; the task receives the path directly rather than reading tempAvatarPath.
		this.tempAvatarPath = path;
		// 延迟执行头像任务
		QQMainActivity.getMainHandler().postDelayed(
				new AvatarUploadTask(this, path), 5000L);

		Bitmap avatar = ToolUtils.decodeBitmapFile(path, avatarSize,
				avatarSize);
		// The image is decoded at avatarSize on both edges and given a corner radius of 4.0, the
		// same treatment refreshAvatar uses for an uploading avatar.
		avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(avatar, 4.0f,
				avatarSize, avatarSize));

		avatarLoading.setVisibility(View.VISIBLE);
		avatarLoading.startLoading();

	}

	/**
	 * 创建消息分发器
	 */
	private void ensureMsgDispatcher() {
		// The dispatcher is created lazily and only once, keyed to the self uin with the account
		// dispatcher type; getMsgDispatcher is the normal access path.
		if (msgDispatcher == null)
			msgDispatcher = new SelfDetailAvatarHandler(this, QQ3
					.getInstance().getSelfUin(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
	}

	/**
	 * 请求qzone数据
	 */
	private void requestQzoneData() {
		// The request carries qzoneHandler's id, and the visit check uses the self uin as both
		// visitor and owner.
		Bundle requestData = QzoneRequestDataGenerator.generatRequestData(
				qzoneHandler.getHandlerId(), 1);
		QZoneCheckData.getInstance().checkVisitRight(QQ3.getInstance().getSelfUinLong(),
				QQ3.getInstance().getSelfUinLong(), requestData);
	}

	/**
	 * 更新用户数据
	 */
	private void refreshSelf() {
		// The registrations and the buddy-info request happen only when self info is available,
		// but the fill and both refreshes always run; fillInfo writes nothing when the info is
		// null.
		QQ3.getInstance().loadSelfInfo();
		selfInfo = QQ3.getInstance().getSelfInfo();
		if (selfInfo != null) {
			// 向刷新队列注册
			GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(getMsgDispatcher());
			QQ3.getInstance().requestBuddyInfo(QQ3.getInstance().getSelfUin());
			// 向QZONE句柄管理器注册
			QzoneUiHandlerManager.register(qzoneHandler);
		}
		fillInfo();
		refreshAvatar();
		refreshSignature();
	}

	/**
	 * 更新个性签名
	 */
	private void refreshSignature() {
		String signature = QQ3.getInstance().getSignature();
		// Falls back to the hint string when the signature is null or empty; whitespace-only text
		// is shown as it is.
		if (signature != null && signature.length() > 0)
			nicknameView.setText(signature);
		else
			nicknameView.setText(R.string.modify_signature_hint);
	}

	/**
	 * 更新图像
	 */
	final void refreshAvatar() {

		String uin = QQ3.getInstance().getSelfUin();

		// 请求头像
		FaceCache faceCache = FaceCache.getInstance(uin);
		// The face is requested first, and what is shown below does not wait for that request.
		faceCache.requestFace(uin, null, uin, 1, 0);

		// 优先显示正在上传的头像
		String hdAvatar = AvatarUploader.getInstance().getUploadingAvatarPath(QQ3.getInstance().getSelfUin());
		// A path from the uploader means an upload is still pending, so that local file is
		// previewed with the spinner running; otherwise the cached face is shown and the spinner
		// is hidden and stopped.
		if (hdAvatar != null) {
			Bitmap avatar = ToolUtils.decodeBitmapFile(hdAvatar, avatarSize,
					avatarSize);
			Bitmap roundedBitmap = Tools.getRoundedCornerBitmap(avatar, 4.0f,
					avatarSize, avatarSize);
			avatarView.setImageBitmap(roundedBitmap);

			avatarLoading.setVisibility(View.VISIBLE);
			avatarLoading.startLoading();
		}
		// 查看头像控件缓存中的头像
		else {
			avatarView.setImageBitmap(FaceCache.getInstance(uin).loadFaceBitmap(
					0, uin,
					false, 1, false, avatarSize, avatarSize));
			avatarLoading.setVisibility(View.GONE);
			avatarLoading.stopLoading();
		}
	}

	/**
	 * 打开媒体框
	 */
	private void pickAvatarImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Flags the app as leaving its own activity before the system picker opens, and registers
		// resultListener so the picker result for request 7007 reaches this view.
		GlobalManager.setInOurActitity(false);

		QQMainActivity.registResultListener(resultListener);
		GlobalManager.getInstance().startActivityForResult(intent, 7007);
	}

	/**
	 * 提交修改
	 */
	final void updateAvatar() {

		String uin = QQ3.getInstance().getSelfUin();
		// 先删除原有的
		File toDeleteFile = new File(AppFilePaths.getHDHeadPath(uin) + uin
				+ ".png");
		// The old high-definition file is removed before the cropped image is converted into its
		// place; the boolean from delete is ignored, so a file that does not exist does not stop
		// the conversion.
		toDeleteFile.delete();
		// 转换存放
		ImageUtil.transImage(tempAvatarPath, toDeleteFile.getPath(), 100, 100,
				100);

		// 清除缓存中的旧头像
		FaceCache.getInstance(uin).removeFace(uin);
		// 通知自己更新
		Message msg = GloabalUiMsgDispatcher.getInstance().obtainMessage(5);
		// The bundle names the self uin, leaves fromType and troopuin null and sets fromLocal to
		// true; the message is then sent on the self account's channel.
		msg.what = 5;
		Bundle bd = new Bundle();
		bd.putString("uin", uin);
		bd.putString("fromType", null);
		bd.putString("troopuin", null);
		bd.putBoolean("fromLocal", true);
		msg.setData(bd);
		GloabalUiMsgDispatcher.getInstance().sendAccountMsg(uin, msg);

	}

	/** 设置好友信息 */
	public void setFriendInfo(FriendInfoItem friendInfoItem) {
		this.friendInfo = friendInfoItem;
	}

	/**
	 * Delay for the timeout message, 20000 ms or 20 seconds; the message's what code is also
	 * 20000, and release uses that code to cancel it.
	 */
	private final int timeoutMs = 20000;
	/**
	 * Called at the end of release when set.
	 */
	public OnDialogDestroyListener destroyListener = null;

	public interface OnDialogDestroyListener {
		public void onDialogDestroy();
	}

	public void setDestroyListener(OnDialogDestroyListener destroyListener) {
		this.destroyListener = destroyListener;
	}

	/**
	 * 获取消息分发器句柄
	 */
	public HandlerMsgDispatcher getMsgDispatcher() {
		ensureMsgDispatcher();
		return msgDispatcher;
	}

	/** 唯一对外开放的load方法 */
	public void load() {
		// Views must be bound before refreshSelf fills them, and bindViews is also where
		// avatarSize is set.
		bindViews();

		refreshSelf();
		requestQzoneData();

		// 超时消息
		timeoutHandler.sendEmptyMessageDelayed(20000,
				timeoutMs);
	}

	/** 界面关闭时候的回收 */
	public void release() {
		// Undoes load's registrations and cancels the pending timeout (what 20000) before
		// notifying the destroy listener.
		QzoneUiHandlerManager.unregister(qzoneHandler);
		GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
		timeoutHandler.removeMessages(20000);
		if (destroyListener != null)
			destroyListener.onDialogDestroy();
	}

	/**
	 * Shared by the info layout and nicknameView; the avatar and Qzone buttons use this view's own
	 * onClick instead.
	 */
	private OnClickListener clickListener = new NicknameEditClickListener(this);

	public void bindViews() {
		avatarView = (ImageView) findViewById(R.id.user_avatar_button);
		nicknameView = (TextView) findViewById(R.id.user_nickuin);
		nameView = (TextView) findViewById(R.id.user_name);
		levelView = (TextView) findViewById(R.id.user_level);
		moreInfoLayout = (LinearLayout) findViewById(R.id.contact_action_layout);
		moreInfoLayout.setOnClickListener(clickListener);
		nicknameView.setOnClickListener(clickListener);
		qzoneButton = (ImageView) findViewById(R.id.user_qzone_button);
		avatarLoading = (LoadingImage) findViewById(R.id.avatar_loading);
		qzoneButton.setOnClickListener(this);

		accountView = (TextView) findViewById(R.id.user_account);
		nickDisplayView = (TextView) findViewById(R.id.user_nick);
		signatureView = (TextView) findViewById(R.id.user_signature);
		genderView = (TextView) findViewById(R.id.user_sex);
		ageView = (TextView) findViewById(R.id.user_age);
		birthdayView = (TextView) findViewById(R.id.user_birthday);
		bloodTypeView = (TextView) findViewById(R.id.user_blood_type);
		occupationView = (TextView) findViewById(R.id.user_occupation);
		hometownView = (TextView) findViewById(R.id.user_hometown);
		constellationView = (TextView) findViewById(R.id.user_constellation);
		emailView = (TextView) findViewById(R.id.user_email);
		zodiacView = (TextView) findViewById(R.id.user_zodiac);
		phoneView = (TextView) findViewById(R.id.user_phone);
		homepageView = (TextView) findViewById(R.id.user_homepage);
		provinceView = (TextView) findViewById(R.id.user_province);
		companyView = (TextView) findViewById(R.id.user_company);
		cityView = (TextView) findViewById(R.id.user_city);
		schoolView = (TextView) findViewById(R.id.user_school);
		introView = (TextView) findViewById(R.id.user_intro);
		remarkView = (TextView) findViewById(R.id.user_remark);

		// 头像大小从主题属性读取，默认为100
		int[] ids = new int[] { R.attr.img_loading_size_92 };
		TypedArray typedArray = GlobalManager.getScreenAdapter().getThemedContext()
				.obtainStyledAttributes(ids);
		// With a default of 100, getDimensionPixelSize returns 100 pixels when the theme does not
		// define the attribute.
		avatarSize = typedArray.getDimensionPixelSize(0, 100);
		
		// 添加事件
		avatarView.setOnClickListener(this);

	}

	public void fillInfo() {
		// Self info is reread on each call; when it is null nothing is written, so the views keep
		// their previous text.
		friendInfo = QQ3.getInstance().getSelfInfo();
		if(friendInfo!=null){
			nameView.setText(friendInfo.getDisplayName());
	
			// Gender codes 0 to 2 index genderNames and any other code becomes a single space; age
			// is shown only when positive, e.g. 25 becomes "25" plus the age-unit string, and both
			// feed the level_info format.
			String sex =friendInfo.getGender()>=0 &&  friendInfo.getGender()<=2 ? genderNames[friendInfo.getGender()] : " ";
			String age = friendInfo.getAge()>0 ? String.valueOf(friendInfo.getAge())+context.getString(R.string.sui) : " ";
			levelView.setText(context.getString(R.string.level_info, sex , age));
			
			accountView.setText(friendInfo.getUin());
			nickDisplayView.setText(friendInfo.getDisplayName());
			signatureView.setText("-");
			constellationView.setText(valueOrDash(friendInfo.getCountry()));
			emailView.setText(valueOrDash(friendInfo.getProvince()));
			zodiacView.setText(valueOrDash(friendInfo.getCity()));  
			phoneView.setText(valueOrDash(friendInfo.getPostcode()));
			homepageView.setText(valueOrDash(friendInfo.getPhone()));
			provinceView.setText(valueOrDash(friendInfo.getEmail()));  
			cityView.setText(valueOrDash(friendInfo.getOccupation()));  
			schoolView.setText(valueOrDash(friendInfo.getCollege()));
			
			remarkView.setText(valueOrDash(friendInfo.getPersonal()));

			// Unlike the header line, an age of 0 is shown here as "0"; only negative ages give
			// "-".
			String age2 = friendInfo.getAge() >= 0 ? String.valueOf(friendInfo.getAge())
					: "-";
			ageView.setText(age2);
			String gender = friendInfo.getGender()>=0 &&  friendInfo.getGender()<=2 ? genderNames[friendInfo.getGender()] : " ";

			// The single-space fallback from the gender lookup is whitespace-only, so valueOrDash
			// turns it into "-".
			genderView.setText(valueOrDash(gender));

			// Codes outside the array, including negative ones, fall back to "-".
			if(friendInfo.getBloodType()>=0&&friendInfo.getBloodType()<bloodTypeNames.length){
				bloodTypeView.setText(bloodTypeNames[friendInfo.getBloodType()]);
			}else {
				bloodTypeView.setText("-");
			}

			if (friendInfo.getZodiac() >= 0
					&& friendInfo.getZodiac() < occupationNames.length) {
				occupationView.setText(valueOrDash(occupationNames[friendInfo.getZodiac()]));
			} else {
				occupationView.setText("-");
			}

			// Starts empty so that an out-of-range code ends up as "-" through valueOrDash.
			String constellation = "";
			if (friendInfo.getConstellation() >= 0
					&& friendInfo.getConstellation() < provinceNames.length) {
				constellation = provinceNames[friendInfo.getConstellation()];
			}

			hometownView.setText(valueOrDash(constellation));

			introView.setText(valueOrDash(friendInfo.getPersonal()));

			// A birthday appears only when year, month and day are all non-zero; e.g. 1990, 5, 3
			// becomes "1990" + year unit + "5" + month unit + "3" + day unit.
			if(friendInfo.getYear()!=0 && friendInfo.getMonth()!=0 && friendInfo.getDay()!=0){
				birthdayView
				.setText(String.valueOf(friendInfo.getYear())
						+ context.getString(R.string.year)
						+ String.valueOf(friendInfo.getMonth())
						+ context.getString(R.string.month)
						+ String.valueOf(friendInfo.getDay())
						+ context.getString(R.string.day));

			}else {
				birthdayView.setText("-");
			}

			
			companyView.setText("-");      
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_avatar_button: {
			// 头像正在上传时不允许修改
			String toUpload = AvatarUploader.getInstance().getUploadingAvatarPath(
					QQ3.getInstance().getSelfUin());
			// An avatar that is still uploading blocks a new pick; otherwise the network must be
			// available before the picker opens.
			if (toUpload != null) {
				PadQQToast.makeText(getContext(),
						R.string.modify_avatar_not_allowed, Toast.LENGTH_SHORT)
						.show();
			} else {
				// 判断网络是否可用
				if (!QQ3.getInstance().isNetworkAvailable()) {
					PadQQToast.makeText(getContext(),
							R.string.network_unavailable_warn,
							Toast.LENGTH_SHORT).show();
				} else {
					ExceptionReport.onUserAction("actModifyAvatar", true);
					pickAvatarImage();
				}
			}
		}
			break;
		case R.id.user_qzone_button: {
			// 判断网络是否可用
			if (!QQ3.getInstance().isNetworkAvailable()) {
				PadQQToast.makeText(getContext(), R.string.no_network,
						Toast.LENGTH_SHORT).show();
			} 
			// Qzone
			else {
				long uin = QQ3.getInstance().getSelfUinLong();
				// Switches to the Qzone stage for the self uin, then releases this view, which
				// drops its registrations and cancels its timeout.
				GlobalManager.getInstance().getStageManager().switchStage(
						"stage_qzone", uin, null);
				release();
			}
			break;
		}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// When popupWindow is set, each layout pass moves it to nicknameView's on-screen position
		// and width, filling the height.
		if (popupWindow != null) {
			Rect nicknameRect = new Rect();
			nicknameView.getGlobalVisibleRect(nicknameRect);
			popupWindow.update(nicknameRect.left, nicknameRect.top,
					nicknameView.getWidth(), LayoutParams.FILL_PARENT);
		}
	}

}
