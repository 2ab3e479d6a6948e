/*
 * List adapter behind the group message setting dialog. setItems posts a GroupUpdateTask to the
 * handler, which fills items from troop data. Row taps call toggleItem, which flips a row's
 * remindFlag between 1 and 0 and reports through the listener whether no row is flagged.
 * saveChanges later compares each row's flag with the cached troop mask and sends only the
 * changes.
 */
package com.tencent.pad.qq.module.setting;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

import java.util.ArrayList;
import java.util.List;

public class QGroupSettingListAdapter extends BaseAdapter
{

  private Context context = null;
  Handler handler;

  /**
   * Replaced by GroupUpdateTask on the handler thread; the other methods loop over a copy of it.
   */
  List<GroupItem> items;

  private LayoutInflater inflater;
  GroupSettingInterface listener;

  public QGroupSettingListAdapter(Context context)
  {
    this.listener = null;
    this.items = new ArrayList<GroupItem>();
    // Created here, so the handler takes the Looper of the thread that builds the adapter.
    this.handler = new GroupSettingHandler(this);

    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  // Submits the masks of the groups whose setting differs from the cached troop
  public void saveChanges()
  {
    // uins and masks are filled together so that index i in one matches index i in the other.
    List groupItems = new ArrayList();
    List groupMasks = new ArrayList();
    List tmpMasks = new ArrayList();

    groupItems.addAll(this.items);

    for (int i = 0; i < groupItems.size(); i++) {
      GroupItem item = (GroupItem)groupItems.get(i);
      String troopUin = item.name;
      // Rows whose troop is no longer in the cache, or whose troop id is null, are skipped.
      TroopItem troopItem = QQ3.getInstance().findTroop(troopUin);

      // Only changed rows are sent. A row with flag 1 over a troop mask of 0 is sent as (uin, 1),
      // and a row still matching its mask is left out.
      if ((troopItem != null) && (troopItem.getTroopUin() != null) && (item.remindFlag != troopItem.getTroopMask())) {
        groupMasks.add(troopUin);
        tmpMasks.add(Integer.valueOf(item.remindFlag));
      }
    }

    // The list is never null, so this check comes down to at least one change, with both lists the
    // same length.
    if ((groupMasks != null) && (groupMasks.size() > 0) && (groupMasks.size() == tmpMasks.size())) {
      String[] uins = new String[groupMasks.size()];
      int[] masks = new int[tmpMasks.size()];
      for (int i = 0; i < groupMasks.size(); i++) {
        uins[i] = ((String)groupMasks.get(i));
        masks[i] = ((Integer)tmpMasks.get(i)).intValue();
      }
      // Both arrays are given in the same order, so each uin keeps its mask.
      QQ3.getInstance().setMessageIds(uins, masks);
    }
  }

  public void setListener(GroupSettingInterface l) {
    this.listener = l;
  }
  public void toggleItem(GroupItem item, ImageView signStatus) {
    // When QQ3 is not ready only a toast is shown, and neither the flag nor the image changes.
    if (!QQ3.getInstance().isReady()) {
      PadQQToast.makeText(this.context, 0, R.string.buddy_list_no_sessionkey, Toast.LENGTH_SHORT).show();
    } else if (item.remindFlag == 1) {
      item.remindFlag = 0;

      signStatus.setImageResource(R.drawable.group_unchecked);
      // Tells the listener only once the last flagged row is cleared, so clearing one of two
      // flagged rows reports nothing.
      if (isNoneChecked())
        this.listener.onCheckStateChanged(true);
    }
    else
    {
      item.remindFlag = 1;
      signStatus.setImageResource(R.drawable.group_ischecked);

      // Checking any row always reports false, meaning at least one row is flagged.
      if (this.listener != null)
        this.listener.onCheckStateChanged(false);
    }
  }

  /**
   * Posted to the handler, so items is still the old list when this returns.
   */
  public void setItems(List newItems)
  {
    this.handler.post(new GroupUpdateTask(this, newItems));
  }

  /**
   * Sets every flag to 1 or 0 without refreshing the view or calling the listener.
   */
  public void setAllChecked(boolean all) {
    if (all) {
      List tmpItems = new ArrayList();
      tmpItems.addAll(this.items);
      for (int i = 0; i < tmpItems.size(); i++) {
        GroupItem item = (GroupItem)tmpItems.get(i);
        item.remindFlag = 1;
      }
    } else {
      List tmpItems = new ArrayList();
      tmpItems.addAll(this.items);
      for (int i = 0; i < tmpItems.size(); i++) {
        GroupItem item = (GroupItem)tmpItems.get(i);
        item.remindFlag = 0;
      }
    }
  }

  /**
   * True for an empty list, and for rows whose flag is 0 or -1.
   */
  public boolean isNoneChecked() {
    List tmpItems = new ArrayList();
    tmpItems.addAll(this.items);
    for (int i = 0; i < tmpItems.size(); i++) {
      GroupItem item = (GroupItem)tmpItems.get(i);
      if (item.remindFlag == 1) {
        return false;
      }
    }
    return true;
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    // Returns null past the end, but getView casts it and reads fields, so the position must be
    // below getCount.
    return position >= this.items.size() ? null : this.items.get(position);
  }

  public long getItemId(int id) {
    return id;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null)
    {
      // Inflates a new row only when the ListView has none to reuse.
      convertView = this.inflater.inflate(R.layout.qgroup_setting_item, parent, false);
    }

    GroupItem item = (GroupItem)getItem(position);

    TextView nick = (TextView)convertView.findViewById(R.id.qgroup_nick_name);

    // Shows the troop id when the troop has no name.
    nick.setText(item.displayName == null ? item.name : item.displayName);

    ImageView signStatus = (ImageView)convertView.findViewById(R.id.qgroup_sign_status_image);

    // Only a flag of 1 shows as checked; 0 and -1 both show the unchecked image.
    if (item.remindFlag == 1)
      signStatus.setImageResource(R.drawable.group_ischecked);
    else
      signStatus.setImageResource(R.drawable.group_unchecked);

    ImageView groupHead = (ImageView)convertView.findViewById(R.id.qgroup_head_img);

    groupHead.setImageBitmap(null);

    ImageView signType = (ImageView)convertView.findViewById(R.id.qgroup_sign_type_status_image);

    signType.setImageResource(R.drawable.activity_disscuss_online);

    // Rebinds the click listener on each call so a reused row toggles the item now shown.
    signStatus.setOnClickListener(new GroupToggleClickListener(this, item, signStatus));

    return convertView;
  }
}
