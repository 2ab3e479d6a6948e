/*
 * Shows and tracks one popup of actions for a chat message and resolves the local file behind
 * messages of types 1, 2 and 4. The popup, its anchor, its message and a status listener live in
 * package-visible static fields. QuickActionClickListener, QuickActionMenuClickListener and
 * QuickActionDismissListener all read these fields. showChatMsgQuickAction fills them and the
 * dismiss listener clears them, so at most one popup is active. saveGroupPicAs maps message type
 * and direction to a path, derives a file name, and hands both to Tools.saveAs.
 */
package com.tencent.pad.qq.module.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.ImageLooker2;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.ptt.PTTConstant;
import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.pad.qq.module.views.BetterPopupWindow;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.TransfileUtile;
import com.tencent.padqq.utils.ImageUtil;
import com.tencent.padqq.utils.Tools;

public class QuickActionHandler {
    public static final String TAG = "QuickActionHandler";
    /**
     * Non-null only while a popup is shown; set in showChatMsgQuickAction and reset to null by
     * QuickActionDismissListener.
     */
    static BetterPopupWindow mPopWindow;
    /**
     * Anchor view and message of the open popup, read by the click listeners when they fire; the
     * paste action casts sAnchor to EditText.
     */
    static View sAnchor;
    static QQMessage sMessageItem;
    static QuickActionHandler.OnQuickActionStatusChangedListener sOnQuickActionStatusChangedListener;

    
    /**
     * Dismissing runs QuickActionDismissListener, so this also notifies the listener and clears
     * the static state; nothing happens when no popup is shown.
     */
    public static void dismissChatMsgListItemQuickAction()
    {
        if(mPopWindow != null)
        {
            mPopWindow.dismiss();
        }
    }

    // Builds a file name from the current time plus the source's extension, or a default one for the message type.
    public static String getFileNameFromFilePath(String path, int type, String localPath)
    {
        // Null or empty input yields null. Otherwise the extension is taken from the last dot in
        // the part before the first '&'. For example, "pic.png&k=v" gives ".png", producing the
        // formatted current time followed by ".png".
        if(TextUtils.isEmpty(path))
        {
            path = null;
        } else
        {
            String dateTime = ImageLooker2.formatCurDateTime();
            StringBuilder builder = new StringBuilder();
            String extension = "";
            String[] parts = path.split("&");
            int dotIndex = parts[0].lastIndexOf(".");
            if(dotIndex != -1)
            {
                extension = parts[0].substring(dotIndex);
            }
            // Without a dot, type 1 picks .gif or .jpg by inspecting the file at localPath, and
            // type 2 uses PTTConstant's default suffix. Any other type leaves the name without an
            // extension.
            if(extension == null || extension.length() == 0)
            {
                switch(type)
                {
                case 1:
                    if(ImageUtil.isGifFile(localPath))
                    {
                        extension = ".gif";
                    } else
                    {
                        extension = ".jpg";
                    }
                    break;

                case 2:
                    extension = PTTConstant.DEFAULT_PTT_FILE_NAME_SUFFIX;
                    break;
                }
            }
            builder.append(dateTime).append(extension);
            path = builder.toString();
        }
        return path;
    }

    /**
     * Returns the text after the last '/', so "dir/sub/file.txt" gives "file.txt"; a path without
     * '/' comes back whole, and null or empty input gives null.
     */
    public static String getFileNameFromFilePathBySlash(String path)
    {
        if(TextUtils.isEmpty(path))
        {
            return null;
        } else
        {
            String parts[] = path.split("/");
            return parts[parts.length - 1];
        }
    }

