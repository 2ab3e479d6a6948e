package com.tencent.pad.qq.apps.reader.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.SeekBar;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.reader.Config.UserConfig;

/**
 * Brightness dialog. The seek bar holds the stored brightness minus 25, so progress 0 to 230 maps
 * to brightness 25 to 255.
 */
public class LightDialog extends BaseDialog {
	public interface LightBarListener {
		public void onLightChanged();
	}

	private final int stepSize = 10;
	/**
	 * The seek bar used to set brightness
	 */
	SeekBar seekBar;
	/**
	 * The button used to step brightness up
	 */
	Button increaseButton;
	/**
	 * The button used to step brightness down
	 */
	Button decreaseButton;
	/**
	 * The context to use
	 */
	Context context;

	LightBarListener lightBarListener;

	public void setLightBarListener(LightBarListener l) {
		lightBarListener = l;
	}

	/**
	 * Handler message ids
	 */
	private final int msgHide = 0;
	private final int msgShow = 1;
	private final int msgUpdate = 2;
	private final int msgReset = 3;

	/**
	 * Create the brightness status menu
	 * @param context The context to use
	 */
	public LightDialog(Context context) {
		this.context = context;
		// Views are looked up only when dialog is unset; otherwise seekBar and the buttons stay
		// null.
		if (dialog == null) {
			createDialog(context, null, R.layout.status_brightness_layout, true,
					false);

			seekBar = (SeekBar) dialog.findViewById(R.id.status_brightness_bar);
			seekBar.setFocusable(false);
			// 230 steps sit above the offset of 25 subtracted in loadBrightness.
			seekBar.setMax(230);
			seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

			decreaseButton = (Button) dialog.findViewById(R.id.status_brightness_decrease);
			increaseButton = (Button) dialog.findViewById(R.id.status_brightness_increase);
			decreaseButton.setOnClickListener(new BrightnessAdjustClickListener(this));
			increaseButton.setOnClickListener(new BrightnessStepClickListener(this));
			decreaseButton.setOnLongClickListener(new IncreaseLongClickListener(this));
			increaseButton.setOnLongClickListener(new DecreaseLongClickListener(this));
		}
	}

	/**
	 * Night and day brightness are stored separately, and the bar shows the one for the current
	 * mode.
	 */
	public void loadBrightness() {
		if (UserConfig.isNightMode)
			seekBar.setProgress(UserConfig.brightnessOfNight - 25);
		else
			seekBar.setProgress(UserConfig.brightnessOfDay - 25);
	}

	public void showWithBrightness() {
		if (UserConfig.isNightMode)
			seekBar.setProgress(UserConfig.brightnessOfNight - 25);
		else
			seekBar.setProgress(UserConfig.brightnessOfDay - 25);
		// Progress is set before showing and the buttons are updated after it, so they match the
		// loaded value.
		dialog.show();
		updateButtons();
	}

	/**
	 * Increase the brightness by stepSize
	 */
	final boolean increaseProgress(final Context context) {
		boolean rv = false;
		// Steps clamp at the max: progress 225 goes to 230, not 235. Returns false only when
		// already at the max.
		final int min = seekBar.getProgress();
		if (min < seekBar.getMax()) {
			if (min < seekBar.getMax() - stepSize)
				seekBar.setProgress(min + stepSize);
			else
				seekBar.setProgress(seekBar.getMax());
			seekBar.postInvalidate();
			rv = true;
		}

		return rv;
	}

	/**
	 * Decrease the brightness by stepSize
	 */
	boolean decreaseProgress(final Context context) {
		boolean rv = false;
		final int min = seekBar.getProgress();
		// Returns false only at zero; progress 7 drops to 0, not -3.
		if (min != 0) {
			if (min > stepSize)
				seekBar.setProgress(min - stepSize);
			else
				seekBar.setProgress(0);
			seekBar.postInvalidate();
			rv = true;
		}

		return rv;
	}

	/**
	 * Post a message to the dialog's handler
	 */
	final void sendUpdate() {
		handler.sendEmptyMessage(msgHide);
	}

	/**
	 * Update the brightness menu buttons (dis/enable buttons when needed)
	 */

	final void updateButtons() {
		// Both buttons are re-enabled first, so a button disabled at one end comes back once
		// progress moves away from that end.
		synchronized (seekBar) {
			decreaseButton.setEnabled(true);
			increaseButton.setEnabled(true);
			if (seekBar.getMax() == seekBar.getProgress())
				increaseButton.setEnabled(false);
			else if (seekBar.getProgress() == 0)
				decreaseButton.setEnabled(false);
		}
	}

	/**
	 * Message handler of this dialog
	 */
	Handler handler = new BrightnessHandler(this);
}
