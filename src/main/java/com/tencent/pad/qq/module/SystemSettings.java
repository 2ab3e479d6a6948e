/*
 * Builds the system-settings popup and two related dialogs: one shows the user's own profile and
 * the other shows version text and three action items. The constructor inflates the settings
 * layout into a popup, finds its rows, toggles and clickable texts, fills the toggles from saved
 * preferences and the QQ core, and then attaches shared listener objects. Each listener receives
 * this instance. The message listener is added to or removed from the global dispatcher only
 * through registerMsgListener and unregisterMsgListener, which the caller must pair.
 */
package com.tencent.pad.qq.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.gqq2010.core.im.QQ;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.framework.ImMsgDispatch;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.buddyInfo.CommonBuddyDetail;

public class SystemSettings {
	private LayoutInflater inflater;
	ToggleButton toggleOne;
	ToggleButton toggleTwo;
	ToggleButton toggleThree;
	ToggleButton toggleFour;
	ToggleButton toggleFive;
	ToggleButton toggleSix;
	Context context;
	private TextView clickTextOne;
	private TextView clickTextTwo;
	private TextView clickTextThree;
	private TextView clickTextFour;
	private TextView clickTextFive;
	/**
	 * Created once in the constructor and handed out by getPopupWindow; the same popup holds
	 * contentView for the life of this object.
	 */
	PopupWindow popupWindow = null;
	
