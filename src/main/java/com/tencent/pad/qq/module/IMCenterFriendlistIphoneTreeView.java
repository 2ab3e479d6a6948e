/*
 * Shows friend groups in an expandable list that keeps the current group's row pinned in a
 * floating copy at the top, drops buddies onto group rows, and reveals a header view when the user
 * pulls down from the top. Scroll events, each draw and each touch call updateFloatingHeader,
 * which shows, hides, rewrites or shifts that floating copy. The copy is built in onScroll and
 * lives in the parent FrameLayout. Drag callbacks highlight the group row under the pointer and
 * record it in dropIndex, which acceptDrop reads to move the friend or open a dialog. onTouchEvent
 * drives the header by changing its top padding between -headerHeight (hidden) and 0 (fully
 * shown).
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;
import com.tencent.padqq.utils.ExceptionReport;

import java.util.ArrayList;

public class IMCenterFriendlistIphoneTreeView extends ExpandableListView implements View.OnClickListener, AbsListView.OnScrollListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener, DropTarget
{
	/**
	 * Header added with addHeaderView; a negative top padding hides part or all of it.
	 */
	private View headerView;
	/**
	 * Pull distance in pixels. Padding of -headerHeight means fully hidden, and it is the floor
	 * for upward drags.
	 */
	private int headerHeight;
	private boolean topHeadEnabled = true;
	/**
	 * Receives onTopHeadShow and onTopHeadHide from onTouchEvent and collapseHeader. Header
	 * pulling only works while this and headerView are set.
	 */
	IMCenterFriendlistIphoneTreeView.TopHeadShowListener topHeadShowListener;
	Context context;
	
	/**
	 * Group row view built by the adapter and placed inside floatingHeader; its text is rewritten
	 * as the list scrolls.
	 */
	private View floatingGroupView;
	/**
	 * Outside scroll listener. The platform's listener slot holds this view, so events are
	 * forwarded here.
	 */
	private OnScrollListener scrollListener;
	/**
	 * Expanded-state indicator drawable shown on the floating header.
	 */
	private Drawable indicatorDrawable;
	private FrameLayout floatingHeader;
	private FrameLayout parentLayout;
	/**
	 * Set by the first dispatchDraw while topHeadEnabled. onScroll builds nothing before then.
	 */
	private boolean drawn;
	private boolean firstItemIsGroupHeader = false;
	/**
	 * Tells updateFloatingHeader to rebind floatingGroupView from the adapter when two child rows
	 * are at the top.
	 */
	private boolean groupChanged;
	private int lastGroup = 0;
	/**
	 * Group of the first visible item, taken in onScroll. It is -1 when that item is not in a
	 * group, such as the header.
	 */
	private int currentGroup;
	
	private int groupCount;	
	/**
	 * Height in pixels of the top and bottom strips that make autoScrollAt move the list by one
	 * row.
	 */
	private int touchZoneHeight = 20;
	/**
	 * Index of the group row highlighted during a drag, or -1 for none. dropIndex copies it for
	 * acceptDrop.
	 */
	private int pressedIndex				=	-1;
	private int dropIndex					=	-1;
	/**
	 * Group the dragged friend came from, set by setSourceGroup. Dropping back onto it is refused.
	 */
	private int sourceGroup = -1;	
	/**
	 * Re-entry guard for onDragOver. It also stays true after a non-item drag enters, which blocks
	 * drag handling until onDragExit or setDragging(false) clears it.
	 */
	private boolean dragBusy				=	false;	
	/**
	 * Group row views indexed by group position, looked up with the group position used as the
	 * view id.
	 */
	private ArrayList groupViews			=	new ArrayList();
	
	/**
	 * Integer group positions of expanded groups. They are removed by value in onGroupCollapse.
	 */
	private ArrayList expandedGroups		=	new ArrayList();
	private boolean ignoreExpandEvents		=	false;
	boolean touchStartedAtTop = false;
	
	private boolean floatingEnabled = true;
	
	private Rect tempRect = new Rect();
	private View pressedView = null;
	float lastTouchY = 0;
	
	PadQQDialog.Builder dialogBuilder;
	
	public IMCenterFriendlistIphoneTreeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		super.setOnScrollListener(this);
		this.context = context;
	    
		// Try and grab the groupIndicator from XML
	    int resId;
	    // The attribute's raw text is a reference: '@' followed by a decimal resource id, or '?'
	    // followed by a theme attribute id.
	    String attr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "groupIndicator"); 
	    if (!TextUtils.isEmpty(attr)) 
	    {
	    	// The leading marker character is dropped, and the rest is parsed as the id.
	    	resId = Integer.parseInt(attr.substring(1));
	    	switch (attr.charAt(0)) 
	    	{     
	    		case '@':   
	    			this.indicatorDrawable = getResources().getDrawable(resId);    
	    			break;   
	    		case '?':   
	    			final TypedValue typedValue = new TypedValue();    
	    			context.getTheme().resolveAttribute(resId, typedValue, true);    
	    			// For '?' the theme resolves the attribute to the resource id of the drawable.
	    			this.indicatorDrawable = getResources().getDrawable(typedValue.resourceId);    
	    			break;  
	    	}
	    	if (this.indicatorDrawable != null) 
	    	{
	    		// Keeps only the drawable for the expanded state, because the floating header
	    		// always stands for an open group.
	    		this.indicatorDrawable.setState(new int[] { android.R.attr.state_expanded });
	    		this.indicatorDrawable = this.indicatorDrawable.getCurrent();
	    	}
	    	
	    	// Watch expand / collapse events
	    	this.setOnGroupCollapseListener(this);
	    	// Only here, and only when the attribute is present, are the expand/collapse callbacks
	    	// registered. Otherwise expandedGroups stays as callers leave it.
	    	this.setOnGroupExpandListener(this);
	 	}
	}

	public IMCenterFriendlistIphoneTreeView(Context context) 
	{
		super(context);
		// Registers this view as the platform scroll listener, since the setOnScrollListener
		// override below only stores the listener.
		super.setOnScrollListener(this);
		this.context = context;
	}

	public IMCenterFriendlistIphoneTreeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	private void setHeaderPaddingTop(int padding)
	{
		headerView.setPadding(headerView.getPaddingLeft(), padding, headerView.getPaddingRight(), headerView.getPaddingBottom());
	}
	
	/**
	 * Must be called before onTouchEvent can pull the header, because a null headerView makes
	 * touches go straight to the list.
	 */
	public void setHeaderView(View headerView, int height) {
		this.headerView = headerView;
		this.headerHeight = height;
		
		headerView.setOnClickListener(new FriendlistClickListener(this));
		addHeaderView(headerView);
	}

	@Override
	// DropTarget
	public boolean hitTest(DragSource source, int x, int y, int[] dragPoint, QDragView dragView, Object dragInfo)
	{
		boolean isInside = false;
					
		Rect r = tempRect;
		// getHitRect is in parent coordinates. Offsetting it by screen position minus
		// getLeft/getTop turns it into screen coordinates, which can then be compared with x,y.
		this.getHitRect(r);
		getLocationOnScreen(dragPoint);
		r.offset(dragPoint[0] - getLeft(), dragPoint[1] - getTop());
		if (r.contains(x, y))
		{
			// On a hit, dragPoint is rewritten to the drop point relative to this view. For
			// example, with the view at screen (100,200) and the pointer at (130,260), it becomes
			// (30,60).
			dragPoint[0] = x - dragPoint[0];
			dragPoint[1] = y - dragPoint[1];
			isInside = true;
		}
		return isInside;
	}

	@Override
	// DropTarget
	public Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo, Rect recycle)
	{
		return null;
	}
	
	/**
	 * Finds the topmost partly visible row and the row below it, then picks a case from their
	 * packed types. Does nothing until onScroll has created floatingHeader, or when there is no
	 * row below.
	 */
	public void updateFloatingHeader()
	{
		View child = null;
		TextView title;
		TextView subtitle;
		int pos;
		int last;
		int type;
		boolean child1RefreshFlag;
		boolean child2RefreshFlag;
		ExpandableListAdapter adapter;		
		long pFlatlisPos;
		int pGroupPos;
		int pLastGroupPos;
		View nextChild = null;
		int first = getFirstVisiblePosition();
		int count = getChildCount();
		int header = getHeaderViewsCount();
		int width = 0;
		int height;
		
		// find last view in the list before FloatingHeader
		for (pos = 0; pos < count; pos++)
		{
			child = getChildAt(pos);
			int top = child.getTop();
			int bottom = child.getBottom();
			int childHeight = child.getHeight();
			
			if (childHeight > 0)
			{
				if (top > 0)	// top visible in visible area
				{
					break;
				}
				else if (bottom > 0 && bottom <= childHeight) // Bottom is visible in visible area
				{
					break;
				} 
			}
		}

		// Last view in visible area and list has been created
		if (pos < count - 1 && this.floatingHeader != null)
		{
			nextChild = getChildAt(pos+1);
			last = first + pos;
			
			if (header > 0)
			{
				// A row that contains a view with id 0 is treated as the header section, and no
				// floating header shows over it.
				if (child.findViewById(0) != null)
				{									
					// Ignore Header section
					floatingHeader.setVisibility(View.INVISIBLE);
					this.setFadingEdgeLength(DEFAULT_FADING_EDGE);
					return;
				}
				else
				{
					// Only at flat position 0 is it recorded whether the first row maps to no
					// group (PACKED_POSITION_TYPE_NULL).
					if (last == 0)
					{
						type = ExpandableListView.getPackedPositionType( getExpandableListPosition(last) );
						if (type == ExpandableListView.PACKED_POSITION_TYPE_NULL)
						{
							firstItemIsGroupHeader = true;
						}
						else
						{
							firstItemIsGroupHeader = false;
						}
					}
				}
			}

			pFlatlisPos = getExpandableListPosition(last);	
			type = ExpandableListView.getPackedPositionType( pFlatlisPos );
			pGroupPos = ExpandableListView.getPackedPositionGroup( pFlatlisPos );
			
			// no group should be avoid (account with no buddy)
			if(pGroupPos == -1) 
			{
				floatingHeader.setVisibility(View.INVISIBLE);
				this.setFadingEdgeLength(DEFAULT_FADING_EDGE);
				return;
			}
			
			if (pGroupPos != lastGroup) 
			{ 
				lastGroup = pGroupPos;
				groupChanged = true;
			}
						
			// Type of the following row
			pFlatlisPos = getExpandableListPosition(last+1);
			pLastGroupPos = ExpandableListView.getPackedPositionType( pFlatlisPos );
			
			// Group row followed by one of its children: the group row itself is at the top.
			if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP &&
					pLastGroupPos == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
			{
				// While the floating header's bottom falls within the real group row, the copy is
				// hidden so the real row shows.
				if(floatingHeader.getBottom() > child.getTop() && floatingHeader.getBottom() <= child.getBottom() )
				{
					// Group row lies under the floating header
					floatingHeader.setVisibility(View.INVISIBLE);
					this.setFadingEdgeLength(DEFAULT_FADING_EDGE);		
					groupChanged = true;
				}
				else
				{
					// Copy the group title of the visible row
					title = (TextView) floatingGroupView.findViewById(R.id.addfriend_main_row);
					child1RefreshFlag = false;
					child2RefreshFlag = false;
					nextChild = child.findViewById(R.id.addfriend_main_row);
					if (nextChild != null )
					{
						if(!title.getText().toString().equals(
								((TextView) nextChild.findViewById(R.id.addfriend_main_row)).getText().toString()))
						{
							title.setText(((TextView) child.findViewById(R.id.addfriend_main_row)).getText());
							child1RefreshFlag = true;
						}
					}
					
					// Update the second text line
					subtitle = (TextView) floatingGroupView.findViewById(R.id.addfriend_sub_row);
					if (child.findViewById(R.id.addfriend_sub_row) != null && 
							!subtitle.getText().toString().equals(
									((TextView) child.findViewById(R.id.addfriend_sub_row)).getText().toString()))
					{
						subtitle.setText(((TextView) child.findViewById(R.id.addfriend_sub_row)).getText());
						child2RefreshFlag = true;
					}
					
					if (child1RefreshFlag || child2RefreshFlag ||
							floatingHeader.getVisibility() == INVISIBLE)
					{
						// Positive top means the group row starts below the list top, so the
						// copy's content is shifted up by that amount. Otherwise it stays aligned
						// at 0.
						width = child.getTop();
						if( width > 0 )
						{
							floatingHeader.scrollTo(0, width);
						}
						else
						{
							floatingHeader.scrollTo(0, 0);
						}
						floatingHeader.setVisibility(View.VISIBLE);
						// 60 matches MORE_FADING_EDGE, used whenever the floating header is
						// visible. DEFAULT_FADING_EDGE (10) is used whenever it is hidden.
						this.setFadingEdgeLength(60);
					}
					
					groupChanged = true;
					title.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.friend_list_group_name_length));
				}
			}
			else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD && 
					pLastGroupPos == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
			{
				// Child over child
				// Only update the view if content changes 
				if ( groupChanged || floatingHeader.getVisibility() == INVISIBLE)
				{
					adapter = getExpandableListAdapter();
					// With two child rows at the top, the copy is rebuilt from the adapter only
					// when the group changed or the copy is hidden, to avoid rebinding on every
					// scroll step.
					floatingGroupView	= adapter.getGroupView(pGroupPos,	true,	floatingGroupView,	null);
					floatingHeader.scrollTo(0, 0);
					floatingHeader.setVisibility(View.VISIBLE);
					this.setFadingEdgeLength(60);
					groupChanged = false;
				}
			}
			else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD && 
					pLastGroupPos == ExpandableListView.PACKED_POSITION_TYPE_GROUP)
			{
				// Next group row follows: refresh the title if needed
				title = (TextView) floatingGroupView.findViewById(R.id.addfriend_main_row);
				// When the copy's title equals the next group row's title, the copy is rebuilt
				// from the adapter for the current group.
				if (null != (TextView) nextChild.findViewById(R.id.addfriend_main_row) &&
						title.getText().toString().equals(
								((TextView) nextChild.findViewById(R.id.addfriend_main_row)).getText().toString()))
				{
					adapter = getExpandableListAdapter();
					floatingGroupView = adapter.getGroupView(pGroupPos, true, floatingGroupView, null);
				}
				
				// Push the floating header up as the next group row arrives
				width = child.getBottom();
				height = floatingHeader.getHeight();
				
				if (width < height)
				{
					floatingHeader.scrollTo(0, height - width);
				} 
				else
				{
					floatingHeader.scrollTo(0, 0);
				}
				
				if (floatingHeader.getVisibility() == INVISIBLE)
				{
					floatingHeader.setVisibility(View.VISIBLE);
					this.setFadingEdgeLength(60);
				}
				
				groupChanged = true;
				title.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.friend_list_group_name_length));
			}
			else
			{
				if (floatingHeader.getVisibility() != INVISIBLE)
				{
					floatingHeader.setVisibility(View.INVISIBLE);
					this.setFadingEdgeLength(DEFAULT_FADING_EDGE);
				}
			}
			
		}
	}
	
	@Override
	// DropTarget
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo)
	{
		
	}

	@Override
	// DropTarget
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo)
	{
		// Only data items prepare the group lookup. Each enter appends one groupViews entry per
		// group, by id lookup.
		if (dragInfo instanceof BaseDataItem)	// Currently, only drags buddy items 
		{
			// Initialize							
			groupCount = getExpandableListAdapter().getGroupCount();								
			for (int i=0;i<groupCount;i++) {
				groupViews.add(findViewById(i));
			}
			pressedIndex = -1;			
		}
		else
		{
			// Any other drag payload sets the guard so onDragOver ignores it.
			dragBusy = true;		// block out further drag drop event processing
		}
	}
	
	@Override
	// DropTarget
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
		if (dragBusy) 
		{
			return;
		}
		// Set for the whole body so that a nested call returns at once. It is cleared at the end.
		dragBusy = true;
		
		// Scroll if we are over the top or bottom zones
		this.autoScrollAt(x, y);
		View view = null;
		Rect r = new Rect();
		
		int pIndex = -1;
		// Takes the first group whose row, found by id, contains the point. Rows that are scrolled
		// away give null and are skipped, and found rows refresh the groupViews entry.
		for (int i=0;pIndex < 0 && i<groupCount;i++) {
			view = findViewById(i);
			if (view == null) continue;
			groupViews.set(i,  view);
			view.getHitRect(r);
			if (r.contains(x, y)) {
				pIndex = i;
			}
		}
		
		// highlight possible target folder
		if (pressedIndex != pIndex) {
			if (pressedView != null) {				
				pressedView.setPressed(false);
				pressedView = null;
			}
			if (pIndex != -1) {
				// view is the row that matched, because the loop stops as soon as pIndex is set.
				view.setPressed(true);
				pressedView = view;
			}
			pressedIndex = pIndex;
		}
		
		// dropIndex tracks the highlighted group. It is -1 when the pointer is over no group row.
		dropIndex = pressedIndex;
				
		dragBusy = false;
	}
	
	@Override
	// DropTarget
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo)
	{
		if (dragInfo instanceof BaseDataItem)
		{
			// Keeps the last highlighted group in dropIndex for acceptDrop before the highlight
			// and pressedIndex are cleared.
			dropIndex = pressedIndex;
			if (pressedView != null) {
				pressedView.setPressed(false);
				pressedView = null;
			}
			if (pressedIndex != -1) {
				View view = (View)groupViews.get(pressedIndex);
				if (view != null) {
					view.setBackgroundDrawable(null);
				}
				pressedIndex = -1;
			}
		}
		else
		{
			dragBusy = false;
		}
	}
	
	@Override
	// DropTarget
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) 
	{		
		// Refuses the drop and shows a short toast when QQ3 is not ready.
		if ( !QQ3.getInstance().isReady() )
		{
			PadQQToast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (dragInfo == null || !(dragInfo instanceof FriendItem)) 	// only support moving friends for now
		{
			return false;
		}
		
		FriendItem friend = (FriendItem)dragInfo;
		
		// Not dropped on a group header
		if(dropIndex == -1)
		{
			return false;
		}
		
		// dragged into the group it came from
		if (sourceGroup == dropIndex) 
		{
			return false;
		}
		
		// Move a buddy to an other group
		View ov = (View)groupViews.get(dropIndex);
		// The target group's data comes from the row's tag, which must be a TreeNode with a group.
		TreeNode treenode = (TreeNode)ov.getTag();
	    if (treenode == null) 
	    {
	    	return false;
	    }

	    if (treenode.group == null)
	    {     			
	    	return false;
	    }
	    else if (treenode.group.group_id == -1)
	    {
	    	return false;
	    }
	    else if (treenode.group.group_id == -9)		// stranger group
	    {					
		   // For group id -9 the drop is accepted, but the move goes through a confirmation
		   // dialog.
		   showGroupMoveDialog(friend);
		   return true;
	    }
	    else
	    {
	    	// A friend whose own group id is -9 cannot be moved to an ordinary group.
	    	if (friend.getGroupId() == -9)		// stranger
			{
	    		return false;
	    	}
	    	else	// not stranger
	    	{	
	    		ExceptionReport.onUserAction("actMoveFriGroup", true);
	    		int[] selectionV =new int[1]; 
	    		selectionV[0] = treenode.group.group_id;
	    		// Moves exactly one friend (its uin) to exactly one group id, given as parallel
	    		// arrays.
	    		QQ3.getInstance().moveFriendsToGroups(new String[]{friend.getUin()}, selectionV);
	    		return true;
	    	}
	    }		
	}
	
	private void showGroupMoveDialog(FriendItem friend) {
		String msg = context.getString(R.string.delete_friend_confirm_fmt);		
		// The builder is kept in a field. Its confirm/cancel items go to a FriendAddDialogListener
		// that holds this view and the friend.
		dialogBuilder = new PadQQDialog.Builder(context);
		dialogBuilder.setMessage(R.string.delete_friend_title)
		   		.setIcon(0)
		   		.setLinkifiedMessage(msg)
		   		.setItems(new int[] {R.string.qq_confirm, R.string.qq_cancel_btn}, 
		   				new FriendAddDialogListener(this, friend));
			dialogBuilder.show2();
	}
	
	public void setSourceGroup(int group) {
		sourceGroup = group;
	}

	public void onDragCancelled() 
	{						
	}

	public void onDragFinished() 
	{			
		
	}

	public int getIndicatorWidth() 
	{
		// Falls back to 5 when no indicator drawable is known.
		return indicatorDrawable != null ? indicatorDrawable.getMinimumWidth() : 5;
	}

	public void setGroupIndicators(Drawable closed, Drawable opened) 
	{
		// The closed drawable goes to the platform indicator. The opened one, in expanded state,
		// is kept for floating headers built afterwards.
		super.setGroupIndicator(closed);
		if (opened != null) 
		{
			opened.setState(new int[] { android.R.attr.state_expanded });
			this.indicatorDrawable = opened.getCurrent();
		}
	}
	
	public void setTopHeadShowListener(IMCenterFriendlistIphoneTreeView.TopHeadShowListener listener)
	{
		topHeadShowListener = listener;
	}
	
	public void setTopHeadEnabled(boolean enable)
	{
		topHeadEnabled = enable;
	}
	
	/**
	 * Moves the first visible position up or down by one row per call while the point is in a
	 * touchZoneHeight strip. The strips are built from getTop/getBottom, which are in parent
	 * coordinates.
	 */
	public void autoScrollAt(int x, int y) {		
		int first = getFirstVisiblePosition();
		int visibleCt=getLastVisiblePosition()-first + 1;		
		if (isInTopZone(x, y)) {
			first--;			
			this.setSelectionFromTop(first, 0);
		}
		else if (isInBottomZone(x, y)) {
			first++;
			this.setSelectionFromTop(first, 0);
		}
	}
	
	public boolean isInBottomZone(int x, int y) {
		int top = this.getBottom() - touchZoneHeight;
		int btm = this.getBottom();
		Rect r = new Rect(this.getLeft(), top, this.getRight(), btm);
		return r.contains(x, y);
	}
	
	public boolean isInTopZone(int x, int y) {
		int top = this.getTop();
		int btm = this.getTop()+touchZoneHeight;
		Rect r = new Rect(this.getLeft(), top, this.getRight(), btm);
		return r.contains(x, y);
	}

	public ArrayList getExpandedGroups() {
		return expandedGroups;
	}
	
	public void setIgnoreExpandEvents(boolean ignoreExpandEvents) 
	{
		this.ignoreExpandEvents = ignoreExpandEvents;
	}

	/**
	 * Set while a buddy is dragged (the page collapses the groups for the drag): expand and collapse
	 * events then leave the remembered expanded groups alone. false ends the drag, after the page
	 * has expanded those groups again, and lets the next drag through.
	 */
	public void setDragging(boolean dragging)
	{
		this.ignoreExpandEvents = dragging;
		if (!dragging)
		{
			this.dragBusy = false;
		}
	}

	public void onClick(View view) 
	{
		// Clicking the floating header collapses the group it stands for and selects that group's
		// row.
		if (this.currentGroup != -1 && this.currentGroup < getExpandableListAdapter().getGroupCount()) 
		{		
			collapseGroup(currentGroup);		
			setSelectedGroup(currentGroup);
		}
		
		this.onScrollChanged(0, 1, 0, 0);
	}

	@Override
	public void onGroupCollapse(int groupPosition) 
	{
		if (!ignoreExpandEvents)
		{
			// Integer.valueOf makes remove work by value. remove(int) would remove by index.
			expandedGroups.remove(Integer.valueOf(groupPosition));
		}
	}

	@Override
	public void onGroupExpand(int groupPosition) 
	{
		if (!ignoreExpandEvents && !expandedGroups.contains(groupPosition))
		{
			expandedGroups.add(Integer.valueOf(groupPosition));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		// The floating header is overlaid in a FrameLayout parent, so nothing is built before the
		// first draw or under any other parent.
		if (drawn && getParent() instanceof FrameLayout) 
		{
			FrameLayout parent = (FrameLayout) getParent();
			if (parentLayout != parent) 
			{
				// A new parent drops the references, so a fresh header is built and added to it.
				parentLayout = parent;						
				floatingHeader = null;
				floatingGroupView = null;
			}
			
			currentGroup = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
			
			if (currentGroup != -1 && currentGroup < getExpandableListAdapter().getGroupCount())
			{
				if (floatingHeader == null && floatingEnabled) 
				{
					// Builds the copy from the adapter as an expanded group. It takes click events
					// here (onClick), gets an indicator image 2px from the left, and is added
					// hidden; updateFloatingHeader decides when it shows.
					floatingGroupView = getExpandableListAdapter().getGroupView(currentGroup, true, floatingGroupView, null);
					floatingHeader = new FrameLayout(getContext());
					floatingHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					floatingGroupView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					floatingGroupView.setOnClickListener(this);
					floatingHeader.addView(floatingGroupView);
					ImageView indicator = new ImageView(getContext());
					indicator.setImageDrawable(indicatorDrawable);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.CENTER_VERTICAL;
					layoutParams.leftMargin = 2;
					indicator.setLayoutParams(layoutParams);
					floatingHeader.addView(indicator);
					parentLayout.addView(floatingHeader);
					floatingHeader.setVisibility(View.INVISIBLE);
					this.setFadingEdgeLength(DEFAULT_FADING_EDGE);
				}
			}
		}
		
		if (scrollListener != null) 
		{
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		if (scrollListener != null) 
		{
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The floating header is refreshed on every touch event, before header pulling is handled.
		updateFloatingHeader();
		if(headerView == null) {
			return super.onTouchEvent(event);
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP || event
				.getAction() == MotionEvent.ACTION_CANCEL) {
			touchStartedAtTop = false;

			int paddingTop = headerView.getPaddingTop();
			// Snap threshold is two fifths of headerHeight, using integer division. For example,
			// 100 gives 40.
			int top1 = headerHeight / 5 * 2;
			// Released while less than the threshold is hidden (padding -1 to -40 for 100): the
			// header snaps fully open and the list returns to row 0.
			if (paddingTop < 0 && paddingTop >= -top1) {
				headerView.setPadding(headerView.getPaddingLeft(), 0,
						headerView.getPaddingRight(), headerView
								.getPaddingBottom());
				setSelection(0);
				requestLayout();
			} else if (paddingTop < -top1) {
				// Released while hidden by more than the threshold but not fully: the header
				// collapses and row 1 is selected. At -headerHeight or below, nothing changes.
				if(paddingTop > -headerHeight){
					//collapse
					collapseHeader();
					setSelection(1);
				}
			}

		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = event.getY();

			if (this.getFirstVisiblePosition() == 0) {
				// Pulling only counts when the gesture started with the first row visible.
				touchStartedAtTop = true;
			}

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {			
			float currentY = event.getY();
			// diff is negative when the finger moves down. Moves of one pixel or less in either
			// direction do not change the header.
			float diff = lastTouchY - currentY;
			lastTouchY = currentY;
			
			if (diff < -1) {
				if (this.getFirstVisiblePosition() == 0
						&& headerView != null && topHeadShowListener != null) {					
					//only when drag down from the first item will show the header
					if (touchStartedAtTop) {
						// The listener hears onTopHeadShow when a downward pull starts from the
						// fully hidden state.
						if(headerView.getPaddingTop() <= -headerHeight) {
							topHeadShowListener.onTopHeadShow();
						}
						
						// Padding grows by the distance moved and is capped at 0. For example, -80
						// with diff -15 gives -65.
						int padding = headerView.getPaddingTop() - (int)diff;
						if(padding > 0 ) {
							padding = 0;
						}
						headerView.setPadding(headerView.getPaddingLeft(),
								padding, headerView.getPaddingRight(),
								headerView.getPaddingBottom());
					}
				}
			}
			
			if(diff  > 1) {
				 if (headerView != null && topHeadShowListener != null) {
					// Moving up shrinks the padding and is floored at -headerHeight. onTopHeadHide
					// fires only on the step that reaches the floor from above.
					int padding = headerView.getPaddingTop() - (int)diff;
					if(padding < -headerHeight)
					{
						padding = -headerHeight;
						
						if(headerView.getPaddingTop() > -headerHeight)
						{
							topHeadShowListener.onTopHeadHide();// just hiding
						}
					}
					headerView.setPadding(
							headerView.getPaddingLeft(), padding,
							headerView.getPaddingRight(), headerView
									.getPaddingBottom());
				 }
			}
			
			// Once the first row scrolls away, later downward moves in the same gesture do not
			// pull the header.
			if (this.getFirstVisiblePosition() != 0) {
				touchStartedAtTop = false;
			}
		}
		return super.onTouchEvent(event);
	}

	public void collapseHeader()
	{
		setHeaderPaddingTop(-headerHeight);
		if(topHeadShowListener != null)
			topHeadShowListener.onTopHeadHide();		
	}

	@Override
	protected void dispatchDraw(Canvas canvas) 
	{	
		super.dispatchDraw(canvas);
		if( topHeadEnabled )
		{
			drawn = true;
			// Each frame re-runs updateFloatingHeader, so the copy follows scrolling that comes
			// without touches.
			updateFloatingHeader();
		}
	}
	
	@Override
	public void scrollTo(int x, int y) 
	{
		if (floatingHeader != null) 
		{
			// Mirrors the list's scroll offset onto the floating header.
			floatingHeader.scrollTo(x, y);
		}
		super.scrollTo(x, y);
	}

	public void setAdapter(ExpandableListAdapter adapter) 
	{
		super.setAdapter(adapter);
		if (parentLayout != null) 
		{
			// The old adapter's floating header is removed, and the fields are cleared so onScroll
			// builds one from the new adapter.
			parentLayout.removeView(floatingHeader);
		}
		floatingGroupView = null;
		floatingHeader = null;
	}
	
	public void setFloatingEnabled(boolean enabled) 
	{
	    this.floatingEnabled = enabled;
	}

	public void setOnScrollListener(OnScrollListener l) 
	{
		// Stored only. The platform listener stays this view, and onScroll/onScrollStateChanged
		// forward to it.
		this.scrollListener = l;
	}

	public void setVisibility(int visibility) {
		if (floatingHeader != null) {
			// The floating header lives in the parent, so it has to be shown or hidden together
			// with the list.
			floatingHeader.setVisibility(visibility);
		}
		super.setVisibility(visibility);
	}
	
	private static final int DEFAULT_FADING_EDGE	=	10;
	private static final int MORE_FADING_EDGE		=	60;
	
	private static final int REMOVE_FRIEND_TO_BLACKLIST				=	1;
	private static final int REMOVE_FRIEND_TO_STRANGER				=	2;
	private static final int REMOVE_BLACKLIST_TO_STRANGER			=	3;
	private static final int REMOVE_STRANGER_TO_BLACKLIST			=	4;

/**
 * onTopHeadShow and onTopHeadHide are called from this class. onTopHeadBind and onTopHeadClick are
 * not called here.
 */
public abstract interface TopHeadShowListener {	
	public abstract void onTopHeadHide();
	
	public abstract void onTopHeadShow();
	
	public abstract void onTopHeadBind(View headerView);

	public abstract void onTopHeadClick(View headerView);
}
}
