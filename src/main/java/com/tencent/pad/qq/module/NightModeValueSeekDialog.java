/*
 * A dialog for adjusting night-mode brightness with a seek bar and a toggle. The two-argument
 * constructor inflates the layout and sizes the window to part of the screen. The four-argument
 * constructor stores the activity and starting brightness, then wires the seek bar, toggle, OK and
 * reset buttons and a dismiss listener to helper listener classes. Only the four-argument
 * constructor calls initViews.
 */
package com.tencent.pad.qq.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.GlobalManager;

public class NightModeValueSeekDialog
  extends Dialog
{
  Context context;
  private SeekBar seekBar;
  float brightness;
  Activity activity;
  ToggleButton nightModeToggle;
  /**
   * Brightness that maps to seek bar progress 0.
   */
  private static final float BASE_NIGHT_MODE_BRINELL = 0.12F;
  
  public NightModeValueSeekDialog(Context context, int theme)
  {
    super(context, theme);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    
    View rootView = inflater.inflate(R.layout.nightmode_value_seek_layout, null);
    
    setCanceledOnTouchOutside(true);
    setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.context = context;
    android.view.Window window = getWindow();
    // Applied after setContentView so the window takes the computed size.
    window.setLayout(getDialogWidth(), getDialogHeight());
  }
  
  public NightModeValueSeekDialog(Context context, int theme, Activity activity, float brightness)
  {
    // brightness must be assigned before initViews reads it.
    this(context, theme);
    this.activity = activity;
    this.brightness = brightness;
    initViews();
    setOnDismissListener(new NightModeDismissListener(this));
  }
  
  private void initViews()
  {
    this.seekBar = ((SeekBar)findViewById(R.id.night_mode_seekbar));
    // maps brightness 0.12..1.0 onto progress 0..100
    int progress = (int)((this.brightness - 0.12F) * 100.0F / 0.88F);
    this.seekBar.setProgress(progress);
    this.seekBar.setOnSeekBarChangeListener(new NightModeSeekBarListener(this));
    this.nightModeToggle = ((ToggleButton)findViewById(R.id.night_mode_toggle));
    LoginParam param = QQ3.getInstance().getLoginParam();
    if (param != null) {
      // Checked when the dialog is not to be shown; without login params the layout default stays.
      this.nightModeToggle.setChecked(!param.showNightModeDialog);
    }
    findViewById(R.id.night_mode_ok).setOnClickListener(new NightModeOkClickListener(this));
    
    findViewById(R.id.night_mode_reset).setOnClickListener(new NightModeDismissClickListener(this));
  }
  
  private int getDialogWidth()
  {
    // Half the screen width less 15 px; a 1280 px screen gives 625.
    return GlobalManager.getScreenAdapter().getWidth() / 2 - 15;
  }
  
  private int getDialogHeight()
  {
    int height = GlobalManager.getScreenAdapter().getHeight() / 2;
    // Half the screen height, capped at 490; 800 gives 400 and 1200 gives 490.
    return height > 490 ? 490 : height;
  }
}
