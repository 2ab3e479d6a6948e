/*
 * Filters the adapter's historyList for suggestions. A null or empty prefix gives an empty list.
 * Otherwise an entry is kept, in its original order, when its lowercased text, or any part of it
 * split on '.' or '/', starts with the lowercased prefix. publishResults hands the list to the
 * adapter's filteredList.
 */
package com.tencent.padqq.utils;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class UrlHistoryFilter extends Filter{
    final InputUrlHistoryAdapter adapter;
    
    UrlHistoryFilter(InputUrlHistoryAdapter adapter) {
        this.adapter = adapter;
    }
    
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();

		if ( constraint == null || constraint.length() == 0 ) {
			ArrayList<String> list = new ArrayList<String>();
			results.values = list;
			results.count = list.size();
		} else {
			String prefixString = constraint.toString().toLowerCase();

			List<String> values = this.adapter.historyList;
			final int count = values.size();

			final ArrayList<String> newValues = new ArrayList<String>(count);

			for (int i = 0; i < count; i++) {
				final String value = values.get(i);
				final String valueText = value.toString().toLowerCase();

				// First match against the whole, non-splitted value
				if (valueText.startsWith(prefixString)) {
					newValues.add(value);
				} else {
				// For example, prefix "pho" keeps img.site/photos through its third part; break
				// stops at the first matching part, so each entry is added only once.
				final String[] words = valueText.split("\\.|\\/");
				final int wordCount = words.length;

					for (int k = 0; k < wordCount; k++) {
						if (words[k].startsWith(prefixString)) {
							newValues.add(value);
							break;
						}
					}
				}
			}

			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

    @SuppressWarnings("unchecked")
	@Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
		this.adapter.filteredList = (ArrayList<String>) results.values;
        // With no matches, the adapter is invalidated rather than refreshed.
        if (results.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
