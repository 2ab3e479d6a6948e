/*
 * Builds a chat sub-tab that shows a blocked contact's profile, with buttons to add the contact as
 * a buddy, remove them from the block list or open the menu. The constructor requires a Bundle
 * whose "chatuin" names a contact the app already holds, and throws NullPointerException
 * otherwise; it then inflates the layout and loads the shared detail view. initialize registers
 * the detail view's message dispatcher with the global dispatcher. isLocked releases the detail
 * view, unregisters that dispatcher and always reports the tab as unlocked.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.scenes.SearchNewBuddyScene;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;

public class TabShowBlackieInfo extends ChatSubBusiTab implements View.OnClickListener {
	/**主view */
	private View contentView;

    /**自定义view
    * BuddyDetail，用于显示好友的相关信息，如头像，签名，昵称，等级，
    * 性别，生日，血型等
     */
    private CommonBuddyDetail buddyDetail; 

	/**菜单按钮 */
	private Button menuButton;
	private Button addButton;
	private Button deleteButton;

    private Bundle params = null;
    private HandlerMsgDispatcher msgDispatcher = null;

    /** 存放好友详细信息的对象 */
    private BaseDataItem buddyItem;

	public TabShowBlackieInfo(int category, Context context, Object param,
			ChatTabManager chatTabManager) {
		super(category, context, param, chatTabManager);
		if (null == param) {
			throw new NullPointerException("TabShowBlackieInfo creat param null");
		}
		params = (Bundle)param;
		String uin = params.getString("chatuin");
		params.getInt("chattype");
		if (null == uin) {
			throw new NullPointerException("TabShowBlackieInfo creat uin null");
		}
		buddyItem = QQ3.getInstance().getBuddyItem(uin);
		if (buddyItem == null) {
			throw new NullPointerException("TabShowBlackieInfo creat mRecord null");
		}
		
		initView();
	}
	
	private void initView(){
		contentView = LayoutInflater.from(context).inflate(R.layout.blackie_info, null);

		// The title is the display name followed by a view-title suffix, while onTitleChanged
		// receives the bare name.
		setTitle(buddyItem.getDisplayName() + context.getResources().getString(R.string.pure_view_title));
        onTitleChanged(buddyItem.getDisplayName());

        // 这里设置BuddyDetail控件。
        buddyDetail = (CommonBuddyDetail) contentView.findViewById(R.id.blackie_info_view);
        // 设置好友的UIN
        buddyDetail.setUin(buddyItem.getUin());
        // 加载BuddyDetail控件
        buddyDetail.loadDetail();

		menuButton = (Button) contentView.findViewById(R.id.menu_btn);
		addButton = (Button) contentView.findViewById(R.id.add_btn);
		deleteButton = (Button)contentView.findViewById(R.id.delete_btn);
		menuButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**关掉buddyDetail
	 * 
	 */
	private void releaseBuddyDetail() {
		if (buddyDetail != null)
		{
			buddyDetail.release();
		}
	}
	

	@Override
	public boolean isFocusable() {
		return false;
	}

	@Override
	public boolean isLocked() {
		// Serves as a teardown point: each call releases the detail view and unregisters the
		// dispatcher, prints any failure, and returns false.
		releaseBuddyDetail();
		if (msgDispatcher != null) {
			try {
				GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	public boolean initialize(){
		if (buddyDetail != null){
			// The dispatcher is kept so isLocked can unregister the same instance; registration
			// errors are printed and ignored, and true is returned either way.
			msgDispatcher = buddyDetail.getMsgDispatcher();
            if(msgDispatcher!=null)
            {
                try
                {
                    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
		}
		return true;
	}
	
	/**获得view */
	@Override
	public View getView() {
		// Installs contentView on every call before the base class builds the tab view.
		setContentView(contentView);
        return super.getView();
	}

    /**
     * 用户点击了按钮，所要进行的动作。
     */
    @Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_btn: {
			// Adding goes ahead only when addSelectBuddy returns true for this uin and the network
			// is available; then sub-tab 104 is pushed with the uin under "chatuin".
			if (buddyItem != null && SearchNewBuddyScene.addSelectBuddy(context, buddyItem.getUin())) {
				// 判断是否有网络。
				if (!QQ3.getInstance().isNetworkAvailable()) {
					PadQQToast toast = PadQQToast.makeText(context, context.getString(R.string.network_unavailable_warn),Toast.LENGTH_SHORT);
					toast.show();
				} else {
					Bundle params = new Bundle();
					params.putString("chatuin", buddyItem.getUin());
					pushSubTab(104, params);
				}
			}
			break;
		}
		case R.id.delete_btn: {
			// Removes the uin from the block list and deletes its stored record, sends message 57
			// on the self account's channel, then hides the delete button so it cannot be pressed
			// again.
			QQ3.getInstance().removeFromBlackList(buddyItem.getUin());
			QQ3.getInstance().deleteBlackListRecord(buddyItem.getUin());
			Message msg = GloabalUiMsgDispatcher.getInstance().obtainMessage(57);
			GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getSelfUin(), msg);
			deleteButton.setVisibility(View.GONE);
			break;
		}
		case R.id.menu_btn: {
			ChatInterFaceUtil.onMenuPressed(this);
			break;
		}
		default:
			break;
		}
		
	}
}
