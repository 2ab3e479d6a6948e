/*
 * Handles the remove-friend dialog buttons: 1 cancels, and 0 confirms and removes the friend, also
 * blacklisting when the checkbox has set dialogChoice to 2.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.ptt.Ptt;

class RemoveFriendDialogListener implements DialogInterface.OnClickListener{
    final TabShowFriendInfo owner;
    
    RemoveFriendDialogListener(TabShowFriendInfo owner_){
        owner = owner_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       switch(which){
       case 0:{
           // Without network the dialog stays open and dialogChoice keeps its value, so the user
           // can retry.
           if(!QQ3.getInstance().isNetworkAvailable()){
               PadQQToast.makeText(owner.context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
               return;
           }
           
           // dialogChoice 2 becomes removeFriend flag 1 and anything else becomes flag 0; the
           // value is read before it is reset to 0.
           boolean toBlack =  (owner.dialogChoice == 2);
           owner.dialogChoice = 0;
           owner.restoreView();
           
           // stop playback
           Ptt.getInstance().stopPlaybackIfPlaying(owner.buddyItem.getUin());
           
           QQ3.getInstance().removeFriend(owner.buddyItem.getUin(), toBlack ? 1 : 0);
         
           // The tab is closed right after the removal request, before this dialog is dismissed
           // and dialogBuilder is cleared.
           owner.manager.closeTab(owner.parentTab);
         
           dialog.dismiss();
           owner.dialogBuilder = null;
           }
           break;
           
       case 1:
           owner.dialogChoice = 0;
           dialog.dismiss();
           owner.dialogBuilder = null;
           break;
           
           default:
               break;
       }
        
    }

}
