/*
 * Builds and drives a feed screen with a pull-to-refresh list, a footer loading row, an
 * empty-state panel and mood, photo and upload buttons. The constructor inflates the layouts and
 * wires listener objects that each receive this instance. onStateChanged registers dataHandler as
 * the data observer. On the first call, or when its bundle asks for a refresh, it requests feeds,
 * starts the list's refresh indicator and posts the cached list; onStop unregisters the handler.
 * Whose feeds are read or requested depends on showingAll and friendUin, which onEvent sets. Lists
 * are sent to dataHandler as messages rather than set on the adapter here.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.pad.qq.module.qzone.PhotoUploadingStateManager;
import com.tencent.pad.qq.module.qzone.QZoneLocalAlbumListActivity;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;
import com.tencent.pad.qq.module.qzone.QzoneFeedDetailBase;
import com.tencent.pad.qq.module.qzone.QzoneFeedStageManager;
import com.tencent.pad.qq.module.qzone.QzoneFeedsListView;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FriendFeeds implements View.OnClickListener, QzoneFeedStageManager, QzoneFeedsListView.onRefreshListener
{
	Context context;
	private LayoutInflater inflater;
	private View rootView;
	private LinearLayout footerView;
	private LinearLayout listStatusLayout;
	private ImageView	moodButton;
	private ImageView	photoButton;
	private ViewGroup	emptyContainer;
	private TextView	emptyText;

	QzoneFeedsListView listView;
	FriendFeedListAdapter adapter;
	private SimpleDateFormat dateFormat;
	private boolean loading = false;
	/**
	 * Shared by showAnimation and hideAnimation and overwritten on each call, so it only refers to
	 * the icon animation touched last.
	 */
	private AnimationDrawable animation;
	/**
	 * Created the first time updateUploadState sees an upload as started, then reused; onStart
	 * stops it if it is running.
	 */
	private AnimationDrawable uploadAnimation;

	ImageView uploadIcon;
	/**
	 * True while an upload is started or has failed, false when idle; only updateUploadState sets
	 * it.
	 */
	boolean uploadingPhoto = false;
	
	ImageView footerIcon;
	TextView footerText;
	
	
	
	/**
	 * Makes the first onStateChanged request and load feeds even without the refresh flag; cleared
	 * once that has happened.
	 */
	private boolean firstLoad = true;
	/**
	 * Receives every list posted by sendListToHandler, and its id goes into each request bundle
	 * built here; registered as observer in onStateChanged and unregistered in onStop.
	 */
	public QzoneCustomedHandler dataHandler = new FeedMessageHandler(this);
	int currentIndex = -1;
	/**
	 * Switches the footer from the empty panel back to the loading row and shows the icon. A null
	 * icon does nothing.
	 */
	void showAnimation(ImageView icon)
	{
		if (icon != null)
		{
			emptyContainer.setVisibility(View.GONE);
			listStatusLayout.setVisibility(View.VISIBLE);
			// Only the footer's own loading icon also resets the footer text to the waiting
			// message.
			if(icon.getId() == R.id.qzone_details_bottom_loading_icon)
			{
				footerText.setText(R.string.qzone_waiting_loading);
			}
			
			// The icon's drawable must be an AnimationDrawable or this cast throws
			// ClassCastException. Stopping before starting makes a call on an already running
			// animation restart it instead of being ignored.
			animation = (AnimationDrawable) icon.getDrawable();
			if (animation != null)
			{
				animation.stop();
				animation.start();
			}
			icon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The list may be null; loadFeeds sends null first when QZoneFeedData reports a pending
	 * refresh. Each call takes a pooled Message, carries what-code 100658 and an empty Bundle, and
	 * is queued on dataHandler in call order.
	 */
	private void sendListToHandler(List list){
		Message msg = Message.obtain();
        msg.what = 100658;
        msg.obj = list;
        msg.setData(new Bundle());
        dataHandler.sendMessage(msg);
	}
	/**
	 * Works like showAnimation: it forces the loading row visible and the empty panel hidden, but
	 * it stops the animation, hides the icon and leaves the footer text unchanged.
	 */
	final void hideAnimation(ImageView icon)
	{
		if (icon != null)
		{
			emptyContainer.setVisibility(View.GONE);
			listStatusLayout.setVisibility(View.VISIBLE);
			
			animation = (AnimationDrawable) icon.getDrawable();
			if (animation != null)
			{
				animation.stop();
			}
			icon.setVisibility(View.GONE);
		}
	}

	SecondaryContentController contentController;
	public FriendFeeds(Context context, SecondaryContentController contentController)
	{
		this.context = context;
		this.contentController = contentController;
		String year = context.getResources().getString(R.string.qzone_year);
		String month = context.getResources().getString(R.string.qzone_month);
		
		// The year and month strings are placed into the pattern unquoted, so they must contain no
		// ASCII letters, or SimpleDateFormat would read them as pattern letters.
		dateFormat = new SimpleDateFormat("M"+year+"dd"+month+"HH:mm", Locale.CHINA);
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.qzone_home, null);
		footerView = (LinearLayout) inflater.inflate(R.layout.qzone_details_bottom_view, null);

		listView = (QzoneFeedsListView) rootView.findViewById(R.id.mylistview);
		// On older Android versions addFooterView must come before setAdapter. The footer is
		// therefore attached while no adapter is set, and the real adapter is set afterwards.
		listView.setAdapter(null);
		listView.addFooterView(footerView);
		adapter = new FriendFeedListAdapter(context,false);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.setOnScrollListener(new FriendFeedScrollListener(this));
		listView.setOnItemClickListener(new FeedItemClickListener(this));
		
		moodButton = (ImageView) rootView.findViewById(R.id.qzone_home_mood);
		moodButton.setOnClickListener(new PublishMoodClickListener(this));
		uploadIcon = (ImageView) rootView.findViewById(R.id.qzone_upload);
		uploadIcon.setOnClickListener(new UploadMenuClickListener(this));
		photoButton = (ImageView) rootView.findViewById(R.id.qzone_home_photo);
		photoButton.setOnClickListener(new UploadPhotoClickListener(this));
		
		// The footer icon starts hidden until showAnimation makes it visible.
		footerIcon = (ImageView) footerView.findViewById(R.id.qzone_details_bottom_loading_icon);
		footerIcon.setVisibility(View.GONE);
		listStatusLayout = (LinearLayout) footerView.findViewById(R.id.qzone_details_bottom_loading);
		emptyContainer = (ViewGroup) rootView.findViewById(R.id.qzone_empty_feeds);
		emptyText = (TextView) emptyContainer.findViewById(R.id.qzone_feeds_empty_text);
		
		footerText = (TextView) footerView.findViewById(R.id.qzone_details_bottom_text);
	}

	@Override
	public void onStart()
	{
		// The upload icon keeps its animated drawable after this stop, until updateUploadState
		// swaps it.
		adapter.onRefresh();
		if (uploadAnimation != null && uploadAnimation.isRunning())
		{
			uploadAnimation.stop();
		}
	}

	/**
	 * Reset to false on every updateUploadState call.
	 */
	boolean uploadStateChanged = false;
	@Override
	public void onStateChanged(Bundle bundle, Object... objects)
	{
        // A null bundle counts as no refresh request.
        boolean shouldRefresh = bundle != null ? bundle.getBoolean("qzone_refresh") : false;
        // Registration happens on every state change and comes before the request below is sent.
        QzoneUiHandlerManager.setDataObsver(dataHandler);
		if (shouldRefresh || firstLoad)
		{
			// The order is: send the network request, show the refresh indicator, then post
			// whatever is cached at once.
			requestFeeds();
			listView.startRefresh();
			loadFeeds();
			firstLoad = false;
		}
		// This runs on every state change, whether or not a refresh was triggered.
		adapter.notifyLater();
		updateUploadState();
	}

	// Shows the upload icon matching the current photo upload state
	final void updateUploadState()
	{
		uploadStateChanged = false;
		// Cases are checked in order: started shows the looping animation, failed shows the
		// pending icon, anything else shows the idle icon. Started and failed both count as
		// uploadingPhoto.
		if (PhotoUploadingStateManager.getInstance().isStarted())
		{
			if (uploadAnimation == null)
			{
				// Loaded once and kept, so later calls reuse the same drawable.
				uploadAnimation = (AnimationDrawable) context.getResources().getDrawable(R.anim.qzone_uploading);
			}
			uploadIcon.setImageDrawable(uploadAnimation);
			// Starting only when it is not running keeps repeated calls from restarting the
			// animation.
			if (!uploadAnimation.isRunning())
			{
				uploadAnimation.start();
			}
			uploadingPhoto = true;
		}
		else if (PhotoUploadingStateManager.getInstance().isFailed())
		{
			if (uploadAnimation != null && uploadAnimation.isRunning())
			{
				uploadAnimation.stop();
			}
			uploadIcon.setImageResource(R.drawable.qzone_upload_pending);
			uploadingPhoto = true;
		}
		else
		{
			if (uploadAnimation != null && uploadAnimation.isRunning())
			{
				uploadAnimation.stop();
			}
			uploadIcon.setImageResource(R.drawable.qzone_upload_idle);
			uploadingPhoto = false;
		}
	}
	
	/**
	 * When true, all friends' feeds are shown; otherwise only the host feeds of friendUin.
	 * friendUin stays 0 until onEvent sets it.
	 */
	boolean showingAll = true;
    long friendUin = 0;
	@Override
	public void onEvent(Object event)
	{
		// The event must be a Pair of a Long uin and a Boolean show-all flag, or the casts throw.
		// friendUin only changes when the flag is false, so switching back to all feeds keeps the
		// previous uin.
		Pair pair = (Pair) event;
		if (pair != null)
		{
			showingAll = (Boolean) pair.second;
			if(!showingAll){
				friendUin = (Long)pair.first;
			}
		}
	}

	/**
	 * Dismissed by onClick before leaving for the album or camera, when it is set; nothing in this
	 * class assigns it.
	 */
	PopupWindow popupWindow;
	QzoneFeedDetailBase feedDetail;
	@Override
	public void onStop()
	{
		QzoneUiHandlerManager.unregister(dataHandler);
		listView.cancelTimeout();
	}

	public View getRootView()
	{
		return rootView;
	}

	public void refresh()
	{
		loadFeeds();
	}


	@Override
	public void onPullRefresh()
	{
		// A pull only checks for an empty source here; the network request is sent from
		// onRefreshStart.
		updateEmptyState();
	}
	/**
	 * Reads the same source that loadFeeds uses. A null or empty list hides the footer row and
	 * shows the empty panel with the error text. A non-empty list changes nothing, so the panel
	 * stays until showAnimation or hideAnimation hides it.
	 */
	final void updateEmptyState(){
		List list = null;
		if (showingAll)
		{
			list = QZoneFeedData.getInstance().getFriendFeeds();
		}
		else
		{
			list = QZoneFeedData.getInstance().getHostFeeds(friendUin);
		}
		if(list == null || list.size() == 0)
		{
			listStatusLayout.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.qzone_feeds_empty_error);
		}
	}
	public void loadFeeds()
	{
		// When a refresh is pending, a null list is posted first, followed by the current cached
		// list; dataHandler receives both in that order.
		if (QZoneFeedData.getInstance().consumeRefresh())
		{
			sendListToHandler(null);
		}
		QZoneFeedData feedData = QZoneFeedData.getInstance();
		QzoneRequestDataGenerator.generatRequestData(dataHandler.getHandlerId(), 1);
		List list = null;
		if (showingAll)
		{
			list = feedData.getFriendFeeds();
		}
		else
		{
			list = feedData.getHostFeeds(friendUin);
		}
		sendListToHandler(list);
	}

	/**
	 * Builds a request bundle tagged with dataHandler's id. In all-friends mode it calls
	 * requestFeedsAfter with 0; otherwise it asks for the mini feed of friendUin.
	 */
	final void requestFeeds()
	{
		Bundle bundle = QzoneRequestDataGenerator.generatRequestData(dataHandler.getHandlerId(), 1);
		if (showingAll)
		{
			 QZoneFeedData.getInstance().requestFeedsAfter(0, bundle);
		}
		else
		{
			QZoneFeedData.getInstance().requestMiniFeed(friendUin, bundle);
		}
	}

	@Override
	public void onRefreshStart()
	{
		// If QQ3 is not ready, a toast is shown and the pull-to-refresh ends at once. Otherwise
		// only the request is sent, and this method does not complete the refresh on that path.
		if(!QQ3.getInstance().isReady()){
			PadQQToast.makeText(context, R.string.page_loading_error, Toast.LENGTH_SHORT).show();
			listView.onRefreshComplete();
		}else{
			requestFeeds();
		}
	}

	/**
	 * Registered with QQMainActivity just before the camera is launched.
	 */
	RevResult resultListener = new CameraResultListener(this);
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			
		// Album choice: the popup is closed, flags on QQMainActivity and GlobalManager are
		// cleared, and then the local album list activity opens.
		case R.id.mode_local_album:
		{
			if (popupWindow != null)
			{
				popupWindow.dismiss();
			}
			QQMainActivity.mWillShowQQMini = false;
			Intent intent = new Intent(context, QZoneLocalAlbumListActivity.class);
			intent.putExtra("FromWhere", "QQMainActivity");
			GlobalManager.setInOurActitity(false);
            context.startActivity(intent);
			ExceptionReport.onUserAction("actQzoneUploadPic", true);
		}
			break;
		case R.id.mode_camera:
		{
			// The camera path runs only when this check passes; otherwise the click does nothing
			// and the popup stays open.
			if (Tools.checkMysoftStageCanRead())
			{
				QQMainActivity.registResultListener(resultListener);
				if (popupWindow != null)
				{
					popupWindow.dismiss();
				}

				Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The capture is written to camera.jpg inside the current account's photo path
				// from AppFilePaths.
				cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance().getSelfAccount()),"camera.jpg")));
				cameraintent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
				GlobalManager.setInOurActitity(false);
				// Launched through GlobalManager with request code 100009.
				GlobalManager.getInstance().startActivityForResult(cameraintent, 100009);
				ExceptionReport.onUserAction("actQzoneCameraPic", true);
			}
		}
			break;
		default:
			break;
		}
	}
}
