/*
 * Handles the two buttons of the type 1 quick-action popup. Each click first dismisses the shared
 * popup. The left button saves the message's file and shows a toast on failure. The right button
 * opens a PadQQDialog wrapping the PicShare singleton's view for the file's path.
 */
package com.tencent.pad.qq.module.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.share.PicShare;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.utils.ExceptionReport;

final class QuickActionClickListener
    implements View.OnClickListener
{

    /**
     * The message is kept here because dismissing the popup at the start of onClick runs
     * QuickActionDismissListener, which clears QuickActionHandler.sMessageItem before the button's
     * work runs.
     */
    QuickActionClickListener(QQMessage qqmessage)
    {
        message = qqmessage;
    }

    public void onClick(View view)
    {
        QuickActionHandler.mPopWindow.dismiss();
        switch(view.getId())
        {
        default:
            break;

        case R.id.left_view: 
            if(!QuickActionHandler.saveGroupPicAs(view.getContext(), message))
                PadQQToast.makeText(view.getContext(), 1, R.string.quick_action_save_failed, Toast.LENGTH_LONG).show();
            break;

        case R.id.right_view: 
            String path = QuickActionHandler.getQQMessageFilePath(message);
            if(!TextUtils.isEmpty(path))
            {
                ExceptionReport.onUserAction("actRepeatPic", true);
                PicShare picShare = PicShare.getInstance();
                picShare.setFilePath(path);
                View rootView = picShare.getRootView();
                // The PicShare view is reused across dialogs, and Android lets a view have only
                // one parent, so it is detached from any earlier dialog before being placed in the
                // new one.
                if(rootView.getParent() != null)
                    ((ViewGroup)rootView.getParent()).removeView(rootView);
                PadQQDialog.Builder builder = new PadQQDialog.Builder(view.getContext());
                builder.setCustomView(rootView, (LinearLayout.LayoutParams)rootView.getLayoutParams());
                PadQQDialog dialog = builder.create();
                dialog.show();
                picShare.setExternalClickListener(new DialogDismissClickListener(this, dialog));
            }
            break;
        }
    }

    final QQMessage message;
}
