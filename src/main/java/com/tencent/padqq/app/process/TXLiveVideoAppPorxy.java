/*
 * Application proxy for a process that sets up nothing of its own. init and onTerminate are empty,
 * and getAppId returns 0. getHelperCallbacker, getSubServiceNames, getExecutor and getApplication
 * all return null, so any caller of these getters must handle null. The application and process
 * name reach only the superclass.
 */
package com.tencent.padqq.app.process;

import com.tencent.padqq.app.ApplicationProxyBase;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class TXLiveVideoAppPorxy extends ApplicationProxyBase
{
   public TXLiveVideoAppPorxy(BaseApplication application, String processName)
   {
      super(application, processName);
   }

   @Override
   public void init()
   {
   }

   @Override
   public int getAppId()
   {
      return 0;
   }

   @Override
   public HelperCallbacker getHelperCallbacker()
   {
      return null;
   }

   @Override
   public ArrayList getSubServiceNames()
   {
      return null;
   }

   @Override
   public ExecutorService getExecutor()
   {
      return null;
   }

   @Override
   public BaseApplication getApplication()
   {
      return null;
   }

   @Override
   public void onTerminate()
   {
   }
}
