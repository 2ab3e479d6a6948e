package com.tencent.pad.qq.module.utils;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

final class QuickActionMenuClickListener
    implements View.OnClickListener
{

    QuickActionMenuClickListener()
    {
    }

    /**
     * Chooses the action by comparing the clicked label to the save, copy and paste strings.
     */
    public void onClick(View view)
    {
        String s = ((TextView)view).getText().toString();
        if(s.equals(view.getContext().getResources().getString(R.string.quick_action_save)))
        {
            boolean flag;
            if(QuickActionHandler.sMessageItem != null)
            {
                switch(QuickActionHandler.sMessageItem.getMsgType())
                {
                case 1:
                case 2:
                case 4:
                    flag = QuickActionHandler.saveGroupPicAs(view.getContext(), QuickActionHandler.sMessageItem);
                    break;

                default:
                    flag = true;
                    break;
                }
            } else
            {
                // Non-file types and a missing message count as success, so no failure toast
                // appears.
                flag = true;
            }
            if(!flag)
                PadQQToast.makeText(view.getContext(), 1, R.string.quick_action_save_failed, 1).show();
        } else
        if(s.equals(view.getContext().getResources().getString(R.string.quick_action_copy)))
        {
            ((ClipboardManager)view.getContext().getSystemService("clipboard")).setText(QuickActionHandler.sMessageItem.getMsg());
        } else
        if(s.equals(view.getContext().getResources().getString(R.string.quick_action_paste)))
        {
            // Clipboard text is converted from emoticon codes to image spans before it is
            // appended.
            CharSequence clipText = ((ClipboardManager)view.getContext().getSystemService("clipboard")).getText();
            ((EditText)QuickActionHandler.sAnchor).append(EmoWindow.emoCodeToSpanGIF(clipText != null ? clipText.toString() : null));
        }
        // Dismissal runs last because it clears the message and anchor read above.
        QuickActionHandler.mPopWindow.dismiss();
    }
}
