/*
 * Builds the list in createDisplayView with a footer row that serves as both the load-more button
 * and the status text; onCreate uses listView, so it relies on createDisplayView having run first.
 * onCreate then sets an adapter over NewsListState.items and asks for the first page. loadNextPage
 * and onListLoaded share the loading flag, requestId and the state's offset and total: each
 * request carries a fresh id, and only a reply with the latest id is used.
 */
package com.tencent.pad.qq.apps.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.info.iphone.News;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.news.network.DownListInterface;
import com.tencent.pad.qq.apps.news.network.DownListTask;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

import java.util.List;

/**
 * The news app: the list of the news of the day, a page at a time (the last row loads the next
 * page); a news opens its article in the secondary pane.
 */
public class QQNewsApp extends QQStageSceneBase implements DownListInterface {

    /**
     * The news service's function for a channel's list, and the channel shown.
     */
    static final String FUNC_NEWS_LIST = "getNewsList";

    static final String CHANNEL = "news";

    /**
     * A reply shorter than this marks the end of the list.
     */
    static final int PAGE_SIZE = 20;

    private NewsListState state;

    private ListView listView;

    private TextView moreView;

    private BaseAdapter adapter;

    /**
     * Incremented for each request and in onDestroy; a reply carrying any other id is stale.
     */
    private int requestId;

    private boolean loading;

    public QQNewsApp(Context context, SecondaryContentController controller) {
        super(context, controller);
    }

    @Override
    protected View createDisplayView() {
        View root = this.inflater.inflate(R.layout.news_main, null);
        listView = (ListView) root.findViewById(R.id.news_list);
        moreView = (TextView) this.inflater.inflate(R.layout.news_more, listView, false);
        listView.addFooterView(moreView);
        return root;
    }

    @Override
    public void onCreate() {
        state = new NewsListState(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return state.items.size();
            }

            @Override
            public Object getItem(int position) {
                return state.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
                News news = (News) state.items.get(position);
                ((TextView) view.findViewById(R.id.news_item_title)).setText(news.getTitle());
                ((TextView) view.findViewById(R.id.news_item_intro)).setText(news.getIntro());
                ((TextView) view.findViewById(R.id.news_item_time)).setText(news.getSource() + "  " + news.getPubtime());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the items belong to the footer, so tapping it asks for the next
                // page.
                if (position < state.items.size()) {
                    openArticle((News) state.items.get(position));
                } else {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    void openArticle(News news) {
        ArticleSecondaryContent content = new ArticleSecondaryContent(context, news);
        addSecondaryContentAuto(content);
        content.load();
    }

    /**
     * Asks for the page after the ones shown, unless one is on its way or the list is complete.
     */
    void loadNextPage() {
        // total stays 0 until a short page arrives; e.g. with 45 news in pages of 20, 20 and 5,
        // total becomes 45 after the third and no more requests are sent.
        if (loading || (state.total > 0 && state.items.size() >= state.total)) {
            return;
        }
        loading = true;
        moreView.setText(R.string.news_loading);
        // Pages count from 1: offset 0 asks for page 1, offset 40 for page 3.
        int page = state.offset / PAGE_SIZE + 1;
        new DownListTask(this, ++requestId).execute(new String[] { FUNC_NEWS_LIST, CHANNEL, String.valueOf(page),
                String.valueOf(PAGE_SIZE) });
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * A page came (null when it failed): its news join the list; a short page is the last one.
     */
    @Override
    public void onListLoaded(List nlist, int id) {
        if (id != requestId) {
            // A stale reply leaves loading as it is.
            return;
        }
        loading = false;
        // On failure offset does not move, so tapping the footer asks for the same page again.
        if (nlist == null) {
            moreView.setText(R.string.news_load_failed);
            return;
        }
        state.items.addAll(nlist);
        state.offset += nlist.size();
        if (nlist.size() < PAGE_SIZE) {
            // Example: a reply of 5 after 40 items sets total to 45; with an exact multiple such
            // as 40, one more request that returns fewer items, possibly 0, ends the list.
            state.total = state.items.size();
        }
        moreView.setText(state.total > 0 ? R.string.news_no_more : R.string.news_more);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart(Bundle bundle, Object... args) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Any request still on its way now carries an old id, so its reply is ignored.
        requestId++;
    }
}
