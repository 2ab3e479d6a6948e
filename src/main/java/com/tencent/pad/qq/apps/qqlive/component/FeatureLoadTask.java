/*
 * Loads the feature list in the background and fills the page adapter on the UI thread, guarded by
 * a timer that reports a timeout. onPreExecute sets the loading flag, replaces any earlier timeout
 * task and shows the spinner. The background step parses params[0] into page.featureItems, then
 * publishes progress so showFeatures runs on the UI thread, fills the adapter, cancels the timer
 * and hides the spinner.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONForQQLive;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import com.tencent.pad.qq.component.PadQQToast;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;

class FeatureLoadTask extends AsyncTask
{
  final QQLiveFeatureVideoPage page;

  FeatureLoadTask(QQLiveFeatureVideoPage page)
  {
    super();
    this.page = page;
  }

  protected Void loadFeatureJson(String[] jsons)
  {
    try
    {
      // Cleared first so a reload does not append to older results; since the parse happens before
      // any add, a parse error leaves the list empty.
      this.page.featureItems.clear();
      List list = JSONForQQLive.JSONToFeatureItem(jsons[0], JSONSturct.feature_fields);

      if (list != null)
      {
        for (int i = 0; i < list.size(); i++)
          this.page.featureItems.addAll((Collection)list.get(i));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // Runs even after a parse error, so the UI step still clears the loading state and shows the
    // empty message.
    publishProgress(new Void[0]);
    return null;
  }

  protected void showFeatures(Void[] values)
  {
    int i = this.page.featureItems.size();

    for (int j = 0; j < i; j++)
    {
      JSONSturct.FeatureItem item = (JSONSturct.FeatureItem)this.page.featureItems.get(j);
      this.page.featureAdapter.addItem(item.pic, item.title, item.desc, item.id);
    }

    this.page.loading = false;

    // Cancelling here keeps the timeout toast from appearing after a completed load.
    if (this.page.timeoutTask != null)
      this.page.timeoutTask.cancel();

    this.page.timer.purge();
    this.page.hideLoading();

    if (i <= 0)
      PadQQToast.makeText(this.page.context, R.string.qqlive_feature_empty, Toast.LENGTH_SHORT).create().show();

    this.page.featureAdapter.notifyDataSetChanged();
  }

  protected Object doInBackground(Object[] params)
  {
    return loadFeatureJson((String[])params);
  }

  protected void onPreExecute()
  {
    this.page.loading = true;

    if (this.page.timeoutTask != null)
      this.page.timeoutTask.cancel();

    this.page.timeoutTask = new FeatureTimeoutTask(this.page);
    this.page.timer.purge();
    this.page.timer.schedule(this.page.timeoutTask, this.page.timeout);
    this.page.showLoading();
  }

  protected void onProgressUpdate(Object[] params)
  {
    showFeatures((Void[])params);
  }
}
