/*
 * Verification-code entry shown inside a dialog. showCode puts the picture in place, sets the hint
 * and text for a first, renewed or rejected code, then shows the dialog, creating it on first use.
 * Buttons, text edits, focus and dialog cancel are handled by separate listener classes that
 * report through QQVerificationListener. The errorShown flag, cleared by reset and submitCode,
 * decides whether a new picture gets an empty hint or the renewed-code hint.
 */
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

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.framework.PadApp;

public class QQVerificationCodeView extends LinearLayout {
    EditText codeEdit;
    private ImageView codeImage;
    private TextView hintText;
    /**
     * Cleared whenever showCode shows a picture; read through isSubmitted.
     */
    boolean submitted;
    /**
     * True once a picture has been shown since the last reset or submit, so the next non-retry
     * picture counts as renewed.
     */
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

    void showHintRes(boolean retry, int hint) {
        String hintStr = getContext().getResources().getString(hint);
        showHint(retry, hintStr);
    }

    /**
     * Null text becomes empty. retry controls only visibility, and the hidden state is INVISIBLE
     * so the dialog keeps its size.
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
        LayoutInflater.from(getContext()).inflate(R.layout.login_verificationcode, this, true);
        codeEdit = (EditText) findViewById(R.id.verificationCodeEdit);
        codeImage = (ImageView) findViewById(R.id.verificationCodeImg);
        hintText = (TextView) findViewById(R.id.verificationCodeTip);
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));

        codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));

        hintText.setText("");

        ((Button) findViewById(R.id.verificationCodeCancelBtn)).setOnClickListener(clickListener);

        ((Button) findViewById(R.id.verificationCodeOKBtn)).setOnClickListener(clickListener);

        ImageView refreshImage = (ImageView) findViewById(R.id.verificationCodeRefresh);

        refreshImage.setOnClickListener(clickListener);
        // Starts with the hint empty and invisible.
        showHint(false, null);
    }

    /**
     * Clears errorShown, so the next picture after a submit counts as a first one rather than a
     * renewal.
     */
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
     * A null bitmap shows a fallback drawable. After a reset, a first picture gives an empty
     * hidden hint and a second non-retry picture shows the renewed hint; a retry leaves errorShown
     * unchanged.
     */
    public void showCode(Bitmap code, boolean isRetry) {
        if (code == null) {
            codeImage.setImageResource(R.drawable.h001);
        } else {
            codeImage.setImageBitmap(code);
        }
        // On retry the typed text is kept and selected so new typing replaces it; otherwise the
        // field is emptied.
        if (isRetry) {
            codeEdit.selectAll();
            showHintRes(true, R.string.verify_code_wrong);
        } else {
            if (!errorShown) {
                errorShown = true;
                showHint(false, "");
            } else {
                showHintRes(true, R.string.verify_code_renewed);
            }

            codeEdit.setText("");
        }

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
     * The dialog is built once with this view as its 410x260 content and then reused; dialog.show
     * is skipped if it is already showing.
     */
    public void show() {
        if (dialog == null) {
            dialog = new PadQQDialog.Builder(this.getContext())
                    .setMessage(R.string.verify_code_title)
                    .setCustomView(this, new LayoutParams(410, 260))
                    .setIcon(-1).create();

            dialog.setOnCancelListener(cancelListener);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Keeps the dialog for reuse; before the first show this does nothing.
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
 * Callbacks fired by the listener classes; onSubmit carries no text, while onCodeEntered does.
 */
public interface QQVerificationListener
{
    public abstract void onCodeEntered(String code);

    public abstract void onSubmit();

    public abstract void onDismiss();
}
}
