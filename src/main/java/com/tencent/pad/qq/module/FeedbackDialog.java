/*
 * Dialog with one text field whose contents are published through QZoneAddPostData as a feedback
 * post. onCreate inflates the layout and sizes the window before wiring the field and the post
 * button, since the lookups need the content view. sLastInputContent is static, so text held there
 * carries over to every new dialog until clearLastInputContent empties it. Post clicks, editor
 * actions and dismissal go to separate listener classes that receive this dialog.
 */
package com.tencent.pad.qq.module;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneAddPostData;

public class FeedbackDialog extends Dialog
{
  static String sLastInputContent = "";
  EditText inputEditText;
  private DialogInterface.OnDismissListener dismissListener = new FeedbackDismissListener(this);
  private View.OnClickListener clickListener = new FeedbackSubmitClickListener(this);

  public FeedbackDialog(Context context, int theme) {
    super(context, theme);
  }

  private void initViews()
  {
    this.inputEditText = ((EditText)findViewById(R.id.inputEdit));
    this.inputEditText.setText(sLastInputContent);
    this.inputEditText.setOnEditorActionListener(new FeedbackEditorActionListener(this));
    ((Button)findViewById(R.id.postBtn)).setOnClickListener(this.clickListener);
    setOnDismissListener(this.dismissListener);
  }

  /**
   * Does nothing for empty input. Otherwise it posts with the user's uin, the first 10 characters
   * as the subject (e.g. "App freezes on login" gives "App freeze"), the full text, and a version
   * string built from the app's version name and code.
   */
  final void sendFeedback() {
    String text = this.inputEditText.getText().toString();
    if ((text == null) || (text.length() == 0)) {
      return;
    }
    String otherUin = getContext().getString(R.string.feedback_version_fmt, new Object[] { PadApp.getVersionName(), Integer.valueOf(PadApp.getVersionCode()) });
    String subject = text;
    if (subject.length() > 10)
      subject = subject.substring(0, 10);
    new QZoneAddPostData().publishPost(QQ3.getInstance().getSelfUinAsLong(), subject, text, otherUin);
  }

  /**
   * Half the screen width less 15 pixels.
   */
  private int computeWidth() {
    return GlobalManager.getScreenAdapter().getScreenWidth() / 2 - 15;
  }

  /**
   * Screen height less a 36-pixel margin, capped at 490: an 800-pixel screen gives 490, and a
   * 500-pixel screen gives 464.
   */
  private int computeHeight() {
    int maxHeight = GlobalManager.getScreenAdapter().getScreenHeight() - 36;
    return maxHeight > 490 ? 490 : maxHeight;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.feedback_content_layout, null);
    setCanceledOnTouchOutside(true);
    setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    getWindow().setLayout(computeWidth(), computeHeight());
    initViews();
  }

  public static void clearLastInputContent() {
    sLastInputContent = "";
  }
}
