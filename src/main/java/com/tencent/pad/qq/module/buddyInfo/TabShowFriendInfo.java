/*
 * Shows one contact's profile in a chat sub-tab, with an editable remark and, for friends, a
 * remove-friend dialog. The constructor resolves the contact into a FriendItem or StrangerItem and
 * builds the views and the result dispatcher. initialize then loads the detail, fills the remark
 * box and registers the dispatcher, and isLocked releases the detail view and unregisters it. The
 * helper listeners in this package read and write the package-private fields dialogChoice,
 * dialogBuilder, remarkEdit, saveButton and buddyItem, which is the state the tab shares with its
 * dialog and input handlers.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cannon.Album;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.qzone.QZoneModule;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.utils.FaceCache;

import java.text.MessageFormat;

public class TabShowFriendInfo extends ChatSubBusiTab implements View.OnClickListener{

    CommonBuddyDetail2 buddyDetail;
    
    private static final int ACTION_EMPTY = 0;
    private static final int ACTION_REMOVE_FRIEND = 1;
    private static final int ACTION_REMOVE_FRIEND_TO_BLACK = 2;
    /**
     * Holds 0 for no action, 1 for remove only or 2 for remove and blacklist. The delete button
     * sets 1, the dialog checkbox toggles between 1 and 2, and the confirm button reads the value
     * and resets it to 0.
     */
    int dialogChoice;
    /**
     * Index of the album last tapped; the album password reply (401) opens that album.
     */
    int state;
    /**
     * Non-null while a remove dialog is open. showActionDialog builds a dialog only when this is
     * null, and the dialog's cancel and button listeners set it back to null.
     */
    PadQQDialog.Builder dialogBuilder;
    
    private View rootView;
    private LinearLayout inputLayout;
    /**
     * remarkEdit and saveButton stay null until initialize runs initInputBox, so isFocusable and
     * the key and focus listeners depend on initialize having been called.
     */
    EditText remarkEdit;
    private Button avatarButton;
    private Bitmap avatarBitmap;
    Button saveButton;
    int remarkState;
    
    private boolean useAltView = false;
    private View altView = null;
    
    BaseDataItem buddyItem = null;
    
    private HandlerMsgDispatcher msgDispatcher = null;
    
    /**
     * Instance field initializers run after super() and before the constructor body, so this
     * listener, qzoneHandler and albumClickListener already exist when initView wires them up.
     */
    private View.OnClickListener clickListener = new FriendInfoClickListener(this);
    
    /**
     * MessageFormat fills {0,number,#} with the own uin as a long without grouping, so 123456
     * stays 123456 rather than becoming 123,456.
     */
    private final String loginUrlFormat = "http://ptlogin.example/jump?ptlang=544000302&clientuin={0,number,#}&clientkey={1}";
    private final String profileUrlFormat = "http://qz.example/{0}/profile";
    QzoneCustomedHandler qzoneHandler = new FriendInfoQzoneHandler(this);

    public TabShowFriendInfo(int busiKey, Context context_, Bundle args_,
            ChatTabManager manager_) {
        super(busiKey, context_, args_, manager_);
        final Bundle data = args_;
        
        String buddyUin2 = data.getString("chatuin");        
        int buddyType = data.getInt("chattype");
        
        // Only chat type 0 with a uin the session reports as a friend yields a FriendItem; every
        // other case, including type 0 for a non-friend, yields a StrangerItem. A cache miss
        // creates an empty item for the uin, so buddyItem is never null after this block.
        if(buddyType == 0){                               
            if(QQ3.getInstance().isFriend(buddyUin2) )  {               
                buddyItem = QQ3.getInstance().getFriendItem(buddyUin2);
                if(buddyItem == null){
                    buddyItem = new FriendItem(buddyUin2);
                }
            }else{
                // not a friend: shown with stranger details
                buddyItem = QQ3.getInstance().getStrangerItem(buddyUin2);
                if(buddyItem == null){
                    buddyItem = new StrangerItem(buddyUin2);
                }
            }
        }else{
            // shown with stranger details
            buddyItem = QQ3.getInstance().getStrangerItem(buddyUin2);
            if(buddyItem == null){
                buddyItem = new StrangerItem(buddyUin2);
            }
        }
        
        initView();
        
        initMsgDispatcher();
    }

    /**
     * Returns the login jump URL for the own account. When u is non-null, it appends &u1= followed
     * by the profile URL with u in place of {0}, both trimmed.
     */
    final String buildLoginUrl(String u){
        String login = null;
        
        // Long.valueOf parses the own uin string, so a non-numeric uin throws
        // NumberFormatException here.
        login = MessageFormat.format(loginUrlFormat, new Object[]{Long.valueOf(QQ3.getInstance().getSelfUin()),""});
        
        if(u != null){
            String _u = MessageFormat.format(profileUrlFormat, new Object[]{u});
            login = login.trim() + "&u1="+_u.trim();
        }
        
        return login;
    }
    
    private void showActionDialog(int action){
        if(action <= 0){
            return;
        }
        
        int tipId = R.string.friend_action_title;
        
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.padQQ_largeFontSize));
        view.setGravity(Gravity.CENTER);
         
        switch(action){
        case ACTION_REMOVE_FRIEND:
            tipId = R.string.delete_friend_title;
            
            view.setText(R.string.delete_friend_message);
            break;
        case ACTION_EMPTY:
        default:
            break;
        }
        
        // A dialog is already showing when dialogBuilder is set, so a repeated tap is ignored
        // instead of stacking a second dialog.
        if(dialogBuilder == null){
            dialogBuilder = new PadQQDialog.Builder(context);
            
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            View removeView = View.inflate(context, R.layout.delete_friend_dialog_content_view, null);
            
            ImageView avatarView = (ImageView) removeView.findViewById(R.id.friend_delete_head_image);
            avatarView.setImageBitmap(avatarBitmap);
            
            String displayName = null;
            if (!TextUtils.isEmpty(buddyItem.getDisplayName())) {
                displayName = buddyItem.getDisplayName();
            }
            
            // Falls back to the uin when the display name is null or empty, then appends the uin
            // in brackets: name Moon with uin 10001 gives Moon(10001), and no name gives
            // 10001(10001).
            String nameText = (displayName == null ? buddyItem.getUin() : displayName);
            nameText += "("+buddyItem.getUin()+")";
            ((TextView)removeView.findViewById(R.id.friend_delete_name)).setText(nameText);
            
            CheckBox blockCheckBox = (CheckBox)removeView.findViewById(R.id.friend_remove_add_to_black_check);
            blockCheckBox.setOnCheckedChangeListener(new RemoveOptionCheckListener(this));
            
            dialogBuilder.setTitle(tipId)
            .setStyle(1)
            .setContentView(removeView, viewParam)
            .setButtons(new int[]{R.string.qq_confirm, R.string.qq_cancel_btn}, new RemoveFriendDialogListener(this));
                    
            PadQQDialog dialog = dialogBuilder.create();
            // Cancelling by back key or outside touch has to clear dialogBuilder, or the null
            // check above would block every later dialog.
            dialog.setOnCancelListener(new DialogCancelListener(this));            
            dialog.show();
        }
    }
    
    private AdapterView.OnItemClickListener albumClickListener = new FriendInfoAlbumClickListener(this);
    private void initView(){
        dialogChoice = ACTION_EMPTY;
        
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.tab_show_friend_info, null);
        buddyDetail = (CommonBuddyDetail2) rootView.findViewById(R.id.buddy_detail_view);
        buddyDetail.setBuddyItem(buddyItem);
        buddyDetail.setOnAlbumItemClickListener(albumClickListener);
        buddyDetail.setPrimaryClickListener(clickListener);
        buddyDetail.setSecondaryClickListener(clickListener);
        
        String displayName = buddyItem.getDisplayName();
        setTitle ((displayName == null ? buddyItem.getUin() : displayName) 
                + context.getResources().getString(R.string.info_title_suffix));
        
        avatarButton = (Button) rootView.findViewById(R.id.friend_delete_btn);
        // Strangers get a disabled button with no listener, and onClick depends on this when it
        // casts buddyItem to FriendItem.
        if(buddyItem instanceof StrangerItem){
            avatarButton.setEnabled(false);
            avatarButton.setOnClickListener(null);
        }else{
            avatarButton.setEnabled(true);
            avatarButton.setOnClickListener(this);
        }
        
        // isLocked does not undo this registration; unregisterQzoneHandler does, and it must be
        // called separately.
        QzoneUiHandlerManager.register(qzoneHandler);
    }
    
    private void refreshDetail(){
        buddyDetail.loadDetail();
        initInputBox();
    }
    
    public void unregisterQzoneHandler(){
        QzoneUiHandlerManager.unregister(qzoneHandler);
    }
    
    private void initInputBox(){
        inputLayout = (LinearLayout) rootView.findViewById(R.id.memo_view);
        inputLayout.setVisibility(View.VISIBLE);
        
        remarkEdit = (EditText) rootView.findViewById(R.id.input_memo);
        
        saveButton = (Button) rootView.findViewById(R.id.save_memo);
        
        String content = null;
        // For a friend, the stored name counts as a remark only when it is non-empty and differs,
        // ignoring case, from a non-null nickname: nickname Moon with name moon shows the hint,
        // while name Boss shows Boss.
        if (buddyItem instanceof FriendItem) {
            String nickname = ((FriendItem) buddyItem).getNick();
            content = ((FriendItem) buddyItem).getName();
            // an empty remark, a missing nickname or a remark equal to the nickname shows the hint
            if (TextUtils.isEmpty(content)) {
                content = null;
            } else if (nickname == null || nickname.equalsIgnoreCase(content)) {
                content = null;
            }
        } else {
            content = buddyDetail.getRemark();
        }
        
        if (TextUtils.isEmpty(content)) {
            remarkEdit.setHint(R.string.remark_hint);
        } else {
            remarkEdit.setText(content);
        }
        
        saveButton.setOnClickListener(this);
        
        remarkEdit.setOnFocusChangeListener(new SelectAllOnFocusListener(this));
        remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));
        remarkEdit.setOnKeyListener(new EnterKeyListener(this));
    }
    
    private void initMsgDispatcher(){
        String uin = QQ3.getInstance().getSelfUin();
        msgDispatcher = new FriendInfoResultHandler(this,uin,HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
    }
    
    /**
     * Looks up the shared QZoneModule.userPassword map under the key album.getUin() +
     * album.getAlbumId().
     */
    public boolean hasAlbumPassword(Album album){
        return QZoneModule.userPassword.containsKey(album.getUin() + album.getAlbumId());
    }
    
    /**
     * get view
     * 
     * @see com.tencent.padqq.module.chat.ChatSubBusiTab#getView()
     */
    @Override
    public View getView() {
        if(!useAltView){
            setContentView(rootView);
            return super.getView();
        }else{
            setContentView(altView);
            return super.getView();
        }
    }

    /**
     * lock
     * 
     * @see com.tencent.padqq.module.chat.ChatSubBusiTab#isLocked()
     */
    @Override
    public boolean isLocked() {
        // Releases the detail view and unregisters the dispatcher on every call, then reports the
        // tab as not locked.
        if(buddyDetail != null){
            buddyDetail.release();
        }
        // A NotRunInUIThreadException from the dispatcher is swallowed, so the call still returns
        // normally.
        try{
            GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
        }catch(NotRunInUIThreadException ex){
            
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
        // Must run before the remark box is used, since refreshDetail is what creates remarkEdit
        // and saveButton; registration errors below are swallowed and true is still returned.
        refreshDetail();
        
        try{
            GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);        
        }catch(NotRunInUIThreadException ex){
            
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
        // Drops focus from the detail view and the remark field and reports the tab as not
        // focusable; remarkEdit must already exist.
        buddyDetail.resetFocus();
        remarkEdit.clearFocus();
        return false;
    }

    @Override
    public void onClick(View v) {
        PadApp.hideInputMethod(v);
        
        switch(v.getId()){
        case R.id.save_memo:
        {
            if(!QQ3.getInstance().isNetworkAvailable()){
                PadQQToast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            
            String remark = remarkEdit.getText().toString();
            
            String displayName = buddyItem.getDisplayName();
            // The remark is sent only when it differs, case-sensitively, from the current display
            // name. Either way the save button is hidden and the field loses focus.
            if(!remark.equals(buddyItem.getDisplayName())){
                QQ3.getInstance().updateRemark(buddyItem.getUin(),remark);
            }
            
            saveButton.setVisibility(View.GONE);
            remarkEdit.setSelected(false);
            remarkEdit.clearFocus();
        }
            break;
        case R.id.friend_delete_btn:
            if(!QQ3.getInstance().isNetworkAvailable()){
                PadQQToast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            
            String account = QQ3.getInstance().getSelfUin();
            // The FriendItem from the cache is preferred for the face and online state; otherwise
            // buddyItem is cast, which holds because the button is disabled for strangers.
            FaceCache cache = FaceCache.getInstance(account);    
            FriendItem item  = QQ3.getInstance().getFriendItem(buddyItem.getUin());
            if(item == null){
                item = (FriendItem) buddyItem;
            }
            avatarBitmap = cache.getFaceBitmapWithRadius(account,item.getFaceId(), buddyItem.getUin(), item.isOffline(), 0.0F, 0, 60, 60, true);
            
            dialogChoice = ACTION_REMOVE_FRIEND;    
            showActionDialog(dialogChoice);
            break;
        default:
          
            break;
        
        }
        
        
    }
}
