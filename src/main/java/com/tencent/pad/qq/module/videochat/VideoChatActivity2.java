/*
 * Runs the screen for a one-to-one video call. It inflates three layouts: a default view with
 * small local and remote previews and an embedded text chat, plus full-screen portrait and
 * landscape video layouts. It swaps them in and out of a single root container. Call and camera
 * state go through VideoFuncWrapper: onCreate attaches the camera controller, the remote preview
 * surface and this activity as status listener, and hangUp detaches all three. Status callbacks
 * that may arrive off the UI thread are handed to small runnables through runOnUiThread or view
 * posts. Several flags are shared between the layout switches, the back key and the listener
 * helpers, so the order of steps matters: inVideoLayout, localPreviewLarge, cameraToggleEnabled,
 * allowLayoutSwitch, paused and closed.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.pad.R;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.browser.IWebViewOnCreate;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.ReflectedMethods;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.SkinManagerSP;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;
import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;
import com.tencent.pad.qq.module.videochat.data.VideoChatStatusChangeListener;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.Tools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for the call; the last created instance is kept in a static field so other components
 * can reach it through getInstance.
 */
public class VideoChatActivity2 extends QQHDBaseActivity implements VideoChatStatusChangeListener {
	// Status message IDs
	public static final int MSG_REJECT = 1;

	/**
	 * With MSG_STOP, sendStatusMessage writes the call length only once the call is no longer
	 * waiting for an answer; while waiting it writes nothing.
	 */
	public static final int MSG_STOP = 2;

	public static final int MSG_TIMEOUT = 3;

	public static final int MSG_UNSUPPORT_DEVICE = 4;

	public static final int MSG_INITIATIVE_CANCEL_VIDEO_REQUEST = 5;

	/**
	 * finish sends this when the local side ends a call that was no longer waiting for an answer;
	 * the message always ends with the elapsed time.
	 */
	public static final int MSG_INITIATIVE_STOP = 6;

	public static final int MSG_CAMERA_OPEN_FAIL = 7;

	/**
	 * Density-independent margin; applyTabletMargins multiplies it by the screen density, so at
	 * density 1.5 it becomes 75 px on the left and 37 px on the right.
	 */
	public static final int DEFAULT_MSGCHAT_MARGIN = 50;

	public static final String TAG = "VideoChatActivity2";

	public static final long WAIT_SEND_UPDATE_PCQQ_INTERVAL = 20 * 1000;

	/**
	 * Three minutes in milliseconds; initDefaultLayout schedules the timeout task with this delay
	 * only when the call starts out waiting for the peer to answer.
	 */
	public static final long WAIT_RESPONSE_TIMEOUT = 3 * 60 * 1000;

	/**
	 * Read in onCreate with a default of -1 when the extra is absent.
	 */
	public static final String EXTRA_PEERUIN = "peer_uin";

	public static final String EXTRA_WAIT_RESPONSE = "is_wait_response";

	public static final String EXTRA_CHAT_EDIT_STRING = "chat_edit_string";

	/**
	 * Height in pixels used to size the full-screen previews; a missing extra gives 0, which makes
	 * those previews zero-sized.
	 */
	public static final String EXTRA_REAL_HEIGHT = "real_height";

	RelativeLayout portraitLayout;

	RelativeLayout landscapeLayout;

	/**
	 * Whichever of the three layouts is currently the only child of rootContainer; exitVideoLayout
	 * compares it by reference to decide which switch to undo.
	 */
	RelativeLayout currentLayout;

	private RelativeLayout defaultLayout;

	/**
	 * Content view of the activity; every layout switch removes all of its children and adds
	 * exactly one layout back.
	 */
	private FrameLayout rootContainer;

	private View contentView;

	private FrameLayout switcherContainer;

	private FrameLayout msgChatContainer;

	TextView statusText;

	private TextView noticeText;

	private Button stopButton;

	/**
	 * Local preview in the default layout; its setVisible state is toggled against the portrait
	 * and landscape local previews so only one of them is marked visible at a time.
	 */
	LocalCameraPreview localPreview;

	private RemoteVideoPreview remotePreview;

	private ImageView localPlaceholder;

	private ImageView remotePlaceholder;

	private ImageView localFrame;

	private ImageView remoteFrame;

	private RelativeLayout bottomBar;

	ImageView loudspeakerToggle;

	/**
	 * Remote surface of the portrait full-screen layout; it becomes the target of incoming video
	 * while that layout is attached.
	 */
	private RemoteVideoPreview portraitRemotePreview;

	private LinearLayout anchorBar;

	private Button messageBoxButton;

	ImageButton cameraButtonPortrait;

	ImageButton videoToggleButton;

	ImageButton micButton;

	ImageButton audioOutputButton;

	/**
	 * Used only to check for a wired headset or Bluetooth A2DP output when choosing the
	 * loudspeaker state.
	 */
	private AudioManager audioManager;

	/**
	 * Embedded text chat; showMsgChat replaces it, and its onPause/onResume follow the activity's
	 * paused flag.
	 */
	private VideoMsgChatView msgChatView;

	/**
	 * Screen-bright lock created in onCreate; hangUp releases it only when videoActive is set.
	 */
	PowerManager.WakeLock wakeLock;

	/**
	 * Built lazily by the first showRecentContacts call and reused afterwards.
	 */
	PopupWindow recentContactsPopup;

	private LayoutInflater inflater;

	/**
	 * Loaded from per-account preferences in onCreate, incremented on every switch into a
	 * full-screen layout, and written back in finish.
	 */
	int doubleTapCount;

	public static final int MAX_DOUBLE_TIP_COUNT = 3;

	/**
	 * Preference key inside the file "qq_user_education" followed by the account, so each account
	 * keeps its own count.
	 */
	public static final String SHARED_PREFERENCE_DOUBLE_TAP_COUNT = "video_double_tap_count";

	// views
	private View inputView;

	/**
	 * Created in initDefaultLayout; switch methods and the back key call it, so they depend on
	 * that initializer having run.
	 */
	InnerInputManager inputManager;

	/**
	 * Shown and hidden together with portraitLocalPreview when the portrait layout is entered.
	 */
	private FrameLayout portraitPreviewContainer;

