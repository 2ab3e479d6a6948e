package com.tencent.pad.qq.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.framework.PadApp;

/**
 * Verification-code entry shown inside a dialog that is created once, on first show, and then
 * reused.
 */
public class QQVerificationCodeView extends LinearLayout {
    EditText codeEdit;
    private ImageView codeImage;
    private TextView hintText;
    boolean submitted;
    private boolean errorShown;
    private Dialog dialog;

    private View.OnClickListener clickListener;

    private DialogInterface.OnCancelListener cancelListener;

    QQVerificationCodeView.QQVerificationListener listener;

    public QQVerificationCodeView(Context context) {
        this(context, null);
    }

    public QQVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clickListener = new VerificationClickListener(this);

        cancelListener = new VerificationCancelListener(this);

        listener = null;


        initViews();
    }

    /**
     * Looks up a string resource and shows it as the hint.
     */
    void showHintRes(boolean retry, int hint) {
        String hintStr = getContext().getResources().getString(hint);
        showHint(retry, hintStr);
    }

    /**
     * A null hint becomes empty text. retry alone decides whether the hint is visible.
     */
    void showHint(boolean retry, String hint) {
        if (hint != null) {
            hintText.setText(hint);
        } else {
            hintText.setText("");
        }

        if (retry) {
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(2130903179, this, true);
        codeEdit = (EditText) findViewById(2131231382);
        codeImage = (ImageView) findViewById(2131231383);
        hintText = (TextView) findViewById(2131231385);
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));

        codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));

        hintText.setText("");

        ((Button) findViewById(2131231387)).setOnClickListener(clickListener);

        ((Button) findViewById(2131231386)).setOnClickListener(clickListener);

        ImageView refreshImage = (ImageView) findViewById(2131231384);

        refreshImage.setOnClickListener(clickListener);
        showHint(false, null);
    }

    final void submitCode() {
        PadApp.hideInputMethod(codeEdit);
        errorShown = false;
        if (listener != null) {
            listener.onSubmit();
        }
    }

    public void reset() {
        errorShown = false;
        codeEdit.setText("");
        codeEdit.clearFocus();
    }

    /**
     * A null bitmap shows a fallback image. On retry the old input stays selected for retyping.
     * Otherwise the field is cleared, and the hint stays hidden on the first picture after
     * submitCode or reset but is shown on later ones.
     */
    public void showCode(Bitmap code, boolean isRetry) {
        if (code == null) {
            codeImage.setImageResource(2130837920);
        } else {
            codeImage.setImageBitmap(code);
        }
        if (isRetry) {
            codeEdit.selectAll();
            showHintRes(true, 2131493428);
        } else {
            if (!errorShown) {
                errorShown = true;
                showHint(false, "");
            } else {
                showHintRes(true, 2131494074);
            }

            codeEdit.setText("");
        }

        // submitted is cleared here, so isSubmitted refers only to the current picture.
        submitted = false;
        show();
    }

    public void setListener(QQVerificationCodeView.QQVerificationListener listener) {
        this.listener = listener;
    }

    public QQVerificationCodeView.QQVerificationListener getListener() {
        return listener;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    /**
     * The dialog is built lazily with this view as its content, and show() does nothing if it is
     * already visible.
     */
    public void show() {
        if (dialog == null) {
            dialog = new PadQQDialog.Builder(this.getContext())
                    .setMessage(2131493431)
                    .setCustomView(this, new LayoutParams(410, 260))
                    .setIcon(-1).create();

            dialog.setOnCancelListener(cancelListener);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Safe to call before show; it does nothing while no dialog exists.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

/**
 * Events raised by QQVerificationCodeView.
 */
public interface QQVerificationListener
{
    /**
     * Receives the code the user typed.
     */
    public abstract void onCodeEntered(String code);

    public abstract void onSubmit();

    public abstract void onDismiss();
}
}
