/*
 * Shows video on a SurfaceView through an Android MediaPlayer, and implements
 * MediaController.MediaPlayerControl so that a MediaController can drive it. setVideoURI or
 * setVideoPath stores the URI and calls openVideo, which builds a fresh player only once both
 * videoUri and surfaceHolder are non-null, then prepares it asynchronously. Two fields track
 * state: currentState is what the player has actually reached, while targetState is what the
 * caller last asked for, so start and pause record a request even before preparation ends.
 * Playback calls check isInPlaybackState first, and the two release paths share playerLock.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;

public class ExVideoView extends SurfaceView implements MediaController.MediaPlayerControl
{
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_PLAYBACK_COMPLETED = 5;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_RESUME = 7;
	private static final int STATE_SUSPEND = 6;
	private static final int STATE_SUSPEND_UNSUPPORTED = 8;
	private Context context;
	private int duration;
	private String TAG = "VideoView";
	/**
	 * Held while the player is reset, stopped or released, so that releasePlayer and stopPlayback
	 * cannot free the same player at the same time.
	 */
	private Object playerLock = new Object();
	/**
	 * These internal listeners are created once, each with a reference to this view, and are
	 * attached to every new MediaPlayer that openVideo builds.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);
	private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);
	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);
	SurfaceHolder.Callback surfaceCallback = new SurfaceListener(this);
	MediaPlayer mediaPlayer = null;
	MediaPlayer.OnPreparedListener preparedListener= new PreparedListener(this);
	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
	/**
	 * Listeners supplied by the caller through the setters below, kept apart from the internal
	 * listeners above.
	 */
	MediaPlayer.OnCompletionListener onCompletionListener = null;
	int bufferPercentage;
	MediaController mediaController = null;
	MediaPlayer.OnErrorListener onErrorListener = null;
	MediaPlayer.OnPreparedListener onPreparedListener = null;
	/**
	 * Position in milliseconds that seekTo stores while the player is not ready; setVideoURI
	 * resets it to 0.
	 */
	int seekWhenPrepared;
	int surfaceHeight;
	SurfaceHolder surfaceHolder = null;
	int surfaceWidth;
	int videoHeight;
	private Uri videoUri;
	int videoWidth;
	/**
	 * currentState is the state the player has reached; targetState is the state last requested by
	 * start, pause or stopPlayback.
	 */
	int currentState = STATE_IDLE;
	int targetState = STATE_IDLE;

	public ExVideoView(Context context)
	{
		super(context);
		this.initVideoView(context);
	}

	public ExVideoView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		this.initVideoView(context);
	}

	public ExVideoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.initVideoView(context);
	}

	private void initVideoView(Context context)
	{
		this.context = context;
		this.videoWidth = 0;
		this.videoHeight = 0;
		this.getHolder().addCallback(this.surfaceCallback);
		// Type 3 is SURFACE_TYPE_PUSH_BUFFERS, which older Android releases need for a surface
		// that MediaPlayer draws into.
		this.getHolder().setType(3);
		// Focus is taken so that onKeyDown receives hardware key events.
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		this.currentState = STATE_IDLE;
		this.targetState = STATE_IDLE;
	}
	
	/**
	 * Resets and releases the current player and marks it idle. Passing false keeps targetState,
	 * so a start or pause that was asked for before a reopen survives it. If reset throws
	 * IllegalStateException, the trace is printed and the player field keeps its value.
	 */
	private void releasePlayer(boolean clearTargetState)
	  {
	    try
	    {
	      synchronized (this.playerLock)
	      {
	    	if(this.mediaPlayer != null)
	    	{
	    		this.mediaPlayer.reset();
	    		this.mediaPlayer.release();
	    		this.mediaPlayer = null;
	    		this.currentState = STATE_IDLE;
	    		if (clearTargetState) {
	    			this.targetState = STATE_IDLE;
	    		}
	    	}
	      }
	    }catch (IllegalStateException e){
	    	e.printStackTrace();
	    }
	    
	  }

	final void openVideo()
	{
		// Nothing happens until both a URI and a surface exist.
		if ((this.videoUri == null) || (this.surfaceHolder == null))
		{
			return;
		}

		// Asks the stock music service to pause so that its audio does not play over the video.
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		this.context.sendBroadcast(i);
		// false carries the old targetState over to the new player.
		this.releasePlayer(false);
		try
		{
			this.mediaPlayer = new MediaPlayer();
			this.mediaPlayer.setOnPreparedListener(this.preparedListener);
			this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
			// -1 marks the duration as unknown, so getDuration asks the new player.
			this.duration = -1;
			this.mediaPlayer.setOnCompletionListener(this.completionListener);
			this.mediaPlayer.setOnErrorListener(this.errorListener);
			this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
			this.bufferPercentage = 0;
			this.mediaPlayer.setDataSource(this.context, this.videoUri);
			this.mediaPlayer.setDisplay(this.surfaceHolder);
			// Stream type 3 is AudioManager.STREAM_MUSIC.
			this.mediaPlayer.setAudioStreamType(3);
			this.mediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns at once; the player leaves PREPARING through preparedListener.
			this.mediaPlayer.prepareAsync();
			this.currentState = STATE_PREPARING;
			// This runs while the state is PREPARING, so the controller is attached but disabled.
			this.attachMediaController();

			return;
		}catch (IOException e){
			this.currentState = STATE_ERROR;
			this.targetState = STATE_ERROR;
			this.errorListener.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}catch (IllegalArgumentException e){
			this.currentState = STATE_ERROR;
			this.targetState = STATE_ERROR;
			this.errorListener.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Links the controller to this view once both a player and a controller exist. openVideo and
	 * setMediaController each call it, so whichever runs second completes the link.
	 */
	private void attachMediaController()
	{
		if ((this.mediaPlayer == null) || (this.mediaController == null)) {
			return;
		}
		this.mediaController.setMediaPlayer(this);

		View anchorView = null;
		// Anchoring to the parent lets the controller position itself over the whole container; a
		// view without a View parent anchors to itself.
		if ((this.getParent() instanceof View)) {
			anchorView = (View)this.getParent();
		} else {
			anchorView = this;
		}
		this.mediaController.setAnchorView(anchorView);
		this.mediaController.setEnabled(this.isInPlaybackState());
	}

	/**
	 * Callers check mediaController for null before calling this.
	 */
	private void toggleMediaControllerVisibility()
	{
		if (this.mediaController.isShowing()) {
			this.mediaController.hide();
		} else {
			this.mediaController.show();
		}
	}

	/**
	 * True for any state other than error, idle or preparing, provided a player exists.
	 */
	private boolean isInPlaybackState()
	{
		return (this.mediaPlayer != null) && (this.currentState != STATE_ERROR) && (this.currentState != STATE_IDLE) && (this.currentState != STATE_PREPARING);
	}

	/**
	 * Example with desiredSize 640 and a spec size of 500: AT_MOST gives 500, EXACTLY gives 500
	 * and UNSPECIFIED gives 640. With AT_MOST and a desiredSize of 400, the result stays 400.
	 */
	public int resolveAdjustedSize(int desiredSize, int measureSpec)
	{
		int result = desiredSize;
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		switch (specMode)
		{
		case View.MeasureSpec.AT_MOST:
			result = Math.min(desiredSize, specSize);
			break;
		case View.MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case View.MeasureSpec.UNSPECIFIED:
			result = desiredSize;
			break;
		default:
			break;
		}
		
		return result;
	}

	/**
	 * Unlike releasePlayer, this stops the player before releasing it and always clears
	 * targetState, so a pending start request is dropped.
	 */
	public void stopPlayback()
	{
	  synchronized (playerLock){
		if (this.mediaPlayer != null){
			this.mediaPlayer.stop();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
			this.currentState = STATE_IDLE;
			this.targetState = STATE_IDLE;
		}
	  }
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l)
	{
		this.onCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l)
	{
		this.onErrorListener = l;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l)
	{
		this.onPreparedListener = l;
	}

	public void setVideoURI(Uri uri)
	{
		this.videoUri = uri;
		this.seekWhenPrepared = 0;
		this.openVideo();
	}

	/**
	 * MediaController reads these three flags to enable its pause, rewind and fast-forward
	 * buttons; returning false disables them.
	 */
	@Override
	public boolean canPause()
	{
		return false;
	}

	@Override
	public boolean canSeekBackward()
	{
		return false;
	}

	@Override
	public boolean canSeekForward()
	{
		return false;
	}

	@Override
	public int getBufferPercentage()
	{
		if (this.mediaPlayer != null){
			return this.bufferPercentage;
		}

		return 0;
	}

	@Override
	public int getCurrentPosition()
	{
		if (this.isInPlaybackState())
		{
		  try{
		    return this.mediaPlayer.getCurrentPosition();
		  }catch(IllegalStateException e){
			 e.printStackTrace();
		  }
		}

		return 0;
	}

	@Override
	public int getDuration()
	{
	  int i = 0;
	  if (this.isInPlaybackState()){
		if (this.duration > 0)
		{
			i = this.duration;
		}else{
			i = this.mediaPlayer.getDuration();
			this.duration = i;
		    i = this.duration;
		}
	  }else{
		i = -1;
		this.duration = i;
		i = this.duration;
	  }

	  return i;
	}

	@Override
	public boolean isPlaying()
	{
		boolean result = false;
		if (this.mediaPlayer != null){
			try{
			  if (this.isInPlaybackState()){
				  if (this.mediaPlayer.isPlaying())
					  result = true;
			  }else{
				  result = false;
			  }
			}catch(Exception e){
			  result =  false;
			}
		}
		
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume, menu and call keys are excluded so that they always reach the default
		// handling in super.
		boolean isKeyCodeSupported = (keyCode != KeyEvent.KEYCODE_BACK) &&
			(keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) &&
			(keyCode != KeyEvent.KEYCODE_MENU) &&
			(keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_ENDCALL);
		
		if (this.isInPlaybackState() && isKeyCodeSupported && (this.mediaController != null))
		{
			// The headset button and the play/pause key toggle playback; the controller shows
			// while paused and hides while playing.
			if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
			{
				if (this.mediaPlayer.isPlaying())
				{
					this.pause();
					this.mediaController.show();
					
					return true;
				}
				else
				{
					this.start();
					this.mediaController.hide();
					return true;
				}
			}
			else if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && this.mediaPlayer.isPlaying())
			{
				this.pause();
				this.mediaController.show();
			}
			else
			{
				// Any other key shows or hides the controller and still passes on to super.
				this.toggleMediaControllerVisibility();
			}
			
		}

		return	super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int defaultWidth = getDefaultSize(this.videoWidth, widthMeasureSpec);
		int defaultHeight = getDefaultSize(this.videoHeight, heightMeasureSpec);
		if ((this.videoWidth > 0) && (this.videoHeight > 0)){
		  if (this.videoWidth * defaultHeight > this.videoHeight * defaultWidth){
			  defaultHeight = this.videoHeight * defaultWidth / this.videoWidth;
		  }else if (this.videoWidth * defaultHeight < this.videoHeight * defaultWidth){
			  defaultWidth = this.videoWidth * defaultHeight / this.videoHeight;
		  }
		}
		
		this.setMeasuredDimension(defaultWidth, defaultHeight);
	}

	/**
	 * Returns false, so the touch is not reported as consumed after the controller is toggled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.isInPlaybackState() && (this.mediaController != null))
		{
			this.toggleMediaControllerVisibility();
		}
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event)
	{
		if (this.isInPlaybackState() && (this.mediaController != null))
		{
			this.toggleMediaControllerVisibility();
		}
		return false;
	}

	@Override
	public void pause()
	{
		if (this.isInPlaybackState()){
		  if (this.mediaPlayer.isPlaying())
		  {
			this.mediaPlayer.pause();
			this.currentState = STATE_PAUSED;
		  }
		}

		this.targetState = STATE_PAUSED;
	}

	@Override
	public void seekTo(int msec)
	{
		if (this.isInPlaybackState())
		{
		  try {
			this.mediaPlayer.seekTo(msec);
			this.seekWhenPrepared = 0;
		  }catch(IllegalStateException e){
			 e.printStackTrace();
		  }
		}else{
		  this.seekWhenPrepared = msec;
		}
	}

	@Override
	public int getAudioSessionId()
	{
		return this.mediaPlayer != null ? this.mediaPlayer.getAudioSessionId() : 0;
	}

	/**
	 * Hides the old controller before replacing it; attaching has no effect until a player exists.
	 */
	public void setMediaController(MediaController controller)
	{
		if (this.mediaController != null) {
			this.mediaController.hide();
		}
		this.mediaController = controller;
		this.attachMediaController();
	}

	public void setVideoPath(String path)
	{
		this.setVideoURI(Uri.parse(path));
	}

	@Override
	public void start()
	{
		if (this.isInPlaybackState())
		{
			this.mediaPlayer.start();
			this.currentState = STATE_PLAYING;
		}

		this.targetState = STATE_PLAYING;
	}
}
