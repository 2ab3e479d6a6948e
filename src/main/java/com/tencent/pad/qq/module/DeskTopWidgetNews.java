/*
 * Displays a news widget: five text headlines and up to three image headlines, first restored from
 * the "news" shared preferences and then refreshed from the network. The inflating constructor
 * shows the cached items, registers a UI dispatch and starts a download thread. Network replies
 * come back through onResponse, which decodes the text list (code 314), the picture list (315) or
 * one image (316 to 323), stores the result in a field and posts a UI message. The UI side then
 * calls the show methods, and showScaledImages also writes the chosen images back to preferences
 * and disk for the next start. On error a one-shot alarm retries after six minutes.
 */
package com.tencent.pad.qq.module;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.info.iphone.Image;
import com.qq.info.iphone.News;
import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.core.im.QQManager;
import com.tencent.gqq2010.net.HttpMsg;
import com.tencent.gqq2010.net.IProcessor;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.framework.ImMsgDispatch;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.framework.UIMsgHandler;
import com.tencent.pad.qq.framework.ext.QQWidgetViewData;
import com.tencent.pad.qq.framework.ext.WidgetHallCallBack;
import com.tencent.pad.qq.util.Tools;
import com.tencent.pad.qq.widget.news.NewsListClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DeskTopWidgetNews extends LinearLayout implements
        WidgetHallCallBack, IProcessor {

    /**
     * Set only by the two-argument constructor, so getInstance returns null until a widget has
     * been inflated from XML.
     */
    static DeskTopWidgetNews instance = null;

    private final static int[] textViewIds = { R.id.news_text_1,
            R.id.news_text_2, R.id.news_text_3, R.id.news_text_4,
            R.id.news_text_5 };

    private final static int[] imageViewIds = { R.id.news_image_1,
            R.id.news_image_2, R.id.news_image_3 };

    /**
     * Status codes for image requests; slot i is sent with code 316 + i, and onResponse maps a
     * code back to slot code - 316. The array length caps one batch at eight images.
     */
    private final static int[] imageMsgIds = { 316, 317, 318, 319, 320,
            321, 322, 323 };

    /**
     * Headlines restored from preferences at start-up; at most five, in compacted order.
     */
    List cachedTextNews = null;

    /**
     * Latest headline list decoded by onResponse for code 314; the UI side picks it up after
     * message 314.
     */
    List latestTextNews = null;

    Image[] imageNews = null;

    /**
     * Raw picture-news list decoded by onResponse for code 315; its order matches the slots of
     * newsImages.
     */
    List imageNewsList = null;

    /**
     * Three thumbnails, one per image view; loaded from preferences and overwritten by
     * showScaledImages.
     */
    private Bitmap[] newsThumbs = null;

    /**
     * Full-size bitmaps indexed by request slot; onResponse writes into it directly, so it must
     * already hold a slot for each request before any image response arrives.
     */
    Bitmap[] newsImages = null;

    /**
     * Number of image responses still expected in the current batch; reaching zero triggers UI
     * message 324.
     */
    private int pendingImages = 0;

    TextView[] textViews = null;

    private ImageView[] imageViews = null;

    Context context = null;

    private LayoutInflater inflater;

    private LinearLayout contentView;

    private ImMsgDispatch imMsgDispatch = new NewsMsgDispatch(this);

    OnClickListener itemClickListener = new NewsItemClickListener(this);

    /**
     * Shared handler from the PadBase singleton, read once when the class is loaded.
     */
    static UIMsgHandler uiMsgHandler = PadBase.getInstance().getUiMsgHandler();

    /**
     * Kept so onDestroy can cancel the pending retry alarm.
     */
    private PendingIntent alarmIntent;

    /**
     * Builds nothing: the views stay null, so the null checks in the show methods turn them into
     * no-ops for such an instance.
     */
    public DeskTopWidgetNews(Context context) {
        super(context);
        this.context = context;
    }

    public DeskTopWidgetNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        DeskTopWidgetNews.instance = this;
        inflater = LayoutInflater.from(context);
        // Must run before initNewsView, which looks the text and image views up inside
        // contentView.
        contentView = (LinearLayout) inflater.inflate(
                R.layout.desktop_widget_news, this);
        initNewsView();

        // Registered before the download starts, so the UI messages posted by onResponse have a
        // dispatch to reach.
        uiMsgHandler.addDispatch(imMsgDispatch);

        startDownloadNews();
    };

    /**
     * Decodes the saved file at bitmapSrc and scales it to the requested size. Used only when
     * restoring thumbnails from preferences.
     */
    private Bitmap loadThumbBitmap(String bitmapSrc, int thumbWidth,
            int thumbHeight) {
        Bitmap imageSrcBitmap = BitmapFactory.decodeFile(bitmapSrc);
        Bitmap thumbBitmap = Tools.scaleBitmap(imageSrcBitmap, thumbWidth,
                thumbHeight);
        QLog.debug("DeskTopWidgetNews", "getThumbBitmapByLocalSrc, thumbBitmap = "
                + thumbBitmap);
        return thumbBitmap;
    }

    public static DeskTopWidgetNews getInstance() {
        return instance;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to PHOTO_DIR/image_news_src<position>.jpg and stores
     * that path under the same key. The path is stored even when the file could not be opened,
     * because the exception is swallowed.
     */
    private void saveImageSource(int position, Bitmap bitmap) {
        String imageSrc = FileMsg.PHOTO_DIR + "image_news_src" + position + ".jpg";
        try {
            FileOutputStream out = new FileOutputStream(new File(imageSrc));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("news",
                Context.MODE_PRIVATE).edit();
        editor.putString("image_news_src" + position, imageSrc);
        editor.commit();
    }

    /**
     * Stores the click-through link for image slot position; loadImageNewsFromPrefs reads it back
     * under the same key.
     */
    private void saveImageUrl(int position, String imageUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("news",
                Context.MODE_PRIVATE).edit();
        editor.putString("image_news_url" + position, imageUrl);
        editor.commit();
    }

    /**
     * Stores one headline's title and URL; loadTextNewsFromPrefs restores only slots where both
     * are non-empty.
     */
    private void saveTextNews(int position, String newsName, String newsUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("news",
                Context.MODE_PRIVATE).edit();
        editor.putString("text_news_name" + position, newsName);
        editor.putString("text_news_url" + position, newsUrl);
        editor.commit();
    }

    /**
     * Arms a one-shot RTC alarm that broadcasts the update action to
     * DeskTopWidgetNewsUpdateReceiver interval milliseconds from now.
     */
    private void scheduleUpdate(long interval) {
        QLog.info("DeskTopWidgetNews", "update peroid=== " + interval);
        Intent intent = new Intent(this.context,
                DeskTopWidgetNewsUpdateReceiver.class);
        intent.setAction("com.tencent.hd.qq.module.DeskTopWidgetNews.UPDATE_NEWS");
        AlarmManager am = (AlarmManager) this.context
                .getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and an equal intent match the earlier PendingIntent, so each call
        // replaces the previous alarm instead of adding another.
        alarmIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + interval,
                alarmIntent);
    }

    /**
     * Fills the views in order with the first min(size, 5) titles; views beyond the list keep
     * their previous text.
     */
    private void showTextNews(List textNews) {
        if (textNews != null && textViews != null) {
            QLog.debug("DeskTopWidgetNews", "showTextNews");
            int size = textNews.size();
            for (int i = 0; i < size && i < textViews.length; i++) {
                textViews[i].setText(((News) textNews.get(i)).getTitle());
            }
        }
    }

    /**
     * Chooses up to three downloaded images whose width-to-height ratio is close to 1.38. It ranks
     * the candidates by their distance from that ratio, keeps the best three that pass both
     * tolerance checks, saves each kept one for the next start, makes its thumbnail and then shows
     * the image row.
     */
    private void showScaledImages(List newsImageList, Bitmap[] newsImages) {
        if (newsImageList != null && newsImageList.size() > 0 && newsImages != null
                && newsImages.length > 0) {
            int len = Math.min(newsImageList.size(), newsImages.length);
            int[] scaleIndex = new int[len];
            double[] bitmapScale = new double[len];
            final double fixedScale = 1.38;
            for (int i = 0; i < len; i++) {
                scaleIndex[i] = i;
                if (newsImages[i] != null) {
                    // Distance of the aspect ratio from 1.38; for example 300x200 gives |1.5 -
                    // 1.38| = 0.12.
                    bitmapScale[i] = Math.abs(newsImages[i].getWidth()/(float)newsImages[i].getHeight() - fixedScale);
                } else {
                    // A missing image gets distance 1.38, which is above the 0.48 tolerance, so
                    // the loop below never dereferences it.
                    bitmapScale[i] = fixedScale;
                }
            }
            // sort the indices by how far each image's aspect ratio is from 1.38
            for (int i = 0; i < len; i++) {
                for (int j = len - 1; j > i; j--) {
                    if (bitmapScale[j] < bitmapScale[j - 1]) {
                        // Swaps two ints without a temporary: with a=2 and b=5, b becomes 7, a
                        // becomes 7-2=5, and b becomes 7-5=2.
                        scaleIndex[j] = scaleIndex[j - 1] + scaleIndex[j];
                        scaleIndex[j - 1] = scaleIndex[j] - scaleIndex[j - 1];
                        scaleIndex[j] = scaleIndex[j] - scaleIndex[j - 1];
                        double temp = bitmapScale[j];
                        bitmapScale[j] = bitmapScale[j - 1];
                        bitmapScale[j - 1] = temp;
                    }
                }
            }
            // Evaluates to the larger value, about 0.48, so a kept image has a ratio between about
            // 0.90 and 1.86 before the narrower check below.
            final double minScaleTolerance = Math.max(0.42000000000000015, 0.47999999999999987);
            boolean showImage = false;
            // Screen slot i gets the i-th closest image. A candidate that fails a check leaves
            // slot i with whatever it held before.
            for (int i = 0; i < 3 && i < len; i++) {
                QLog.debug("DeskTopWidgetNews", "bitmapScale : " + bitmapScale[i]);
                if (bitmapScale[i] < minScaleTolerance) {
                    double imageScale = newsImages[scaleIndex[i]].getWidth()/(float)newsImages[scaleIndex[i]].getHeight();
                    if (imageScale > 0.9 && imageScale < 1.8) {
                        // Link, file and thumbnail are all saved under slot i, so initNewsView can
                        // restore the same slot on the next start.
                        this.saveImageUrl(i, ((Image) newsImageList.get(scaleIndex[i])).getLinkUrl());
                        imageNews[i] = (Image) newsImageList.get(scaleIndex[i]);
                        this.saveImageSource(i, newsImages[scaleIndex[i]]);
                        // Slot 0 gets the small 105x75 thumbnail; slots 1 and 2 get 219x156.
                        if (i < 1) {
                            newsThumbs[i] = Tools.scaleBitmap(newsImages[scaleIndex[i]],
                                    105, 75);
                        } else {
                            newsThumbs[i] = Tools.scaleBitmap(newsImages[scaleIndex[i]],
                                    219, 156);
                        }
                        showImage = true;
                    }
                }
            }
            if (showImage) {
                this.showImageNews(imageNews, newsThumbs);
            }
        }
    }

    /**
     * Shows only the slots that have both an Image and a thumbnail, with 5-pixel rounded corners;
     * the other views keep their current bitmap and visibility.
     */
    private void showImageNews(Image[] newsImages, Bitmap[] newsThumbs) {
        if (newsImages != null && newsThumbs != null && imageViews != null) {
            QLog.debug("DeskTopWidgetNews", "showImageNews");
            int len = Math.min(Math.min(newsImages.length, newsThumbs.length),
                    imageViews.length);
            for (int i = 0; i < len; i++) {
                if (newsImages[i] != null && newsThumbs[i] != null) {
                    imageViews[i].setImageBitmap(Tools.roundCorner(newsThumbs[i], 5.0F));
                    imageViews[i].setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Requests up to eight images in list order, each tagged with its slot code, so the order of
     * responses does not matter.
     */
    final void downloadNewsImage(List images) {
        QLog.debug("DeskTopWidgetNews", "downloadNewsImage images = " + images);
        if (images != null) {
            int len = Math.min(images.size(), imageMsgIds.length);
            // The counter is set before any request goes out, under the same lock as the
            // synchronized onResponse, so an early reply cannot decrement a stale value.
            synchronized (this) {
                pendingImages = len;
            }
            for (int i = 0; i < len; i++) {
                String imageUrl = ((Image) images.get(i)).getImageUrl();
                QLog.debug("DeskTopWidgetNews",
                        "i = " + i + " ; " + imageUrl);
                HttpMsg httpMsg = new HttpMsg(imageUrl, null,
                        this);
                httpMsg.setStatus(imageMsgIds[i]);
                QQManager.httpEngine.sendMsg(httpMsg);
            }
        }
    }

    /**
     * Binds the five text views and three image views, then fills them from the saved preferences
     * before any network data arrives.
     */
    private void initNewsView() {
        QLog.debug("DeskTopWidgetNews", "initNewsView begin");
        textViews = new TextView[5];
        for (int i = 0; i < 5; i++) {
            textViews[i] = (TextView) contentView
                    .findViewById(DeskTopWidgetNews.textViewIds[i]);
            textViews[i].setOnClickListener(itemClickListener);
            // The view's position is its tag, which lets the shared click listener tell the items
            // apart.
            textViews[i].setTag(i);
        }
        imageViews = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            imageViews[i] = (ImageView) contentView
                    .findViewById(DeskTopWidgetNews.imageViewIds[i]);
            imageViews[i].setOnClickListener(itemClickListener);
            imageViews[i].setTag(i);
        }

        cachedTextNews = loadTextNewsFromPrefs();
        showTextNews(cachedTextNews);
        imageNews = loadImageNewsFromPrefs();
        newsThumbs = loadImageBitmapsFromPrefs();
        showImageNews(imageNews, newsThumbs);
        QLog.debug("DeskTopWidgetNews", "initNewsView end");
    }

    /**
     * Skips any slot with a missing title or URL, so the list is compacted: if only slots 0 and 2
     * are saved, slot 2's headline is shown in the second text view.
     */
    private List loadTextNewsFromPrefs() {
        SharedPreferences prefs = context.getSharedPreferences("news",
                Context.MODE_PRIVATE);
        List textNews = new ArrayList();
        for (int i = 0; i < 5; i++) {
            String newsName = prefs.getString("text_news_name" + i, "");
            String newsUrl = prefs.getString("text_news_url" + i, "");
            if (!newsName.equals("") && !newsUrl.equals("")) {
                News news = new News();
                news.setTitle(newsName);
                news.setUrl(newsUrl);
                textNews.add(news);
            }
        }
        return textNews;
    }

    /**
     * Assigns the imageNews field as well as returning it; only the link URL is restored, not the
     * image URL.
     */
    private Image[] loadImageNewsFromPrefs() {
        SharedPreferences prefs = context.getSharedPreferences("news",
                Context.MODE_PRIVATE);
        imageNews = new Image[3];
        for (int i = 0; i < 3; i++) {
            String imageUrl = prefs.getString("image_news_url" + i, "");
            if (!imageUrl.equals("")) {
                Image image = new Image();
                image.setLinkUrl(imageUrl);
                imageNews[i] = image;
            }
        }
        return imageNews;
    }

    /**
     * Rebuilds thumbnails from the saved JPEG paths: slot 2 at 219x156 and slots 0 and 1 at
     * 105x75. Slots with no path or no bitmap stay null.
     */
    private Bitmap[] loadImageBitmapsFromPrefs() {
        SharedPreferences prefs = context.getSharedPreferences("news",
                Context.MODE_PRIVATE);
        Bitmap[] newsThumbs = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            String bitmapSrc = prefs.getString("image_news_src" + i, "");
            if (!bitmapSrc.equals("")) {
                Bitmap bitmap;
                if (i == 2) {
                    bitmap = loadThumbBitmap(bitmapSrc,
                            219, 156);
                }else{
                    bitmap = loadThumbBitmap(bitmapSrc,
                            105, 75);
                }
                if (bitmap != null) {
                    newsThumbs[i] = bitmap;
                }
            }
        }
        return newsThumbs;
    }

    @Override
    public void onError(HttpMsg msg, HttpMsg respMsg) {
        // Retries after 6 * 60 * 1000 = 360000 ms.
        this.scheduleUpdate(6 * 60 * 1000);
    }

    @Override
    public void setWidgetData(QQWidgetViewData[] widgetData) {
    }

    @Override
    public boolean onProgress(HttpMsg msg, HttpMsg respMsg, int progress) {
        return true;
    }

    /**
     * The download runs on its own thread; its results come back through the IProcessor callbacks.
     */
    public void startDownloadNews() {
        QLog.debug("DeskTopWidgetNews", "startDownloadNews");
        new NewsDownloadThread(this).start();
    }

    /**
     * Synchronized with the counter reset in downloadNewsImage. A response with a null body is
     * ignored entirely, so for an image request it does not count toward pendingImages.
     */
    @Override
    public synchronized void onResponse(HttpMsg msg, HttpMsg respMsg) {
        int msgDef = msg.getStatus();
        if (respMsg.getBody() != null) {
            switch (msgDef) {
            case 314:
                QLog.debug("DeskTopWidgetNews", "decode MsgDef.GET_TEXT_NEWS");
                UniPacket packet = new UniPacket();
                packet.setEncodeName("utf8");
                // The body is a UTF-8 UniPacket whose "cannon" entry holds bytes that
                // NewsListClient.decodeData turns into a UniAttribute with the list.
                packet.decode(respMsg.getBody());
                UniAttribute attr = new UniAttribute();
                attr.setEncodeName("utf8");
                attr.decode(NewsListClient.decodeData((byte[]) packet
                        .get("cannon")));
                List textNews = (List) attr.get("newslist");
                // Only stores the list; the views are updated once the UI handler processes
                // message 314.
                latestTextNews = textNews;

                uiMsgHandler.sendEmptyMessage(314);
                break;
            case 315:
                QLog.debug("DeskTopWidgetNews", "decode MsgDef.GET_IMAGE_NEWS");
                UniPacket p = new UniPacket();
                p.setEncodeName("utf8");
                p.decode(respMsg.getBody());
                UniAttribute a = new UniAttribute();
                a.setEncodeName("utf8");
                a.decode(NewsListClient.decodeData((byte[]) p
                        .get("cannon")));
                List imageNews = (List) a.get("piclist");

                imageNewsList = imageNews;

                uiMsgHandler.sendEmptyMessage(315);
                break;
            default:
                QLog.debug("DeskTopWidgetNews", "decode MsgDef = " + msgDef);
                // Codes outside the image range 316 to 323 are ignored.
                if (msgDef < 316
                        || msgDef > 323) {
                    return;
                } else {
                    // The response code selects the slot; for example code 318 fills
                    // newsImages[2].
                    newsImages[msgDef
                            - 316] = BitmapFactory
                            .decodeByteArray(respMsg.getBody(), 0,
                                    respMsg.getBody().length);

                    // Message 324 is sent once every requested image has arrived.
                    if (--pendingImages == 0) {
                        uiMsgHandler.sendEmptyMessage(324);
                    }
                }
                break;
            }
        }
    }

    /**
     * Cancels the retry alarm if one was ever scheduled; nothing else is released here.
     */
    @Override
    public void onDestroy() {
        if (alarmIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                    .cancel(alarmIntent);
        }
    }

    @Override
    public void onRefresh() {
    }
}
