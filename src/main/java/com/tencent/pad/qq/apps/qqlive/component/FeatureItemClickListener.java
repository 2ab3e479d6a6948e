/*
 * Opens the detail view for a tapped feature, passing a new detail view to the page controller.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;

class FeatureItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QQLiveFeatureVideoPage page;

  FeatureItemClickListener(QQLiveFeatureVideoPage page)
  {
    this.page = page;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The tapped position indexes featureItems directly, which works because FeatureLoadTask adds
    // items to the adapter in the same order as the list.
    String videoId = ((JSONSturct.FeatureItem)this.page.featureItems.get(position)).id;
    String videoTitle = ((JSONSturct.FeatureItem)this.page.featureItems.get(position)).title;
    QQLiveVideoDetail detail = new QQLiveVideoDetail(this.page.context, videoId, videoTitle);
    this.page.controller.showContent(detail);
  }
}