	/**
	 * Found in the landscape layout under the same portrait_* view ids that the portrait layout
	 * uses.
	 */
	private RemoteVideoPreview landscapeRemotePreview;

	private FrameLayout landscapePreviewContainer;

	LocalCameraPreview portraitLocalPreview;

	LocalCameraPreview landscapeLocalPreview;

	ImageButton cameraButtonLandscape;

	/**
	 * Shared by all three local previews through setController; each layout switch pauses its
	 * preview before swapping surfaces.
	 */
	LocalCameraController cameraController;

	/**
	 * Rotation animation forced to a linear interpolator so the spin keeps a constant speed.
	 */
	Animation rotateAnimation;

	// states
	boolean finishing = false;

	/**
	 * Set once by hangUp; it makes hangUp run only once and stops onResume from restarting video
	 * after the call has ended.
	 */
	private boolean closed = false;

	/**
	 * Taken from the intent and cleared by onTimeout; it chooses between the cancel and the stop
	 * message, and it suppresses MSG_STOP text.
	 */
	boolean waitingResponse = false;

	/**
	 * Changed only through setLocalPreviewLarge; it decides whether entering full screen overlays
	 * the local preview and whether the camera toggle gets locked.
	 */
	private boolean localPreviewLarge = true;

	/**
	 * True while a full-screen layout is attached; onCreate clears it because the default layout
	 * is shown first.
	 */
	boolean inVideoLayout = true;

	boolean videoToggleEnabled = false;

	/**
	 * Starts true so a chat view created before the first onResume is not resumed early.
	 */
	boolean paused = true;

	/**
	 * Guards the pauseVideo call in onPause and the wake lock release in hangUp.
	 */
	boolean videoActive = false;

	long peerUin;

	/**
	 * Daemon timer (the true argument) so it never keeps the process alive; once cancelled by
	 * hangUp or onTimeout it cannot schedule tasks again.
	 */
	private Timer waitTimer = new Timer(true);

	private TimerTask waitTimeoutTask = new CallTimeoutTask(this);

	/**
	 * While false, exitVideoLayout refuses to leave full screen and the back key shows the hang-up
	 * dialog instead.
	 */
	boolean cameraToggleEnabled = true;

	private BroadcastReceiver cameraReceiver = new CameraStatusReceiver(this);

	private BroadcastReceiver headsetReceiver = new HeadsetStateReceiver(this);

	private IWebViewOnCreate webViewCreator = new BrowserCreateListener(this);

	/**
	 * Taken from half_infoBar_height in onCreate; alternateMargin below depends on whether the
	 * screen uses the small-screen theme.
	 */
	private int defaultMargin;

	private int alternateMargin;

	/**
	 * Set through setCameraReady; both layout switch methods do nothing at all while it is false.
	 */
	private boolean allowLayoutSwitch = true;

	/**
	 * Header view of the recent-contacts popup; it stays null until that popup is first built,
	 * which makes updateContactHeader a no-op before then.
	 */
	ViewGroup recentContactsView = null;

	/**
	 * Pixels reserved from the screen height in scaleLayouts before the two stacked previews are
	 * fitted.
	 */
	public static final int VIDEO_VERTICAL_SPACING_SIZE = 170;

	private View.OnClickListener clickListener = new ControlButtonClickListener(this);

	private View.OnTouchListener touchListener = new ControlTouchListener(this);

	/**
	 * The two detectors wrap different double-tap listeners; the touch listener attached to the
	 * previews chooses between them.
	 */
	GestureDetector touchGesture = new GestureDetector(new DoubleTapToggleListener(this));

	GestureDetector touchGestureAlt = new GestureDetector(new DoubleTapSwitchListener(this));

	private GlobalMessageBox.MessageBoxDataChangedListener messageBoxListener = new MessageBoxChangeHandler(this);

	/**
	 * Wall-clock start of the call in milliseconds; 0 means not started, which getElapsedTime
	 * reports as zero length, and hangUp resets it to 0.
	 */
	long callStartTime = 0;

	boolean callStarted = false;

	/**
	 * Set at the end of onCreate after both receivers are registered, so hangUp unregisters them
	 * exactly once.
	 */
	private boolean receiversRegistered = false;

	/**
	 * Assigned in onCreate and cleared in finish only if it still points to this activity, so a
	 * newer instance is not wiped.
	 */
	private static VideoChatActivity2 instance;

	public static VideoChatActivity2 getInstance() {
		return instance;
	}

