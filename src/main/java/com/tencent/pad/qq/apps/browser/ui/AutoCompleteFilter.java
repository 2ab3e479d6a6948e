/*
 * Filters URL history for an autocomplete dropdown. Android's Filter runs performFiltering on a
 * worker thread and publishResults on the UI thread. For empty input the filter returns the
 * adapter's extraItems. Otherwise it snapshots adapter.filteredItems and gathers matching entries
 * through adapter.addIfAbsent, by prefix or by substring depending on whether the input has chars
 * above 255. publishResults stores the list in adapter.items and notifies the adapter.
 * convertResultToString gives the text put into the edit box for a chosen entry.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.widget.Filter;

import com.tencent.padqq.utils.QQLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AutoCompleteFilter extends Filter
{
    /**
     * The filter reads the adapter's lists as input and writes the result back into adapter.items.
     */
    final UrlAutoCompleteAdapter adapter;
    
    AutoCompleteFilter(UrlAutoCompleteAdapter autoCompleteAdapter)
    {
        super();
        adapter = autoCompleteAdapter;
    }


    /**
     * Null yields an empty string. Any other object must be an AutoCompleteHistory, or the cast
     * throws ClassCastException.
     */
    public CharSequence convertResultToString(Object obj)
    {
        if(obj == null)
            return "";
        else
            return ((UrlAutoCompleteAdapter.AutoCompleteHistory)obj).url;
    }

    // Plain input matches host, display host and url prefixes in that order;
    // input with wide chars matches anywhere in the url.
    private void filterHistory(String s, android.widget.Filter.FilterResults results, boolean wide)
    {
        // A copy of filteredItems, so every pass walks the same list even if the adapter's own
        // list changes meanwhile.
        ArrayList history = new ArrayList(adapter.filteredItems);
        int size = history.size();
        ArrayList matches = new ArrayList();
        if(!wide)
        {
            Iterator hostIterator = history.iterator();
            do
            {
                if(!hostIterator.hasNext())
                    break;
                UrlAutoCompleteAdapter.AutoCompleteHistory item = (UrlAutoCompleteAdapter.AutoCompleteHistory)hostIterator.next();
                if(item.host != null && item.host.length() != 0 && item.host.startsWith(s))
                    adapter.addIfAbsent(matches, new UrlAutoCompleteAdapter.AutoCompleteHistory(adapter, item));
            } while(true);
            Iterator displayHostIterator = history.iterator();
            do
            {
                if(!displayHostIterator.hasNext())
                    break;
                UrlAutoCompleteAdapter.AutoCompleteHistory item = (UrlAutoCompleteAdapter.AutoCompleteHistory)displayHostIterator.next();
                if(item.displayHost != null && item.displayHost.length() != 0 && item.displayHost.startsWith(s))
                    adapter.addIfAbsent(matches, new UrlAutoCompleteAdapter.AutoCompleteHistory(adapter, item));
            } while(true);
            Iterator urlIterator = history.iterator();
            do
            {
                if(!urlIterator.hasNext())
                    break;
                UrlAutoCompleteAdapter.AutoCompleteHistory item = (UrlAutoCompleteAdapter.AutoCompleteHistory)urlIterator.next();
                if(item.url != null && item.url.length() != 0 && item.url.startsWith(s))
                    adapter.addIfAbsent(matches, new UrlAutoCompleteAdapter.AutoCompleteHistory(adapter, item));
            } while(true);
            showSuggestions(matches, s);
        } else
        {
            {
                Iterator iterator = history.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    UrlAutoCompleteAdapter.AutoCompleteHistory item = (UrlAutoCompleteAdapter.AutoCompleteHistory)iterator.next();
                    // Only this substring mode skips entries of type 3; the prefix passes above
                    // include them.
                    if(item.type != 3 && item.url != null && item.url.length() != 0 && item.url.contains(s))
                        adapter.addIfAbsent(matches, new UrlAutoCompleteAdapter.AutoCompleteHistory(adapter, item));
                } while(true);
            }
        }
        // The adapter gets the matches before they are returned, still on the filtering thread.
        adapter.onHistoryLoaded(matches);
        results.values = matches;
        results.count = matches.size();
    }

    protected android.widget.Filter.FilterResults performFiltering(CharSequence constraint)
    {
        android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
        // Null or empty input returns extraItems as they are, with no history search.
        if(constraint == null || constraint.length() == 0)
        {
            results.values = adapter.extraItems;
            results.count = adapter.extraItems.size();
            return results;
        }
        // The mode comes from the raw input: "abc" stays in prefix mode, while a CJK char such as
        // U+4E2D is above 255 and switches to substring mode.
        boolean wide = hasWideChars(constraint);
        String s = constraint.toString();
        try
        {
            filterHistory(s, results, wide);
        }
        catch(OutOfMemoryError error)
        {
            // On OutOfMemoryError the results keep their defaults (values null, count 0).
            // publishResults turns that into an empty list and an invalidate.
            QQLog.e("UrlAutoCompleteAdapter", error.getMessage());
            return results;
        }
        return results;
    }

    protected void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results)
    {
        adapter.items = (List)results.values;
        // Null values, as from the out-of-memory path, become an empty list, so adapter.items is
        // never left null.
        if(adapter.items == null)
            adapter.items = new ArrayList();
        // A positive count redraws with the new list; a count of zero calls
        // notifyDataSetInvalidated instead.
        if(results.count > 0)
        {
            adapter.notifyDataSetChanged();
            return;
        } else
        {
            adapter.notifyDataSetInvalidated();
            return;
        }
    }

    // True if any char lies outside Latin-1.
    private boolean hasWideChars(CharSequence text)
    {
        boolean flag = false;
        for(int i = 0; i < text.length(); i++)
        {
            if(text.charAt(i) <= 255)
                continue;
            flag = true;
            break;
        }

        return flag;
    }

    private void showSuggestions(List list, String s)
    {
    }
}
