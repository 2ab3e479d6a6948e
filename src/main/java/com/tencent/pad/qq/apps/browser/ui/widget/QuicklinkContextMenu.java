/*
 * Builds and shows the long-press menu for one quick link, then hands the item clicks to listener
 * classes. The constructor picks an item set and listener by link type and registers the menu with
 * the link's layout. MenuDismissListener clears that registration when the menu closes. linkIndex
 * and context are package fields read by those listeners. showUrlDialog and canOpenNewTab serve
 * QuickLinkMenuListener when no new tab can be created.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.pad.qq.apps.browser.ui.MttPopMenu;
import com.tencent.pad.qq.apps.browser.ui.MttSubDialog;
import com.tencent.pad.qq.apps.browser.ui.QuickLinkRelativeLayout;
import com.tencent.padbrowser.engine.AppEngine;

public class QuicklinkContextMenu {
	int linkIndex;

	Context context;

	/**
	 * 菜单对象
	 */
	private MttPopMenu popMenu;

	/**
	 * 构造函数
	 * 
	 * @param container
	 *            快捷链接视图
	 * @param linkIndex
	 *            快捷链接序号
	 * @param linkType
	 *            快捷链接类型
	 */
	public QuicklinkContextMenu(View container, int linkIndex, int linkType) {
		this.context = AppEngine.getInstance().getContext();
		// The container must be a QuickLinkRelativeLayout; any other view makes this cast throw.
		QuickLinkRelativeLayout linkItemView = (QuickLinkRelativeLayout) container;
		this.linkIndex = linkIndex;

		// Only indices 0 to 11 get a menu. For any other index, such as 12 or −1, the constructor
		// returns with popMenu null and nothing shown.
		if (this.linkIndex < 0 || this.linkIndex >= 12) {
			return;
		}

		popMenu = MttPopMenu.createMttPopMenu(AppEngine.getInstance().getContext(), container);

		// Types other than 1, 2 and 4 get no items, yet the menu is still registered and shown.
		switch (linkType) {
		case 1:
		case 4:
			popMenu.setItems(2131165240, new QuickLinkMenuListener(this));
			break;
		case 2:
			popMenu.setItems(2131165239, new QuickLinkCancelListener(this));
			break;
		}

		popMenu.setOnDismissListener(new MenuDismissListener(this, linkItemView));

		// Registering before show means the layout holds this menu for as long as it is open;
		// MenuDismissListener resets it to null.
		linkItemView.setPopMenu(popMenu);
		popMenu.show();
	}

	/**
	 * A dialog shown instead of opening a tab. Its positive button loads the URL through
	 * UrlDialogOpenListener, and its negative button only closes it.
	 */
	final void showUrlDialog(String url) {
		Context va = AppEngine.getInstance().getContext();
		MttSubDialog d = new MttSubDialog(va);
		String title = va.getString(2131493128);
		d.setTitle(title);
		TextView msg = new TextView(va);
		msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, va.getResources().getDimension(2131362748));
		msg.setText(va.getString(2131493129));
		msg.setPadding(20, 0, 20, 0);
		msg.setTextColor(va.getResources().getColor(2131296302));
		
		d.setBodyView(msg);
		d.setPositiveButton(va.getString(2131493130), new UrlDialogOpenListener(this, url, d));
		d.setNegativeButton(va.getString(2131493131), new DialogDismissListener(this, d));
		d.show();
	}

	final boolean canOpenNewTab() {
		return AppEngine.getInstance().getTabControl().canCreateNewTab();
	}
}
