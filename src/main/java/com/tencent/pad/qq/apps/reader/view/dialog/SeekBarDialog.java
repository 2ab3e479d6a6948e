package com.tencent.pad.qq.apps.reader.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.reader.util.Utility;

/**
 * Dialog with a seek bar whose value is handled as a double rather than an int
 * 
 */
public class SeekBarDialog extends BaseDialog {
	public interface SeekBarListener {
		public void onValueChanged(double newValue);
	}

	private String tag = "SeekBarDialog";
	/**
	 * The value to step up or down when pressing the buttons associated with
	 * the seek bar
	 */
	private final int stepSize = 10, minStep = 1;
	/**
	 * Handler message ids
	 */
	private final int msgDismiss = 4;
	private final int msgReset = 0;
	private final int msgIncrease = 1;
	private final int msgDecrease = 2;
	private final int msgFinish = 3;
	/**
	 * The maximum progress
	 */
	private final int maxProgress = 1000;
	/**
	 * Decimal mode flag
	 */
	private boolean isDecimal = false;
	/**
	 * The maximum scale
	 */
	private final int scaleMax = 1000;
	/**
	 * The context
	 */
	final Context context;
	/**
	 * The id given by the caller; R.string.book_seekbar_online selects whole-number steps
	 */
	int layoutId;
	/**
	 * The seek bar to use
	 */
	SeekBar seekBar;
	/**
	 * The button used to step the value up
	 */
	Button increaseButton;
	/**
	 * The button used to step the value down
	 */
	Button decreaseButton;
	/**
	 * The text views used for this dialog
	 */
	TextView valueText;
	/**
	 * The last value that this seek bar was set to
	 */
	double lastValue = -1;
	/**
	 * The listener for value changes
	 */
	SeekBarListener listener;
	/**
	 * The toast shown by this dialog
	 */
	private Toast toast;
	/**
	 * Default constructor for the seek bar
	 * @param context The context on which to operate
	 * @param layoutId The id selecting the step mode
	 */
	public SeekBarDialog(final Context context, final int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
		if (dialog == null) {
			//Create the new dialog to use
			createDialog(context, null, R.layout.seekbar_dialog_layout, true,
					false);
			//Set the cancel listener to use
			dialog.setOnCancelListener(new SeekBarCancelListener(this));
			//Get the seek bar for the dialog
			seekBar = (SeekBar) dialog.findViewById(R.id.seekbar_dialog_bar);
			seekBar.setFocusable(false);
			seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
			//Get the two buttons to adjust the seek bar and a listeners to use
			decreaseButton = (Button) dialog
					.findViewById(R.id.seekbar_dialog_decrease);
			increaseButton = (Button) dialog
					.findViewById(R.id.seekbar_dialog_increase);
			//Add the long click listeners to the buttons
			decreaseButton.setOnLongClickListener(new StepUpLongClickListener(this));
			increaseButton.setOnLongClickListener(new StepDownLongClickListener(this));
			decreaseButton.setOnClickListener(new StepUpClickListener(this));
			increaseButton.setOnClickListener(new StepDownClickListener(this));
		}
		//Get the dialog text objects and reset their sizes
		valueText = (TextView) dialog.findViewById(R.id.seekbar_dialog_value);
		// The size is in raw pixels, so it does not scale with screen density.
		valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
		valueText.setTextColor(Color.BLACK);
	}
	/**
	 * Convert a seek bar progress to a value as double
	 * @param progress The current seek bar progress
	 * @return The progress represented as a double
	 */
	final double progressToTextSize(final int progress) {
		// One progress unit is a tenth: progress 125 is value 12.5.
		return progress / 10.0;
	}
	/**
	 * Convert a value to a seek bar progress
	 * @param value The value to use
	 * @return The seek bar progress
	 */
	private final int toProgress(final double value) {
		// The cast truncates: 12.57 becomes progress 125.
		return (int) (10.0 * value);
	}
	/**
	 * Decrease the seek bar by one
	 * @param context The context to use
	 * @return True if the value was changed in anyway, otherwise false
	 */
	boolean stepUp(final Context context)
	{
		// Returns false only when progress is already 0. The update message is posted either way.
		boolean rv = true;
		final int min = seekBar.getProgress();
		// With layoutId R.string.book_seekbar_online, progress 1 stays at 1, so this path never steps below 1 in
		// that mode.
		if (min != 0) {
			if (min > minStep)
				seekBar.setProgress(min - 1);
			else if (layoutId != R.string.book_seekbar_online)
				seekBar.setProgress(0);
			seekBar.postInvalidate();
		} else
			rv = false;
		sendDelayedUpdate();
		return rv;
	}
	/**
	 * Increase the seek bar by one
	 * @param context The context to use
	 * @return True if the value was changed in anyway, otherwise false
	 */
	boolean stepDown(final Context context)
	{
		boolean rv = false;
		final int min = seekBar.getProgress();
		if (min < seekBar.getMax()) {
			// Outside the R.string.book_seekbar_online mode, progress within stepSize of the max jumps to the max:
			// with a max of 1000, progress 995 becomes 1000.
			if (layoutId != R.string.book_seekbar_online) {
				if (min < seekBar.getMax() - stepSize)
					seekBar.setProgress(min + 1);
				else
					seekBar.setProgress(seekBar.getMax());
			} else
				seekBar.setProgress(min + 1);
			seekBar.postInvalidate();
			rv = true;
		}
		sendDelayedUpdate();
		return rv;
	}
	/**
	 * Dismiss the dialog on back press or other exit methods
	 * @return True if the dialog is dismissed, otherwise false
	 */
	final boolean dismissDialog() 
	{
		final boolean rv = true;
		if (dialog.isShowing())
			dialog.cancel();
		if (null != toast)
			toast.cancel();
		return rv;
	}
	/**
	 * Format a value and return it as a string
	 * @param value The value to use
	 * @return The value as a string
	 */
	final String formatValue(final double value)
	{
		// tempStr only sets the starting capacity of the buffer.
		final String tempStr = "00.0";
		final StringBuffer sb = new StringBuffer(tempStr.length());
		final String valueAsString = String.valueOf(value);
		// 12.5 gives "12.5". Text with no dot gets ".0" appended.
		final String[] parts = Utility.split(valueAsString, ".");
		sb.append(parts[0]);
		sb.append(".");
		if (parts.length < 2)
			sb.append("0");
		else if (parts[1] != null)
			sb.append(parts[1]);
		return sb.toString(); 
	}
	/**
	 * Post an update message to the handler
	 */
	final void sendDelayedUpdate() {
		handler.sendEmptyMessageDelayed(msgIncrease, 0);
	}
	/**
	 * Set the value for the seek bar using a double
	 * @param value The value to use
	 */
	public void setValue(double value) {
		sendDelayedUpdate();
		// The max is set before the progress so that the old max does not clamp the new progress.
		seekBar.setMax(scaleMax);
		seekBar.setProgress(toProgress(value));
		// lastValue is taken from the progress the bar actually kept, after clamping and
		// truncation.
		lastValue = (double) progressToTextSize(seekBar.getProgress()) / 100;
		updateButtons();
	}
	/**
	 * Show the dialog with a whole-number value and maximum
	 * @param value The value to show
	 * @param max The maximum of the seek bar
	 */
	public void setRange(final int value, final int max)
	{
		sendDelayedUpdate();
		seekBar.setMax(max);
		// Progress is one above the given value: value 4 shows as progress 5. lastValue holds that
		// progress, not the value.
		seekBar.setProgress(value + 1);
		lastValue = seekBar.getProgress();
		dialog.show();
		updateButtons();
	}
	/**
	 * Update the buttons associated with the seek bar
	 */
	final void updateButtons() {
		// Increase is disabled at the max, and that case skips the decrease checks. Decrease is
		// disabled at 0, or at 0 or 1 in the R.string.book_seekbar_online mode.
		synchronized (seekBar) {
			decreaseButton.setEnabled(true);
			increaseButton.setEnabled(true);
			if (seekBar.getMax() == seekBar.getProgress())
				increaseButton.setEnabled(false);
			else if (seekBar.getProgress() == 0 && layoutId != R.string.book_seekbar_online)
				decreaseButton.setEnabled(false);
			else if (layoutId == R.string.book_seekbar_online)
				if (1 == Math.max(seekBar.getProgress(), 1))
					decreaseButton.setEnabled(false);
		}
	}
	/**
	 * Set the listener that is called whenever the SeekBar value is changed
	 * @param listener The listener to set
	 */
	public void setListener(final SeekBarListener listener) {
		this.listener = listener;
	}
	/**
	 * Show the dialog and set the value of the seek bar
	 * @param value The value to set the seek bar to
	 */
	public void showWithValue(double value) {
		// Same steps as setValue, and the dialog is also shown.
		sendDelayedUpdate();
		seekBar.setMax(scaleMax);
		seekBar.setProgress(toProgress(value));
		lastValue = (double) progressToTextSize(seekBar.getProgress()) / 100;
		dialog.show();
		updateButtons();
	}
	/**
	 * Seek bar message handler
	 */
	Handler handler = new SeekBarHandler(this);
}
