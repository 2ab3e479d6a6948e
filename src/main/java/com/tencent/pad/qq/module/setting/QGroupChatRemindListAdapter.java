/*
 * List adapter for per-troop reminder rows, built like QGroupSettingListAdapter. setItems posts a
 * RemindUpdateTask to the handler, which fills items and refreshes the view. getView binds each
 * row to a RemindToggleClickListener, which flips a row's flag and reports through the listener
 * whether no row is left flagged.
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

import java.util.ArrayList;
import java.util.List;

public class QGroupChatRemindListAdapter extends BaseAdapter
{

  /**
   * Package-private because RemindToggleClickListener reads it to show its toast.
   */
  Context context = null;
  Handler handler;

  List<RemindItem> items;

  private LayoutInflater inflater;
  /**
   * May stay null; RemindUpdateTask checks for that before calling it.
   */
  GroupSettingInterface listener;

  public QGroupChatRemindListAdapter(Context context)
  {
    this.listener = null;
    this.items = new ArrayList<RemindItem>();
    this.handler = new RemindAdapterHandler(this);

    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public void setListener(GroupSettingInterface l)
  {
    this.listener = l;
  }

  /**
   * The update is posted rather than run here, so items only changes once the handler's thread
   * runs the task.
   */
  public void setItems(List newItems) {
    this.handler.post(new RemindUpdateTask(this, newItems));
  }

  /**
   * Only the flags change: no notifyDataSetChanged is issued, so row images update only when
   * getView next runs.
   */
  public void setAllChecked(boolean all) {
    if (all) {
      // The loop runs over a shallow copy, so the flags are still set on the shared item objects.
      List tmpItems = new ArrayList();
      tmpItems.addAll(this.items);
      for (int i = 0; i < tmpItems.size(); i++) {
        RemindItem item = (RemindItem)tmpItems.get(i);
        item.remindFlag = 1;
      }
    } else {
      List tmpItems = new ArrayList();
      tmpItems.addAll(this.items);
      for (int i = 0; i < tmpItems.size(); i++) {
        RemindItem item = (RemindItem)tmpItems.get(i);
        item.remindFlag = 0;
      }
    }
  }

  /**
   * Returns true for an empty list; any single flag of 1 makes it false, while 0 and -1 both count
   * as unchecked.
   */
  public boolean isNoneChecked() {
    List tmpItems = new ArrayList();
    tmpItems.addAll(this.items);
    for (int i = 0; i < tmpItems.size(); i++) {
      RemindItem item = (RemindItem)tmpItems.get(i);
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

  public Object getItem(int position) {
    // A position past the end gives null instead of an exception; a negative position still throws
    // from the list.
    return position >= this.items.size() ? null : this.items.get(position);
  }

  public long getItemId(int id) {
    return id;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.qgroup_setting_item, parent, false);
    }

    RemindItem item = (RemindItem)getItem(position);

    TextView nick = (TextView)convertView.findViewById(R.id.qgroup_nick_name);

    // Falls back to the troop id when there is no display name.
    nick.setText(item.displayName == null ? item.name : item.displayName);

    ImageView signStatus = (ImageView)convertView.findViewById(R.id.qgroup_sign_status_image);

    if (item.remindFlag == 1)
      signStatus.setImageResource(R.drawable.group_ischecked);
    else
      signStatus.setImageResource(R.drawable.group_unchecked);

    ImageView groupHead = (ImageView)convertView.findViewById(R.id.qgroup_head_img);

    // Clears any image left on a recycled row.
    groupHead.setImageBitmap(null);

    ImageView signType = (ImageView)convertView.findViewById(R.id.qgroup_sign_type_status_image);

    signType.setImageResource(R.drawable.activity_disscuss_online);

    // A new listener on each bind keeps a reused row tied to its current item.
    signStatus.setOnClickListener(new RemindToggleClickListener(this, item, signStatus));

    return convertView;
  }
}
