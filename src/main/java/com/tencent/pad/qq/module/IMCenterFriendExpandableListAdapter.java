/*
 * Adapter for an expandable list of friend groups and their members. setGroups copies the supplied
 * TreeNode list into the adapter's own list, giving each group a fresh children list, and notifies
 * the view; every getter reads that copy. Group rows show the group name and an online/total
 * count, and child rows show a friend's name or uin, status icon, signature and face from
 * FaceCache. Group and child ids are their positions.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.views.ContactGroupItem;
import com.tencent.padqq.utils.FaceCache;

import java.util.ArrayList;
import java.util.List;

public class IMCenterFriendExpandableListAdapter extends BaseExpandableListAdapter
{
  private Context context;
  /**
   * Only setGroups fills this list, by clearing and refilling it; the field itself is never
   * reassigned.
   */
  private List<TreeNode> groups = new ArrayList<TreeNode>();
  /**
   * Face sizes read from dimension resources in the constructor and passed to getFaceBitmapOfSize.
   */
  private int iconSize;
  private int iconSizeSmall;
  private LayoutInflater inflater;

  /**
   * Takes a group position and returns that group's group_friend_count, or 0 when there is no node
   * or group record at that position.
   */
  private int getGroupFriendCount(int groupId)
  {
    int count = 0;
    TreeNode groups = (TreeNode)getGroup(groupId);
    if ((groups != null) && (groups.group != null)) {
      count = groups.group.group_friend_count;
    }
    return count;
  }

  /**
   * Binds a child row. The name falls back to the uin when the display name is empty, and the info
   * line is reset to a blank first so that a reused row never keeps an old signature.
   */
  private void bindFriendView(View convertView, BaseDataItem item)
  {
    TextView uinTextView = (TextView)convertView.findViewById(R.id.info);
    ImageView photoImageView = (ImageView)convertView.findViewById(R.id.headIcon);
    ImageView stateImageView = (ImageView)convertView.findViewById(R.id.buddyStatue);
    TextView nicknameTextView = (TextView)convertView.findViewById(R.id.name);
    FriendItem friend = (FriendItem)item;
    String nickname = item.getDisplayName();
    String nicknameShow = nickname;
    boolean isOffLine = true;
    boolean isDrawLogo = false;
    if (TextUtils.isEmpty(nickname)) {
      nicknameShow = item.getUin();
    }
    uinTextView.setText(" ");
    nicknameTextView.setText(nicknameShow);
    if (friend != null)
    {
      boolean isSelf = false;
      isSelf = QQ3.getInstance().isReady();
      // The status icon and signature are shown only when QQ3 is ready and containsFriend returns true
      // for this friend; otherwise the icon is cleared.
      if ((isSelf) && (QQ3.getInstance().containsFriend(friend.getUin()))) {
        int onlineStatus = friend.getOnLineStatus();

        // Status codes map to icons: 2, 8 and 9 mis_usemobile; 1 and 3 away; 5 qme; 4 busy; 6 no
        // disturb; 10 status_iphone_online. Code 7 counts as online but has no icon, and 0 or any
        // other code leaves the friend offline with no icon.
        switch (onlineStatus)
        {
        case 0:
        default:
          stateImageView.setImageBitmap(null);
          break;
        case 2:
        case 8:
        case 9:
          isOffLine = false;
          isDrawLogo = false;
          stateImageView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getResourceBitmap(onlineStatus, R.drawable.mis_usemobile));

          break;
        case 1:
        case 3:
          isOffLine = false;
          isDrawLogo = false;
          stateImageView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getResourceBitmap(onlineStatus, R.drawable.status_away));

          break;
        case 5:
          isOffLine = false;
          isDrawLogo = false;
          stateImageView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getResourceBitmap(onlineStatus, R.drawable.status_qme));

          break;
        case 4:
          isOffLine = false;
          isDrawLogo = false;
          stateImageView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getResourceBitmap(onlineStatus, R.drawable.status_busy));

          break;
        case 6:
          isOffLine = false;
          isDrawLogo = false;
          stateImageView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getResourceBitmap(onlineStatus, R.drawable.status_no_disturb));

          break;
        case 10:
          isOffLine = false;
          isDrawLogo = false;
          stateImageView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getResourceBitmap(onlineStatus, R.drawable.status_iphone_online));

          break;
        case 7:
          isOffLine = false;
          isDrawLogo = false;
          stateImageView.setImageBitmap(null);
        }

        // The signature replaces the blank info text only when it is non-null and non-empty.
        if (friend.getSignature() != null)
          if (friend.getSignature().length() > 0)
            uinTextView.setText(friend.getSignature());
      }
      else
      {
        // Not ready or not a contained friend: no status icon, and isOffLine stays true for the
        // face.
        stateImageView.setImageBitmap(null);
      }
      if (photoImageView != null)
      {
        // isDrawLogo is false on every path, so getFaceBitmapOfSize always receives false for it;
        // isOffLine comes from the status switch.
        photoImageView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getFaceBitmapOfSize(friend.getFaceId(), friend.getUin(), isOffLine, 1, isDrawLogo, this.iconSize, this.iconSizeSmall));
      }
    }
    else
    {
      photoImageView.setImageResource(R.drawable.group_head);

      stateImageView.setImageBitmap(null);
    }
  }

  public IMCenterFriendExpandableListAdapter(Context contex) {
    this.context = contex;
    // iconSize comes from the face width dimension and iconSizeSmall from the face height
    // dimension.
    this.iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width);
    this.iconSizeSmall = this.context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height);
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  /**
   * Returns group_online_friend_count for the group at this position, or 0 while QQ3 is not ready,
   * so a group with 3 of 12 online shows [0/12] until then.
   */
  private int getGroupOnlineCount(int groupId)
  {
    int count = 0;
    if (!QQ3.getInstance().isReady()) {
      return count;
    }
    TreeNode groups = (TreeNode)getGroup(groupId);
    if ((groups != null) && (groups.group != null)) {
      count = groups.group.group_online_friend_count;
    }
    return count;
  }

  /**
   * Each source node becomes a new TreeNode that shares its group record but has its own children
   * list, so later adds or removes on the caller's lists leave the adapter unchanged until the
   * next call. A null argument empties the adapter, and each source node's children list must be
   * non-null for addAll.
   */
  public void setGroups(List<TreeNode> groups) {
    this.groups.clear();
    List tmp = new ArrayList();
    if (groups != null)
    {
      for (int i = 0; i < groups.size(); i++) {
        TreeNode g = (TreeNode)groups.get(i);
        TreeNode newGroup = new TreeNode(g.group);
        newGroup.children = new ArrayList();
        newGroup.children.addAll(g.children);
        tmp.add(newGroup);
      }
    }

    this.groups.addAll(tmp);

    notifyDataSetChanged();
  }

  /**
   * Unlike getGroup, this does not range-check positions, so an invalid group or child position
   * throws from List.get.
   */
  public Object getChild(int groupPosition, int childPosition)
  {
    if (this.groups == null) {
      return null;
    }

    TreeNode groups = (TreeNode)this.groups.get(groupPosition);
    if (groups != null) {
      List children = groups.children;
      if (children != null) {
        return children.get(childPosition);
      }
    }
    return null;
  }

  /**
   * Child ids are the child positions within their group.
   */
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * Reuses convertView when given; the returned view's id is the group position and its tag is the
   * bound child item.
   */
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.imcenter_friendlist_child_item, null);
    }
    BaseDataItem friendItem = (BaseDataItem)getChild(groupPosition, childPosition);
    bindFriendView(convertView, friendItem);

    convertView.setId(groupPosition);

    convertView.setTag(friendItem);
    return convertView;
  }

  /**
   * Returns 0 for a position past the end and -1 when the node or its children list is null; nodes
   * built by setGroups always have a list.
   */
  public int getChildrenCount(int groupPosition) {
    TreeNode groups = null;
    if ((this.groups != null) && (this.groups.size() > groupPosition)) {
      groups = (TreeNode)this.groups.get(groupPosition);
      if (groups != null) {
        List children = groups.children;
        if (children != null) {
          return children.size();
        }
      }
      return -1;
    }
    return 0;
  }

  /**
   * Returns null for a position past the end; a negative position is not checked and throws from
   * List.get.
   */
  public Object getGroup(int groupPosition)
  {
    if ((this.groups != null) && (groupPosition < this.groups.size())) {
      return this.groups.get(groupPosition);
    }
    return null;
  }

  public int getGroupCount()
  {
    if (this.groups == null) {
      return 0;
    }
    return this.groups.size();
  }

  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  /**
   * A missing node or group record returns the view unbound, so a recycled view keeps whatever it
   * showed before.
   */
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = new ContactGroupItem(this.context);
    }
    TreeNode g = (TreeNode)getGroup(groupPosition);
    if ((g == null) || (g.group == null)) {
      return convertView;
    }

    // Background and visibility are reset on every bind because the view may be recycled from
    // another row.
    convertView.setBackgroundDrawable(null);
    TextView groupNameTextView = (TextView)convertView.findViewById(R.id.name);
    TextView countTextView = (TextView)convertView.findViewById(R.id.count);

    convertView.setVisibility(View.VISIBLE);
    groupNameTextView.setVisibility(View.VISIBLE);
    countTextView.setVisibility(View.VISIBLE);

    // The count reads online over total, e.g. 3 of 12 online gives [3/12].
    String countDesc = String.format("[%d/%d]", new Object[] { Integer.valueOf(getGroupOnlineCount(groupPosition)), Integer.valueOf(getGroupFriendCount(groupPosition)) });

    countTextView.setText(countDesc);

    groupNameTextView.setMaxWidth(this.context.getResources().getDimensionPixelSize(R.dimen.friend_list_group_name_length));

    groupNameTextView.setText(g.group.group_name);

    // The tag carries the TreeNode and the id carries the group position.
    convertView.setTag(g);

    convertView.setId(groupPosition);

    return convertView;
  }

  public boolean hasStableIds() {
    return true;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