    static String getQQMessageFilePath(QQMessage qqmessage)
    {
        String path = null;
        if(qqmessage.isSend())
        {
            switch(qqmessage.getMsgType())
            {
            case 1:
                path = qqmessage.getMsg();
                if(path.startsWith("http://"))
                {
                    path = TransfileUtile.getPicRevPath(qqmessage.getSelfUin(), path, false);
                }
                break;

            case 2:
                path = qqmessage.getMsg();
                if(path.startsWith("http://"))
                {
                    path = TransfileUtile.getPttRevPath(qqmessage.getSelfUin(), path, false);
                }
                break;

            case 4:
                path = qqmessage.getFilePath();
                getFileNameFromFilePathBySlash(path);
                break;
            }
        } else
        {
            switch(qqmessage.getMsgType())
            {
            case 1:
                path = qqmessage.getMsg();
                path = TransfileUtile.getPicRevPath(qqmessage.getSelfUin(), path, false);
                break;

            case 2:
                path = qqmessage.getMsg();
                path = TransfileUtile.getPttRevPath(qqmessage.getSelfUin(), path, false);
                break;

            case 4:
                path = qqmessage.getFilePath();
                getFileNameFromFilePathBySlash(path);
                break;

            case 0:
            case 3:
            default:
                path = null;
                break;
            }
        }
        return path;
    }

    public static QuickActionHandler.OnQuickActionStatusChangedListener getQuickActionStatusListener()
    {
        return sOnQuickActionStatusChangedListener;
    }

    /**
     * Compares by reference, so an equal but distinct QQMessage object counts as not shown.
     */
    public static boolean isMessageItemHasQuickActionShown(QQMessage qqmessage)
    {
        boolean shown;
        if(mPopWindow != null && sMessageItem == qqmessage)
        {
            shown = true;
        } else
        {
            shown = false;
        }
        return shown;
    }

    /**
     * Resolves the path as getQQMessageFilePath does, but also keeps the raw message text in
     * source so the saved name can take its extension. Type 4 is saved under its own last path
     * segment, and other types get a time-based name. Returns the result of Tools.saveAs, which
     * callers treat as success.
     */
    public static boolean saveGroupPicAs(Context context, QQMessage qqmessage)
    {
        String source = null;
        String fileName = "";
        String path;
        if(qqmessage.isSend())
        {
            switch(qqmessage.getMsgType())
            {
            case 1:
                source = qqmessage.getMsg();
                if(source.startsWith("http://"))
                {
                    path = TransfileUtile.getPicRevPath(qqmessage.getSelfUin(), source, false);
                } else
                {
                    path = source;
                }
                break;

            case 2:
                source = qqmessage.getMsg();
                if(source.startsWith("http://"))
                {
                    path = TransfileUtile.getPttRevPath(qqmessage.getSelfUin(), source, false);
                } else
                {
                    path = source;
                }
                break;

            case 4:
                path = qqmessage.getFilePath();
                fileName = getFileNameFromFilePathBySlash(path);
                break;

            default:
                path = null;
                break;
            }
        } else
        {
            switch(qqmessage.getMsgType())
            {
            case 1:
                source = qqmessage.getMsg();
                path = TransfileUtile.getPicRevPath(qqmessage.getSelfUin(), source, false);
                break;

            case 2:
                source = qqmessage.getMsg();
                path = TransfileUtile.getPttRevPath(qqmessage.getSelfUin(), source, false);
                break;

            case 4:
                path = qqmessage.getFilePath();
                fileName = getFileNameFromFilePathBySlash(path);
                break;

            default:
                path = null;
                break;
            }
        }
        if(fileName == null || fileName.length() == 0)
        {
            if(source != null)
            {
                fileName = getFileNameFromFilePath(source, qqmessage.getMsgType(), path);
            } else
            if(path != null)
            {
                fileName = getFileNameFromFilePath(path, qqmessage.getMsgType(), path);
            }
        }
        return Tools.saveAs(context, path, fileName, false);
    }

    public static void setQuickActionStatusListener(QuickActionHandler.OnQuickActionStatusChangedListener listener)
    {
        sOnQuickActionStatusChangedListener = listener;
    }

