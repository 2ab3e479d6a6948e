package com.tencent.qphone.base.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.kernel.SubServiceConnector;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.BaseServiceHelper;

/**
 * A sub-service: it takes the requests sent to its name, encodes them and sends the result through
 * the framework with its own app id. It registers under the application's sync service name when
 * created.
 */
public abstract class SyncService extends Service
{
  private BaseServiceHelper serviceHelper;
  private SendHandler sendHandler = new SendHandler()
  {
    @Override
    public void sendMsg(ToServiceMsg msg)
      throws Exception
    {
      SyncService.this.serviceHelper.sendMsg(msg);
    }
  };

  public abstract String getSubServiceName();

  public abstract int getVersion();

  public abstract FromServiceMsg onSyncRespMsg(ToServiceMsg request);

  public abstract void handleRequest(ToServiceMsg request, SendHandler sendHandler);

  @Override
  public void onCreate()
  {
    super.onCreate();
    onCreateService();
  }

  public void onCreateService()
  {
    SubServiceConnector.register(BaseApplication.getSyncServiceName(), this);
  }

  /**
   * The app id and default listener of what this service sends.
   */
  public void setAppID(int appId)
  {
    this.serviceHelper = BaseServiceHelper.getBaseServiceHelper(appId, null);
  }

  public SendHandler getSendHandler()
  {
    return this.sendHandler;
  }

  @Override
  public void onDestroy()
  {
    SubServiceConnector.unbindServiceConn(BaseApplication.getSyncServiceName());
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }
}
