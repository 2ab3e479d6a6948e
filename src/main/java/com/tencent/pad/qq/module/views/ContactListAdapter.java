/*
 * Adapter for a list that mixes contact rows with separator rows. getView inflates or recycles a
 * row and shows either its contact layout or its other layout, depending on whether the element is
 * a RecentItem. It also sets the row height, the enabled state and the unread badge. Contact rows
 * then go through bindItem, which clears the recycled views, lets bindStatusIcons fill in the
 * last-message preview, sets the name, and picks the avatar and status icon by item type. Avatars
 * and status bitmaps come from the FaceCache for QQ3's self uin.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.navpages.RecentContactsPage.RecentTimeData;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.QQLog;

import java.util.Vector;

public class ContactListAdapter extends BaseAdapter {

    private static final String TAG = "ContactListAdapter";

    private int itemLayoutId;

    /**
     * RecentItem elements are shown as contacts; any other element becomes a separator row, titled
     * when it is a RecentTimeData.
     */
    protected Vector items;

    /**
     * bindItem reads three ids in order: the avatar ImageView, the status ImageView and the name
     * TextView.
     */
    protected int[] itemViewIds;

    private LayoutInflater inflater;

    /**
     * Applied only to contact rows; separator rows wrap their content.
     */
    protected int itemHeight;

    public boolean selected = false;
    
    /**
     * Only stored and reported back through isSelectable; no drawing code in this adapter reads
     * it.
     */
    private boolean selectable = false;

    protected Context context;

    /**
     * Come from dimens by default and are replaced by setAvatarSize. Friend avatars use both
     * values, group heads use only the height, and troop-member and stranger avatars use neither.
     */
    protected int avatarWidth;
    protected int avatarHeight;

    /**
     * Fills the row's message preview from the item's last message record. This is either the text
     * span in the message label or, for certain msgtag values, a type icon plus a send-status or
     * sender icon in place of the label. When there is no record or its msg is empty, the reset
     * state below stays: the label shows blank spaces and both icons are gone.
     */
    private void bindStatusIcons(View view, RecentItem itemData) {
        TextView lblMessage;
        ImageView imgIcon;
        ImageView imgMessageType;
        if (view == null || itemData == null) {
            return;
        }
        lblMessage = (TextView) view
                .findViewById(R.id.contactitem_messagetitle);
        imgIcon = (ImageView) view.findViewById(R.id.contactitem_status);
        imgMessageType = (ImageView) view.findViewById(R.id.contactitem_type);

        /* We must clean CROP STATUS, or the last status will hold. */
        lblMessage.setText("   ");
        lblMessage.setVisibility(View.VISIBLE);
        imgIcon.setBackgroundDrawable(null);/* clean it's CROP status itself */
        imgIcon.setVisibility(View.GONE);/* clean send status */
        imgMessageType.setVisibility(View.GONE);/* clean voice and text msg */

        if (itemData.getMessageRecord() != null && !TextUtils.isEmpty(itemData.getMessageRecord().msg)) {
            // istroop 1 puts the sender's face into the status icon; every other value picks the
            // type and send-status icons by msgtag.
            switch (itemData.getMessageRecord().istroop) {
            case 1:
                String senderuin = itemData.getMessageRecord().senderuin;
                // With no sender uin nothing is drawn, and the label keeps its blank placeholder.
                if (!TextUtils.isEmpty(senderuin)) {
                    /* 如果是群状态，群聊头像会变成聊天对象的头像 */
                    TroopMemberItem tmi = QQ3.getInstance().getTroopMember(senderuin, itemData.getUin());
                    // faceId stays 0 when the member is not found, and FaceCache is asked for that
                    // id.
                    short faceId = 0;
                	if (tmi != null) {
                		faceId = tmi.getFaceId();
                	}

                    imgIcon.setVisibility(View.VISIBLE);
                    imgIcon.setBackgroundResource(R.drawable.chat_bubble_l1);
                    imgIcon.setImageBitmap(FaceCache.getInstance(QQ3
                            .getInstance().getSelfUin()).getFaceBitmap(faceId,
                            itemData.getUin(), senderuin,
                            1, false, true));

                    /* msg type */
                    switch (itemData.getMessageRecord().msgtag) {
                    case 1:
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_textmsg);
                        /* gone text msg */
                        lblMessage.setVisibility(View.GONE);
                        break;
                    case 2:
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_voicemsg);
                        /* gone text msg */
                        lblMessage.setVisibility(View.GONE);
                        break;
                    default:
                        lblMessage.setVisibility(View.VISIBLE);
                        CharSequence span = itemData.getMessageSpan();
                        lblMessage
                                .setText(TextUtils.isEmpty(span) ? "  " : span);
                        break;
                    }
                }
                break;
            default:
                /* msg type */
                switch (itemData.getMessageRecord().msgtag) {
                case 1:
                    if (itemData.getMessageRecord().issend) {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_textmsg);
                        imgIcon.setVisibility(View.VISIBLE);
                        imgIcon.setImageResource(R.drawable.contactitem_sendstatus);
                    } else {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_textmsg);
                    }
                    lblMessage.setVisibility(View.GONE);
                    break;
                case 2:
                    if (itemData.getMessageRecord().issend) {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_voicemsg);
                        imgIcon.setVisibility(View.VISIBLE);
                        imgIcon.setImageResource(R.drawable.contactitem_sendstatus);
                    } else {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_voicemsg);
                    }
                    lblMessage.setVisibility(View.GONE);
                    break;
                case 4:
                    if (itemData.getMessageRecord().issend) {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.recent_item_msg_type_file);
                        imgIcon.setVisibility(View.VISIBLE);
                        imgIcon.setImageResource(R.drawable.contactitem_sendstatus);
                    } else {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.recent_item_msg_type_file);
                    }
                    lblMessage.setVisibility(View.GONE);
                    break;
                case 7:
                case 8:
                    if (itemData.getMessageRecord().issend) {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_filemsg);
                        imgIcon.setVisibility(View.VISIBLE);
                        imgIcon.setImageResource(R.drawable.contactitem_sendstatus);
                    } else {
                        imgMessageType.setVisibility(View.VISIBLE);
                        imgMessageType.setImageResource(R.drawable.contactitem_filemsg);
                    }
                    lblMessage.setVisibility(View.GONE);
                    break;
                default:
                    // Any other tag shows the text preview, with the send-status icon only for
                    // sent messages.
                    lblMessage.setVisibility(View.VISIBLE);
                    /* isSend */
                    if (itemData.getMessageRecord().issend) {
                        imgIcon.setVisibility(View.VISIBLE);
                        imgIcon.setImageResource(R.drawable.contactitem_sendstatus);
                    }
                    CharSequence span = itemData.getMessageSpan();
                    lblMessage.setText(TextUtils.isEmpty(span) ? "  " : span);
                    break;
                }
            }
        }
    }

    private Bitmap textMsgIcon = null;
    private Bitmap voiceMsgIcon = null;
    private Bitmap fileMsgIcon = null;
    private Bitmap sendStatusIcon = null;

    /**
     * Each getter decodes its resource on first use and caches the Bitmap on this adapter, so
     * later calls return the same object.
     */
    private Bitmap getTextMsgIcon() {
        if (textMsgIcon == null) {
            textMsgIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_textmsg);
        }
        return textMsgIcon;
    }

    private Bitmap getVoiceMsgIcon() {
        if (voiceMsgIcon == null) {
            voiceMsgIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_voicemsg);
        }
        return voiceMsgIcon;
    }

    private Bitmap getFileMsgIcon() {
        if (fileMsgIcon == null) {
            fileMsgIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_filemsg);
        }
        return fileMsgIcon;
    }

    private Bitmap getSendStatusIcon() {
        if (sendStatusIcon == null) {
            sendStatusIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_sendstatus);
        }
        return sendStatusIcon;
    }

    @SuppressWarnings("unused")
    private void loadIcons() {
        if (textMsgIcon == null) {
            textMsgIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_textmsg);
        }

        if (voiceMsgIcon == null) {
            voiceMsgIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_voicemsg);
        }

        if (fileMsgIcon == null) {
            fileMsgIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_filemsg);
        }

        if (sendStatusIcon == null) {
            sendStatusIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.contactitem_sendstatus);
        }
    }

    public ContactListAdapter(Context context, Vector items, int itemLayoutId,
            int[] itemViewIds) {
        // Dimensions are read once here. items is kept by reference, so later changes to the
        // caller's Vector show up in getCount and getItem.
        this.context = context;
        this.avatarWidth = context.getResources().getDimensionPixelSize(
                R.dimen.contact_avatar_width);
        this.avatarHeight = context.getResources().getDimensionPixelSize(
                R.dimen.contact_avatar_height);
        this.itemHeight = context.getResources().getDimensionPixelSize(
                R.dimen.item_height);

        this.items = items;
        this.itemLayoutId = itemLayoutId;
        this.itemViewIds = itemViewIds;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View inflateItemView(ViewGroup parent) {
        // attachToRoot false returns the row itself, carrying layout params generated by the
        // parent, which getView then adjusts.
        return inflater.inflate(itemLayoutId, parent, false);
    }

    public void setAvatarSize(int avatarWidth, int avatarHeight) {
        // Only rows bound after this call use the new size; rows already on screen keep their
        // bitmaps until they are bound again.
        this.avatarWidth = avatarWidth;
        this.avatarHeight = avatarHeight;
    }

    protected void bindItem(View view, RecentItem item, int[] bindViewIds) {
        ImageView photoView;
        ImageView statusView;
        TextView nameView;
        ImageView groupFlagView;

        // The views at bindViewIds[0..2] and R.id.item_flag are used below without null checks, so
        // the row layout must contain them.
        photoView = (ImageView) view.findViewById(bindViewIds[0]);
        statusView = (ImageView) view.findViewById(bindViewIds[1]);
        nameView = (TextView) view.findViewById(bindViewIds[2]);
        groupFlagView = (ImageView) view.findViewById(R.id.item_flag);

        // Every view is reset first, so a recycled row shows no avatar, status, group flag or name
        // left over from its previous item.
        photoView.setImageResource(R.drawable.ic_avatar_default);
        statusView.setImageBitmap(null);
        groupFlagView.setImageBitmap(null);
        groupFlagView.setVisibility(View.GONE);
        nameView.setText(null);

        this.bindStatusIcons(view, item);

        int type = item.getType();

        BaseDataItem itemData = item.getDataItem();

        short faceId = 0;
        boolean isOnLine = false;

        String uin = item.getUin();

        // 显示名称
        TextView text = (TextView) view.findViewById(bindViewIds[2]);
        // The name is the self account when the uin is the current user's, otherwise the display
        // name, falling back to the uin itself when that name is empty.
        if (text != null) {
        	String name = item.getDisplayName();
            // 如果是自己
            if (TextUtils.equals(uin, QQ3.getInstance().getSelfUin())) {
                name = QQ3.getInstance().getSelfAccount();
            }
            text.setText(TextUtils.isEmpty(name) ? uin : name);
        }
        // Types 0, 1, 1000 and 1003 cast the data item to FriendItem, TroopItem, TroopMemberItem
        // and StrangerItem. Any other type only logs an error and keeps the default avatar set
        // above.
        switch (type) {
        case 0:
            FriendItem fi = (FriendItem) itemData;
            // A null friend leaves faceId 0 and isOnLine false, so its avatar is loaded as offline
            // with face id 0.
            if (itemData != null) {
                faceId = fi.getFaceId();

                // A status icon is shown only when the network is supported and QQ3 reports the
                // friend's status as visible. Otherwise the friend is treated as online with no
                // icon.
                if (QQAppProxy.isnetSupport()) {
                	boolean difStatus = QQ3.getInstance().isStatusVisible(fi.getUin());
                	if (difStatus) {
                    int onLineStatus = fi.getOnLineStatus();// 在线状态
                    int imgId = -1;
                    // Value 0 and any unlisted value count as online with no icon, and 7 as
                    // offline with no icon. Every other listed value is offline with the drawable
                    // named in its case.
                    switch (onLineStatus) {
                    case 0:
                        isOnLine = true;
                        break;
                    case 1:
                    case 3:
                        imgId = R.drawable.status_away;
                        isOnLine = false;
                        break;
                    case 2:
                    case 8:
                    case 9:
                        imgId = R.drawable.mis_usemobile;
                        isOnLine = false;
                        break;
                    case 4:
                        imgId = R.drawable.status_busy;
                        isOnLine = false;
                        break;
                    case 5:
                        imgId = R.drawable.status_qme;
                        isOnLine = false;
                        break;
                    case 6:
                        imgId = R.drawable.status_no_disturb;
                        isOnLine = false;
                        break;
                    case 7:
                        isOnLine = false;
                        break;
                    case 10:
                        imgId = R.drawable.status_iphone_online;
                        isOnLine = false;
                        break;
                    default:
                        isOnLine = true;
                        break;
                    }

                    if (imgId == -1) {
                        statusView.setImageBitmap(null);
                    } else {
                        // FaceCache is given both the status value and the drawable id to produce
                        // the icon bitmap.
                        statusView.setImageBitmap(FaceCache.getInstance(
                                QQ3.getInstance().getSelfUin()).getResourceBitmap(
                                onLineStatus, imgId));
                    }
                	 }else {
                		 isOnLine = true;
                		 statusView.setImageBitmap(null);
                	 } 
                } else {
                    isOnLine = true;
                    statusView.setImageBitmap(null);
                }
            }

            // 头像
            if (photoView != null) {
                // The avatar bitmap depends on isOnLine and on the current avatarWidth and
                // avatarHeight.
                photoView.setImageBitmap(FaceCache.getInstance(
                        QQ3.getInstance().getSelfUin()).loadFaceBitmap(faceId,
                        uin, isOnLine, 1, false, avatarWidth, avatarHeight));
            }

            break;

        case 1:
            TroopItem troopItem = (TroopItem) itemData;
            if (troopItem != null) {
                int troopMask = troopItem.getTroopMask();

                // 头像
                photoView.setImageBitmap(FaceCache.getInstance(
                        QQ3.getInstance().getSelfUin())
                        .getGroupHeadBitmap(avatarHeight));

                // troopMask 1 shows the group flag drawable, and any other mask keeps it hidden.
                if (troopMask == 1) {
                    groupFlagView.setImageResource(R.drawable.troop_item_mask);
                    groupFlagView.setVisibility(View.VISIBLE);
                } else {
                    groupFlagView.setVisibility(View.GONE);
                }
            }
            else {
                // 头像
                photoView.setImageBitmap(FaceCache.getInstance(
                        QQ3.getInstance().getSelfUin())
                        .getGroupHeadBitmap(avatarHeight));
            }
            text.setTextColor(0xFFFFFFFF);
            break;

        case 1000:
			TroopMemberItem trmi = (TroopMemberItem)itemData;
            if (itemData != null) {
                faceId = trmi.getFaceId();
            }
            // 头像
            if (photoView != null) {
            	// Here isOnLine reflects only network support, and getFaceBitmapDefault receives
            	// its negation.
            	isOnLine = QQAppProxy.isnetSupport();
            	photoView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfUin()).getFaceBitmapDefault(faceId, uin, !isOnLine, 1, false));
            }
            break;

        case 1003:
        	StrangerItem sti = (StrangerItem)itemData;
            if (itemData != null) {
                faceId = sti.getFaceId();
            }
            // 头像
            if (photoView != null) {
            	// Same avatar rule as for troop members: the face id comes from the stranger item,
            	// or stays 0 when there is none.
            	isOnLine = QQAppProxy.isnetSupport();
            	photoView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfUin()).getFaceBitmapDefault(faceId, uin, !isOnLine, 1, false));
            }
            break;

        default:
            QQLog.e(TAG, "what happen error ???");
            break;
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
    
    public boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.elementAt(index);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same item gets a new id whenever items shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;

        ViewGroup.LayoutParams lp;
        if (convertView == null) {
            item = inflateItemView(parent);
        } else {
            item = convertView;
        }

        TextView messageIndexTextView = (TextView) item.findViewById(R.id.contactitem_messageindex);

        Object data = this.getItem(position);
        lp = item.getLayoutParams();

        /* set item content */
        if (!(data instanceof RecentItem)) {
        	item.findViewById(R.id.item_layout).setVisibility(View.GONE);
        	item.findViewById(R.id.item_other).setVisibility(View.VISIBLE);
        	
            if (data instanceof RecentTimeData) {
                TextView tv = (TextView)item.findViewById(R.id.item_other_text);
                tv.setText(((RecentTimeData)data).title);
            }
            
            // The height is written into the view's existing params object and left alone when the
            // view has none.
            if (null != lp) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            item.setEnabled(false);
        } else {
        	item.findViewById(R.id.item_layout).setVisibility(View.VISIBLE);
        	item.findViewById(R.id.item_other).setVisibility(View.GONE);
        	
            if (null != lp) {
                lp.height = itemHeight;
            }
            item.setEnabled(true);
            
            RecentItem ritem = (RecentItem) data;
            int index = ritem.index;
            // For the unread badge, 0 or less hides it, 1 to 99 show the number, and anything
            // larger shows "99+"; for example, 150 shows "99+".
            if (index > 0) {
                messageIndexTextView.setVisibility(View.VISIBLE);
                messageIndexTextView.setText(
                        index > 99 ? "99+" : String.valueOf(index));
            } else {
                messageIndexTextView.setVisibility(View.GONE);
            }

            // Tagging the row with its RecentItem lets code holding the view recover the item
            // through getTag.
            item.setTag(ritem);
            this.bindItem(item, ritem, itemViewIds);
        }
        return item;
    }
}
