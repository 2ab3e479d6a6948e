/*
 * Serves the rows of a search-box suggestion list from filteredItems, which starts empty. items is
 * never read in this class, but both lists are package-visible to code such as the
 * SearchHistoryFilter, which getFilter creates once and then reuses. The lists are raw, so any
 * object can be a row.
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
 * Suggestions for a search box: the items whose text, or one of its space-separated words, starts
 * with the typed prefix (SearchHistoryFilter). Rows are simple_dropdown_item_1line.
 */
public class SearchHistoryAdapter extends BaseAdapter implements Filterable {
    final Context context;
    final List items;
    ArrayList filteredItems = new ArrayList();
    private Filter filter;

    public SearchHistoryAdapter(Context context, List items) {
        this.context = context;
        // A null list becomes empty, so items is never null.
        this.items = items != null ? items : new ArrayList();
    }

    @Override
    public int getCount() {
        // filteredItems is not final, so a null list counts as zero rows.
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        // String.valueOf shows a null item as the text "null" rather than throwing.
        view.setText(String.valueOf(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchHistoryFilter(this);
        }
        return filter;
    }
}
