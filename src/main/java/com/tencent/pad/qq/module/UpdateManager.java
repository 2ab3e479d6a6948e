/*
 * Runs the client upgrade flow across the UI thread and two worker threads. checkUpdate reads the
 * stored UpdateConfig and shows the offer. startUpdate shows a loading dialog, registers a global
 * dispatcher and asks the server on a worker thread; answers come back as uiHandler message codes
 * or through checkLocalConfig. Accepting the offer starts startDownload, which streams the package
 * to a file and posts progress. install then hands that file to the system package installer. This
 * one object is the click listener for both the offer dialog and the install dialog, and it tells
 * them apart by object identity.
 */
package com.tencent.pad.qq.module;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.UpdateConfig;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers the client upgrade that the server announced (stored as UpdateConfig under
 * SHARED_PREFERENCE_UPGRADE_CONFIG), downloads the package and hands it to the installer. At login
 * checkUpdate shows a stored offer; from the settings startUpdate asks the server first.
 */
public class UpdateManager implements DialogInterface.OnClickListener
{
  public static final String SHARED_PREFERENCE_UPGRADE_CONFIG = "upgrade_config";
  /** upgrade types of UpdateConfig: no upgrade, optional, forced */
  public static final int UPGRADE_NONE = 0;
  public static final int UPGRADE_OPTIONAL = 1;
  public static final int UPGRADE_FORCED = 2;
  private static final long CHECK_TIMEOUT = 20000L;
  private static final String APK_NAME = "upgrade.apk";

  /**
   * startUpdate replaces this with the caller's context; the dialogs, the package path and the
   * install intent all use whichever context is current.
   */
  Context context;
  /**
   * Worker threads report through this handler with these codes: 0 size, 1 progress, 2 download
   * done, 3 offer, 4 up to date, 5 check call threw, 20000 check timeout.
   */
  Handler uiHandler = new UpdateHandler(this);
  HandlerMsgDispatcher msgDispatcher = new UpdateMsgDispatcher(this, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
  PadQQDialog.Builder dialogBuilder;
  Dialog loadingDialog;
  Dialog readyDialog;
  Dialog downloadDialog;
  /**
   * onClick compares the clicked dialog with this reference to choose install over download.
   */
  Dialog installConfirmDialog;
  ProgressBar progressBar;
  boolean pendingFlag = false;
  /**
   * While this is set, checkLocalConfig ignores answers; startUpdate clears it at the start of
   * each check.
   */
  boolean requestDone = false;
  private OnUpdateCancelledListener cancelledListener;
  private UpdateConfig config;

  public interface OnUpdateCancelledListener
  {
    void onUpdateCancelled();
  }

  public UpdateManager(Context context)
  {
    this.context = context;
    this.dialogBuilder = new PadQQDialog.Builder(context);
  }

  public void setOnUpdateCancelledListener(OnUpdateCancelledListener listener)
  {
    this.cancelledListener = listener;
  }

  private static boolean hasUpgrade(UpdateConfig config)
  {
    // For example, type OPTIONAL with an empty url counts as no upgrade, just as a null config or
    // type NONE does.
    return (config != null) && (config.upgradeType != UPGRADE_NONE) && (config.url != null) && (config.url.length() > 0);
  }

  /**
   * Returns 0 when there is nothing to offer (an upgrade the user asked not to be reminded of counts
   * as nothing: any but a forced one, whose offer has no such switch), 1 when the offer dialog is
   * shown.
   */
  public int checkUpdate()
  {
    this.config = new MsfQQSharedPre(SHARED_PREFERENCE_UPGRADE_CONFIG).getUpdateConfig();
    if (!hasUpgrade(this.config))
      return 0;
    if ((this.config.upgradeType != UPGRADE_FORCED) && (this.config.noRemindTime != 0))
      return 0;
    showReadyDialog();
    return 1;
  }

  /**
   * Asks the server for an upgrade; the answer is stored by the global processor, which then sends
   * message 2093 (handled by checkLocalConfig). No answer within 20 s shows a toast.
   */
  public void startUpdate(Context context)
  {
    this.context = context;
    this.requestDone = false;
    // Registered before the request thread starts, so the answer message has a receiver when it
    // arrives.
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.msgDispatcher);
    View view = LayoutInflater.from(context).inflate(R.layout.update_loading, null);
    this.loadingDialog = new PadQQDialog.Builder(context).setIcon(-1).setCustomView(view, null).create();
    this.loadingDialog.setOnDismissListener(new UpdateDismissUnregister(this));
    this.loadingDialog.show();
    TextView text = (TextView) view.findViewById(R.id.update_loading_text);
    text.post(new DrawableAnimationRunnable(this, text));
    // The timeout message uses 20000 as its what value; the same delay is also used as the
    // download's connect and read timeout.
    this.uiHandler.sendEmptyMessageDelayed(20000, CHECK_TIMEOUT);
    new Thread("UpdateManager_check")
    {
      @Override
      public void run()
      {
        try
        {
          // The network call stays off the UI thread. Only a thrown exception is reported from
          // here; a normal answer comes back through the dispatcher.
          QQAppProxy.QQCore.getServiceHelper().checkUpgrade();
        }
        catch (Exception e)
        {
          uiHandler.sendEmptyMessage(5);
        }
      }
    }.start();
  }

