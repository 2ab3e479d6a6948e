/*
 * Builds and shows a modal dialog that asks for a login verification code, with an input field,
 * the verification image and a refresh link. showDialog creates the dialog once and reuses it, and
 * each call also restarts a five-minute timeout. Callers register VerifyCallbackListener objects;
 * cancelVerify reports "CANCELED" to each of them, closes the dialog and stops the timeout.
 * setParameters updates the code type, status and image so the same dialog can be shown again
 * after a refresh.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class IMCenterLoginInputVerifyCode {

    /**
     * Receives the verification result; cancellation is reported as the string "CANCELED".
     */
    public static interface VerifyCallbackListener {
        public void onVerifyResult(String inputString);
    }

    EditText inputEdit;

    private TextView resendText;

    private ImageView verifyImage;

    LinearLayout rootLayout;

    private LinearLayout inputRow;

    private LinearLayout imageRow;

    PadQQDialog dialog;

    Timer timer;

    /**
     * Set when an image refresh is under way; showDialog reads it to hold back the error toast and
     * then clears it.
     */
    boolean refreshing = false;

    long lastRefreshTime = 0;

    boolean verifyCancelled = false;

    private final long timeoutMillis = 20000l;
    
    private byte codeType;

    private byte status;

    Vector callbackListeners;

    Context context;

    DialogInterface.OnCancelListener cancelListener = new VerifyCancelListener(this);

    DialogInterface.OnDismissListener dismissListener = new VerifyDismissListener(this);

    /**
     * Replaced with a new task on each showDialog, because a TimerTask cannot be scheduled twice.
     */
    TimerTask timeoutTask = new VerifyTimeoutTask(this);

    Handler handler = new VerifyHandler(this);

    public IMCenterLoginInputVerifyCode(byte codeType, byte status, String hint, byte[] verifyImageData, Context context) {
        this.callbackListeners = new Vector();
        this.codeType = codeType;
        this.status = status;
        this.context = context;
        this.initViews();
        refreshing = false;
        QLog.info("InputVerifyCode", "Construct");
        // The verification image is shown only when codeType or status is 1 and image bytes were
        // supplied.
        if ((codeType == 1 || status == 1) && verifyImageData != null) {
            verifyImage.setImageBitmap(BitmapFactory.decodeByteArray(verifyImageData, 0, verifyImageData.length));
        }
        this.layoutViews();
    }

    /**
     * Builds two rows: the input row holds a single-line field, and the image row holds the image
     * and a refresh link that gets the click listener.
     */
    private void initViews() {
        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
        inputEdit = new EditText(context);
        inputEdit.setText("");
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.normalTextSize));
        inputEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inputEdit.setSingleLine(true);
        inputEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        inputEdit.setBackgroundResource(R.drawable.bg_edittext);
        // Limits the entered code to 16 characters.
        inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER);
        inputRow.addView(inputEdit);
        inputEdit.setPadding(10, 5, 10, 5);
        verifyImage = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 0, 0);
        resendText = new TextView(context);
        resendText.setText(R.string.verify_code_refresh);
        resendText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.normalTextSize));
        resendText.setPadding(context.getResources().getDimensionPixelSize(R.dimen.hugeSpace), 0, 0, 0);
        resendText.setTextColor(context.getResources().getColor(R.color.bluelinkcolor));
        resendText.setOnClickListener(new VerifyImageClickListener(this));
        imageRow = new LinearLayout(context);
        imageRow.setOrientation(LinearLayout.HORIZONTAL);
        imageRow.setGravity(Gravity.CENTER);
        imageRow.addView(verifyImage, layoutParams);
        imageRow.addView(resendText);
    }

    /**
     * Stacks the input row above the image row; it runs once from the constructor after initViews.
     */
    private void layoutViews() {
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(inputRow);
        rootLayout.addView(imageRow);
    }

    /**
     * Listeners are notified before the dialog is dismissed. Clearing dialog makes the next
     * showDialog build a new one, and cancelling the task stops the pending timeout.
     */
    final void cancelVerify() {
        QLog.info("InputVerifyCode", " Dialog OK Cancled");
        synchronized (callbackListeners) {
            if (callbackListeners != null && callbackListeners.size() > 0) {
                for (Object listener : callbackListeners) {
                    ((VerifyCallbackListener) listener).onVerifyResult("CANCELED");
                }
            }
        }
        dialog.dismiss();
        dialog = null;
        timer = null;
        // Cancelling the task stops any pending timeout; showDialog schedules a new task each time.
        timeoutTask.cancel();
    }

    public void release() {
    }

    /**
     * Clears the input. When an image is expected but no bytes are given, a placeholder picture is
     * shown instead.
     */
    public void setParameters(byte codeType, byte status, String hint, byte[] verifyImageData) {
        QLog.info("InputVerifyCode", "setParameters");
        this.codeType = codeType;
        this.status = status;
        if (inputEdit != null) {
            inputEdit.setText("");
        }
        if ((codeType == 1 || status == 1) && verifyImageData != null) {
            verifyImage.setImageBitmap(BitmapFactory.decodeByteArray(verifyImageData, 0, verifyImageData.length));
        } else if (codeType == 1 || status == 1) {
            verifyImage.setImageResource(R.drawable.portrait);
        }
    }

    /**
     * Restarts the timeout on every call, creates the dialog only if none exists, and shows an
     * error toast when a code of type 2 was rejected and the call is not due to a refresh.
     */
    public void showDialog(View anchor) {
        try {
            if (timer != null) {
                timer.purge();
                Timer t = timer;
                t.cancel();
            }
            // A daemon timer thread that fires the timeout after 300000 ms, which is five minutes.
            // Timer.schedule throws IllegalStateException if the timer or task has been cancelled,
            // and that exception is caught here.
            timer = new Timer(true);
            timeoutTask = new VerifyTimeoutTask(this);
            timer.schedule(timeoutTask, 300000l);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
        // The dialog cannot be cancelled by the back key; the cancel and dismiss listeners are
        // attached before it is shown.
        if (dialog == null) {
            PadQQDialog.Builder dialogBuilder = new PadQQDialog.Builder(this.context);
            QLog.info("InputVerifyCode", "Create dialog ");
            dialogBuilder.setCancelable(false).setTitle(R.string.input_verify_tip).setIcon(0).setView(rootLayout,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)).setButtons(
                    new int[] { R.string.ok, 2131296422 }, new VerifyDialogClickListener(this));
            dialog = dialogBuilder.create();
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
        }
        QLog.info("IMCenterLoginInputVerifyCode", "refreshing:" + refreshing);
        if (status == 1 && codeType == 2 && !refreshing) {
            PadQQToast.makeText(this.context, 1, this.context.getText(R.string.input_error), 2000).show();
        }
        refreshing = false;
    }

    /**
     * Appends the listener; each registered listener is called once per cancellation.
     */
    public void addCallbackListener(VerifyCallbackListener callbackListener) {
        synchronized (callbackListeners) {
            if (callbackListeners == null) {
                callbackListeners = new Vector();
            }
            callbackListeners.addElement(callbackListener);
        }
    }

    /**
     * Removes one occurrence of the listener, if present.
     */
    public void removeCallbackListener(VerifyCallbackListener callbackListener) {
        synchronized (callbackListeners) {
            if (callbackListeners != null) {
                callbackListeners.removeElement(callbackListener);
            }
        }
    }
}
