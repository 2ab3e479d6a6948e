/*
 * Full-screen picture preview that loads an image on a new ImageLoadThread each onResume and shows
 * it in an ImageSwitcherTouch whose two children come from makeView. The intent extras read in
 * onResume decide whether the loader gets a path or a type (showOption) and what confirm returns:
 * the received file's path, unique id and real name, or a resend id. Cancel, or an unhandled touch
 * when showOption is false, removes the pending package from the shared SendRevFileAction and
 * cancels fileMsg's transfer before finishing with RESULT_CANCELED. onPause starts QQBarService2
 * in mini mode and onResume stops it again.
 */
package com.tencent.pad.qq.module.transfer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.module.SendRevFileAction;

public class ImageLooker2 extends Activity implements View.OnClickListener,ViewSwitcher.ViewFactory  {
	/**
	 * One instance is shared by every ImageLooker2; cancel paths remove the package keyed by
	 * picPath and revUniqueId from it.
	 */
	static final SendRevFileAction sendRevFileAction = SendRevFileAction.getInstance();	
	String picPath ;
	long revUniqueId;
	String fileRealName;
	Uri dataUri ;
	int type;
	ImageSwitcherTouch imageSwitcher;
	private FrameLayout touchContainer;
	ImageViewTouche touchImageView;

	GestureDetector gestureDetector;
	/**
	 * -1 means no resend id; onResume reads it with that default, and confirm only adds it when it
	 * differs.
	 */
	private int reSendFileId;
	int screenWidth;

	int screenHeight;
	private ImageView cancelButton;
	ImageView confirmButton ;
	TextView sizeText;
	TextView percentText;

	ProgressBar progressBar;
	ImageView thumbnailView;
	View loadingView;
	Boolean showOption = false;
	private Boolean reSend = false;
	long fileSize;
	
	/**
	 * Gates confirm: while false, confirm shows a toast and the activity stays open.
	 */
	boolean fileFinished = false;

	/**
	 * Hands this activity to the gesture listener and to the touch listener and runnable, so they
	 * can reach its fields such as imageSwitcher and touchImageView.
	 */
	private void setupTouch(View view) {
		gestureDetector = new GestureDetector(this, new ImageLookerGestureListener(this));											
		ImageTouchRunnable myRunnable = new ImageTouchRunnable(this);
		view.setOnTouchListener(new ImageTouchListener(this,myRunnable));	
	}
	/**
	 * Created during field initialisation, so it binds to the looper of the thread that constructs
	 * the activity, the main thread.
	 */
	Handler uiHandler =  new ImageLookerHandler(this);

	
	/**
	 * Must run after setContentView, and setFactory must run before any showBitmap call, because
	 * ImageSwitcherTouch casts its next child to ImageViewTouche.
	 */
	private void bindViews() {
		loadingView = findViewById(R.id.loading_layout);	
		confirmButton = (ImageView) findViewById(R.id.previewpic_confirm);
		confirmButton.setOnClickListener(this);
		
		
		percentText = (TextView) findViewById(R.id.percent_text);
		sizeText = (TextView) findViewById(R.id.size_text);
		cancelButton = (ImageView) findViewById(R.id.previewpic_cancel);
		cancelButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.previewpic_progressBar);
		
		thumbnailView = (ImageView) findViewById(R.id.previewpic_thumbnail);
		
		imageSwitcher = (ImageSwitcherTouch) findViewById(R.id.previewpic_imageswitcher);
		
		imageSwitcher.setFactory(this);
		touchContainer = (FrameLayout) findViewById(R.id.touch_container);
		this.setupTouch(touchContainer);	
		
	}

	/**
	 * Same cleanup as the cancel button; used when a touch reaches the activity while showOption
	 * is false.
	 */
	private void sendBackAndFinish(){				
		if (fileMsg!= null){			
			sendRevFileAction.removeSendPackage(picPath, revUniqueId);
			QQCoreService2.getQq().cancelFileTransfer(fileMsg);		
		}		
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs after every finish, so all three exit paths fade out.
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}

	// android.widget.ViewSwitcher.ViewFactory
	@Override
	public View makeView() {
		// ViewSwitcher.setFactory calls makeView twice, so this field ends up holding the second
		// of the two children.
		touchImageView = new ImageViewTouche(this);		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		touchImageView.setLayoutParams(params);

		return touchImageView;
	}


	
	@Override
	public void onClick(View view) {		
		switch (view.getId()) {
		case R.id.previewpic_cancel:			
			if (fileMsg!= null){
				sendRevFileAction.removeSendPackage(picPath, revUniqueId);
				QQCoreService2.getQq().cancelFileTransfer(fileMsg);					
			}
			setResult(Activity.RESULT_CANCELED);
			finish();			
			break;
		case R.id.previewpic_confirm:
			if (fileFinished) {				
				Intent intent = new Intent();				
				// Three outcomes: not resending returns the file's path, unique id and real name;
				// resending with an id returns only that id; resending without an id returns
				// RESULT_OK with an empty intent.
				if (!reSend) {
					intent.putExtra("sendOption", true);
					intent.putExtra("picPath", picPath);
					intent.putExtra("revUni", revUniqueId);
					intent.putExtra("fileRealName", fileRealName);
				} else if (reSendFileId != -1) {
					intent.putExtra("sendOption", true);
					intent.putExtra("reSendFileId", reSendFileId);
				}
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				PadQQToast.makeText(this, "文件还未完成载入",
						1).show();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks for hardware acceleration for this window, as pinch and pan redraw the image matrix
		// often.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.previewpic);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		// Height is reduced by 150; for an 800-pixel display, screenHeight is 650.
		screenHeight = display.getHeight() - 150;
		bindViews();
	}

	/**
	 * Starts true and is set false by onStart and true by onStop, so it reflects whether the
	 * activity is between those two callbacks.
	 */
	public boolean stopped = true;

	@Override
	public void onPause() {
		super.onPause();

		Intent service = new Intent(this, QQBarService2.class);
		service.putExtra("extra_show_mini", true);
		startService(service);

	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so cancel skips transfer cancellation until fileMsg is assigned
		// again.
		fileMsg = null;
		
		progressBar.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		// getExtras() must not be null here; missing keys give 0, null or false, except
		// reSendFileId, which gives -1.
		type = getIntent().getExtras().getInt("type");
		picPath = getIntent().getExtras().getString("path");
		showOption = getIntent().getExtras().getBoolean("showOption");
		reSend = getIntent().getExtras().getBoolean("reSend");		
		revUniqueId = getIntent().getExtras().getLong("revUni");
		reSendFileId = getIntent().getExtras().getInt("reSendFileId", -1);
		dataUri = getIntent().getData();		
		loader = new ImageLoadThread(this);				
		// With showOption false the image loads from picPath, and confirm is shown (0, VISIBLE)
		// only for a resend, otherwise hidden (8, GONE); with showOption true it loads by type.
		if (!showOption) {
			if (reSend) {
				confirmButton.setVisibility(0);
			} else {
				confirmButton.setVisibility(8);
			}
			loader.setPath(picPath);
		} else {
			loader.setType(type);
		}
		// A fresh thread starts on every resume, including after a pause with no new intent.
		loader.start();			
		stopService(new Intent(this, QQBarService2.class));		
	}	
	
	private ImageLoadThread loader;
	@Override
	public void onStart() {
		super.onStart();
		stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

	FileMsg fileMsg;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch not consumed by a child view cancels and closes the preview unless showOption
		// is set.
		if(!showOption )			
			sendBackAndFinish();				
		return super.onTouchEvent(event);
	}
}
