/*
 * Shows a stranger's profile in a chat sub-tab with close, add-friend and add-to-blacklist
 * buttons, the last two hidden in read-only mode. The constructor checks the uin and builds the
 * views, which starts loading the detail. initialize registers the detail view's message
 * dispatcher, and isLocked undoes that through releaseDispatcher. Blacklisting runs
 * AddToBlacklistTask on a new thread, which reads the package-private buddyUin field.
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
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;

public class TabShowStrangerInfo extends ChatSubBusiTab implements View.OnClickListener{
    private View rootView;
    private CommonBuddyDetail buddyDetail;
    private Button closeButton;
    private Bundle argsBundle = null;
    /**
     * Package-private so AddToBlacklistTask can read it; it is non-empty once the constructor
     * returns.
     */
    String buddyUin = null;
    private HandlerMsgDispatcher msgDispatcher = null;
    private Button addButton;
    // when set, the add and blacklist buttons are hidden
    private boolean readOnly;
    
    private Button blackListButton;

    
    public TabShowStrangerInfo(int busiKey, Context context_, Object args_, 
            ChatTabManager manager_, boolean readOnly_) {
        super(busiKey, context_, args_, manager_);
        this.argsBundle = (Bundle)args_;
        this.readOnly = readOnly_;
        this.buddyUin = this.argsBundle.getString("chatuin");
        // Both a null and an empty uin abort construction with a NullPointerException, before any
        // view is built.
        if(TextUtils.isEmpty(buddyUin)){
            throw new NullPointerException("TabShowStrangerInfo uin == null");
        }
        initView();
    }
    
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.tab_show_stranger_info, null);
        
        // The name lookup order is friend info, then the stranger cache, then the uin itself; an
        // empty name at any step counts as missing.
        String disapayName = null;
        FriendInfoItem fItem = QQ3.getInstance().getFriendInfoItem(buddyUin);
        if(fItem != null){
            disapayName = fItem.getDisplayName();
        }
       
        if(TextUtils.isEmpty(disapayName)){
            StrangerItem item = QQ3.getInstance().getStrangerItem(buddyUin);
            if(item != null){
                disapayName = item.getDisplayName();
            }
            
            if(TextUtils.isEmpty(disapayName)){
                disapayName = buddyUin;
            }
        }
               
        setTitle (disapayName + context.getResources().getString(R.string.info_title_suffix));
        
        onTitleChanged(context.getResources().getString(R.string.stranger_info_title));
        
        onCodeChanged(R.drawable.detail_big);
        
        buddyDetail = (CommonBuddyDetail)rootView.findViewById(R.id.buddy_detail_view);
        buddyDetail.setUin(buddyUin);
        buddyDetail.loadDetail();
        
        closeButton = (Button)rootView.findViewById(R.id.btn_close);
        addButton = (Button)rootView.findViewById(R.id.friend_add_btn);
        blackListButton = (Button)rootView.findViewById(R.id.add_friend_to_black_btn);
        
        closeButton.setOnClickListener(this);
        // In read-only mode the add and blacklist buttons are hidden and get no listener, so
        // onClick only ever sees close.
        if(readOnly){
            addButton.setVisibility(View.GONE);
            blackListButton.setVisibility(View.GONE);
        }else{
            addButton.setOnClickListener(this);
            blackListButton.setOnClickListener(this);
        }
    }
    
    /**
     * Unregisters the dispatcher taken in initialize, printing and ignoring any exception so the
     * detail view is still released.
     */
    private void releaseDispatcher(){
       if(msgDispatcher!=null){
          try {
            GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
          } catch (Exception e) {
            e.printStackTrace();
          } 
       }

       if(buddyDetail != null){
           buddyDetail.release();
       }    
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
        releaseDispatcher();       
        return false;
    }
    
    /**
     * initialize
     * 
     * @see com.tencent.padqq.module.chat.ChatSubBusiTab#initialize()
     */
    @Override
    public boolean initialize() {

      // The dispatcher exists only if the detail view supplies one; when it returns null,
      // releaseDispatcher later skips unregistering.
      if(buddyDetail != null){
       msgDispatcher = buddyDetail.getMsgDispatcher();
       
       if(msgDispatcher!=null){
          try {
              GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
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
       switch(v.getId()){
       case R.id.btn_close:
           manager.closeTab(this);
           break;
       case R.id.friend_add_btn:
           // Adding a friend needs network; it then pushes sub-tab 104 with the uin under chatuin.
           if(!QQ3.getInstance().isNetworkAvailable()){
               PadQQToast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
               return;
           }
           
           Bundle b = new Bundle();
           b.putString("chatuin", buddyUin);
           this.pushSubTab(104, b);
           break;
       case R.id.add_friend_to_black_btn: {
           // The blacklist update, including saveBlackList, runs on a named background thread.
           // Because the task reads only owner.buddyUin, the tab closes right away without waiting
           // for it.
           Thread addToBlackThread = new Thread(new AddToBlacklistTask(this));
           addToBlackThread.setName("TabShowStrangerInfo add stranger to black");
           addToBlackThread.start();
           manager.closeTab(this);         
       }
           break;  
       default:
           break;
       }
    }

}
