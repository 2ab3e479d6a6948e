/*
 * A ListView subclass that adds nothing beyond the single-argument context constructor.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.widget.ListView;

public class QQliveSearchResultList extends ListView {

	public QQliveSearchResultList(Context context) {
		super(context);
	}

}
