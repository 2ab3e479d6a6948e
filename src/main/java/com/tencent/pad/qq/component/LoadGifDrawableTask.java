/*
 * Runnable that decodes a GIF file into a GIFDrawable on a pool thread and posts the outcome to a
 * Handler. The constructor records the target view, position and path. run marks the task running
 * and builds an ImageLookerModel holding those values, the drawable and a status code. It then
 * marks the task finished and sends the model as message 7. isStarted and isFinished let callers
 * poll progress, and getImageView lets them match a result to its view.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.tencent.pad.qq.module.gif.graphics.GIFDrawable;
import com.tencent.pad.qq.module.gif.graphics.GIFFormatException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class LoadGifDrawableTask implements Runnable {
	/**
	 * Task status defines
	 */
	private static final int TASK_STATE_INITED = 0;
	private static final int TASK_STATE_RUNNING = 1;
	private static final int TASK_STATE_FINISHED = 2;

	private Context context;
	private Handler handler;

	/**
	 * Task data
	 */
	private int position;
	private ImageView imageView;
	private String path;
	private int state;

	/**
	 * Create load gif image drawable task
	 */
	public LoadGifDrawableTask(Context context, Handler callback,
			int position, ImageView imageView, String path) {
		this.context = context;
		this.handler = callback;
		this.position = position;
		this.imageView = imageView;
		this.path = path;
		this.state = TASK_STATE_INITED;
	}

	/**
	 * Is task started
	 */
	public boolean isStarted() {
		return state != TASK_STATE_INITED;
	}

	/**
	 * Is task finished
	 */
	public boolean isFinished() {
		return state == TASK_STATE_FINISHED;
	}

	/**
	 * Get image view for gif load
	 */
	public ImageView getImageView() {
		return imageView;
	}

	@Override
	public void run() {
		// isStarted reports true from here, before any decoding has happened.
		state = TASK_STATE_RUNNING;

		ImageLookerModel imageLookerModel = new ImageLookerModel();
		imageLookerModel.path = path;
		imageLookerModel.type = position;
		imageLookerModel.view = imageView;

		// With a null path no decode is tried, so the drawable and index fields keep whatever
		// values the model starts with.
		if (path != null) {
			try {
				imageLookerModel.drawable = new GIFDrawable(
						new FileInputStream(path), context);
				imageLookerModel.bitmap = null;
				// Status 0 marks a decoded drawable. Every caught exception sets 1 instead, and an
				// out-of-memory error sets 2.
				imageLookerModel.index = 0;
			} catch (GIFFormatException e) {
				imageLookerModel.drawable = null;
				imageLookerModel.index = 1;
			} catch (FileNotFoundException e) {
				imageLookerModel.drawable = null;
				imageLookerModel.index = 1;
			} catch (SecurityException e) {
				imageLookerModel.drawable = null;
				imageLookerModel.index = 1;
			} catch (OutOfMemoryError e) {
				imageLookerModel.drawable = null;
				imageLookerModel.index = 2;
			} catch (Exception e) {
				imageLookerModel.drawable = null;
				imageLookerModel.index = 1;
			}
		}

		// The task is marked finished whether or not decoding succeeded, and before the message is
		// sent.
		state = TASK_STATE_FINISHED;

		if (handler != null) {
			Message msg = Message.obtain();
			msg.obj = imageLookerModel;
			msg.what = 7;
			handler.sendMessage(msg);
		}
	}

}
