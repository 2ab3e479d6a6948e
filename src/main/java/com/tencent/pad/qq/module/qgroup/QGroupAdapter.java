package com.tencent.pad.qq.module.qgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;
import com.tencent.pad.qq.R;

import java.util.List;

/**
 * The buddy groups offered when a new friend is put into a group: one row per group, showing its
 * name, with the group id as the row's tag.
 */
public class QGroupAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List groups;

    public QGroupAdapter(Context context, List groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.qgroup_adapter_item, null);
        TreeNode node = (TreeNode) groups.get(position);
        ((TextView) row.findViewById(R.id.groupName)).setText(node.group != null ? node.group.group_name : "");
        row.setTag(Integer.valueOf(node.group != null ? node.group.group_id : 0));
        return row;
    }
}
