/*
 * Shows the episode names in a focusable popup list and passes taps to the listener given to the
 * constructor. setSelectedIndex scrolls to and highlights the episode that is playing.
 * PadClickListener also reads WIDTH and HEIGHT to place the popup above the list button.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 视频列表弹出窗
 */
public class ControllerPopupVideoList extends PopupWindow {

	public static final int WIDTH = 170;
	public static final int HEIGHT = 250;

	private ListView listView;
	private TextAdapter adapter;

	/**
	 * 列表弹出窗构造函数
	 */
	public ControllerPopupVideoList(Context context, String[] items, AdapterView.OnItemClickListener listener) {
		super(context);

		View container = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.player_pad_popup_videolist, null);
		// The array is copied into a list because TextAdapter takes an ArrayList.
		ArrayList<String> itemArray = new ArrayList<String>();
		Collections.addAll(itemArray, items);
		adapter = new TextAdapter(context, itemArray);

		listView = (ListView) container.findViewById(R.id.popup_videolist_listview);
		listView.setPadding(5, 5, 5, 5);
		listView.setAdapter(adapter);
		listView.setSelector(R.drawable.pad_list_item_selector);
		listView.setOnItemClickListener(listener);

		// ColorDrawable(0) is fully transparent. A PopupWindow needs a background drawable to
		// react to outside touches and the Back key.
		setBackgroundDrawable(new ColorDrawable(0));
		setContentView(container);
		// The sizes are fixed in pixels, so long names or many rows scroll inside the list.
		setWidth(Math.max(0, WIDTH));
		setHeight(HEIGHT);
		setAnimationStyle(R.style.PopupAnim); // 设置动画
		setFocusable(true);
	}

	/**
	 * 返回列表适配器
	 */
	public TextAdapter getAdapter() {
		return adapter;
	}

	/**
	 * @param index 设置选中索引
	 */
	public void setSelectedIndex(int index) {
		// Both calls are needed: setSelection scrolls the list, while selectItem marks the row in
		// the adapter.
		listView.setSelection(index);
		adapter.selectItem(index);
	}
}
