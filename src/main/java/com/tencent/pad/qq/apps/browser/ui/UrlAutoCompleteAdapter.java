/*
 * List adapter for URL auto-completion. Entries from initial URL strings, history, quick links,
 * bookmarks and saved search keywords are wrapped as AutoCompleteHistory items, deduplicated by
 * url and kept in items. getView renders each item as an icon, title and URL row. Every add path
 * also puts the entry into filteredItems, while updateFromHistory clears both lists and rebuilds
 * them. getFilter lazily creates one AutoCompleteFilter bound to this adapter.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.padbrowser.common.utils.BitmapUtils;
import com.tencent.padbrowser.common.utils.UrlUtility;
import com.tencent.padbrowser.db.SearchKeyDBHelper;
import com.tencent.padbrowser.engine.bookmark.Bookmark;
import com.tencent.padbrowser.engine.history.History;
import com.tencent.padbrowser.engine.quicklink.QuickLink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UrlAutoCompleteAdapter
        extends BaseAdapter
        implements Filterable {
    private static final String DOT = ".";
    private static final String TAG = "UrlAutoCompleteAdapter";
    private static final String CN = ".cn";
    private static final String COM = ".com";
    private static final String COMCN = ".com.cn";
    private static final String NET = ".net";
    private static final String ORG = ".org";
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    private static final String WWW = "www.";
    private static final String WAP = "wap.";

    /**
     * Layout and view ids passed to the constructor and used by bindItemView to inflate and fill
     * each row.
     */
    private int itemLayoutId = 0;
    private int titleViewId = 0;
    private int subtitleViewId = 0;
    private int iconViewId = 0;

    private LayoutInflater inflater = null;
    private AutoCompleteFilter filter;
    private Context context;

    /**
     * items is what getCount, getItem and getView read. filteredItems is filled alongside it by
     * every add method.
     */
    List items;
    List filteredItems;
    List extraItems;

    private final Object lock = new Object();

    private ArrayList historyCache = new ArrayList();

    /**
     * Size of the history list given to the last rebuild, used by updateFromHistory to skip repeat
     * updates.
     */
    private int lastCount = 0;

    /**
     * Fallback bitmap for entries without a favicon, decoded once in init.
     */
    private Bitmap defaultIcon;

    public UrlAutoCompleteAdapter(Context context, int itemLayoutId, int titleViewId, int subtitleViewId, int iconViewId, List items) {
        init(context, itemLayoutId, titleViewId, subtitleViewId, iconViewId, items);
    }

    /**
     * Reuses convertView when one is given, otherwise inflates the row layout. It then fills the
     * title, subtitle and icon views found by the configured ids from the item at position, and
     * tags the row with that item.
     */
    private View bindItemView(int position, View convertView, ViewGroup parent, int resource) {
        if (convertView == null) {
            convertView = this.inflater.inflate(resource, parent, false);
        }
        TextView tvTitle;
        TextView tvUrl;
        ImageView ivIcon;
        try {
            tvTitle = (TextView) convertView.findViewById(titleViewId);
            tvUrl = (TextView) convertView.findViewById(subtitleViewId);
            ivIcon = (ImageView) convertView.findViewById(iconViewId);
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }
        convertView.setBackgroundResource(R.drawable.item_bg);
        AutoCompleteHistory url = (AutoCompleteHistory) getItem(position);
        // All types are bound the same way: each shows its icon, title and url.
        switch (url.type) {
            case AutoCompleteHistory.TYPE_NORMAL_URL:
                ivIcon.setImageBitmap(url.icon);
                tvTitle.setText(url.title);
                tvUrl.setText(url.url);
                break;
            case AutoCompleteHistory.TYPE_PART_URL:
            case AutoCompleteHistory.TYPE_SEARCH:
            case AutoCompleteHistory.TYPE_HOTWORD:
            default:
                ivIcon.setImageBitmap(url.icon);
                tvTitle.setText(url.title);
                tvUrl.setText(url.url);
                break;
        }
        convertView.setTag(url);
        return convertView;
    }

    private String trimTrailingSlash(String url) {
        if ((url != null) && (url.length() > 1) && (url.endsWith("/"))) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Each non-empty initial string is added once. The untrimmed string becomes the title and the
     * trimmed one the url, so "a.com/" and "a.com" collapse to a single entry.
     */
    private void init(Context context, int itemLayoutId, int titleViewId, int subtitleViewId, int iconViewId, List items) {
        this.context = context;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.itemLayoutId = itemLayoutId;
        this.defaultIcon = BitmapUtils.res2Bitmap(this.context.getResources(), R.drawable.default_icon);
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (this.filteredItems == null) {
            this.filteredItems = new ArrayList();
        }
        if (this.extraItems == null) {
            this.extraItems = new ArrayList();
        }

        if (items != null) {
            Iterator i = items.iterator();
            for (; i.hasNext(); ) {
                String urlStr = (String) i.next();
                if ((urlStr == null) || (urlStr.length() == 0)) {
                    continue;
                }
                addIfAbsent(this.items,
                        new AutoCompleteHistory(this, urlStr, trimTrailingSlash(urlStr), this.defaultIcon));
            }
        }

        this.titleViewId = titleViewId;
        this.subtitleViewId = subtitleViewId;
        this.iconViewId = iconViewId;
    }

    /**
     * Linear scan comparing url with case-sensitive equals, costing O(n) per add. The first item
     * with a given url wins, and later ones are dropped even if their title or icon differ.
     */
    final void addIfAbsent(List items, AutoCompleteHistory newItem) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            AutoCompleteHistory item = (AutoCompleteHistory) items.get(i);
            if (item.url.equals(newItem.url)) {
                return;
            }
        }
        items.add(newItem);
    }

    final void onHistoryLoaded(List histories) {

    }

    /**
     * Rebuilds both lists from a history list. The rebuild is skipped when the list has the same
     * size as last time. A one-entry list is still rebuilt unless its host matches the single
     * filtered entry's host.
     */
    public void updateFromHistory(List histories) {
        int size = histories.size();

        // For example, last size 5 and new size 5 returns at once. Last 1 and new 1 returns only
        // if filteredItems has exactly one item whose host equals the new URL's host, ignoring
        // case. Otherwise it falls through and rebuilds.
        if (this.lastCount == size) {
            if (this.lastCount != 1) {
                return;
            }

            if ((this.lastCount == 1) && (this.filteredItems.size() == 1)) {
                History item = (History) histories.get(0);
                AutoCompleteHistory firstItem = (AutoCompleteHistory) this.filteredItems.get(0);
                if ((item != null) && (firstItem != null) && (item.getUrl() != null)) {
                    String host = UrlUtility.getHost(item.getUrl());
                    if ((host != null) && (host.equalsIgnoreCase(firstItem.host))) {
                        return;
                    }
                }
            }
        }
        // Recorded before filtering, so the next call compares against this list's full size even
        // when most entries are dropped.
        this.lastCount = size;

        if (this.items != null) {
            this.items.clear();
        }
        if (this.filteredItems != null) {
            this.filteredItems.clear();
        }

        if (histories != null) {
            for (Object object : histories) {
                History history = (History) object;
                if ((history.getUrl() == null) || (history.getUrl().length() == 0)) {
                    continue;
                }

                AutoCompleteHistory item;
                // History entries without a favicon get the default icon.
                if (history.getFavicon() != null) {
                    item = new AutoCompleteHistory(this,
                            history.getName(),
                            trimTrailingSlash(history.getUrl()),
                            history.getFavicon());
                } else {
                    item = new AutoCompleteHistory(this,
                            history.getName(),
                            trimTrailingSlash(history.getUrl()),
                            defaultIcon);
                }
                // Entries whose url yields no host are skipped entirely.
                if (item.host == null) {
                    continue;
                }

                // keep only entries whose url reaches at most two characters past the host
                int lastHost = item.url.lastIndexOf(item.host) + item.host.length();
                if (item.url.length() <= lastHost + 2) {
                    addIfAbsent(this.items, item);
                    addIfAbsent(this.filteredItems, item);
                }
            }
        }
    }

    /**
     * Quick links with a non-empty url are appended to both lists, always with the default icon. A
     * url already present is skipped.
     */
    public void addQuickLinks(List quickLinks) {
        if (quickLinks != null) {
            Iterator i = quickLinks.iterator();
            for (; i.hasNext(); ) {
                QuickLink quickLink = (QuickLink) i.next();
                if ((quickLink.url != null) && (quickLink.url.length() != 0)) {
                    Bitmap icon = this.defaultIcon;
                    AutoCompleteHistory item = new AutoCompleteHistory(this, quickLink.title, trimTrailingSlash(quickLink.url), this.defaultIcon);
                    addIfAbsent(this.items, item);
                    addIfAbsent(this.filteredItems, item);
                }
            }
        }
    }

    /**
     * Uses the bookmark's favicon as is, with no fallback to the default icon, unlike history and
     * quick links.
     */
    public void addBookmarks(List bookmarks) {
        if (bookmarks != null) {
            Iterator i = bookmarks.iterator();
            for (; i.hasNext(); ) {
                Bookmark bookmark = (Bookmark) i.next();
                if ((bookmark.getUrl() != null) && (bookmark.getUrl().length() != 0)) {
                    Bitmap icon = bookmark.getFavicon();

                    AutoCompleteHistory item = new AutoCompleteHistory(this, bookmark.getName(), trimTrailingSlash(bookmark.getUrl()), icon);
                    addIfAbsent(this.items, item);
                    addIfAbsent(this.filteredItems, item);
                }
            }
        }
    }

    /**
     * Keywords become TYPE_SEARCH items whose title and url are both the keyword. An empty keyword
     * is still added, unlike the URL sources, which skip empty urls.
     */
    public void addSearchKeys(List skeys) {
        if (skeys != null) {
            Iterator i = skeys.iterator();
            for (; i.hasNext(); ) {
                SearchKeyDBHelper.SearchKey skey = (SearchKeyDBHelper.SearchKey) i.next();
                if (skey.mKeyword != null) {
                    Bitmap icon = this.defaultIcon;
                    AutoCompleteHistory item = new AutoCompleteHistory(this, skey.mKeyword, skey.mKeyword, icon, AutoCompleteHistory.TYPE_SEARCH);
                    addIfAbsent(this.items, item);
                    addIfAbsent(this.filteredItems, item);
                }
            }
        }
    }

    /**
     * Counts items, not filteredItems.
     */
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * A single filter instance is created on first request and reused afterwards.
     */
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new AutoCompleteFilter(this);
        }
        return this.filter;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so ids follow list order and change when the lists are
     * rebuilt.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView, parent, this.itemLayoutId);
    }

    /**
     * One suggestion row, holding title, url, icon, derived host strings and a type byte.
     * Constructors set type to one of the four TYPE_ constants, except the copy constructor, which
     * keeps the source's type.
     */
    public static class AutoCompleteHistory {
        public static final byte TYPE_HOTWORD = 3;
        public static final byte TYPE_NORMAL_URL = 0;
        public static final byte TYPE_PART_URL = 1;
        public static final byte TYPE_SEARCH = 2;
        final UrlAutoCompleteAdapter adapter;
        public Bitmap icon;
        public String title;
        public String url;
        public String host;
        public String displayHost;
        public byte type;

        /**
         * Copies every field from source but binds the copy to the given adapter.
         */
        public AutoCompleteHistory(UrlAutoCompleteAdapter adapter, AutoCompleteHistory source) {
            this.adapter = adapter;
            title = source.title;
            url = source.url;
            icon = source.icon;
            host = source.host;
            displayHost = source.displayHost;
            type = source.type;
        }

        /**
         * URL entry. host comes from UrlUtility.getHost, displayHost is derived from it, and type
         * is TYPE_NORMAL_URL.
         */
        public AutoCompleteHistory(UrlAutoCompleteAdapter adapter, String title, String url, Bitmap icon) {
            this.adapter = adapter;
            this.title = title;
            this.url = url;
            this.icon = icon;
            this.host = UrlUtility.getHost(url);
            this.displayHost = toDisplayHost(host);
            this.type = TYPE_NORMAL_URL;
        }

        /**
         * Typed entry. It skips URL parsing and sets host and displayHost to empty strings.
         */
        public AutoCompleteHistory(UrlAutoCompleteAdapter adapter, String title, String url, Bitmap icon, byte type) {
            this.adapter = adapter;
            this.title = title;
            this.url = url;
            this.icon = icon;
            this.host = "";
            this.displayHost = "";
            this.type = type;
        }

        public String toDisplayHost(String host) {
            String displayHost = host;
            if ((host != null) && (host.length() != 0)) {
                String[] eachHost = host.split("\\.");
                if (eachHost.length >= 2) {
                    if (host.contains(".com.")) {
                        for (int i = eachHost.length - 1; i > 0; i--) {
                            String eachString = eachHost[i].toLowerCase();
                            if (eachString.equals("com")) {
                                displayHost = eachHost[(i - 1)] + "." + eachHost[i];
                                break;
                            }
                        }
                    } else {
                        displayHost = eachHost[(eachHost.length - 2)] + "." + eachHost[(eachHost.length - 1)];
                    }
                }
            }
            return displayHost;
        }
    }
}
