/*
 * Shows the Qzone home page of one account, ownerUin: a header with the profile and per-tab
 * counts, five content tabs swapped in and out of tabContainer, and camera and upload buttons on
 * the user's own page. createDisplayView inflates the frame, and onCreate then finds the views,
 * builds the tabs and registers uiHandler, so onCreate must run before onStart, onPause or
 * onDestroy. onStart attaches this page as the count listener of every tab and refreshes the
 * upload icon. Until dataLoaded becomes true, onStart shows a spinner and a visit-right check, and
 * switchTab ignores every request. Tabs report counts through onTabCountRefreshed, and onPause
 * hides the shown tab and detaches the listeners again.
 */
package com.tencent.pad.qq.scenes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cannon.Profile;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.pad.qq.module.qzone.OnTabCountRefreshedListener;
import com.tencent.pad.qq.module.qzone.PhotoUploadingStateManager;
import com.tencent.pad.qq.module.qzone.QZoneHomeAlbumTab;
import com.tencent.pad.qq.module.qzone.QZoneHomeBlogTab;
import com.tencent.pad.qq.module.qzone.QZoneHomeFeedTab;
import com.tencent.pad.qq.module.qzone.QZoneHomeMessageTab;
import com.tencent.pad.qq.module.qzone.QZoneHomeMoodTab;
import com.tencent.pad.qq.module.qzone.QZoneHomePageTab;
import com.tencent.pad.qq.module.qzone.QZoneLocalAlbumListActivity;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneMessageData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneUserInfoData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;

import java.io.File;

public class QZoneHomePage extends QQStageSceneBase implements View.OnClickListener, OnTabCountRefreshedListener {
	/**
	 * Width and height given to getRoundedCornerBitmap for both the default avatar and a loaded
	 * portrait.
	 */
	public static final int AVATAR_SIZE = 50;
	/**
	 * Indexed directly by profile.gender in bindProfile, so gender must be 0, 1 or 2; index 0 is a
	 * blank entry.
	 */
	public static final String[] GENDERS = { " ", "男", "女" };
	/**
	 * Read from resources through the application context when the class is initialised;
	 * bindProfile indexes it by profile.astro, so astro must be below the array length.
	 */
	public static final String[] ASTROS = PadApp.getAppContext().getResources().getStringArray(R.array.qzone_astro_names);

	/**
	 * True when ownerUin is the logged-in account; it picks the title text and whether the camera
	 * and upload buttons are shown.
	 */
	boolean isSelf;

	ViewGroup tabContainer;
	PadQQTabWidget tabWidget;
	private TextView nicknameText;
	private ImageView avatarImage;
	private TextView accountText;
	private TextView profileInfoText;
	private TextView feedCountText;
	private TextView moodCountText;
	private TextView blogCountText;
	private TextView albumCountText;
	private TextView messageCountText;
	ImageView uploadButton;
	private ImageView cameraButton;
	private ImageView chatButton;
	private ImageView dataLoadingIcon;
	private AnimationDrawable uploadAnimation;
	PopupWindow popupWindow;

	QZoneHomePageTab currentTab;
	QZoneHomeFeedTab feedTab;
	private QZoneHomeMoodTab moodTab;
	private QZoneHomeBlogTab blogTab;
	QZoneHomeAlbumTab albumTab;
	private QZoneHomeMessageTab messageTab;

	View currentTabView;
	/**
	 * Starts at 0, so the first switchTab call with a real tab id is not skipped as a repeat.
	 */
	private int currentTabId;
	/**
	 * Set by switchTab and cleared by onPause, so onHide runs at most once for each shown tab.
	 */
	boolean tabChanged = false;
	/**
	 * Written by updateUploadIcon: true while an upload is running or has failed, false otherwise.
	 */
	boolean uploading = false;
	/**
	 * Cleared whenever updateUploadIcon runs.
	 */
	boolean refreshPending = false;
	/**
	 * Gates switchTab and decides whether onStart shows the loading spinner.
	 */
	boolean dataLoaded = false;
	Handler handler;
	/**
	 * Its handler id goes into the request bundles, so replies to visit-right, profile and count
	 * requests reach this page.
	 */
	QzoneCustomedHandler uiHandler = new QZoneHomeHandler(this);
	/**
	 * Lets setCounts write the album count only on its first call.
	 */
	private boolean countsInitialized = false;
	/**
	 * Registered with QQMainActivity just before the camera is launched from onClick.
	 */
	RevResult resultListener = new CameraResultHandler(this);

