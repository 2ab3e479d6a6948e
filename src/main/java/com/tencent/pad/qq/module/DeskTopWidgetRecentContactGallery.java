/*
 * Shows a horizontally scrolling row of up to five recent contacts, each with a rounded head
 * picture, a status badge and a name. Every constructor runs initView, which builds the inner row,
 * registers a UI dispatch and fills the row from getRecentContacts. showRecentContacts rebuilds
 * the row from scratch each time it is called, and each head view carries its contact record as
 * its tag for the shared click listener.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.gqq2010.core.im.QGroupInfoRecord;
import com.tencent.pad.qq.framework.ImMsgDispatch;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.util.ResProvider;
import com.tencent.pad.qq.util.Tools;

import java.util.Vector;

public class DeskTopWidgetRecentContactGallery extends HorizontalScrollView {

	/**
	 * Cap on the number of shown items; null entries within the first five still use up a
	 * position.
	 */
	private int maxCount = 5;
	private LinearLayout.LayoutParams itemLayoutParams;

	LinearLayout contentLayout;
	private Context context = null;
	private LayoutInflater inflater = null;
	boolean hasPendingUpdate = false;
	/**
	 * Receives clicks on head views; the clicked contact record is the view's tag.
	 */
	OnClickListener itemClickListener = new GalleryItemClickListener(this);
	private ImMsgDispatch msgDispatch = new GalleryMsgDispatch(this);

    public DeskTopWidgetRecentContactGallery(Context context) {
    	super(context);
        this.context = context;
        initView();
    }

    public DeskTopWidgetRecentContactGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

	public DeskTopWidgetRecentContactGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }
	
	private void initView() {
        // Shared by every item: wrap-content, centered, with a 30-pixel gap on the left of each
        // item.
        itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.leftMargin = 30;
        itemLayoutParams.gravity = Gravity.CENTER;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The scroll view holds this single horizontal row, which grows with the number of items.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(contentLayout, layoutParams);
		inflater = LayoutInflater.from(context);
		
		// Registers the dispatch so that later UI messages can reach this gallery.
		PadBase.getInstance().getUiMsgHandler().addDispatch(msgDispatch);
		
		// getRecentContacts returns null, so on construction the row is only cleared.
		showRecentContacts(getRecentContacts());
	}

    /**
     * Clears the row and inflates one item per record. A null vector leaves the row empty, and
     * null records are skipped.
     */
    final void showRecentContacts(Vector recentContacts) {
        contentLayout.removeAllViews();
        if (recentContacts == null) {
            return;
        }

        for (int i = 0; i < recentContacts.size() && i < maxCount; i++) {
            LinearLayout linear = (LinearLayout) inflater.inflate(R.layout.desktop_widget_recent_contact_item, null);
            
            ImageView head = (ImageView) linear.findViewById(R.id.recent_contact_item_image);
            TextView name = (TextView) linear.findViewById(R.id.recent_contact_item_name);
            ImageView headStatus = (ImageView) linear.findViewById(R.id.recent_contact_item_image_status);
            
            CommonBuddyRecord commonRecord = (CommonBuddyRecord) recentContacts.elementAt(i);
            if (commonRecord != null) {
            	if (commonRecord instanceof BuddyRecord) {
            		// The face id is mapped to a head index as faceId / 3 + 1, for example 7 gives
            		// 3. The flag is false only for subtype 20.
            		Bitmap buddyHead = ResProvider.getInstance().getHeadBitmap(commonRecord.getFaceId() / 3 + 1, ((BuddyRecord) commonRecord).getSubType() != 20, commonRecord);
            		
            		Bitmap bitmapWithFrame = Tools.roundCorner(buddyHead, 5.0F);
            		head.setBackgroundDrawable(new BitmapDrawable(bitmapWithFrame));
            		
            		// Sleeping takes precedence over subtype 30; any other buddy has its badge
            		// cleared.
            		if (((BuddyRecord) commonRecord).isSleeping()) {
            			headStatus.setImageResource(R.drawable.e_indicator_buddies_sleep);
            		} else if (((BuddyRecord) commonRecord).getSubType() == 30) {
            			headStatus.setImageResource(R.drawable.e_indicator_entertainment_buddies);
            		} else {
            			headStatus.setImageBitmap(null);
            		}
            	} else if (commonRecord instanceof QGroupInfoRecord) {
            		byte groupType = ((QGroupInfoRecord) commonRecord).getGroupType();
            		
            		Bitmap bitmap = null;
            		// Group type 1 uses the group head and type 0 a system picture; any other type
            		// leaves bitmap null.
            		if (groupType == 1) {
            			bitmap = ResProvider.getInstance().getGroupHeadBitmap();
            		} else if (groupType == 0) {
            			bitmap = ResProvider.getInstance().getBitmap(R.drawable.pic_local_system_img);
            		}
            		
            		Bitmap bitmapWithFrame = Tools.roundCorner(bitmap, 5.0F);
            		head.setBackgroundDrawable(new BitmapDrawable(bitmapWithFrame));
            		headStatus.setImageBitmap(null);
            	}
            	
                head.setOnClickListener(itemClickListener);
                // Records that are neither buddies nor groups still get a clickable head, a name
                // and a place in the row.
                head.setTag(commonRecord);
                
                // A null or empty name is shown as a single space.
                if (commonRecord.getName() != null && commonRecord.getName().length() > 0) {
                	name.setText(commonRecord.getName());
                } else {
                	name.setText(" ");
                }
                
                contentLayout.addView(linear, itemLayoutParams);
            }
        }
    }

    final Vector getRecentContacts() {
    	return null;
    }
}
