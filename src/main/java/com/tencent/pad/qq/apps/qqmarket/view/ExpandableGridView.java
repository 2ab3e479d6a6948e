/*
 * An ExpandableListView that parses integer numColumns and paddingColumn attributes from a custom
 * namespace ending in the app's package name, falling back to 1 and 0 when an attribute is missing
 * or not numeric.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ExpandableGridView extends ExpandableListView {
	private final String resNamespace = "http://com.tencent.qqappmarket/hd/res/";
	/**
	 * Column count from XML or from setNumColumns; this class only stores and returns it.
	 */
	private int numColumns = 1;
	private int paddingColumn = 0;

	public ExpandableGridView(Context context) {
		super(context);
	}

	public ExpandableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String nameSpace = resNamespace + context.getPackageName();
		try {
			// parseInt throws on a missing or non-numeric value, and the empty catch keeps the
			// default.
			numColumns = Integer.parseInt(attrs.getAttributeValue(nameSpace,
					"numColumns"));
		} catch (Exception e) {
		}

		try {
			paddingColumn = Integer.parseInt(attrs.getAttributeValue(nameSpace,
					"paddingColumn"));
		} catch (Exception e) {
		}
	}

	public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		String nameSpace = resNamespace + context.getPackageName();
		try {
			numColumns = Integer.parseInt(attrs.getAttributeValue(nameSpace,
					"numColumns"));
		} catch (Exception e) {
		}

		try {
			paddingColumn = Integer.parseInt(attrs.getAttributeValue(nameSpace,
					"paddingColumn"));
		} catch (Exception e) {
		}
	}

	public int getNumColumns() {
		return numColumns;
	}

	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

}
