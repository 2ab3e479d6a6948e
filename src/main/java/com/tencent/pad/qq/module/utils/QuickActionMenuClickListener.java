/*
 * Handles the single-button quick-action popup. It picks the action by comparing the button text
 * with the localized save, copy and paste strings set by showChatMsgQuickAction. Save writes the
 * current message's file, copy puts its text on the clipboard, and paste appends clipboard text to
 * the EditText anchor.
 */
package com.tencent.pad.qq.module.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

final class QuickActionMenuClickListener
    implements View.OnClickListener
{

    QuickActionMenuClickListener()
    {
    }

    public void onClick(View view)
    {
        String label = ((TextView)view).getText().toString();
        if(label.equals(view.getContext().getResources().getString(R.string.quick_action_save)))
        {
            // Only types 1, 2 and 4 have a file to save; any other type or a missing message
            // counts as saved, so no failure toast appears.
            boolean saved;
            if(QuickActionHandler.sMessageItem != null)
            {
                switch(QuickActionHandler.sMessageItem.getMsgType())
                {
                case 1:
                case 2:
                case 4:
                    saved = QuickActionHandler.saveGroupPicAs(view.getContext(), QuickActionHandler.sMessageItem);
                    break;

                default:
                    saved = true;
                    break;
                }
            } else
            {
                saved = true;
            }
            if(!saved)
                PadQQToast.makeText(view.getContext(), 1, R.string.quick_action_save_failed, Toast.LENGTH_LONG).show();
        } else
        if(label.equals(view.getContext().getResources().getString(R.string.quick_action_copy)))
        {
            ((ClipboardManager)view.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(QuickActionHandler.sMessageItem.getMsg());
        } else
        if(label.equals(view.getContext().getResources().getString(R.string.quick_action_paste)))
        {
            // Clipboard text goes through EmoWindow.emoCodeToSpanGIF before being appended; an
            // empty clipboard passes null to that call.
            CharSequence clipText = ((ClipboardManager)view.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getText();
            ((EditText)QuickActionHandler.sAnchor).append(EmoWindow.emoCodeToSpanGIF(clipText != null ? clipText.toString() : null));
        }
        // Dismissing comes last because it clears sMessageItem and sAnchor, which the branches
        // above read.
        QuickActionHandler.mPopWindow.dismiss();
    }
}
