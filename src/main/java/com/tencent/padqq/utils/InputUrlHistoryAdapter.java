/*
 * Serves the rows of an address-box suggestion list. getCount, getItem and getView read only
 * filteredList, which starts empty. historyList is never read in this class, but both lists are
 * package-visible, so code here such as the UrlHistoryFilter that getFilter builds once with this
 * adapter can use them.
 */
package com.tencent.padqq.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for an address box: the visited urls matching the typed text as a whole or at any
 * '.'- or '/'-separated part (UrlHistoryFilter). Rows are simple_dropdown_item_1line.
 */
public class InputUrlHistoryAdapter extends BaseAdapter implements Filterable {
    final Context context;
    final List<String> historyList;
    ArrayList<String> filteredList = new ArrayList<String>();
    private Filter filter;

    public InputUrlHistoryAdapter(Context context, List<String> historyList) {
        this.context = context;
        // A null history becomes an empty list, so the field is never null.
        this.historyList = historyList != null ? historyList : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        // filteredList is not final, so a null list counts as zero rows instead of throwing.
        return filteredList == null ? 0 : filteredList.size();
    }

    @Override
    public String getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast without a check, so a recycled view must be a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new UrlHistoryFilter(this);
        }
        return filter;
    }
}
