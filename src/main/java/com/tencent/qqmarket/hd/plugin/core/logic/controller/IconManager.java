package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The market's icons: kept in memory, read from the icon files, else downloaded and saved. An
 * image view that asked for an icon not at hand gets it set when it arrives.
 */
public class IconManager {

    private static IconManager instance;

    final BitmapCache iconCache = new BitmapCache(this);

    final List loadingQueue = new ArrayList();
    final Map loadingFileNames = new HashMap();
    final Object loaderLock = new Object();

    final List iconDownloadQueue = new ArrayList();
    final Map downloadRequestIds = new HashMap();
    final Object downloadLock = new Object();

    final List iconSaveQueue = new ArrayList();
    final Map iconDataMap = new HashMap();
    final Object saveLock = new Object();

    /** Image views waiting for an icon, by icon address. */
    private final Map waitingViews = new HashMap();
    /** Handlers that want an image's bytes themselves (verify codes), by address. */
    private final Map callbacks = new HashMap();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IconHandler iconHandler = new IconHandler(this, Looper.getMainLooper());
    private final IconLoaderThread loaderThread = new IconLoaderThread(this, "MarketIconLoader");
    private final IconDownloadThread downloadThread = new IconDownloadThread(this, "MarketIconDownload");
    private final IconSaveThread saveThread = new IconSaveThread(this, "MarketIconSave");

    private IconManager() {
        loaderThread.start();
        downloadThread.start();
        saveThread.start();
        new IconCacheCleaner(this).start();
    }

    public static synchronized IconManager getInstance() {
        if (instance == null) {
            instance = new IconManager();
        }
        return instance;
    }

    /** Folder of the icon files: in the app's own files, or on the card. Ends with '/'. */
    String getIconDir(boolean internal) {
        if (internal) {
            return QQMarketApplication.getAppContext().getFilesDir() + FileUtils.ICON_CACHE_PATH;
        }
        return FileUtils.getStorePath(FileUtils.ICON_CACHE_PATH);
    }

    private static String fileNameOf(String url) {
        return Integer.toHexString(url.hashCode()) + ".png";
    }

    /**
     * The icon at url when it is at hand; otherwise null, and the icon is fetched (from the
     * network only with autoDownload) and set on imageView when it arrives.
     */
    public Bitmap getIcon(String url, ImageView imageView, int id, Handler handler, boolean autoDownload) {
        if (url == null || url.length() == 0) {
            return null;
        }
        Bitmap bitmap = iconCache.getBitmap(url);
        if (bitmap != null) {
            return bitmap;
        }
        synchronized (waitingViews) {
            List views = (List) waitingViews.get(url);
            if (views == null) {
                views = new ArrayList();
                waitingViews.put(url, views);
            }
            if (imageView != null) {
                imageView.setTag(url);
                if (!views.contains(imageView)) {
                    views.add(imageView);
                }
            }
        }
        if (autoDownload) {
            Message msg = iconHandler.obtainMessage(1, url);
            iconHandler.sendMessage(msg);
        }
        return null;
    }

    /** Queues url to be read from its file, or downloaded when there is none. */
    void loadIcon(String url) {
        synchronized (loadingQueue) {
            if (!loadingQueue.contains(url)) {
                loadingQueue.add(url);
                loadingFileNames.put(url, fileNameOf(url));
            }
        }
        synchronized (loaderLock) {
            loaderLock.notify();
        }
    }

    void downloadIcon(String url) {
        synchronized (downloadLock) {
            if (!downloadRequestIds.containsKey(url) && !iconDownloadQueue.contains(url)) {
                iconDownloadQueue.add(url);
            }
            downloadLock.notify();
        }
    }