	/**
	 * A null item is ignored and type 2 is refused with a toast; any other type opens the buddy
	 * chat stage and switches the embedded chat to the same contact and type.
	 */
	public void openRecentChat(RecentItem recentItem) {
		if (recentItem != null) {
			if (recentItem.getType() == 2) {
				PadQQToast.makeText(VideoChatActivity2.this, 0, getString(R.string.dis_not_support_yet), Toast.LENGTH_SHORT).show();
			} else {
				long uin = recentItem.getUinAsLong();
				Bundle bundle = new Bundle();
				bundle.putString("account", QQ3.getInstance().getAccount());
				bundle.putString("chatuin", recentItem.getUin());
				bundle.putInt("chattype", recentItem.getType());
				IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), uin, bundle);
				showMsgChat(uin, recentItem.getType());
			}
		}
	}

	/**
	 * Builds the new view first, then pauses and destroys the old one and empties the container,
	 * so exactly one chat view is attached; it is resumed only if the activity is currently
	 * resumed.
	 */
	private void showMsgChat(long peerId, int peerType) {
		VideoMsgChatView newMsgChatView = new VideoMsgChatView(this, peerId, inputManager, webViewCreator, peerType);
		if (msgChatView != null) {
			msgChatView.onPause();
			msgChatView.onDestroy();
		}
		msgChatView = newMsgChatView;
		msgChatContainer.removeAllViews();
		msgChatContainer.addView(msgChatView.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		if (!paused) {
			msgChatView.onResume();
		}
	}

	/**
	 * The "new" drawable appears when either unread counter is above zero; if the popup is open
	 * its header is refreshed and update() re-lays it out for the new content.
	 */
	final void updateMessageBoxButton(GlobalMessageBox messageBox) {
		if (messageBox.getNormalUnread() > 0 || messageBox.getSpecialUnread() > 0) {
			messageBoxButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_msgbox_selector_new, 0, 0, 0);
		} else {
			messageBoxButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_msgbox_selector, 0, 0, 0);
		}
		if (recentContactsPopup != null && recentContactsPopup.isShowing()) {
			updateContactHeader();
			recentContactsPopup.update();
		}
	}

	/**
	 * enlarge=true attaches the portrait full-screen layout and false returns to the default
	 * layout; the camera preview is paused before either swap and a delayed runnable brings video
	 * back 500 ms later, after the new views exist.
	 */
	final void switchPortraitLayout(boolean enlarge) {
		if (allowLayoutSwitch) {
			msgChatView.setVisibleHint(enlarge);
			PadApp.hideInputMethod(rootContainer);
			inputManager.hide();
			if (enlarge) {
				inVideoLayout = true;
				cameraController.pausePreview();
				if (localPreviewLarge) {
					// Posted before the layout change, so the runnable fires after the portrait
					// layout has been attached.
					portraitLocalPreview.postDelayed(new ShowRemoteSurfaceRunnable(this), 500);
					localPreview.setVisible(false);
					landscapeLocalPreview.setVisible(false);
					portraitLocalPreview.setVisible(true);
					// Surfaces are stacked by z-order flags: when the local preview is large it
					// sits on top as a media overlay above the remote surface; otherwise neither
					// surface is raised.
					portraitRemotePreview.setZOrderMediaOverlay(false);
					portraitRemotePreview.setZOrderOnTop(false);
					portraitLocalPreview.setZOrderOnTop(true);
					portraitLocalPreview.setZOrderMediaOverlay(true);
				} else {
					portraitRemotePreview.setZOrderMediaOverlay(false);
					portraitRemotePreview.setZOrderOnTop(false);
					portraitLocalPreview.setZOrderOnTop(false);
					portraitLocalPreview.setZOrderMediaOverlay(false);
				}
				currentLayout = portraitLayout;
				rootContainer.removeAllViews();
				rootContainer.addView(currentLayout);
				if (localPreviewLarge) {
					portraitLocalPreview.setVisibility(View.VISIBLE);
					portraitPreviewContainer.setVisibility(View.VISIBLE);
				} else {
					portraitLocalPreview.setVisibility(View.GONE);
					portraitPreviewContainer.setVisibility(View.GONE);
				}
				// Routes incoming video frames to the portrait surface; the exit branch routes
				// them back to the default remote preview.
				VideoFuncWrapper.getInstance().setRemotePreview(portraitRemotePreview);
				doubleTapCount++;
			} else {
				inVideoLayout = false;
				cameraController.pausePreview();
				localPreview.setVisible(true);
				portraitLocalPreview.setVisible(false);
				landscapeLocalPreview.setVisible(false);
				currentLayout = defaultLayout;
				rootContainer.removeAllViews();
				rootContainer.addView(currentLayout);
				VideoFuncWrapper.getInstance().setRemotePreview(remotePreview);
				localPreview.postDelayed(new RestoreLocalPreviewRunnable(this), 500);
			}
			// With a large local preview, entering full screen locks the camera toggle so
			// exitVideoLayout refuses until the flag is set true again, and leaving full screen
			// clears videoToggleEnabled.
			if (localPreviewLarge) {
				if (inVideoLayout) {
					Tools.setImageButtonEnabled(cameraButtonPortrait, false);
					cameraToggleEnabled = false;
				} else {
					videoToggleEnabled = false;
				}
			}
		}
	}

	/**
	 * Mirrors switchPortraitLayout for the landscape layout, with the same 500 ms delayed restore
	 * and toggle locking; the surface order differs and the preview container is left as it is.
	 */
	private void switchLandscapeLayout(boolean enlarge) {
		if (allowLayoutSwitch) {
			msgChatView.setVisibleHint(enlarge);
			PadApp.hideInputMethod(rootContainer);
			inputManager.hide();
			if (enlarge) {
				inVideoLayout = true;
				cameraController.pausePreview();
				if (localPreviewLarge) {
					landscapeLocalPreview.postDelayed(new ShowRemotePreviewRunnable(this), 500);
					localPreview.setVisible(false);
					portraitLocalPreview.setVisible(false);
					landscapeLocalPreview.setVisible(true);
					// Unlike portrait, the remote surface is raised above the local one when the
					// local preview is large.
					landscapeRemotePreview.setZOrderMediaOverlay(true);
					landscapeRemotePreview.setZOrderOnTop(true);
					landscapeLocalPreview.setZOrderOnTop(false);
					landscapeLocalPreview.setZOrderMediaOverlay(false);
				} else {
					landscapeRemotePreview.setZOrderMediaOverlay(false);
					landscapeRemotePreview.setZOrderOnTop(false);
					landscapeLocalPreview.setZOrderOnTop(false);
					landscapeLocalPreview.setZOrderMediaOverlay(false);
				}
				currentLayout = landscapeLayout;
				rootContainer.removeAllViews();
				rootContainer.addView(landscapeLayout);
				VideoFuncWrapper.getInstance().setRemotePreview(landscapeRemotePreview);
				doubleTapCount++;
			} else {
				inVideoLayout = false;
				cameraController.pausePreview();
				localPreview.setVisible(true);
				landscapeLocalPreview.setVisible(false);
				portraitLocalPreview.setVisible(false);
				currentLayout = defaultLayout;
				rootContainer.removeAllViews();
				rootContainer.addView(currentLayout);
				VideoFuncWrapper.getInstance().setRemotePreview(remotePreview);
				localPreview.postDelayed(new ShowLocalPreviewRunnable(this), 500);
			}
			if (localPreviewLarge) {
				if (inVideoLayout) {
					Tools.setImageButtonEnabled(cameraButtonLandscape, false);
					cameraToggleEnabled = false;
				} else {
					videoToggleEnabled = false;
				}
			}
		}
	}

	/**
	 * The status string is not passed on; only the uin and the cancel byte reach the runnable,
	 * which then runs on the UI thread.
	 */
	@Override
	public void onStatusChanged(long uin, String status, byte cancelVideo) {
		this.runOnUiThread(new ChatStatusRunnable(this, uin, cancelVideo));
	}

	/**
	 * Posting to the toggle's queue runs the update on the UI thread, after any pending layout of
	 * that view.
	 */
	final void postSpeakerState(boolean isAlt) {
		loudspeakerToggle.post(new CameraButtonUpdater(this, isAlt));
	}

	/**
	 * Switches both sides of the default layout at once between live surfaces and placeholders;
	 * hiding leaves the surfaces' z-order flags unchanged.
	 */
	public void setPreviewVisibility(boolean visible) {
		if (visible) {
			localPlaceholder.setVisibility(View.GONE);
			localPreview.setVisibility(View.VISIBLE);
			localPreview.setZOrderOnTop(true);
			remotePlaceholder.setVisibility(View.GONE);
			remotePreview.setVisibility(View.VISIBLE);
			remotePreview.setZOrderOnTop(true);
		} else {
			localPreview.setVisibility(View.GONE);
			localPlaceholder.setVisibility(View.VISIBLE);
			remotePreview.setVisibility(View.GONE);
			remotePlaceholder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Records the flag used by the layout switches, then either shows the live local surface
	 * raised as an overlay or the placeholder image.
	 */
	final void setLocalPreviewLarge(boolean isLarge) {
		localPreviewLarge = isLarge;
		if (isLarge) {
			localPlaceholder.setVisibility(View.GONE);
			localPreview.setVisibility(View.VISIBLE);
			localPreview.setZOrderOnTop(true);
			localPreview.setZOrderMediaOverlay(true);
		} else {
			localPreview.setVisibility(View.GONE);
			localPlaceholder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same swap for the remote side, but the choice is not stored; onConnected passes false and
	 * onRemoteHangup passes true.
	 */
	final void setRemotePreviewLarge(boolean isLarge) {
		if (isLarge) {
			remotePlaceholder.setVisibility(View.GONE);
			remotePreview.setVisibility(View.VISIBLE);
			remotePreview.setZOrderOnTop(true);
			remotePreview.setZOrderMediaOverlay(true);
		} else {
			remotePreview.setVisibility(View.GONE);
			remotePlaceholder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs rootContainer and cameraController to exist already. Within it, scaleLayouts must
	 * follow the lookups of previews, frames and placeholders, and postSpeakerState must follow
	 * the lookup of loudspeakerToggle.
	 */
	private void initDefaultLayout() {
		defaultLayout = (RelativeLayout) inflater.inflate(R.layout.video_chat_toggled, null);
		noticeText = (TextView) defaultLayout.findViewById(R.id.videoNotice);
		contentView = defaultLayout.findViewById(R.id.video_content);
		switcherContainer = (FrameLayout) defaultLayout.findViewById(R.id.switcher);
		msgChatContainer = (FrameLayout) defaultLayout.findViewById(R.id.chat_container);
		localPreview = (LocalCameraPreview) defaultLayout.findViewById(R.id.local_preview);
		remotePreview = (RemoteVideoPreview) defaultLayout.findViewById(R.id.remote_preview);
		bottomBar = (RelativeLayout) defaultLayout.findViewById(R.id.toggledBottomBar);
		localFrame = (ImageView) defaultLayout.findViewById(R.id.local_frame);
		remoteFrame = (ImageView) defaultLayout.findViewById(R.id.remote_frame);
		localPlaceholder = (ImageView) defaultLayout.findViewById(R.id.local_placeholder);
		remotePlaceholder = (ImageView) defaultLayout.findViewById(R.id.remote_placeholder);
		scaleLayouts();
		stopButton = (Button) defaultLayout.findViewById(R.id.stop);
		statusText = (TextView) defaultLayout.findViewById(R.id.statusText);
		loudspeakerToggle = (ImageView) defaultLayout.findViewById(R.id.loudspeaker_toggle);
		postSpeakerState(false);
		anchorBar = (LinearLayout) defaultLayout.findViewById(R.id.anchor_bar);
		messageBoxButton = (Button) defaultLayout.findViewById(R.id.msgBoxBtn);
		videoToggleButton = (ImageButton) defaultLayout.findViewById(R.id.camera_toggle_alt);
		micButton = (ImageButton) defaultLayout.findViewById(R.id.mic_toggle);
		audioOutputButton = (ImageButton) defaultLayout.findViewById(R.id.audio_output_toggle);

		videoToggleButton.setOnClickListener(clickListener);
		messageBoxButton.setOnClickListener(clickListener);
		stopButton.setOnClickListener(clickListener);
		loudspeakerToggle.setOnClickListener(clickListener);
		micButton.setOnClickListener(clickListener);
		audioOutputButton.setOnClickListener(clickListener);

		localPreview.setController(cameraController);
		remotePreview.setOnTouchListener(touchListener);
		localPreview.setOnTouchListener(touchListener);

		// Finds the highlight text inside the notice sentence and applies a text style looked up
		// by name at runtime to that range only.
		String firstPartText = getResources().getString(R.string.noticeVideoUpdate);
		SpannableString sp = new SpannableString(firstPartText);
		int styleId = getResources().getIdentifier("videoPcUpdateNoticeStyle", "style", getPackageName());
		String highLightText = getResources().getString(R.string.updatePcQQNotice);
		int start = firstPartText.indexOf(highLightText);
		int length = 0;
		if (highLightText != null) {
			length = highLightText.length();
		}
		sp.setSpan(new TextAppearanceSpan(this,styleId), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		noticeText.setText(sp);

		// Runs once per activity because this initializer is only called from onCreate; the task
		// fires after three minutes unless the timer is cancelled first.
		if (waitingResponse) {
			waitTimer.schedule(waitTimeoutTask, WAIT_RESPONSE_TIMEOUT);
		}
		// The wallpaper switcher is a shared view that can have only one parent, so it is detached
		// from any other container before being added here; if it is already here nothing changes.
		SmoothImageSwitcher newSwitcher = GlobalManager.getInstance().getComponentsSet().getImageSwitcher();
		newSwitcher.clearBackground();
		newSwitcher.setImageDrawableAnimated(SkinManagerSP.getCurrentSkinDrawable(this, QQ3.getInstance()
				.getCurrentSkin(), true), false);
		ViewParent parent = newSwitcher.getParent();
		if (parent == null) {
			switcherContainer.addView(newSwitcher, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
		} else if (parent != switcherContainer) {
			ViewGroup vg = (ViewGroup) newSwitcher.getParent();
			vg.removeView(newSwitcher);
			switcherContainer.addView(newSwitcher, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
		}

		inputView = defaultLayout.findViewById(R.id.inputbar_new);
		inputManager = new InnerInputManager(this);
		inputManager.setViews(rootContainer, inputView);
		// The first chat view is for the call peer with type 0; showMsgChat may later replace it
		// with another contact.
		msgChatView = new VideoMsgChatView(this, peerUin, inputManager, webViewCreator, 0);
		msgChatContainer.addView(msgChatView.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		applyTabletMargins();

		defaultLayout.setOnClickListener(new InputMethodClickListener(this));
	}

	/**
	 * Runs only once because of closed. It unregisters the receivers, leaves full screen, stops
	 * the camera and hides the previews, cancels the timeout, ends the call and detaches listener,
	 * camera and remote surface from VideoFuncWrapper, and releases the wake lock. needStopButton
	 * relabels the stop button as a way back to chat.
	 */
	private void hangUp(boolean needStopButton) {
		if (!closed) {
			closed = true;
			if (receiversRegistered) {
				unregisterReceiver(cameraReceiver);
				unregisterReceiver(headsetReceiver);
				receiversRegistered = false;
			}
			if (inVideoLayout) {
				// exitVideoLayout can refuse while the camera toggle is locked, in which case the
				// full-screen layout stays attached.
				exitVideoLayout();
			}
			cameraController.pausePreview();
			setPreviewVisibility(false);
			statusText.setText(R.string.hangup);
			if (needStopButton) {
				stopButton.setText(R.string.backToChat);
			}
			waitTimer.cancel();
			VideoFuncWrapper.getInstance().endVideoChat(peerUin);
			VideoFuncWrapper.getInstance().setStatusChangeListener((VideoChatStatusChangeListener)null);
			VideoFuncWrapper.getInstance().attachCamera(null, 0);
			VideoFuncWrapper.getInstance().setRemotePreview((RemoteVideoPreview)null);
			if (videoActive) {
				if (wakeLock != null) {
					wakeLock.release();
				}
				videoActive = false;
			}
			callStartTime = 0;
			// Posted so the buttons are disabled after the current event finishes instead of in
			// the middle of it.
			contentView.post(new DisableButtonsRunnable(this));
		}
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Scales both previews, frames and placeholders by one factor, capped so the two stacked
	 * previews fit above the reserved spacing. Example: heights 300+300=600 and scale 1.5 give
	 * 900; on an 800 px screen the limit is 630, so the scale becomes 630/600=1.05 and a 400 px
	 * width becomes 420.
	 */
	private void scaleLayouts() {
		float current_surface_scale = GlobalManager.getFrameDimenGenerator().getSurfaceScale();
		int totalHeight = 0;
		totalHeight = totalHeight + localPreview.getLayoutParams().height + remotePreview.getLayoutParams().height;
		int availableHeight = GlobalManager.getScreenAdapter().getScreenHeight() - VIDEO_VERTICAL_SPACING_SIZE;
		if (totalHeight * current_surface_scale > availableHeight) {
			current_surface_scale = (float) availableHeight / (float) totalHeight;
		}

		localPreview.getLayoutParams().width = (int) (localPreview.getLayoutParams().width * current_surface_scale);
		localPreview.getLayoutParams().height = (int) (localPreview.getLayoutParams().height * current_surface_scale);
		remotePreview.getLayoutParams().width = (int) (remotePreview.getLayoutParams().width * current_surface_scale);
		remotePreview.getLayoutParams().height = (int) (remotePreview.getLayoutParams().height * current_surface_scale);

		localFrame.getLayoutParams().width = (int) (localFrame.getLayoutParams().width * current_surface_scale);
		localFrame.getLayoutParams().height = (int) (localFrame.getLayoutParams().height * current_surface_scale);
		remoteFrame.getLayoutParams().width = (int) (remoteFrame.getLayoutParams().width * current_surface_scale);
		remoteFrame.getLayoutParams().height = (int) (remoteFrame.getLayoutParams().height * current_surface_scale);

		localPlaceholder.getLayoutParams().width = (int) (localPlaceholder.getLayoutParams().width * current_surface_scale);
		localPlaceholder.getLayoutParams().height = (int) (localPlaceholder.getLayoutParams().height * current_surface_scale);
		remotePlaceholder.getLayoutParams().width = (int) (remotePlaceholder.getLayoutParams().width * current_surface_scale);
		remotePlaceholder.getLayoutParams().height = (int) (remotePlaceholder.getLayoutParams().height * current_surface_scale);
	}

	/**
	 * Applies only on screens at least 1024 px wide; the cast requires the chat container's parent
	 * to be a LinearLayout, and the right margin is half the left one, rounded down by integer
	 * division.
	 */
	private void applyTabletMargins() {
		if (GlobalManager.getScreenAdapter().getScreenWidth() >= 1024) {
			float density = GlobalManager.getFrameDimenGenerator().getDensity();
			int margin = (int) (DEFAULT_MSGCHAT_MARGIN * density);
			((LinearLayout.LayoutParams) msgChatContainer.getLayoutParams()).leftMargin = margin;
			((LinearLayout.LayoutParams) msgChatContainer.getLayoutParams()).rightMargin = margin / 2;
		}
	}

	/**
	 * Inflates the portrait full-screen layout, asks for low-profile system bars through
	 * reflection, and sizes the remote surface to 4:3 from the passed height.
	 */
	private void initPortraitLayout() {
		portraitLayout = (RelativeLayout) inflater.inflate(R.layout.video_chat_portrait_full, null);
		ReflectedMethods.setSystemUiVisibility(portraitLayout, View.SYSTEM_UI_FLAG_LOW_PROFILE);
		cameraButtonPortrait = (ImageButton) portraitLayout.findViewById(R.id.camera_toggle);
		portraitRemotePreview = (RemoteVideoPreview) portraitLayout.findViewById(R.id.portrait_remote_preview);
		portraitLocalPreview = (LocalCameraPreview) portraitLayout.findViewById(R.id.portrait_local_preview);
		portraitPreviewContainer = (FrameLayout) portraitLayout.findViewById(R.id.portrait_preview_container);
		portraitLocalPreview.setController(cameraController);

		// The height is rounded down to a multiple of 3 and the width made 4/3 of it: an extra of
		// 725 gives a height of 723 and a width of 964.
		int realHeight = getIntent().getIntExtra(EXTRA_REAL_HEIGHT, 0) / 3 * 3;
		int realWidth = realHeight / 3 * 4;
		portraitRemotePreview.getLayoutParams().width = realWidth;
		portraitRemotePreview.getLayoutParams().height = realHeight;
		cameraButtonPortrait.setOnClickListener(clickListener);
		portraitRemotePreview.setOnTouchListener(touchListener);
		portraitLocalPreview.setOnTouchListener(touchListener);
	}

	/**
	 * Same as initPortraitLayout for landscape, except that the 4:3 size from the passed height
	 * goes to the local preview instead of the remote one.
	 */
	private void initLandscapeLayout() {
		landscapeLayout = (RelativeLayout) inflater.inflate(R.layout.video_chat_landscape_full, null);
		ReflectedMethods.setSystemUiVisibility(landscapeLayout, View.SYSTEM_UI_FLAG_LOW_PROFILE);
		cameraButtonLandscape = (ImageButton) landscapeLayout.findViewById(R.id.camera_toggle);
		landscapeRemotePreview = (RemoteVideoPreview) landscapeLayout.findViewById(R.id.portrait_remote_preview);
		landscapeLocalPreview = (LocalCameraPreview) landscapeLayout.findViewById(R.id.portrait_local_preview);
		landscapePreviewContainer = (FrameLayout) landscapeLayout.findViewById(R.id.portrait_preview_container);
		landscapeLocalPreview.setController(cameraController);

		int realHeight = getIntent().getIntExtra(EXTRA_REAL_HEIGHT, 0) / 3 * 3;
		int realWidth = realHeight / 3 * 4;
		landscapeLocalPreview.getLayoutParams().width = realWidth;
		landscapeLocalPreview.getLayoutParams().height = realHeight;
		cameraButtonLandscape.setOnClickListener(clickListener);
		landscapeLocalPreview.setOnTouchListener(touchListener);
		landscapeRemotePreview.setOnTouchListener(touchListener);
	}

	private void setupLegacyWindow() {
	}

	/**
	 * Called once from onCreate: marks the mic and output buttons selected, unmutes input and
	 * output, and turns the loudspeaker off when a wired headset or A2DP output is active, on
	 * otherwise.
	 */
	private void setupAudioRoute() {
		micButton.setSelected(true);
		audioOutputButton.setSelected(true);
		VideoFuncWrapper.getInstance().getVcController().setAudioInputMute(false, peerUin);
		VideoFuncWrapper.getInstance().getVcController().setAudioOutputMute(false);
		if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn()) {
			VideoFuncWrapper.getInstance().getVcController().setAudioLoudspeakerStatus(false);
		} else {
			VideoFuncWrapper.getInstance().getVcController().setAudioLoudspeakerStatus(true);
		}
	}

	/**
	 * Returns true only when it actually switched back; it returns false in the default layout or
	 * while the camera toggle is locked, and onKeyDown then shows the hang-up dialog.
	 */
	final boolean exitVideoLayout() {
		boolean result = true;
		if (currentLayout == portraitLayout && cameraToggleEnabled) {
			switchPortraitLayout(false);
		} else if (currentLayout == landscapeLayout && cameraToggleEnabled) {
			switchLandscapeLayout(false);
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Builds the popup with its list and header only once. Its size is recomputed on every call
	 * from the current bar sizes: anchor bar 60 px tall and bottom bar 200 px give height 155 and
	 * y offset -200, so the popup opens above the bar and overlaps it by 15 px.
	 */
	final void showRecentContacts() {
		if (recentContactsPopup == null) {
			recentContactsPopup = SimplePopupBuilder.obtainPaqQQPopupWindow(this, 2, 1);
			recentContactsPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg_black));
			View v = getLayoutInflater().inflate(R.layout.recent_contacts_in_video, null);
			ListView lv = (ListView) v.findViewById(R.id.recentListInVideo);
			recentContactsView = (ViewGroup) v.findViewById(R.id.videoRecentHeader);
			recentContactsView.setOnClickListener(new ProfileClickListener(this));
			updateContactHeader();
			final RecentContactsInVideo contactsAdapter = new RecentContactsInVideo(peerUin, this);
			lv.setAdapter(contactsAdapter.getAdapter());
			ReflectedMethods.setOverScrollMode(lv, ListView.OVER_SCROLL_NEVER);
			contactsAdapter.refreshContacts();
			lv.setOnItemClickListener(new ContactItemClickListener(this, contactsAdapter));
			recentContactsPopup.setContentView(v);
			recentContactsPopup.setOnDismissListener(new ContactsPopupDismissListener(this, contactsAdapter));
		}
		int barHeight = anchorBar.getHeight();
		int barWidth = anchorBar.getWidth();
		int bottomBarHeight = bottomBar.getHeight();
		int popupHeight = bottomBarHeight - barHeight + 15;
		recentContactsPopup.setHeight(popupHeight);
		recentContactsPopup.setWidth(barWidth);
		recentContactsPopup.showAsDropDown(anchorBar, 0, -popupHeight - barHeight + 15);
	}

	/**
	 * Does nothing before the popup exists or if the peer is not a known friend; unread counts
	 * above 99 show as "(99+)", 5 shows as "(5)", and 0 hides the count while the icon keeps its
	 * space as INVISIBLE.
	 */
	private void updateContactHeader() {
		if (recentContactsView != null) {
			FriendItem item = QQ3.getInstance().getFriend(String.valueOf(peerUin));
			if (item != null) {
				ImageView headIcon = (ImageView) recentContactsView.findViewById(R.id.videoHeadIcon);
				TextView contactName = (TextView) recentContactsView.findViewById(R.id.videoContactName);
				TextView unreadCountText = (TextView) recentContactsView.findViewById(R.id.videoUnreadCount);
				ImageView unreadMsgIcon = (ImageView) recentContactsView.findViewById(R.id.videoUnreadMessageIcon);
				headIcon.setImageBitmap(FaceCache
						.getInstance(QQ3.getInstance().getAccount())
						.getFaceBitmapOfSize(item.getFaceId(), item.getUin(), item.isOffline(), 1, false, 30, 30));
				contactName.setText(item.getDisplayName());
				int count = 0;
				RecentItem rItem = QQ3.getInstance().getRecentContact(item.getUin(), 0);
				if (rItem != null) {
					count = rItem.index;
				}
				if (count > 0) {
					if (count > 99) {
						unreadCountText.setText("(99+)");
					} else {
						unreadCountText.setText("(" + count + ")");
					}
					unreadCountText.setVisibility(View.VISIBLE);
					unreadMsgIcon.setVisibility(View.VISIBLE);
				} else {
					unreadCountText.setVisibility(View.GONE);
					unreadMsgIcon.setVisibility(View.INVISIBLE);
				}
			}

		}
	}

	/**
	 * Falls back to the numeric uin when no friend name is found.
	 */
	private void showHangUpDialog() {
		String name = QQ3.getInstance().getFriendName(String.valueOf(peerUin));
		new PadQQDialog.Builder(this)
				.setTitle(R.string.exiting)
				.setMessage(getString(R.string.stopVideoPrompt, name != null ? name : String.valueOf(peerUin)))
				.setButtons(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, new ExitDialogClickListener(this))
				.show();
	}

	private void hangUpAndShowStop() {
		hangUp(true);
	}

	/**
	 * Writes how the call ended into the chat and hangs up, keeping the screen open with the
	 * "back to chat" button.
	 */
	final void onVideoChatEnd(int signal) {
		sendStatusMessage(signal);
		hangUpAndShowStop();
	}

	/**
	 * Layouts may be switched only while the camera is ready (not opening or switching).
	 */
	final void setCameraReady(boolean ready) {
		allowLayoutSwitch = ready;
	}

	/**
	 * Splits the time since callStartTime into hours, minutes and seconds with no zero padding:
	 * 3,725,000 ms gives 1, 2 and 5. An unset or future start time gives all zeros.
	 */
	private String getElapsedTime() {
		long delta = System.currentTimeMillis();
		long hrs = 0;
		long mins = 0;
		long secs = 0;
		if (callStartTime > 0 && callStartTime <= delta) {
			delta = delta - callStartTime;
			hrs = delta / 3600000;
			mins = (delta - hrs * 3600000) / 60000;
			secs = (delta - hrs * 3600000 - mins * 60000) / 1000;
		}
		return hrs + getString(R.string.hour) + mins + getString(R.string.minute) + secs
				+ getString(R.string.second);
	}

	private void loadDoubleTapCount() {
		SharedPreferences settings = getSharedPreferences("qq_user_education" + (QQ3.getInstance().getAccount()),
				MODE_PRIVATE);
		doubleTapCount = settings.getInt(SHARED_PREFERENCE_DOUBLE_TAP_COUNT, 0);
	}

	private void saveDoubleTapCount() {
		SharedPreferences settings = getSharedPreferences("qq_user_education" + (QQ3.getInstance().getAccount()),
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SHARED_PREFERENCE_DOUBLE_TAP_COUNT, doubleTapCount);
		// commit writes synchronously, which finish relies on so the count is stored before the
		// activity goes away.
		editor.commit();
	}

	/**
	 * Maps a signal to chat text and inserts it as a system message for the peer; an unknown
	 * signal inserts an empty string, and MSG_STOP while still waiting inserts nothing.
	 */
	final void sendStatusMessage(int signal) {
		String msg = "";
		switch (signal) {
		case MSG_REJECT:
			msg = getString(R.string.call_reject);
			break;
		case MSG_STOP:
			if (!waitingResponse) {
				msg = getString(R.string.video_time_pre) + getElapsedTime();
			} else {
				return;
			}
			break;
		case MSG_TIMEOUT:
			msg = getString(R.string.call_timeout);
			break;
		case MSG_UNSUPPORT_DEVICE:
			msg = getString(R.string.unsupport_device);
			break;
		case MSG_INITIATIVE_CANCEL_VIDEO_REQUEST:
			msg = getString(R.string.cancel_call_msg);
			break;
		case MSG_INITIATIVE_STOP:
			msg = getString(R.string.end_msg) + getElapsedTime();
			break;
		case MSG_CAMERA_OPEN_FAIL:
			msg = getString(R.string.cameraErrorPrompt);
			break;
		default:
			break;
		}

		QQ3.getInstance().insertSystemMessage(msg, String.valueOf(peerUin), 0, null, false);
	}

	@Override
	public void onConnected() {
		setRemotePreviewLarge(false);
	}

	@Override
	public void onCameraStateChanged(final boolean inuse) {
		runOnUiThread(new CallStateRunnable(this,inuse));
	}

	@Override
	public void onRemoteHangup() {
		setRemotePreviewLarge(true);
	}

	/**
	 * Touches views directly, without runOnUiThread, and cancels the timer so the pending timeout
	 * task is dropped.
	 */
	@Override
	public void onTimeout() {
		waitingResponse = false;
		noticeText.setVisibility(View.GONE);
		waitTimer.cancel();
		statusText.setText(R.string.peer_busy);
	}

	@Override
	public void onError() {
		// The camera is paused on the calling thread right away; only the UI reaction is posted.
		cameraController.pausePreview();
		runOnUiThread(new CallFailedRunnable(this));
	}

	/**
	 * The first call writes the closing message: cancel while waiting, stop with the elapsed time
	 * otherwise. hangUp(false) does nothing if the call already ended, and then listeners, the
	 * chat view and the remote bitmaps are released before the platform finish.
	 */
	@Override
	public void finish() {
		if (instance == this)
			instance = null;
		if (!finishing) {
			finishing = true;
			PadQQToast.makeText(this, 0, R.string.video_error, Toast.LENGTH_SHORT).show();
			if (waitingResponse) {
				sendStatusMessage(MSG_INITIATIVE_CANCEL_VIDEO_REQUEST);
			} else {
				sendStatusMessage(MSG_INITIATIVE_STOP);
			}
		}
		hangUp(false);
		saveDoubleTapCount();
		GlobalMessageBox.getInstance().removeListener(messageBoxListener);
		// the wallpaper switcher that initDefaultLayout took over goes back to the main layout
		// (finish runs on the UI thread; ExitVideoChatTask here would call finish again, without end)
		GlobalManager.getInstance().getComponentsSet().refreshSkin(this);
		msgChatContainer.removeAllViews();
		if (msgChatView != null) {
			msgChatView.onPause();
			msgChatView.onDestroy();
		}
		if (remotePreview != null) {
			remotePreview.recycleBitmap();
		}
		if (portraitRemotePreview != null) {
			portraitRemotePreview.recycleBitmap();
		}
		if (landscapeRemotePreview!= null) {
			landscapeRemotePreview.recycleBitmap();
		}
		super.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new orientation to the camera controller so the preview angle follows the
		// device rotation.
		cameraController.setPreviewAngle(newConfig.orientation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The hardware acceleration flag is set before super.onCreate, ahead of any view creation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		super.onCreate(savedInstanceState);
		instance = this;
		inflater = LayoutInflater.from(this);
		rootContainer = (FrameLayout) inflater.inflate(R.layout.main_container, null);
		setContentView(rootContainer);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "video");

		loadDoubleTapCount();
		defaultMargin = getResources().getDimensionPixelSize(R.dimen.half_infoBar_height);
		if (GlobalManager.getScreenAdapter().getLayoutType() == R.style.SmallScreenTheme) {
			alternateMargin = getResources().getDimensionPixelSize(R.dimen.default_padding);
		} else {
			alternateMargin = getResources().getDimensionPixelSize(R.dimen.small_padding);
		}

		peerUin = getIntent().getLongExtra(EXTRA_PEERUIN, -1);
		if (peerUin < 0) {
		}
		waitingResponse = getIntent().getBooleanExtra(EXTRA_WAIT_RESPONSE, false);

		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.audio_notice_rotate);
		rotateAnimation.setInterpolator(new LinearInterpolator());

		// The controller must exist before the three layout initializers, since each local preview
		// receives it through setController.
		cameraController = new LocalCameraController(this, null);
		initPortraitLayout();
		initLandscapeLayout();
		initDefaultLayout();
		// Both the content and the wallpaper area are stretched to the full screen height.
		contentView.getLayoutParams().height = GlobalManager.getScreenAdapter().getScreenHeight();
		switcherContainer.getLayoutParams().height = GlobalManager.getScreenAdapter().getScreenHeight();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			setupLegacyWindow();
		}
		currentLayout = defaultLayout;
		inVideoLayout = false;
		rootContainer.removeAllViews();
		rootContainer.addView(currentLayout);
		Tools.setImageButtonEnabled(videoToggleButton, false);
		videoToggleEnabled = false;

		IntentFilter intentFilter = new IntentFilter(LocalCameraController.BROADCAST_ACTION_CAMERA_OPERATION_IS_READY);
		intentFilter.addAction(LocalCameraController.BROADCAST_ACTION_CAMERA_OPEN_RESULT);
		registerReceiver(cameraReceiver, intentFilter);

		setLocalPreviewLarge(true);
		// The local preview is marked large at once, and the preview setup runnable follows one
		// second later, after the layout has been attached.
		localPreview.postDelayed(new SetupLocalPreviewRunnable(this), 1000);

		statusText.setText(waitingResponse ? R.string.wait_audio_chat_response : R.string.start_audio_chat);
		statusText.setSelected(true);
		setupAudioRoute();

		IntentFilter filter2 = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headsetReceiver, filter2);

		// Registration with VideoFuncWrapper comes last, after every view and receiver is ready
		// for callbacks.
		VideoFuncWrapper.getInstance().setStatusChangeListener(this);
		GlobalManager.setInOurActitity(true);
		GlobalMessageBox.getInstance().addListener(messageBoxListener);
		updateMessageBoxButton(GlobalMessageBox.getInstance());
		VideoFuncWrapper.getInstance().attachCamera(cameraController, peerUin);
		VideoFuncWrapper.getInstance().setRemotePreview(remotePreview);

		receiversRegistered = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The back key is always consumed: it first hides the input panel, then tries to leave full
	 * screen, and otherwise asks whether to hang up.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (inputManager.isShowing()) {
				inputManager.hide();
			} else if (inVideoLayout) {
				if (!exitVideoLayout()) {
					showHangUpDialog();
				}
			} else {
				showHangUpDialog();
			}
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Marks the activity paused, pauses the chat view and camera, pauses outgoing video only
	 * during an active call, and asks the bar service to show its mini status bar.
	 */
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		msgChatView.onPause();
		cameraController.pausePreview();
		if (videoActive) {
			VideoFuncWrapper.getInstance().getVcController().pauseVideo(peerUin);
		}

		// show the mini status bar
		Intent qqBar = new Intent(this, QQBarService2.class);
		qqBar.putExtra("extra_show_mini", true);
		startService(qqBar);
	}

	/**
	 * After the call has ended nothing is restarted. Otherwise the loudspeaker toggle's selected
	 * state chooses between resuming video with a preview restart 300 ms later and hiding the
	 * portrait local preview in full screen; the mini bar service is then stopped and night mode
	 * dims the window.
	 */
	@Override
	public void onResume() {
		super.onResume();
		msgChatView.onResume();
		paused = false;
		if (!closed) {
			if (!loudspeakerToggle.isSelected()) {
				VideoFuncWrapper.getInstance().getVcController().resumeVideo(peerUin);
				currentLayout.postDelayed(new ResumePreviewRunnable(this), 300);
			} else {
				if (inVideoLayout) {
					portraitLocalPreview.setVisibility(View.GONE);
					portraitPreviewContainer.setVisibility(View.GONE);
				}
			}
		}

		// hide the mini status bar
		Intent qqBar = new Intent(this, QQBarService2.class);
		stopService(qqBar);

		LoginParam param = QQ3.getInstance().getLoginParam();
		if( null != param && param.nightMode ) {
			Tools.setWindowBrightness(this);
		}
	}
}
