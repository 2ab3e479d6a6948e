/*
 * Adapts a list of troop members on top of SmoothAdapterWithThreadPool: getItemView fills each
 * row's text and buttons at once, while faces are handled separately. bindPosition puts a cached
 * or default face in place, getItemData builds the full face bitmap, and bindData sets any
 * non-null bitmap it receives. Members shown as offline, and everyone when QQ3 is not ready, get
 * greyed faces. Every row button carries its TroopMemberItem as tag and shares one click listener,
 * so that listener can read the member from the clicked view.
 */
package com.tencent.pad.qq.module.qgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.SmoothAdapterWithThreadPool;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class QGroupMembersListAdapter
  extends SmoothAdapterWithThreadPool
{
  private View.OnClickListener itemClickListener;
  /**
   * Private copy filled by setMembers; the caller's list is never held.
   */
  protected List members = new ArrayList();
  private String ownerUin;
  private boolean isOwner;
  private LayoutInflater inflater;
  /**
   * Face for face id 1 with empty uins, shown while a member's own face is not cached; greyFace is
   * its grey copy for offline members.
   */
  private Bitmap defaultFace;
  private Bitmap greyFace;
  
  public QGroupMembersListAdapter(Context context, String troopUin, List list)
  {
    super(context);
    setMembers(list);
    TroopItem troop = QQ3.getInstance().findTroop(troopUin);
    if (troop != null) {
      // ownerUin stays null when the troop is not found, and the equals below is then false.
      this.ownerUin = troop.getOwnerUin();
    }
    if (QQ3.getInstance().getSelfAccount().equals(this.ownerUin)) {
      this.isOwner = true;
    }
    // Owner-only actions stay disabled: the flag is always cleared
    this.isOwner = false;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.defaultFace = FaceCache.getInstance(QQ3.getInstance().getSelfAccount()).getFaceBitmap(1, "", "", 0, false, false);
    this.greyFace = ImageUtil.grey(this.defaultFace);
  }
  
  /**
   * True only when QQ3 is ready and the status is 10, 11 or 12; status 20, for example, counts as
   * offline and the face is greyed.
   */
  private boolean isOnline(TroopMemberItem item)
  {
    boolean online = false;
    if (QQ3.getInstance().isReady())
    {
      byte status = item.getStatus();
      if ((status == 10) || (status == 11) || (status == 12)) {
        online = true;
      }
    }
    return online;
  }
  
  @Override
  protected int getImageViewId()
  {
    return R.id.qgroup_members_face;
  }
  
  @Override
  protected View getItemView(int position, View view, ViewGroup group)
  {
    if (view == null) {
      view = inflateItemView(group);
    }
    TroopMemberItem item = (TroopMemberItem)this.members.get(position);
    // The row's tag is the member, so the shared click listener can tell which member was tapped.
    view.setTag(item);
    view.setOnClickListener(this.itemClickListener);
    bindMemberViews(view, item);
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // -1 is MATCH_PARENT, making every row span the list's width; inflateItemView passes the
    // parent so the row already has layout params here.
    layoutParams.width = -1;
    view.setLayoutParams(layoutParams);
    return view;
  }
  
  public View inflateItemView(ViewGroup group)
  {
    // Inflating against the parent with attach false gives the row layout params without adding it
    // to the parent.
    return this.inflater.inflate(R.layout.qgroup_manager_members_item, group, false);
  }
  
  @Override
  protected Object getItemData(int position)
  {
    // Looks up the member's face through FaceCache and returns a grey copy for offline members.
    TroopMemberItem item = (TroopMemberItem)this.members.get(position);
    String account = QQ3.getInstance().getSelfAccount();
    boolean online = isOnline(item);
    Bitmap bitmap = FaceCache.getInstance(account).getFaceBitmap(item.getFaceId(), item.getTroopUin(), item.getUin(), 0, false, false);
    return !online ? ImageUtil.grey(bitmap) : bitmap;
  }
  
  public void setItemClickListener(View.OnClickListener listener)
  {
    this.itemClickListener = listener;
  }
  
  /**
   * Online members try the cache and fall back to defaultFace; offline members skip the cache and
   * get greyFace straight away.
   */
  @Override
  protected void bindPosition(View view, int position)
  {
    TroopMemberItem item = (TroopMemberItem)this.members.get(position);
    boolean online = isOnline(item);
    String account = QQ3.getInstance().getSelfAccount();
    Bitmap bitmap;
    if (online) {
      bitmap = FaceCache.getInstance(account).getCachedFaceBitmap(item.getFaceId(), item.getTroopUin(), item.getUin(), false);
    } else {
      bitmap = null;
    }
    if (bitmap == null) {
      ((ImageView)view).setImageBitmap(online ? this.defaultFace : this.greyFace);
    } else {
      ((ImageView)view).setImageBitmap(bitmap);
    }
  }
  
  protected void bindMemberViews(View view, TroopMemberItem item)
  {
    ImageView faceView = (ImageView)view.findViewById(R.id.qgroup_members_face);
    TextView nameView = (TextView)view.findViewById(R.id.qgroup_members_nickname);
    TextView uinView = (TextView)view.findViewById(R.id.qgroup_members_uin);
    View ownerActionView = view.findViewById(R.id.qgroup_members_delete);
    View chatView = view.findViewById(R.id.btn_start_session);
    View addView = view.findViewById(R.id.btn_add_buddy);
    // Name and uin are null-checked because the row layout may lack them; the uin shows in
    // brackets, for example "(12345)".
    if (nameView != null)
    {
      nameView.setText(item.getDisplayName());
      nameView.setTag(item);
    }
    if (uinView != null)
    {
      uinView.setText("(" + item.getUin() + ")");
      uinView.setTag(item.getUin());
    }
    if (this.isOwner)
    {
      if (this.ownerUin.equals(item.getMemberUin())) {
        ownerActionView.setVisibility(View.INVISIBLE);
      } else {
        ownerActionView.setVisibility(View.VISIBLE);
      }
      ownerActionView.setTag(item);
      ownerActionView.setOnClickListener(this.itemClickListener);
    }
    else
    {
      ownerActionView.setVisibility(View.INVISIBLE);
    }
    // Own row: no chat button; every other row gets one tagged with its member.
    if (!QQ3.getInstance().getSelfAccount().equals(item.getUin()))
    {
      chatView.setVisibility(View.VISIBLE);
      chatView.setTag(item);
      chatView.setOnClickListener(this.itemClickListener);
    }
    else
    {
      chatView.setVisibility(View.INVISIBLE);
    }
    // Add-friend appears only for members who are neither the user nor already a friend.
    if ((!item.getUin().equals(QQ3.getInstance().getSelfAccount())) && (!QQ3.getInstance().containsFriend(item.getUin())))
    {
      addView.setVisibility(View.VISIBLE);
      addView.setTag(item);
      addView.setOnClickListener(this.itemClickListener);
    }
    else
    {
      addView.setVisibility(View.INVISIBLE);
    }
  }
  
  @Override
  protected void bindData(View view, Object data)
  {
    if (data != null) {
      ((ImageView)view).setImageBitmap((Bitmap)data);
    }
  }
  
  /**
   * Copies the given list, so the caller's later edits show only after another call; the list must
   * not be null, or addAll throws.
   */
  public void setMembers(List list)
  {
    this.members.clear();
    this.members.addAll(list);
    regenerateTagKeys();
    notifyDataSetChanged();
  }
  
  public void clearAdapter() {}
  
  @Override
  public int getCount()
  {
    return this.members == null ? 0 : this.members.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.members.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // Ids are positions, so they shift whenever setMembers changes the list.
    return position;
  }
}
