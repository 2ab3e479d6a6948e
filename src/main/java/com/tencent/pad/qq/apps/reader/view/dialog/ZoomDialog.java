package com.tencent.pad.qq.apps.reader.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.SeekBar;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.reader.Config.UserConfig;
import com.tencent.pad.qq.apps.reader.Constant;

public class ZoomDialog extends BaseDialog {
	public interface ZoomListener {

		public int adjustTextSize(int textSize);

		public boolean decreaseTextSize();

		public boolean increaseTextSize();
	}

	/**
	 * The log tag used to identify the class files name
	 */
	private final String tag = "ZoomDialog";
	/**
	 * The seek bar used to set the text size
	 */
	SeekBar seekBar;
	/**
	 * The button used to step the text size up
	 */
	Button increaseButton;
	/**
	 * The button used to step the text size down
	 */
	Button decreaseButton;

	ZoomListener listener;
	/**
	 * The previous position of the scroller
	 */
	int lastProgress = -1;
	/**
	 * The value to increase or decrease by
	 */
	private final int stepSize = 10;

	/**
	 * Constructor for the Zoom Dialog
	 * @param context The context to use
	 */
	public ZoomDialog(final Context context) {
		// Views are looked up only when dialog is unset; otherwise seekBar and the buttons stay
		// null.
		if (dialog == null) {
			createDialog(context, null, R.layout.zoom_dialog_layout, true, false);
			seekBar = (SeekBar) dialog.findViewById(R.id.zoom_dialog_bar);
			seekBar.setFocusable(false);
			// 35 is the width of the 15-to-50 span that refreshTextSize checks.
			seekBar.setMax(35);
			seekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));

			decreaseButton = (Button) dialog.findViewById(R.id.zoom_dialog_decrease);
			increaseButton = (Button) dialog.findViewById(R.id.zoom_dialog_increase);
			decreaseButton.setOnClickListener(new ZoomResetClickListener(this));
			increaseButton.setOnClickListener(new TextSizeResetClickListener(this));
		}
	}
	/**
	 * Increase the progress by stepSize
	 */
	private boolean increaseProgress(final Context context) {
		boolean rv = false;
		final int min = seekBar.getProgress();
		// Steps clamp at the max: with a max of 35, progress 30 goes to 35.
		if (min < seekBar.getMax()) {
			if (min < seekBar.getMax() - stepSize) {
				seekBar.setProgress(min + stepSize);
			} else {
				seekBar.setProgress(seekBar.getMax());
			}
			seekBar.postInvalidate();
			rv = true;
		}

		return rv;
	}

	/**
	 * Decrease the progress by stepSize
	 */
	private boolean decreaseProgress(final Context context) {
		boolean rv = false;
		final int min = seekBar.getProgress();
		if (min != 0) {
			if (min > stepSize) {
				seekBar.setProgress(min - stepSize);
			} else {
				seekBar.setProgress(0);
			}
			seekBar.postInvalidate();
			rv = true;
		}
		return rv;
	}
	/**
	 * Show the dialog with the current text size
	 */
	public void showWithTextSize()
	{
		final float value = UserConfig.getTextSize(this.getContext());
		// This method only disables buttons. refreshTextSize re-enables both before it checks.
		if (value <= 15 + Constant.text_size_ad)
			decreaseButton.setEnabled(false);
		else if (value >= 50 + Constant.text_size_ad)
			increaseButton.setEnabled(false);
		seekBar.setProgress((int) (value - 15));
		dialog.show();
	}
	public void setListener(ZoomListener l) {
		listener = l;
	}
	/**
	 * Update the buttons and the seek bar from the current text size
	 */
	public void refreshTextSize() {
		decreaseButton.setEnabled(true);
		increaseButton.setEnabled(true);
		float v = UserConfig.getTextSize(this.getContext());
		// Both limits are shifted by Constant.text_size_ad. The else-if means at most one button
		// is disabled.
		if (v <= 15 + Constant.text_size_ad)
			decreaseButton.setEnabled(false);
		else if (v >= 50+Constant.text_size_ad)
			increaseButton.setEnabled(false);
		// Progress is the text size minus 15: size 20 shows as progress 5.
		seekBar.setProgress((int) (v - 15));
	}
	public ZoomListener getListener() {
		return listener;
	}
}
