/*
 * Inflates the login panel, wires its fields, checkboxes and labels to shared listeners, and moves
 * option state between the widgets and a LoginParam. fillLogin loads a stored account into the
 * form, and saveToParam writes the options back. submit validates the input before handing a
 * LoginParam and the password text to the listener. A remembered password appears only as the
 * DEFAULT_PSW placeholder, which QQLoginController.login recognises. Switcher state 1 maps to
 * loginStatus 41, and state 0 to 11.
 */
package com.tencent.pad.qq.login;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.views.BetterSwitcher;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.ExceptionReport;

/**
 * Login form: account, password, status switch and option boxes, reporting submissions through
 * QQLoginView.QQLoginListener.
 */
public class QQLoginView extends RelativeLayout {
    /**
     * Placeholder put in the password field when a password is saved. QQLoginController.login
     * treats this exact text as a request to use the stored digest, when loginInfo.pswMd5 is
     * non-null.
     */
    public static final String DEFAULT_PSW = "love_hd#%sfd";

    /**
     * Margin in pixels around the switcher's visible rect within which touches are forwarded;
     * forwardTouchToSwitcher uses the literal 10.
     */
    private static final int ZOOM_SIZE = 10;

    private ImageView toggleIcon;

    EditText uinEdit;

    EditText pswEdit;
    CheckBox savePswBox;

    CheckBox autoLoginBox;

    CheckBox receiveNewsBox;

    CheckBox quietHintBox;

    CheckBox loginAccountBox;
    ImageView avatarView;

    LinearLayout accountPanel;
    private Button loginButton;
    private TextView tipText;
    private BetterSwitcher statusSwitcher;

    QQLoginView.QQLoginListener listener;

    /**
     * Online choice: true maps to loginStatus 41 and false to 11. It is refreshed from the
     * switcher in submit and from the param in fillLogin.
     */
    private boolean statusOnline;

    /**
     * Account loaded by fillLogin; when it is set, submit updates this object instead of looking
     * one up by number.
     */
    private LoginParam loginParam;

    private boolean showAltIcon;

    private View.OnFocusChangeListener focusListener;

    private View.OnClickListener clickListener;

    private CompoundButton.OnCheckedChangeListener checkListener;

    public QQLoginView(Context context) {
        this(context, null);
    }

    /**
     * The listeners are built before initViews because initViews attaches them to the widgets.
     */
    public QQLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listener = null;
        loginParam = null;

        showAltIcon = false;


        focusListener = new FocusChangeHintListener(this);

        clickListener = new LoginViewClickListener(this);

        checkListener = new LoginCheckedChangeListener(this);