	/**
	 * The order matters: bindViews needs contentView, loadSettingValues needs the toggles it
	 * finds, and listeners are attached last so the setChecked calls made while loading do not
	 * reach toggleCheckedListener.
	 */
	public SystemSettings(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(2130903256, null);
		// The popup must exist before setContentView; the arguments to createPopup are passed as
		// they stand.
		popupWindow = SimplePopupBuilder.createPopup(this.context, 2, 0);
		popupWindow.setContentView(contentView);
		bindViews();
		loadSettingValues();
		bindListeners();
	}
	/**
	 * Static, so it needs no SystemSettings instance. It sizes the dialog with the same width and
	 * height helpers as the settings dialog, and touching outside dismisses it.
	 */
	public static Dialog createDetailDialog(Context context) {
		View openView;
		LayoutInflater inflater = LayoutInflater.from(context);
		openView = inflater.inflate(2130903257, null);
		CommonBuddyDetail detailView = (CommonBuddyDetail) openView.findViewById(2131231095);
		// The detail view's dispatcher is added to the shared message dispatcher before its buddy
		// is set and refreshed. The same view is handed to the dismiss listener.
		PadBase.getInstance().getMsgDispatcher().addDispatch(detailView.getMsgDispatch());
		// Looks up the logged-in user's own buddy record by the self UIN.
		detailView.setBuddy(QQCoreService2.getQq().findBuddy(QQ.getSelfUin()));
		detailView.refresh();
		Dialog dialog = new PadQQDialog.Builder(context).setIcon(-1)
				.setTitle(QQCoreService2.getQq().getSelfNick() + context.getString(2131296457))
				.setContentView(openView, new LinearLayout.LayoutParams(getDialogWidth(), getDialogHeight())).create();
		dialog.setOnDismissListener(new DetailDismissListener(detailView));
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	/**
	 * Java runs these field initializers before the constructor body, so all five listeners exist
	 * by the time bindListeners uses them, even though they are declared below the constructor.
	 */
	private View.OnTouchListener rowTouchListener = new RowTouchListener(this);
	private CompoundButton.OnCheckedChangeListener toggleCheckedListener = new ToggleCheckedListener(this);
	private View.OnClickListener settingsClickListener = new SettingsClickListener(this);
	private View.OnClickListener dialogItemClickListener = new DialogItemClickListener(this);
	private ImMsgDispatch msgDispatchListener = new MsgDispatchListener(this);
	private View rowOne;
	private View rowTwo;
	private View rowThree;
	private View rowFour;
	private View rowFive;
	private View rowSix;
	private View rowSeven;
	private View rowEight;
	private View rowNine;
	private View rowTen;
	private View rowEleven;
	private View rowTwelve;
	private View contentView;
	/**
	 * Maps a state code to a change on the given toggle. Code 0 marks the toggle pressed. Codes 1
	 * and 6 flip it if it is enabled and then clear the pressed mark. Code 3 only clears the mark.
	 * Any other code leaves the toggle unchanged.
	 */
	final void applyToggleState(int toggleState, ToggleButton toggle) {
		switch (toggleState) {
		case 0:
			toggle.setPressed(true);
			break;
		case 1:
		case 6:
			if (toggle.isEnabled()) {
				toggle.toggle();
			}
		// Codes 1 and 6 fall through to here, so a flip is always followed by setPressed(false),
		// including when a disabled toggle is not flipped.
		case 3:
			toggle.setPressed(false);
			break;
		default:
			break;
		}
	}
	/**
	 * 初始化界面元素控件
	 */
	private void bindViews() {
		rowOne = contentView.findViewById(2131231775);
		rowTwo = contentView.findViewById(2131231778);
		rowThree = contentView.findViewById(2131231781);
		rowFour = contentView.findViewById(2131231784);
		rowFive = contentView.findViewById(2131231787);
		rowSix = contentView.findViewById(2131231790);
		rowSeven = contentView.findViewById(2131231776);
		rowEight = contentView.findViewById(2131231779);
		rowNine = contentView.findViewById(2131231782);
		rowTen = contentView.findViewById(2131231785);
		rowEleven = contentView.findViewById(2131231788);
		rowTwelve = contentView.findViewById(2131231791);
		toggleOne = (ToggleButton) contentView.findViewById(2131231777);
		toggleTwo = (ToggleButton) contentView.findViewById(2131231780);
		toggleThree = (ToggleButton) contentView.findViewById(2131231783);
		toggleFour = (ToggleButton) contentView.findViewById(2131231786);
		toggleFive = (ToggleButton) contentView.findViewById(2131231789);
		toggleSix = (ToggleButton) contentView.findViewById(2131231792);
		clickTextOne = (TextView) contentView.findViewById(2131231793);
		clickTextTwo = (TextView) contentView.findViewById(2131231794);
		clickTextThree = (TextView) contentView.findViewById(2131231056);
		clickTextFour = (TextView) contentView.findViewById(2131231795);
		clickTextFive = (TextView) contentView.findViewById(2131231072);
	}
	

	private void bindListeners() {
		// All twelve rows share one touch listener, all six toggles share one checked-change
		// listener and all five texts share one click listener, so each handler must tell its
		// source apart by the view it receives.
		rowOne.setOnTouchListener(rowTouchListener);
		rowTwo.setOnTouchListener(rowTouchListener);
		rowThree.setOnTouchListener(rowTouchListener);
		rowFour.setOnTouchListener(rowTouchListener);
		rowFive.setOnTouchListener(rowTouchListener);
		rowSix.setOnTouchListener(rowTouchListener);
		rowSeven.setOnTouchListener(rowTouchListener);
		rowEight.setOnTouchListener(rowTouchListener);
		rowNine.setOnTouchListener(rowTouchListener);
		rowTen.setOnTouchListener(rowTouchListener);
		rowEleven.setOnTouchListener(rowTouchListener);
		rowTwelve.setOnTouchListener(rowTouchListener);
		toggleOne.setOnCheckedChangeListener(toggleCheckedListener);
		toggleTwo.setOnCheckedChangeListener(toggleCheckedListener);
		toggleThree.setOnCheckedChangeListener(toggleCheckedListener);
		toggleFour.setOnCheckedChangeListener(toggleCheckedListener);
		toggleFive.setOnCheckedChangeListener(toggleCheckedListener);
		toggleSix.setOnCheckedChangeListener(toggleCheckedListener);
		clickTextOne.setOnClickListener(settingsClickListener);
		clickTextTwo.setOnClickListener(settingsClickListener);
		clickTextThree.setOnClickListener(settingsClickListener);
		clickTextFour.setOnClickListener(settingsClickListener);
		clickTextFive.setOnClickListener(settingsClickListener);
	}
	/**
	 * 加载数据model
	 */
	private void loadSettingValues() {
		// Read even when offline. The value comes from the "padqq_settings" preferences under
		// "enable_qqmini", and PadApp supplies the default when the key is absent.
		toggleSix.setChecked(context.getSharedPreferences("padqq_settings", 0).getBoolean("enable_qqmini", PadApp.isQqMiniEnabledByDefault()));
		QQ qq = QQCoreService2.getQq();
		// When offline, toggles one to five keep whatever state the layout gives them.
		if (qq.isOnline()) {
			// One-element arrays act as out-parameters that getStatusSettings fills; of these,
			// only wOwnHidden is read afterwards.
			long[] wHidden = new long[1];
			String[] wHiddenMsg = new String[1];
			String[] wOwnMsg = new String[1];
			int[] wOwnHidden = new int[1];
			byte[] pNoTOD = new byte[1];
			byte[][] pTOD = new byte[1][];
			short[] acceptMask = new short[1];
			QQCoreService2.getQq().getStatusSettings(wHidden, wHiddenMsg, wOwnMsg, wOwnHidden, pNoTOD, pTOD, acceptMask);
			// The message-sound toggle depends on the general sound toggle, so toggleThree is set
			// first.
			toggleThree.setChecked(!qq.isSoundMuted());
			if (toggleThree.isChecked()) {
				toggleFour.setChecked(!qq.isMsgSoundMuted());
				toggleFour.setEnabled(true);
			} else {
				// With sound muted, message sound is also switched off in the core, and its toggle
				// is cleared and disabled so the user cannot turn it back on here.
				qq.setMsgSoundEnabled(false);
				toggleFour.setChecked(false);
				toggleFour.setEnabled(false);
			}
			toggleFive.setChecked(qq.isVibrateEnabled());
			toggleOne.setChecked(qq.isNotifyEnabled());
			// Only bit 2 of the own-hidden flags matters: a value of 6 has the bit set and turns
			// the toggle on, while 5 leaves it off.
			toggleTwo.setChecked((wOwnHidden[0] & 2) != 0);
		}
	}
	private static int getDialogWidth() {
		// Half the screen width less 15 px; for example, a width of 1280 gives 640 - 15 = 625.
		return PadApp.getScreenWidth() / 2 - 15;
	}
	private static int getDialogHeight() {
		// On SDK levels above 10 a further 48 px is subtracted. A height of 800 gives 740 there
		// and 788 on older levels.
		if (Build.VERSION.SDK_INT > 10) {
			return PadApp.getScreenHeight() - 48 - 12;
		} else {
			return PadApp.getScreenHeight() - 12;
		}
	}
	/**
	 * 派生与PadQQ的Dialog
	 */
	final Dialog createSettingsDialog() {
		final View alertView = inflater.inflate(2130903040, null);
		ViewGroup panel = (ViewGroup) alertView.findViewById(2131230743);
		// 20 density-independent pixels turned into pixels; at density 1.5 this is 30. The cast
		// below assumes the panel's parent is a LinearLayout.
		int margin = (int) (20.0F * GlobalManager.getInstance().getDensity());
		((LinearLayout.LayoutParams) panel.getLayoutParams()).leftMargin = margin;
		((LinearLayout.LayoutParams) panel.getLayoutParams()).rightMargin = margin;
		TextView textView = (TextView) alertView.findViewById(2131230742);
		// The version code is formatted into a string resource, rendered as HTML, and given
		// LinkMovementMethod so that links in it respond to taps.
		final String versionInfo = context.getString(2131296450, Integer.valueOf(PadApp.getVersionCode()));
		textView.setText(Html.fromHtml(versionInfo));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		// The three items share one click listener, which must tell them apart by view.
		alertView.findViewById(2131230746).setOnClickListener(dialogItemClickListener);
		alertView.findViewById(2131230744).setOnClickListener(dialogItemClickListener);
		alertView.findViewById(2131230745).setOnClickListener(dialogItemClickListener);
		final Dialog dialog = new PadQQDialog.Builder(context).setIcon(-1).setTitleRes(2131296432)
				.setContentView(alertView, new LinearLayout.LayoutParams(getDialogWidth(), getDialogHeight())).create();
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}
	/**
	 * The same listener instance is added here and removed in unregisterMsgListener, so removal
	 * matches the earlier registration.
	 */
	public void registerMsgListener() {
		PadBase.getInstance().getMsgDispatcher().addDispatch(msgDispatchListener);
	}
	public void unregisterMsgListener() {
		PadBase.getInstance().getMsgDispatcher().removeDispatch(msgDispatchListener);
	}
}
