/*
 * Handles the verification dialog's three buttons. The shared submitted flag lets at most one
 * refresh or OK go to the listener. Refresh calls onDismiss and shows a refreshing hint. OK sends
 * a non-empty code through onCodeEntered after hiding the keyboard and dismissing. Cancel
 * dismisses and calls submitCode.
 */
package com.tencent.pad.qq.login;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;

class VerificationClickListener implements View.OnClickListener {
    final QQVerificationCodeView codeView;

    VerificationClickListener(QQVerificationCodeView v) {
        this.codeView = v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verificationCodeRefresh:
                // Once submitted is true, further refresh or OK taps do nothing until some other
                // code clears the flag.
                if (!this.codeView.submitted && this.codeView.listener != null) {
                    this.codeView.submitted = true;
                    this.codeView.listener.onDismiss();
                    this.codeView.showHintRes(true, R.string.verify_code_refreshing);
                    return;
                }
                return;
            case R.id.verificationCodeOKBtn:
                if (!this.codeView.submitted) {
                    String code = this.codeView.codeEdit.getText().toString();
                    // An empty code keeps the dialog open with an empty-code hint and leaves
                    // submitted false, so the user can retry.
                    if (code == null || code.length() == 0) {
                        this.codeView.showHintRes(true, R.string.verify_code_empty);
                        return;
                    }
                    PadApp.hideInputMethod(this.codeView.codeEdit);
                    // Dismissed before the listener check, so without a listener the dialog still
                    // closes, the code is discarded and submitted stays false.
                    this.codeView.dismiss();
                    if (this.codeView.listener != null) {
                        this.codeView.submitted = true;
                        this.codeView.listener.onCodeEntered(code);
                        this.codeView.showHintRes(true, R.string.verify_code_checking);
                        return;
                    }
                    return;
                }
                return;
            case R.id.verificationCodeCancelBtn:
                // Cancel ignores submitted and runs even after a code was sent.
                this.codeView.dismiss();
                this.codeView.submitCode();
            default:
        }
    }
}