    /** The icon arrived: it goes to every image view still showing its address. */
    void deliverIcon(final String url, final Bitmap bitmap) {
        final List views;
        synchronized (waitingViews) {
            views = (List) waitingViews.remove(url);
        }
        if (views == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                for (Iterator i = views.iterator(); i.hasNext();) {
                    ImageView view = (ImageView) i.next();
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    void saveIcon(String url, byte[] data) {
        File dir = new File(getIconDir(false));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileNameOf(url)));
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Deletes the given icon files. */
    void deleteFiles(File[] files) {
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /** Keeps each icon folder under maxCount files, dropping the oldest dropCount when it is over. */
    void trimCache(String externalPath, int maxCount, String internalPath, int dropCount) {
        String[] paths = { externalPath, internalPath };
        for (int p = 0; p < paths.length; p++) {
            File[] files = new File(paths[p]).listFiles();
            if (files == null || files.length <= maxCount) {
                continue;
            }
            Arrays.sort(files, new Comparator() {
                public int compare(Object a, Object b) {
                    long d = ((File) a).lastModified() - ((File) b).lastModified();
                    return d < 0 ? -1 : (d > 0 ? 1 : 0);
                }
            });
            for (int i = 0; i < dropCount && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /** An icon's bytes came from the network. */
    public void onData(String url, byte[] data) {
        synchronized (downloadLock) {
            downloadRequestIds.remove(url);
        }
        if (data == null || data.length == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return;
        }
        iconCache.put(url, bitmap);
        deliverIcon(url, bitmap);
        synchronized (iconSaveQueue) {
            iconSaveQueue.add(url);
            iconDataMap.put(url, data);
        }
        synchronized (saveLock) {
            saveLock.notify();
        }
    }

    /** An icon could not be downloaded. */
    public void onResult(String url, int code, String message) {
        synchronized (downloadLock) {
            downloadRequestIds.remove(url);
        }
    }

    public boolean hasCallback(String url) {
        synchronized (callbacks) {
            return callbacks.containsKey(url);
        }
    }

    /** Bytes of an image a handler asked for: handed to it as MSG_getIconBytes. */
    public void onDataWithHandler(String url, byte[] data, Handler handler) {
        Handler target;
        synchronized (callbacks) {
            target = (Handler) callbacks.remove(url);
        }
        if (target == null) {
            target = handler;
        }
        if (target != null) {
            target.sendMessage(target.obtainMessage(MSG_Constant.MSG_getIconBytes, data));
        }
    }

    /** An image a handler asked for failed: it gets MSG_HTTP_EXCEPTION with the code. */
    public void onResultWithHandler(String url, int code, String message, Handler handler) {
        Handler target;
        synchronized (callbacks) {
            target = (Handler) callbacks.remove(url);
        }
        if (target == null) {
            target = handler;
        }
        if (target != null) {
            target.sendMessage(target.obtainMessage(MSG_Constant.MSG_HTTP_EXCEPTION, code, 0, message));
        }
    }

    /** Downloads the image at url for handler, which gets its bytes. */
    public void sendVerifyCode(String url, Handler handler) {
        synchronized (callbacks) {
            callbacks.put(url, handler);
        }
        IconCtrl.sendDownloadIcon(url, handler);
    }

    /** Stops fetching the icon at url; returns what the pool says of the request. */
    public int cancelRequest(String url) {
        Integer id;
        synchronized (downloadLock) {
            iconDownloadQueue.remove(url);
            id = (Integer) downloadRequestIds.remove(url);
        }
        if (id == null) {
            return 0;
        }
        Message msg = iconHandler.obtainMessage(2);
        msg.arg1 = id.intValue();
        iconHandler.sendMessage(msg);
        return 1;
    }

    /** In traffic-saving mode no icon is fetched, so none is at hand. */
    public Bitmap getSaveNetTrafficIcon(int iconType) {
        return null;
    }

    /** Fetches the icons image views still wait for (after a list stopped scrolling). */
    public void requestPendingIcons() {
        Object[] urls;
        synchronized (waitingViews) {
            urls = waitingViews.keySet().toArray();
        }
        for (int i = 0; i < urls.length; i++) {
            loadIcon((String) urls[i]);
        }
    }

    /** Back on a network: the waiting icons are fetched. */
    public void onNetConnectTypeChanged(int net, String apn) {
        requestPendingIcons();
    }

    public void clearIconCache() {
        iconCache.clear();
    }

    /** Deletes every icon file. */
    public void deleteIconFiles() {
        new IconCacheScanner(this).start();
    }

    public void release() {
        loaderThread.stopLoader();
        downloadThread.shutdown();
        saveThread.shutdown();
        synchronized (waitingViews) {
            waitingViews.clear();
        }
        instance = null;
    }
}