        initViews();
    }

    public QQLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listener = null;
        loginParam = null;

        showAltIcon = false;


        focusListener = new FocusChangeHintListener(this);

        clickListener = new LoginViewClickListener(this);

        checkListener = new LoginCheckedChangeListener(this);

        initViews();
    }

    /**
     * Hides with INVISIBLE so the tip keeps its space and the layout does not shift.
     */
    void setTipVisible(boolean showTip) {
        if (showTip) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates into this view itself (attach true), so each findViewById below searches the
     * inflated panel. The checkbox labels share clickListener with the login button and the avatar
     * view.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.login_panel2, this,
                true);
        toggleIcon = (ImageView) findViewById(R.id.login2AvatarImg);
        uinEdit = (EditText) findViewById(R.id.et_uin);
        pswEdit = (EditText) findViewById(R.id.et_pwd);

        savePswBox = (CheckBox) findViewById(R.id.cb_save_pwd);
        autoLoginBox = (CheckBox) findViewById(R.id.cb_auto_login);
        receiveNewsBox = (CheckBox) findViewById(R.id.cb_accept_groupmsg);
        quietHintBox = (CheckBox) findViewById(R.id.cb_silence_login);
        loginAccountBox = (CheckBox) findViewById(R.id.cb_withPcOnline);

        avatarView = (ImageView) findViewById(R.id.more_options_icon);
        accountPanel = (LinearLayout) findViewById(R.id.moreOptionsSettingLayout);

        loginButton = (Button) findViewById(R.id.btn_login);
        tipText = (TextView) findViewById(R.id.errorTextView);
        statusSwitcher = (BetterSwitcher) findViewById(R.id.better_switcher);

        uinEdit.setOnFocusChangeListener(focusListener);
        pswEdit.setOnFocusChangeListener(focusListener);

        uinEdit.addTextChangedListener(new UinTextWatcher(this));

        pswEdit.addTextChangedListener(new PswTextWatcher(this));

        pswEdit.setOnEditorActionListener(new LoginEditorActionListener(this));

        findViewById(R.id.tv_save_pwd).setOnClickListener(clickListener);

        findViewById(R.id.tv_auto_login).setOnClickListener(clickListener);

        findViewById(R.id.tv_accept_groupmsg).setOnClickListener(clickListener);

        findViewById(R.id.tv_more_options).setOnClickListener(clickListener);

        findViewById(R.id.tv_silence_login).setOnClickListener(clickListener);

        findViewById(R.id.tv_withPcOnline).setOnClickListener(clickListener);

        savePswBox.setOnCheckedChangeListener(checkListener);

        autoLoginBox.setOnCheckedChangeListener(checkListener);

        receiveNewsBox.setOnCheckedChangeListener(checkListener);

        quietHintBox.setOnCheckedChangeListener(checkListener);

        loginAccountBox.setOnCheckedChangeListener(checkListener);

        loginButton.setOnClickListener(clickListener);

        avatarView.setOnClickListener(clickListener);
    }

    public void updateIcon() {
        if (showAltIcon) {
            toggleIcon.setImageResource(R.drawable.login2_avatar_bg);
        } else {
            toggleIcon.setImageResource(R.drawable.login2_avatar_more_bg);
        }
    }

    public void showTipRes(int tip) {
        String tipStr = getContext().getResources().getString(tip);
        showTip(tipStr);
    }

    /**
     * Forwards a touch only if its raw point lies strictly inside a 10-pixel margin around the
     * switcher's global visible rect. For a rect whose left edge is 100, x must be 91 or more;
     * points on or past the margin are dropped.
     */
    public void forwardTouchToSwitcher(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        Rect rect = new Rect();
        statusSwitcher.getGlobalVisibleRect(rect);
        if (x <= rect.left - 10 || x >= rect.right + 10
                || y <= rect.top - 10 || y >= rect.bottom + 10)
            return;
        statusSwitcher.onTouchEvent(event);
    }

    /**
     * Always records param, even null. The number field is rewritten only when it differs, so the
     * same number does not re-fire the text watcher or move the cursor.
     */
    public void fillLogin(LoginParam param) {
        loginParam = param;
        if (param != null && param.uid != null
                && !param.uid.equals(uinEdit.getText().toString())) {
            uinEdit.setText(param.uid);
            uinEdit.setSelection(uinEdit.getText().toString().length());
        }

        if (param != null) {
            // Only loginStatus 41 counts as online; any other stored value shows as offline.
            if (param.loginStatus == 41L) {
                statusOnline = true;
            } else {
                statusOnline = false;
            }

            statusSwitcher.setState(statusOnline ? 1 : 0);

            savePswBox.setChecked(param.savepsw);
            autoLoginBox.setChecked(param.autoLogin);
            quietHintBox.setChecked(param.selfQuietHint);
            loginAccountBox.setChecked(param.loginAccount);
            // A saved password is shown only as the placeholder, with the cursor at its end.
            if (param.savepsw) {
                pswEdit.setText(DEFAULT_PSW);
                pswEdit.setSelection(pswEdit.getText().toString().length());
            } else {
                pswEdit.setText("");
            }
        }
    }

    public void setListener(QQLoginView.QQLoginListener listener) {
        this.listener = listener;
    }

    public void showTip(String tip) {
        if (tip != null && tip.length() > 0) {
            tipText.setText(tip);
            setTipVisible(true);
        } else {
            setTipVisible(false);
        }
    }

    public String getInputUin() {
        if (uinEdit != null) {
            return uinEdit.getText().toString();
        }
        return "";
    }

    /**
     * Copies the options into param. Unlike submit, it neither reads the switcher nor sets
     * receiveAllTroopNews, so the status comes from whatever fillLogin or submit last set.
     */
    public void saveToParam(LoginParam param) {
        if (param != null) {
            param.autoLogin = autoLoginBox.isChecked();
            param.savepsw = savePswBox.isChecked();
            param.loginStatus = statusOnline ? 41L : 11L;
            param.selfQuietHint = quietHintBox.isChecked();
            param.loginAccount = loginAccountBox.isChecked();
        }
    }

    /**
     * Checks, in order, for an empty number, a number shorter than 5 characters and an empty
     * password, and shows the first failing tip and stops. For example, "1234" with any password
     * gets the too-short tip.
     */
    public void submit() {
        String uin = uinEdit.getText().toString();
        String psw = pswEdit.getText().toString();

        if ((uin == null) || (uin.length() <= 0)) {
            showTipRes(R.string.login_uin_empty);
            return;
        }
        if ((uin.length() < 5)) {
            showTipRes(R.string.login_uin_too_short);
            return;
        }
        if ((psw == null) || (psw.length() <= 0)) {
            showTipRes(R.string.login_pwd_empty);
            return;
        }

        // The switcher is read here, so a change made since fillLogin is honoured.
        statusOnline = statusSwitcher.getState() == 1 ? true : false;
        if (listener != null) {
            // A loaded account keeps its uid, uin and receiveAllTroopNews; only the option flags
            // are overwritten.
            if (loginParam != null) {
                loginParam.autoLogin = autoLoginBox.isChecked();
                loginParam.savepsw = savePswBox.isChecked();
                loginParam.loginStatus = statusOnline ? 41L : 11L;
                loginParam.selfQuietHint = quietHintBox.isChecked();
                loginParam.loginAccount = loginAccountBox.isChecked();
                listener.onLogin(loginParam, psw);
            } else {
                // Otherwise the typed number is looked up in the stored parameters so earlier
                // settings survive; uid and uin are then both set to the typed text.
                LoginParam loginParam = QQAppProxy.QQCore.getLoginParam(uin);
                // an account never logged in here has no stored parameters yet
                if (loginParam == null) {
                    loginParam = new LoginParam();
                }
                loginParam.uid = uin;
                loginParam.uin = uin;

                // Tags error reports with this number before the attempt starts.
                ExceptionReport.setUserID(uin);
                loginParam.autoLogin = autoLoginBox.isChecked();
                loginParam.savepsw = savePswBox.isChecked();
                // The value is inverted: a checked box stores 0 and an unchecked one stores 1.
                loginParam.receiveAllTroopNews = receiveNewsBox.isChecked() ? 0L : 1L;
                loginParam.loginStatus = statusOnline ? 41L : 11L;
                loginParam.selfQuietHint = quietHintBox.isChecked();
                loginParam.loginAccount = loginAccountBox.isChecked();

                listener.onLogin(loginParam, psw);
            }
        }
    }

    /**
     * Sets offline status, turns on save-password, auto-login and account-login, and turns off
     * quiet hint. The text fields and receiveNewsBox are left as they are.
     */
    public void resetDefaults() {
        statusSwitcher.setState(0);
        savePswBox.setChecked(true);
        autoLoginBox.setChecked(true);
        quietHintBox.setChecked(false);
        loginAccountBox.setChecked(true);
    }

    /**
     * Hides the keyboard and drops focus from both fields, then runs the checks in submit.
     */
    public void onLoginClicked() {
        PadApp.hideInputMethod(uinEdit);
        uinEdit.clearFocus();
        pswEdit.clearFocus();
        submit();
    }

/**
 * Receives form events; onLogin gets the LoginParam built or updated by submit and the raw
 * password text, which may be DEFAULT_PSW.
 */
public interface QQLoginListener
{
    public abstract void onLogin(LoginParam param, String s);

    public abstract void onUinEntered(String s);

    public abstract void onCancel();
}
}
