/*
 * Builds the article pane from the news_article layout, filling title and info from the News
 * summary until DownArticleTask delivers the full Article through onArticleLoaded. That callback
 * rebuilds imageItems and starts one DownImageTask per picture, with the picture's position as the
 * column, so onImageLoaded can put each bitmap in the matching item and refresh the gallery.
 * Tapping a picture registers resultListener with QQMainActivity and opens the viewer with all the
 * picture addresses; onDestroy2 unregisters it.
 */
package com.tencent.pad.qq.apps.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.info.iphone.Article;
import com.qq.info.iphone.Image;
import com.qq.info.iphone.News;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.apps.news.network.DownArticleInterface;
import com.tencent.pad.qq.apps.news.network.DownArticleTask;
import com.tencent.pad.qq.apps.news.network.DownImageInterface;
import com.tencent.pad.qq.apps.news.network.DownImageTask;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.module.SendFileActivityExtends;

import java.util.ArrayList;

/**
 * The pane of one news article: its title, source, time and text, and its pictures in a gallery.
 * A picture opens full screen; coming back from there, the gallery shows the picture that was
 * last looked at.
 */
class ArticleSecondaryContent implements SecondaryContentBase, DownArticleInterface, DownImageInterface {

    /**
     * Request code of the picture viewer; it answers with the path of the picture it showed last.
     */
    static final int REQUEST_VIEW_PICTURE = 100007;

    private final Context context;

    private final News news;

    private final View rootView;

    private final TextView titleView;

    private final TextView infoView;

    private final TextView contentView;

    final Gallery gallery;

    /**
     * Raw list of ArticleImageListItem; gallery positions, download columns and viewer addresses
     * all follow its order.
     */
    final ArrayList imageItems = new ArrayList();

    final BaseAdapter imageAdapter;

    private final Handler handler = new Handler();

    /**
     * A single instance, so the object registered in viewPicture is the same one unregistered in
     * onDestroy2.
     */
    private final ArticlePicResultListener resultListener = new ArticlePicResultListener(this);

    ArticleSecondaryContent(Context context, News news) {
        this.context = context;
        this.news = news;
        rootView = LayoutInflater.from(context).inflate(R.layout.news_article, null);
        titleView = (TextView) rootView.findViewById(R.id.news_article_title);
        infoView = (TextView) rootView.findViewById(R.id.news_article_info);
        contentView = (TextView) rootView.findViewById(R.id.news_article_content);
        gallery = (Gallery) rootView.findViewById(R.id.news_article_gallery);
        imageAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return imageItems.size();
            }

            @Override
            public Object getItem(int position) {
                return imageItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only if it is an ImageView; otherwise a new one is
                // inflated.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView
                        : (ImageView) LayoutInflater.from(ArticleSecondaryContent.this.context)
                                .inflate(R.layout.news_article_image, parent, false);
                Bitmap bitmap = ((ArticleImageListItem) imageItems.get(position)).bitmap;
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setImageResource(R.drawable.news_image_loading);
                }
                return view;
            }
        };
        gallery.setAdapter(imageAdapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewPicture(position);
            }
        });
        titleView.setText(news.getTitle());
        // Summary values, shown until the full article arrives and replaces them.
        infoView.setText(news.getSource() + "  " + news.getPubtime());
    }

    /**
     * Loads the article; its text and pictures are shown as they come.
     */
    void load() {
        // Each call starts a new download; onRefresh2 calls it again, and the reply rebuilds the
        // picture list from scratch.
        new DownArticleTask(this).execute(new String[] { news.getChannel(), news.getArticleId() });
    }

    private void viewPicture(int position) {
        ArrayList<String> urls = new ArrayList<String>();
        for (Object item : imageItems) {
            urls.add(((ArticleImageListItem) item).getImage().getPath());
        }
        // Registered before the viewer opens, so the viewer's answer can reach resultListener.
        QQMainActivity.registResultListener(resultListener);
        // The chosen picture is passed by its address, and the same request code goes in both code
        // arguments.
        SendFileActivityExtends.viewImage(context, urls, urls.get(position), REQUEST_VIEW_PICTURE, REQUEST_VIEW_PICTURE);
    }

    void showImage(int index) {
        gallery.setSelection(index);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onArticleLoaded(Article article) {
        // A null article means the download failed.
        if (article == null) {
            showError();
            return;
        }
        titleView.setText(article.title);
        infoView.setText(article.source + "  " + article.time);
        contentView.setText(article.content);
        // Cleared first, so a refresh does not append a second copy of the pictures.
        imageItems.clear();
        if (article.picList != null) {
            for (int i = 0; i < article.picList.size(); i++) {
                Image image = (Image) article.picList.get(i);
                imageItems.add(new ArticleImageListItem(image.getImageURL()));
                // Row 0 and column i, where i is the item's index in imageItems, the index
                // onImageLoaded uses to find it.
                new DownImageTask(0, i, this).execute(new Object[] { image.getImageURL() });
            }
        }
        if (!imageItems.isEmpty()) {
            // Posted to the handler rather than run here, and only when there is at least one
            // picture.
            handler.post(new ShowContentRunnable(this));
        }
    }

    @Override
    public void onImageLoaded(int row, int column, Bitmap map) {
        // A column outside the current list is ignored, e.g. a late reply for picture 5 after a
        // refresh left only 3.
        if (column < imageItems.size()) {
            ((ArticleImageListItem) imageItems.get(column)).bitmap = map;
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onRefresh2() {
        load();
    }

    /**
     * Leaving the article also stops listening for the picture viewer.
     */
    @Override
    public void onDestroy2() {
        QQMainActivity.unregistResultListener(resultListener);
    }

    @Override
    public void showError() {
        // Only the text area shows the failure; title and info keep their last values.
        contentView.setText(R.string.news_load_failed);
    }
}