	long ownerUin;

	/**
	 * ownerUin is compared with the logged-in account to set isSelf.
	 */
	public QZoneHomePage(Context context, SecondaryContentController controller, long ownerUin) {
		super(context, controller);
		this.ownerUin = ownerUin;
		if (ownerUin == QQ3.getInstance().getSelfUinAsLong()) {
			isSelf = true;
		} else {
			isSelf = false;
		}
		// Bound to the main looper, so the runnables posted from onStart and showLoading run on
		// the UI thread.
		handler = new Handler(context.getMainLooper());
	}

	/**
	 * The mood, blog and message counts are overwritten on every call, but the album count only on
	 * the first call. For example, setCounts(3, 5, 8, 2) and then setCounts(4, 5, 9, 2) leave the
	 * album count at 8.
	 */
	void setCounts(int moodCount, int blogCount, int albumCount, int messageCount) {
		moodCountText.setText(String.valueOf(moodCount));
		blogCountText.setText(String.valueOf(blogCount));
		if (!countsInitialized) {
			countsInitialized = true;
			albumCountText.setText(String.valueOf(albumCount));
		}

		messageCountText.setText(String.valueOf(messageCount));
	}

	/**
	 * A null profile leaves the header as onCreate set it.
	 */
	private void bindProfile(Profile profile) {
		if (profile != null) {
			// The title template filled with the nickname is used when qzoneName is null, empty,
			// equal to the uin as text or equal to the nickname. For example, nickname "Tom" with
			// qzoneName "Tom" gives the template, and qzoneName "Tom's room" is shown as it is.
			if (profile.qzoneName == null || profile.qzoneName.length() == 0 || profile.qzoneName.equals(String.valueOf(ownerUin)) ||
					profile.qzoneName.equals(String.valueOf(profile.nickname))) {
				nicknameText.setText(context.getString(R.string.qzone_space_title, profile.nickname));
			} else {
				nicknameText.setText(profile.qzoneName);
			}
			accountText.setText(profile.nickname);
			profileInfoText.setText(context.getString(R.string.qzone_profile_info, (GENDERS[profile.gender]), String.valueOf(profile.age),
					ASTROS[profile.astro], profile.city));

			// This bundle carries handler id 0 rather than uiHandler's id.
			Bundle bundle = QzoneRequestDataGenerator.generatRequestData(0, 2);
			Bitmap bitmap = ResLoader.getInSingleton().loadPortrait(profile.uin, avatarImage, bundle);
			// The avatar is only replaced when rounding yields a bitmap, so a missing portrait
			// keeps the default set in onCreate.
			Bitmap avatar = Tools.getRoundedCornerBitmap(bitmap, 3.0F, AVATAR_SIZE, AVATAR_SIZE);
			if (avatar != null) {
				avatarImage.setImageBitmap(avatar);
			}
		}
	}

	/**
	 * id must be one of the five tab ids. A repeat of the current id, or any call made before the
	 * data is loaded, returns at once.
	 */
	void switchTab(int id) {
		// 如果与当前tab相同则不动
		if (currentTabId == id || !dataLoaded) {
			return;
		}
		if (currentTab != null) {
			currentTab.onHide();
		}
		// currentTabView may still be the loading spinner from showLoading, so this also removes
		// the spinner.
		tabContainer.removeView(currentTabView);
		currentTabId = id;
		switch (id) {
		case R.id.qzone_home_trends_tab:
			currentTab = feedTab;
			break;
		case R.id.qzone_home_mood_tab:
			currentTab = moodTab;
			break;
		case R.id.qzone_home_blog_tab:
			currentTab = blogTab;
			break;
		case R.id.qzone_home_album_tab:
			currentTab = albumTab;
			break;
		case R.id.qzone_home_message_tab:
			currentTab = messageTab;
			break;
		}
		// The new tab's view is added below the tab strip and only then told it is shown.
		currentTabView = currentTab.getView();
		RelativeLayout.LayoutParams params = createTabLayoutParams();
		tabContainer.addView(currentTabView, params);
		currentTab.onShow();
		// Marks that a tab has been shown so onPause knows to hide it.
		tabChanged = true;
	}

