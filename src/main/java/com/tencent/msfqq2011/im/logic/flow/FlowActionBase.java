/*
 * Base for chained listeners, holding the next listener that subclasses forward results to;
 * subclasses treat it as optional.
 */
package com.tencent.msfqq2011.im.logic.flow;

import com.tencent.qphone.base.util.BaseActionListener;

public abstract class FlowActionBase extends BaseActionListener
{
	BaseActionListener nextListener;
	public FlowActionBase(BaseActionListener nextCB){
		super();
		nextListener=nextCB;
	}
}
