/*
 * Filters the adapter's items by a typed prefix. performFiltering, which Filter runs off the UI
 * thread, collects the matches, and publishResults stores them as the adapter's filteredItems and
 * notifies it. Matching ignores case: an item matches when its whole text, or any space-separated
 * word in it, starts with the prefix.
 */
package com.tencent.padqq.utils;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

// 构造函数传进去一个参数 adapter
class SearchHistoryFilter extends Filter {
    final SearchHistoryAdapter adapter;

    SearchHistoryFilter(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) { // 这个方法的作用就是对外面传进来的参数进行过滤和筛选
        // Initiate our results object
        FilterResults results = new FilterResults();
       
        // This empty result has a count of zero, so publishResults reports it through
        // notifyDataSetInvalidated.
        if (prefix == null || prefix.length() == 0) { // 如果参数是空的时候，就返回空的结果
            ArrayList list = new ArrayList();
            results.values = list;
            results.count = list.size();
        } else {

            String prefixString = prefix.toString().toLowerCase(); // 参数小写

            List items = adapter.items; // 得到adapter里面的items
            int count = items.size();

            final ArrayList newItems = new ArrayList(count);

            for (int i = 0; i < count; i++) {
                final Object item = items.get(i);
                final String strItem = item.toString().toLowerCase();

                if (strItem.startsWith(prefixString)) { // 如果匹配上了adapter里面的items，那么就把他放进newItems数组里面
                    newItems.add(item);
                } else {
                    // 如果没有匹配上，就做单词匹配
                    final String[] words = strItem.split(" ");
                    final int wordCount = words.length;
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newItems.add(item);
                            break;
                        }

                    }

                }
            }

            results.values = newItems;
            results.count = newItems.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        adapter.filteredItems = (ArrayList) results.values; // 拿到刚刚过滤出来的items
        // Any nonzero count refreshes the list views; a count of zero invalidates them.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }

    }
}
