/*
 * Shows the profile of a buddy found by search in a chat sub-tab, with add and close buttons. The
 * constructor reads the uin, and initView builds the title and starts loading the detail.
 * initialize then takes the detail view's message dispatcher and registers it, and isLocked
 * unregisters it and releases the detail view. Adding must first pass the search scene's check
 * before a sub-tab is pushed.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.scenes.SearchNewBuddyScene;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;

public class TabShowSearchNewBuddyInfo extends ChatSubBusiTab implements
        View.OnClickListener {
    private View rootView;
    private CommonBuddyDetail buddyDetail;
    private Button addButton;
    private Button closeButton;
    private HandlerMsgDispatcher msgDispatcher = null;
    private Bundle argsBundle;
    private String buddyUin;

    /**
     * args_ must be a Bundle: any other object throws ClassCastException, and a missing chatuin
     * leaves buddyUin null.
     */
    public TabShowSearchNewBuddyInfo(int busiKey, Context context_,
            Object args_, ChatTabManager manager_) {
        super(busiKey, context_, args_, manager_);

        argsBundle = (Bundle) args_;
        buddyUin = argsBundle.getString("chatuin");

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.search_new_buddy_detail, null);
        addButton = (Button) rootView
                .findViewById(R.id.friend_add_btn);
        closeButton = (Button) rootView
                .findViewById(R.id.btn_close);
        addButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The title name comes from the friend info cache, then the stranger cache, then the raw
        // uin; an empty name counts as missing, so uin 10001 with no cached items gives 10001 plus
        // the info-title suffix.
        String disapayName = null;
        FriendInfoItem fItem = QQ3.getInstance().getFriendInfoItem(buddyUin);
        if (fItem != null) {
            disapayName = fItem.getDisplayName();
        }

        if (TextUtils.isEmpty(disapayName)) {
            StrangerItem item = QQ3.getInstance().getStrangerItem(buddyUin);
            if (item != null) {
                disapayName = item.getDisplayName();
            }

            if (TextUtils.isEmpty(disapayName)) {
                disapayName = buddyUin;
            }
        }

        setTitle(disapayName
                + context.getResources().getString(R.string.info_title_suffix));

        onTitleChanged(context.getResources().getString(R.string.stranger_info_title));

        onCodeChanged(R.drawable.detail_big);

        buddyDetail = (CommonBuddyDetail) rootView
                .findViewById(R.id.buddy_detail_view);
        buddyDetail.setUin(buddyUin);
        // Loading starts here in the constructor, while the detail view's dispatcher is registered
        // only later, by initialize.
        buddyDetail.loadDetail();
    }

    /**
     * get view
     * 
     * @see com.tencent.padqq.module.chat.ChatSubBusiTab#getView()
     */
    @Override
    public View getView() {
        setContentView(rootView);
        return super.getView();
    }

    /**
     * lock
     * 
     * @see com.tencent.padqq.module.chat.ChatSubBusiTab#isLocked()
     */
    @Override
    public boolean isLocked() {
        // Only a dispatcher obtained by initialize is unregistered; failures are printed and
        // ignored, so the detail view is still released.
        if (msgDispatcher != null) {
            try {
                GloabalUiMsgDispatcher.getInstance()
                        .unregisterHandlerDispatcher(msgDispatcher);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (buddyDetail != null) {
            buddyDetail.release();
        }

        return false;
    }

    /**
     * initialize
     * 
     * @see com.tencent.padqq.module.chat.ChatSubBusiTab#initialize()
     */
    @Override
    public boolean initialize() {
        // msgDispatcher stays null when the detail view supplies none, and isLocked then skips
        // unregistering.
        if (buddyDetail != null) {
            msgDispatcher = buddyDetail.getMsgDispatcher();

            if (msgDispatcher != null) {
                try {
                    GloabalUiMsgDispatcher.getInstance()
                            .registerHandlerDispatcher(msgDispatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return true;
    }

    /**
     * is focused able
     * 
     * @see com.tencent.padqq.module.chat.ChatSubBusiTab#isFocusable()
     */
    @Override
    public boolean isFocusable() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.friend_add_btn:
            // 如果不是完整的请求好友信息的话，不做好友添加的处理
            if (SearchNewBuddyScene.addSelectBuddy(context, buddyUin)) {
                if (!QQ3.getInstance().isNetworkAvailable()) {
                    PadQQToast.makeText(context, context.getString(R.string.network_unavailable),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // send request add friend
                Bundle b = new Bundle();
                b.putString("chatuin", buddyUin);
                this.pushSubTab(104, b);
            }

            break;
        case R.id.btn_close:
            manager.closeTab(this);
            break;
        default:
            break;
        }

    }
}
