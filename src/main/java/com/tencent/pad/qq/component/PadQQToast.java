/*
 * Shows toasts through a single static Toast that every instance shares, so a new message reuses
 * the same Toast object and its inflated view. Each instance only holds an icon, a message and a
 * duration, and create() copies them onto the shared toast, centred on screen. The static
 * factories resolve the icon id through PadBase.getIconRes and the message through resources
 * before returning an instance.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.framework.PadBase;

/**
 * 本类有2个作用：
 * 1.封装padqq中Toast创建流程
 * 2.使用单例Toast，同一时间点只有1个Toast显示。
 * 
 *
 */
public class PadQQToast {

	private Context mContext;
	private Resources mResources;
	private Drawable icon = null;
	private CharSequence message = null;
	private int mDuration = 0;
	private LayoutInflater mInflater;
	/**
	 * Static, so it is shared across all instances. The first create() builds it with that
	 * instance's context, and later calls reuse it whatever context they were given.
	 */
	private static Toast toast;

	public PadQQToast(Context context) {
		mContext = context;
		mResources = context.getResources();
		mInflater = LayoutInflater.from(mContext);
	}

	public static PadQQToast makeText(Context context, int messageId, int duration) {
		return makeText(context, 0, messageId, duration);
	}

	public static PadQQToast makeText(Context context, int iconRes, int messageId, int duration) {
		PadQQToast padQQToast = new PadQQToast(context);
		padQQToast.setToastIcon(PadBase.getIconRes(iconRes));
		padQQToast.setToastMsg(messageId);
		padQQToast.setDuration(duration);
		return padQQToast;
	}

	/**
	 * Same as makeText(Context, int, int, int) with identical arguments; makeToast below does the
	 * same.
	 */
	public static PadQQToast makeTextById(Context context, int iconRes, int messageId, int duration) {
		return makeText(context, iconRes, messageId, duration);
	}

	public static PadQQToast makeToast(Context context, int iconRes, int messageId, int duration) {
		return makeText(context, iconRes, messageId, duration);
	}

	public static PadQQToast makeText(Context context, int iconRes, CharSequence message, int duration) {
		PadQQToast padQQToast = new PadQQToast(context);
		padQQToast.setToastIcon(PadBase.getIconRes(iconRes));
		padQQToast.setToastMsg(message);
		padQQToast.setDuration(duration);
		return padQQToast;
	}

	public static PadQQToast makeText(Context context, CharSequence message, int duration) {
		return makeText(context, 0, message, duration);
	}

	/**
	 * 创建1个toast。 使用单例模式设计，如果toast单例对象为空，则创建新的，否则使用原者“修改”message 来返回。
	 * 
	 * @return toast 对象
	 */
	public Toast create() {
		// toast 不存在则 创建 新的
		if (toast == null) {
			toast = new Toast(mContext);
		}
		// A Toast built with the constructor has no view until setView, so the layout is inflated
		// only for a new toast and reused after that.
		View mView = toast.getView();
		if (mView == null) {
			mView = mInflater.inflate(R.layout.padqq_toast_base, null);
		}
		// Without an icon the default drawable is set, so an icon from an earlier toast never
		// carries over.
		if (icon != null) {
			((ImageView) mView.findViewById(R.id.toast_icon)).setImageDrawable(icon);
		}
		else {
			((ImageView) mView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.qq_dialog_default_icon);
		}
		// A null message leaves the reused view's earlier text on screen.
		if (message != null) {
			((TextView) mView.findViewById(R.id.toast_msg)).setText(message);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(mView);
		toast.setDuration(mDuration);
		return toast;
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
	}

	/**
	 * 设置toast图标
	 * 
	 * @param iconRes
	 */
	public void setToastIcon(int iconRes) {
		// The drawable is resolved immediately; an unknown id throws Resources.NotFoundException.
		setToastIcon(mResources.getDrawable(iconRes));
	}

	/**
	 * 设置toast图标
	 * 
	 * @param icon
	 */
	public void setToastIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * 设置toast内容
	 * 
	 * @param messageRes
	 */
	public void setToastMsg(int messageRes) {
		setToastMsg(mResources.getString(messageRes));
	}

	/**
	 * 设置toast内容
	 * 
	 * @param message
	 */
	public void setToastMsg(CharSequence message) {
		this.message = message;
	}

	/**
	 * 显示
	 */
	public void show() {
		// Each call copies this instance's icon, message and duration onto the shared toast before
		// showing it.
		create().show();
	}

}