	/**
	 * Puts a spinner in the tab area and starts the visit-right check for ownerUin.
	 */
	private void showLoading() {
		tabContainer.removeView(currentTabView);
		ImageView loadingView = (ImageView) inflater.inflate(R.layout.qzone_home_loading, null);
		RelativeLayout.LayoutParams params = createTabLayoutParams();
		tabContainer.addView(loadingView, params);
		currentTabView = loadingView;
		// The animation start is deferred to a later main-thread message, after the spinner has
		// been added to the container.
		handler.post(new AnimationStartRunnable(this, loadingView));
		
		//检查访问权限
		Bundle bundle = QzoneRequestDataGenerator.generatRequestData(uiHandler.getHandlerId(), 1);
		// The visit-right check result comes back through uiHandler, which must already be
		// registered in onCreate.
		QZoneCheckData.getInstance().checkVisitRight(QQ3.getInstance().getSelfUinAsLong(), ownerUin, bundle);
	}

	/**
	 * Fills the container below the tab strip. Both the spinner and the tab views use these
	 * params, so they take the same area.
	 */
	final RelativeLayout.LayoutParams createTabLayoutParams() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.qzone_home_tabs);
		return params;
	}

	/**
	 * Chooses one of three states from PhotoUploadingStateManager: running, failed or idle. The
	 * animated drawable is loaded once, then reused and only restarted when it is not already
	 * running.
	 */
	final void updateUploadIcon() {
		refreshPending = false;
		if (PhotoUploadingStateManager.getInstance().isStarted()) {
			if (uploadAnimation == null) {
				uploadAnimation = (AnimationDrawable) context.getResources().getDrawable(R.anim.qzone_home_uploading);
			}
			uploadButton.setImageDrawable(uploadAnimation);
			if (!uploadAnimation.isRunning()) {
				uploadAnimation.start();
			}
			uploading = true;
		} else if (PhotoUploadingStateManager.getInstance().isFailed()) {
			if (uploadAnimation != null && uploadAnimation.isRunning()) {
				uploadAnimation.stop();
			}
			uploadButton.setImageResource(R.drawable.qzone_upload_photo_failed_img);
			uploading = true;
		} else {
			if (uploadAnimation != null && uploadAnimation.isRunning()) {
				uploadAnimation.stop();
			}
			uploadButton.setImageResource(R.drawable.qzone_upload_photo_img_selector);
			uploading = false;
		}
	}

	/**
	 * Reads the profile with a request bundle tied to uiHandler and binds whatever comes back
	 * right away.
	 */
	final void refreshUserInfo() {
		Bundle bundle = QzoneRequestDataGenerator.generatRequestData(uiHandler.getHandlerId(), 1);
		Profile profile = QZoneUserInfoData.getInstance().getProfile(ownerUin, bundle);
		bindProfile(profile);
	}
	
	/**
	 * Asks for all of ownerUin's counts; the result is tied to uiHandler through the bundle.
	 */
	final void requestUserInfo(){
		Bundle bundle = QzoneRequestDataGenerator.generatRequestData(uiHandler.getHandlerId(), 1);
		QZoneUserInfoData.getInstance().requestAllCount(ownerUin, bundle);
	}

	@Override
	public void onStart(Bundle data, Object... args) {
		// currentTab is non-null only after a tab has been shown, so on later starts the load task
		// runs 50 ms after this call, with the incoming data.
		if (currentTab != null) {
			handler.postDelayed(new QZoneHomeLoadTask(this,data), 50);
		}
		// Listeners are attached on every show and cleared in onPause, so hidden pages get no
		// count updates.
		feedTab.setCountListener(this);
		// All five tabs exist from onCreate onward, so these calls need no null checks.
		moodTab.setCountListener(this);
		blogTab.setCountListener(this);
		albumTab.setCountListener(this);
		messageTab.setCountListener(this);

		updateUploadIcon();
		// 如果当前要打开的页面有带入上次没有刷新成功的图片要刷新。
		if (!TextUtils.isEmpty(PhotoUploadingStateManager.getInstance().getUploadingTip())) {
			albumTab.setNeedRefresh(true);
		}
		// The spinner and the visit-right check run on every start until the data has been loaded.
		if (!dataLoaded) {
			showLoading();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.pad.qq.module.qzone.OnTabCountRefreshedListener#onTabCountRefreshed(com.tencent.pad.qq.module.qzone.QZoneHomePageTab, int)
	 */
	@Override
	public void onTabCountRefreshed(QZoneHomePageTab tab, int count) {
		// Feed and album counts are shown as reported. For mood, blog and message, when the data
		// source reports more items, the reported count is not shown and requestUserInfo asks for
		// the totals instead.
		switch (tab.getTitleResId()) {
		case R.id.qzone_home_trends_tab:
			feedCountText.setText(String.valueOf(count));
			break;
		case R.id.qzone_home_mood_tab:
			if(QZMoodData.getInstance().hasMoreMoods()) {
				requestUserInfo();
			} else {
				moodCountText.setText(String.valueOf(count));
			}
			break;
		case R.id.qzone_home_blog_tab:
			if(QZoneBlogData.getInstance().isMoreAvailable()) {
				requestUserInfo();
			} else {
				blogCountText.setText(String.valueOf(count));
			}
			break;
		case R.id.qzone_home_album_tab:
			albumCountText.setText(String.valueOf(count));
			break;
		case R.id.qzone_home_message_tab:
			if(QZoneMessageData.getInstance().hasMore()) {
				requestUserInfo();
			} else {
				messageCountText.setText(String.valueOf(count));
			}
			break;
		}
	}

	@Override
	protected View createDisplayView() {
		// findView in onCreate looks up its views in this inflated frame.
		return inflater.inflate(R.layout.qzone_home_frame, null);
	}

	@Override
	public void onCreate() {
		tabContainer = (ViewGroup) findView(R.id.qzone_home_main);
		nicknameText = (TextView) findView(R.id.qzone_home_title);
		avatarImage = (ImageView) findView(R.id.qzone_home_avatar);
		accountText = (TextView) findView(R.id.qzone_home_profile1);
		profileInfoText = (TextView) findView(R.id.qzone_home_profile2);
		chatButton = (ImageView) findView(R.id.qzone_home_chat);
		feedCountText = (TextView) findView(R.id.qzone_home_tabCount_trends);
		moodCountText = (TextView) findView(R.id.qzone_home_tabCount_mood);
		blogCountText = (TextView) findView(R.id.qzone_home_tabCount_blog);
		albumCountText = (TextView) findView(R.id.qzone_home_tabCount_album);
		messageCountText = (TextView) findView(R.id.qzone_home_tabCount_message);
		tabWidget = (PadQQTabWidget) findView(R.id.qzone_home_tabs);

		// Each tab gets ownerUin, so all of them show the same account.
		feedTab = new QZoneHomeFeedTab(ownerUin, context, controller);
		moodTab = new QZoneHomeMoodTab(ownerUin, context, controller);
		blogTab = new QZoneHomeBlogTab(ownerUin, context, controller);
		albumTab = new QZoneHomeAlbumTab(ownerUin, context, controller);
		messageTab = new QZoneHomeMessageTab(ownerUin, context, controller);

		chatButton.setOnClickListener(this);
		// A provisional title is shown until bindProfile replaces it: the own-space title, or the
		// template filled with the uin.
		nicknameText.setText(isSelf ? context.getString(R.string.qzone_my_space_title) : context.getString(
				R.string.qzone_space_title, String.valueOf(ownerUin)));
		cameraButton = (ImageView) findView(R.id.qzone_write_mood);
		cameraButton.setOnClickListener(new PublishMoodClickListener(this));
		uploadButton = (ImageView) findView(R.id.qzone_upload_pic);
		uploadButton.setOnClickListener(new UploadMenuClickListener(this));
		dataLoadingIcon = (ImageView) findView(R.id.qzone_uploading_pic);
		dataLoadingIcon.setOnClickListener(new UploadClickListener(this));
		// Camera and upload are offered only on the user's own page.
		cameraButton.setVisibility(isSelf ? View.VISIBLE : View.GONE);
		uploadButton.setVisibility(isSelf ? View.VISIBLE : View.GONE);
		
		// Registered before any request that carries this handler's id; unregistered in
		// onDestroy.
		QzoneUiHandlerManager.register(uiHandler);
		//设置默认图标
		Bitmap avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qzone_user_icon);
		// The default portrait is rounded the same way as a loaded one, so the header looks the
		// same before and after loading.
		Bitmap avatar = Tools.getRoundedCornerBitmap(avatarBitmap, 3.0F, AVATAR_SIZE, AVATAR_SIZE);
		avatarImage.setImageBitmap(avatar);
	}

	@Override
	public void onDestroy() {
		// Unregisters uiHandler first, so it stops receiving replies, then releases all five tabs.
		QzoneUiHandlerManager.unregister(uiHandler);
		feedTab.onDestroy();
		moodTab.onDestroy();
		blogTab.onDestroy();
		albumTab.onDestroy();
		messageTab.onDestroy();
	}

	@Override
	public void onPause() {
		// Hides the tab only if switchTab has shown one since the last pause.
		if (currentTab != null && tabChanged) {
			currentTab.onHide();
			tabChanged = false;
		}
		feedTab.setCountListener(null);
		moodTab.setCountListener(null);
		blogTab.setCountListener(null);
		albumTab.setCountListener(null);
		messageTab.setCountListener(null);
		// The animation is stopped here, and updateUploadIcon restarts it on the next onStart if
		// an upload is still running.
		if (uploadAnimation != null && uploadAnimation.isRunning()) {
			uploadAnimation.stop();
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the chat button and the two entries of the upload menu; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.qzone_home_chat: {
			FriendItem f = QQ3.getInstance().getFriend(String.valueOf(ownerUin));
			// Chat opens only when ownerUin is in the friend list; otherwise the click does
			// nothing.
			if (f != null) {
				Bundle b = new Bundle();
				b.putString("account", QQ3.getInstance().getAccount());
				b.putString("chatuin", f.getUin());
				b.putInt("chattype", 0);
				IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), ownerUin, b);
			}
			break;
		}
		// 拍照上传
		case R.id.mode_camera: {
			// Nothing happens unless Tools.checkMysoftStageCanRead returns true.
			if (Tools.checkMysoftStageCanRead()) {
				// The result listener is registered before the camera starts, so the capture
				// result can reach CameraResultHandler.
				QQMainActivity.registResultListener(resultListener);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its photo to camera.jpg in the current account's photo path.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance().getAccount()),
						"camera.jpg")));
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
				GlobalManager.setInOurActitity(false);
				GlobalManager.getInstance().startActivityForResult(intent, 100009);
				ExceptionReport.onUserAction("actQzoneCameraPic", true);
			}
			break;
		}
		case R.id.mode_local_album: {
			// The popup is closed before the album list activity starts.
			if (popupWindow != null) {
				popupWindow.dismiss();
			}

			QQMainActivity.mWillShowQQMini = false;
			Intent intent = new Intent(context, QZoneLocalAlbumListActivity.class);
			GlobalManager.setInOurActitity(false);
			intent.putExtra("FromWhere", "QQMainActivity");
			context.startActivity(intent);
			ExceptionReport.onUserAction("actQzoneUploadPic", true);
			break;
		}
		}
	}
	
}