    /**
     * Chooses a label from the anchor and message type: paste for an EditText anchor, save for
     * types 1, 2 and 4, and copy otherwise.
     */
    public static void showChatMsgQuickAction(View view, QQMessage qqmessage, QuickActionHandler.OnQuickActionStatusChangedListener listener, int x, int y)
    {
        // Dismissing first notifies the previous listener and clears the old state before it is
        // overwritten below.
        if(mPopWindow != null)
        {
            mPopWindow.dismiss();
        }
        Context context = view.getContext();
        int msgType = qqmessage.getMsgType();
        String label;
        if(view instanceof EditText)
        {
            label = context.getResources().getString(R.string.quick_action_paste);
        } else
        {
            int toastResId = R.string.video_no_quick_action_pic;
            switch(qqmessage.getMsgType())
            {
            case 0:
            default:
                label = context.getResources().getString(R.string.quick_action_copy);
                break;

            case 1:
                toastResId = R.string.video_no_quick_action_pic;
                label = context.getResources().getString(R.string.quick_action_save);
                break;

            case 4:
                toastResId = R.string.video_no_quick_action_doodle;
                label = context.getResources().getString(R.string.quick_action_save);
                break;

            case 2:
                toastResId = R.string.video_no_quick_action_file;
                label = context.getResources().getString(R.string.quick_action_save);
                break;
            }
            // When the target activity is the video chat screen, a non-EditText anchor gets a
            // type-specific toast and no popup. The earlier popup has already been dismissed by
            // then.
            if(GlobalManager.getTargetActivityIntent(context).getComponent().getClassName().equals(VideoChatActivity2.class.getName()))
            {
                PadQQToast.makeText(context, 0, toastResId, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView;
        int width;
        // Type 1 uses the two-button layout handled by QuickActionClickListener, with a fixed
        // width. Other types use one labelled button, measured after its label is set so that
        // centring matches the text.
        if(msgType == 1)
        {
            contentView = inflater.inflate(R.layout.chat_msg_item_quick_action2, null);
            width = 201;
        } else
        {
            contentView = inflater.inflate(R.layout.chat_msg_item_quick_action, null);
            ((TextView)contentView.findViewById(R.id.left_view)).setText(label);
            contentView.measure(-2, -2);
            width = contentView.getMeasuredWidth();
        }
        mPopWindow = new BetterPopupWindow(view);
        // Attached before showing so that every later dismissal, whichever listener triggers it,
        // clears the static state.
        mPopWindow.setOnDismissListener(new QuickActionDismissListener());
        mPopWindow.setContentView(contentView, context.getResources().getDrawable(R.drawable.chat_msg_pic_quick_normal), context.getResources().getDrawable(R.drawable.chat_msg_pic_quick_reverse));
        if(msgType == 1)
        {
            QuickActionClickListener clickListener = new QuickActionClickListener(qqmessage);
            contentView.findViewById(R.id.left_view).setOnClickListener(clickListener);
            contentView.findViewById(R.id.right_view).setOnClickListener(clickListener);
        } else
        {
            ((TextView)contentView.findViewById(R.id.left_view)).setOnClickListener(new QuickActionMenuClickListener());
        }
        // State is stored before onQuickActionShown runs, so inside that callback
        // isMessageItemHasQuickActionShown returns true for this message.
        sMessageItem = qqmessage;
        sAnchor = view;
        sOnQuickActionStatusChangedListener = listener;
        if(sOnQuickActionStatusChangedListener != null)
        {
            sOnQuickActionStatusChangedListener.onQuickActionShown(sAnchor, sMessageItem);
        }
        // Centre the popup horizontally over the anchor
        int offsetX = (sAnchor.getWidth() - width) / 2;
        // Example: an anchor 300 wide and a popup 200 wide give offsetX (300 - 200) / 2 = 50; a
        // popup wider than its anchor gives a negative offset.
        mPopWindow.showAboveOrBelowAt(offsetX, y);
    }

/**
 * Notified with the anchor and message when a popup is shown, and again from
 * QuickActionDismissListener when it closes.
 */
public interface OnQuickActionStatusChangedListener
{

    public abstract void onQuickActionShown(View view, QQMessage qqmessage);

    public abstract void onQuickActionDismissed(View view, QQMessage qqmessage);
}
}