  /**
   * The server's answer is stored: 3 shows the offer, 4 tells that the client is up to date.
   */
  final void checkLocalConfig()
  {
    if (this.requestDone)
      return;
    this.config = new MsfQQSharedPre(SHARED_PREFERENCE_UPGRADE_CONFIG).getUpdateConfig();
    // Rereads the stored config instead of using a message payload, then hands the result to the
    // UI thread through uiHandler.
    this.uiHandler.sendEmptyMessage(hasUpgrade(this.config) ? 3 : 4);
  }

  final void showReadyDialog()
  {
    if (this.config == null)
      return;
    View view = LayoutInflater.from(this.context).inflate(R.layout.update_ready, null);
    ((TextView) view.findViewById(R.id.update_desc)).setText(this.config.upgradeDesc);
    ToggleButton toggle = (ToggleButton) view.findViewById(R.id.update_no_remind_toggle);
    View row = view.findViewById(R.id.update_no_remind_row);
    // A forced upgrade hides the no-remind row, which matches checkUpdate ignoring noRemindTime
    // for forced upgrades.
    if (this.config.upgradeType == UPGRADE_FORCED)
    {
      row.setVisibility(View.GONE);
    }
    else
    {
      toggle.setOnCheckedChangeListener(new UpdateCheckedListener(this));
      row.setOnTouchListener(new ToggleTouchListener(this, toggle));
    }
    // Items are indexed 0 for update now and 1 for cancel; onClick treats index 0 as accept.
    this.readyDialog = new PadQQDialog.Builder(this.context).setMessage(this.config.title).setCustomView(view, null)
        .setItems(new int[] { R.string.update_now, R.string.qq_cancel_btn }, this).create();
    this.readyDialog.setOnDismissListener(new UpdateDismissSaver(this));
    this.readyDialog.show();
  }

  final void showTipDialog(int messageRes)
  {
    new PadQQDialog.Builder(this.context).setMessage(messageRes).setSingleItem(R.string.qq_confirm).create().show();
  }

  private void startDownload()
  {
    View view = LayoutInflater.from(this.context).inflate(R.layout.update_download, null);
    this.progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
    this.downloadDialog = new PadQQDialog.Builder(this.context).setIcon(-1).setCustomView(view, null).create();
    // Not cancelable, so Back cannot close the progress dialog while the worker thread is still
    // writing the file.
    this.downloadDialog.setCancelable(false);
    this.downloadDialog.show();
    // Copied into a local before the thread starts, so the worker uses this url even if config is
    // replaced later.
    final String url = this.config.url;
    new Thread("UpdateManager_download")
    {
      @Override
      public void run()
      {
        if (download(url))
          uiHandler.sendEmptyMessage(2);
        else
          uiHandler.post(new Runnable()
          {
            public void run()
            {
              if (downloadDialog != null)
              {
                downloadDialog.dismiss();
                downloadDialog = null;
              }
              showTipDialog(R.string.update_check_failed);
            }
          });
      }
    }.start();
  }

  private File getApkFile()
  {
    // External app storage is tried first, then the internal files directory. The file name is
    // fixed, so each download overwrites the previous package.
    File dir = this.context.getExternalFilesDir(null);
    if (dir == null)
      dir = this.context.getFilesDir();
    return new File(dir, APK_NAME);
  }

  /**
   * Reports the size (message 0) and the bytes read so far (message 1) while downloading.
   */
  private boolean download(String url)
  {
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection) new URL(url).openConnection();
      // 20 s for connecting and 20 s for each read, so a stalled server ends in an exception and a
      // false result.
      connection.setConnectTimeout((int) CHECK_TIMEOUT);
      connection.setReadTimeout((int) CHECK_TIMEOUT);
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
        return false;
      // arg1 carries the length, which is -1 when the server does not send one.
      Message.obtain(this.uiHandler, 0, connection.getContentLength(), 0).sendToTarget();
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(getApkFile());
      try
      {
        byte[] buffer = new byte[8192];
        int total = 0;
        int n;
        while ((n = in.read(buffer)) > 0)
        {
          out.write(buffer, 0, n);
          total += n;
          // One progress message is posted per chunk read; for example, a 1 MB file read in full 8
          // KB chunks posts about 128.
          Message.obtain(this.uiHandler, 1, total, 0).sendToTarget();
        }
      }
      finally
      {
        // Closing in a finally releases the file and the stream even when a write fails; that
        // failure still ends as false.
        out.close();
        in.close();
      }
      return true;
    }
    catch (Exception e)
    {
      // Any failure, such as a bad url, a non-200 reply or an unwritable file, returns false, and
      // the caller then shows the failure tip.
      return false;
    }
    finally
    {
      if (connection != null)
        connection.disconnect();
    }
  }

  private void install()
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    File apk = getApkFile();
    // Made readable by all, because the system installer runs as another app and must open the
    // file.
    apk.setReadable(true, false);
    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
    // NEW_TASK is needed because the context may not be an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(intent);
  }

  /**
   * Buttons of the offer dialog (update / cancel) and of the install dialog (install / cancel).
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    // List item 0 and a positive button both count as yes; item 1 or BUTTON_NEGATIVE (-2) count as
    // no.
    boolean ok = (which == 0) || (which == DialogInterface.BUTTON_POSITIVE);
    if (dialog == this.installConfirmDialog)
    {
      if (ok)
        install();
    }
    else if (ok)
    {
      startDownload();
    }
    else if (this.cancelledListener != null)
    {
      // Only declining the offer notifies this listener; declining the install does not.
      this.cancelledListener.onUpdateCancelled();
    }
  }
}
