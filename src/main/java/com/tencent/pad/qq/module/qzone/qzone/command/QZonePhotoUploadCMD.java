/*
 * Uploads one photo to a photo service as a multipart HTTP POST, taking the image from either a
 * content Uri or a file path, and reports the outcome to a Handler as numeric message codes.
 * Callers configure the command through its setters, such as the taotao id, album id, tweet flag,
 * handler and prefs. execute2 then hands the command to PhotoUploadRunnable on a new thread. Both
 * upload methods pick an upload kind (photo, blog or mood), go through an HTTP proxy when
 * Http.getProxy gives one, and write form fields and the image through PhotoUpload. readResponse
 * then parses the reply and sends the kind-specific message. connection and cancelled are shared
 * with cancel(), which may run on another thread, and albumId is both sent in the form and
 * overwritten from the server's reply.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.network.http.Http;
import com.tencent.pad.qq.module.qzone.qzone.util.PhotoUpload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class QZonePhotoUploadCMD extends QZoneBaseCMD {
    /**
     * Maximum upload file size
     */
    public static final long MAX_FILE_SIZE = 1024 * 1000;
    /**
     * Result is sucess for upload Photos
     */
    public static final String SUCESS_REGEX = "result=0";
    /**
     * Set to true by readResponse only for a successful photo-kind upload, or directly through
     * setUploadSucceeded.
     */
    private boolean uploadSucceeded = false;
    protected Handler handler = null;
    private boolean completed = false;
    private String extraInfo = "";
    /**
     * Upload URL
     */
    private final String uploadUrlBase = "http://photos.service.example:8080/upload.jsp?sid=";
    /**
     * image file extension
     */
    public final String imageExtension = ".jpg";
    /**
     * image uri
     */
    Uri imageUri;
    /**
     * Assigned by the upload thread and read by cancel(), which may run on another thread;
     * readResponse also reads the reply through this field.
     */
    volatile HttpURLConnection connection;
    private String albumId = "";
    /**
     * Reset to false at the start of each upload and set only by cancel() once a connection
     * exists; it suppresses error reporting in the generic catch blocks.
     */
    volatile boolean cancelled = false;
    /**
     * Upload image file path
     */
    String filePath;
    Context context;
    /**
     * image desciption
     */
    String description = "";
    String extraParams = "";
    String pendingTitle = "";
    /**
     * Mood (taotao) content; non-empty means a mood upload
     */
    private String taotaoId = "";
    /**
     * The same boundary must appear in the Content-Type header and in the PhotoUpload writer, or
     * the server cannot split the parts.
     */
    private static final String boundary = "----------7d4a6d158c9";
    public SharedPreferences prefs = null;
    /**
     * Tweet when the upload
     */
    private boolean tweetEnabled;
    /**
     * Upload kinds decide which form fields are sent and which Handler codes or prefs updates
     * follow; blog takes priority over mood when both apply.
     */
    private static final int UPLOAD_PHOTO_FOR_PHOTO = 0;
    private static final int UPLOAD_PHOTO_FOR_BLOG = 1;
    private static final int UPLOAD_PHOTO_FOR_MOOD = 2;

    public QZonePhotoUploadCMD(Handler handler, Context context) {
        super();
        this.handler = handler;
        this.context = context;
    }

    /**
     * Splits the reply on '&' and returns true if any token equals result=0. For example,
     * "result=0&albumid=abc" returns true and sets albumId to "abc". An empty reply yields one
     * empty token and returns false.
     */
    private boolean isSuccess(String response) {
        String[] strs = response.trim().split("&");
        boolean ret = false;
        if ((strs != null) && (strs.length > 0)) {
            for (int i = 0; i < strs.length; i++) {
                if (strs[i].equalsIgnoreCase(SUCESS_REGEX)) {
                    ret = true;
                }

                // Only tokens that start with albumid= match; if several do, the last one wins,
                // and the stored albumId is sent by later photo-kind uploads.
                int index = strs[i].indexOf("albumid=");

                if (index == 0) {
                    albumId = strs[i].substring("albumid=".length());
                }
            }

        }

        return ret;
    }

    /**
     * Builds the failure message used only for mood uploads: what 500, requestType 202, and a
     * fixed Chinese error string under errorString.
     */
    private Message buildErrorMessage() {
        Message m = Message.obtain();
        m.what = 500;

        Bundle b = new Bundle();
        b.putInt("requestType", 202);
        b.putString("errorString", "带图说说图片发表失败");
        m.setData(b);
        return m;
    }

    /**
     * Returns null without touching the network when already cancelled. Otherwise it reads the
     * body from the connection field until end of stream, checks it with isSuccess, and dispatches
     * the result by upload kind.
     */
    private String readResponse(InputStream in, ByteArrayOutputStream baos,
                                int uploadingType) throws IOException {
        if (!cancelled) {
            InputStream inputStream = connection.getInputStream();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Reads one byte per call until read() returns -1, so the whole body is buffered
            // before parsing.
            while (true) {
                int ch = inputStream.read();
                if (ch == -1)
                    break;
                bos.write(ch);
            }

            byte[] response = bos.toByteArray();

            // Decodes with the platform default charset; the success tokens are plain ASCII, so
            // they survive any common default.
            String result = new String(response);
            if (isSuccess(result)) {
                // Marks the shared album data as loading on every success, before any Handler
                // message is sent.
                QZAlbumData.getInstance().setLoading(true);
                if (handler != null) {
                    // On success, mood sends 1001 then 611, and blog sends 621. Photo removes
                    // photo_status, records photo_upload_success = 1, sets uploadSucceeded, then
                    // sends 601.
                    if (uploadingType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                        handler.sendEmptyMessage(1001);

                        handler.sendEmptyMessage(611);
                    } else if (uploadingType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                        handler.sendEmptyMessage(621);
                    } else {
                        // prefs must have been set before a photo-kind upload, because both the
                        // success and failure paths write to it.
                        prefs.edit().remove("photo_status").commit();
                        prefs.edit().putInt("photo_upload_success", 1).commit();
                        uploadSucceeded = true;
                        handler
                                .sendEmptyMessage(601);
                    }
                }
            } else {
                // On failure, mood gets buildErrorMessage and photo gets photo_status = 2 plus
                // code 602; blog sends nothing.
                if (handler != null) {
                    if (uploadingType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                        Message m = buildErrorMessage();
                        handler.sendMessage(m);
                    } else if (uploadingType != QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                        prefs.edit().putInt("photo_status", 2).commit();
                        handler.sendEmptyMessage(602);
                    }
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Uploads the image behind a content Uri and returns the raw response text. It returns null
     * when the upload is cancelled or fails, in which case failures are reported only through the
     * Handler and prefs.
     */
    public String uploadPhoto(Uri photoUri, String photoName, String photoDesc,
                              String photoTag, boolean isBlog) {

        String result = null;
        OutputStream out = null;
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        // The kind follows isBlog first, then a non-empty taotaoId. The form branch below tests
        // taotaoId before isBlog, so with both set the mood fields are written while results are
        // handled as blog.
        int uploadType = QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_PHOTO;
        if (isBlog) {
            uploadType = QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG;
        } else if ((taotaoId != null) && (taotaoId.length() > 0)) {
            uploadType = QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD;
        }

        try {
            // Clears any earlier cancel so that a previous cancel() does not abort this run.
            cancelled = false;
            // url is used for a direct connection, and the identical string urlPath is split below
            // when a proxy is in use.
            URL url = new URL(uploadUrlBase
                    + QZoneCheckData.getInstance().getSid());

            String urlPath = "http://photos.service.example:8080/upload.jsp?sid="
                    + QZoneCheckData.getInstance().getSid();

            String targetUrl = null;

            // A proxy is used only when it has a host name and a port other than -1; otherwise the
            // request goes straight to the service.
            InetSocketAddress proxy = Http.getProxy();
            String host = null;
            int port = -1;
            if (proxy != null) {
                host = proxy.getHostName();
                port = proxy.getPort();
            }

            if ((host == null) || (port == -1)) {
                connection = (HttpURLConnection) url.openConnection();
            } else {

                final int hostIndex = "http://".length();

                final int pathIndex = urlPath.indexOf('/', hostIndex);

                String onlineHost;
                String path;
                // With no '/' after the scheme, the whole remainder is the host and the path is
                // empty.
                if (pathIndex < 0) {
                    onlineHost = urlPath.substring(hostIndex);
                    path = "";
                } else {
                    onlineHost = urlPath.substring(hostIndex, pathIndex);
                    path = urlPath.substring(pathIndex);
                }

                targetUrl = "http://" + host + ":" + port + path;
                connection = (HttpURLConnection) new URL(targetUrl)
                        .openConnection();
                connection.setRequestProperty("X-Online-Host", onlineHost);
            }

            // Allows 30 s to connect and 60 s between reads; expiry raises SocketTimeoutException,
            // which is handled below.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            // Enables a request body; with the default method, HttpURLConnection then sends a
            // POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + boundary);

            // Opening the output stream connects, so proxy and header setup must all happen before
            // this call.
            out = connection.getOutputStream();

            PhotoUpload pu = new PhotoUpload(out, boundary);

            // Mood sends taotao, tweet and ttype 8; blog sends albumtype 2; photo sends albumtype
            // -1 with albumId, which may still be the empty default.
            if (this.taotaoId.length() > 0) {
                pu.addField("filename", photoName + imageExtension);

                pu.addField("filedesc", photoDesc);
                pu.addField("filetag", photoTag);
                pu.addField("taotao", this.taotaoId);
                if (tweetEnabled) {
                    pu.addField("tweet", "true");
                } else {
                    pu.addField("tweet", "false");
                }
                pu.addField("ttype", "8");
            } else if (isBlog) {
                pu.addField("albumtype", "2");
                pu.addField("filename", photoName + imageExtension);
                pu.addField("filedesc", photoDesc);
                pu.addField("filetag", photoTag);
            } else {
                pu.addField("albumtype", "-1");
                pu.addField("albumid", albumId);
                pu.addField("filename", photoName + imageExtension);
                pu.addField("filedesc", photoDesc);
                pu.addField("filetag", photoTag);
            }
            // The image part is written after all text fields. A cancel that lands during this
            // write returns null without finishing the body and without any Handler message.
            pu.addUriFile("picFile", photoUri, context);
            if (cancelled) {
                return null;
            }
            // finish completes the multipart body before readResponse asks the connection for the
            // reply.
            pu.finish();
            result = this.readResponse(inputStream, bos, uploadType);

        } catch (SocketTimeoutException e) {

            if (uploadType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                Message m = buildErrorMessage();
                handler.sendMessage(m);
            } else if (uploadType != QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                // Photo-kind failures carry a Chinese errorString in the message data and set
                // photo_status to 2; blog failures send nothing.
                Bundle b = new Bundle();
                b.putString("errorString", "上传数据失败");

                prefs.edit().putInt("photo_status", 2).commit();

                Message m = handler.obtainMessage(
                        602, 0, 0, null);
                m.setData(b);
                handler.sendMessage(m);
            }
        } catch (SocketException e) {

            if (uploadType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                Message m = buildErrorMessage();
                handler.sendMessage(m);
            } else if (uploadType != QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                prefs.edit().putInt("photo_status", 2).commit();
                Bundle b = new Bundle();
                b.putString("errorString", "上传数据失败");

                prefs.edit().putInt("photo_status", 2).commit();

                Message m = handler.obtainMessage(
                        602, 0, 0, null);
                m.setData(b);
                handler.sendMessage(m);
            }
        } catch (Exception e) {
            if (!cancelled) {
                if (uploadType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                    Message m = buildErrorMessage();
                    handler.sendMessage(m);
                } else if (uploadType != QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                    prefs.edit().putInt("photo_status", 2).commit();
                    handler.sendEmptyMessage(602);
                }
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Does the same flow as uploadPhoto but reads the image from a file path. It adds photoinfo=1
     * to the query and a Q-UA header, passes photoName to the file part, and prints stack traces
     * on failure.
     */
    public String uploadPhotoFromFile(String imagePath, String photoName,
                                      String photoDesc, String photoTag, boolean isBlog) {

        String result = null;
        OutputStream out = null;
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        int uploadType = QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_PHOTO;
        if (isBlog) {
            uploadType = QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG;
        } else if ((taotaoId != null) && (taotaoId.length() > 0)) {
            uploadType = QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD;
        }

        try {
            cancelled = false;
            // The extra "&photoinfo=1" sits after the sid and must be in both url and urlPath, so
            // proxied and direct requests match.
            URL url = new URL(uploadUrlBase
                    + QZoneCheckData.getInstance().getSid() + "&photoinfo=1");

            String urlPath = "http://photos.service.example:8080/upload.jsp?sid="
                    + QZoneCheckData.getInstance().getSid() + "&photoinfo=1";

            String targetUrl = null;

            InetSocketAddress proxy = Http.getProxy();
            String host = null;
            int port = -1;
            if (proxy != null) {
                host = proxy.getHostName();
                port = proxy.getPort();
            }

            if ((host == null) || (port == -1)) {
                connection = (HttpURLConnection) url.openConnection();
            } else {

                final int hostIndex = "http://".length();

                final int pathIndex = urlPath.indexOf('/', hostIndex);

                String onlineHost;
                String path;
                if (pathIndex < 0) {
                    onlineHost = urlPath.substring(hostIndex);
                    path = "";
                } else {
                    onlineHost = urlPath.substring(hostIndex, pathIndex);
                    path = urlPath.substring(pathIndex);
                }

                targetUrl = "http://" + host + ":" + port + path;
                connection = (HttpURLConnection) new URL(targetUrl)
                        .openConnection();
                connection.setRequestProperty("X-Online-Host", onlineHost);
            }

            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            // Only this file-based variant sends the Q-UA header, whose value comes from the QQ3
            // singleton.
            connection.setRequestProperty("Q-UA", QQ3.getInstance().getQua());
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + boundary);

            out = connection.getOutputStream();

            PhotoUpload pu = new PhotoUpload(out, boundary);

            if (this.taotaoId.length() > 0) {
                pu.addField("filename", photoName + imageExtension);

                pu.addField("filedesc", photoDesc);
                pu.addField("filetag", photoTag);
                pu.addField("taotao", this.taotaoId);
                if (tweetEnabled) {
                    pu.addField("tweet", "true");
                } else {
                    pu.addField("tweet", "false");
                }
                pu.addField("ttype", "8");
            } else if (isBlog) {

                pu.addField("albumtype", "2");
                pu.addField("filename", photoName + imageExtension);
                pu.addField("filedesc", photoDesc);
                pu.addField("filetag", photoTag);
            } else {
                pu.addField("albumtype", "-1");
                pu.addField("albumid", albumId);
                pu.addField("filename", photoName + imageExtension);
                pu.addField("filedesc", photoDesc);
                pu.addField("filetag", photoTag);
            }

            // The file part carries photoName while the filename field has the .jpg suffix; the
            // cancel check after it works as in uploadPhoto.
            pu.addFile("picFile", new File(imagePath), photoName);
            if (cancelled) {
                return null;
            }
            pu.finish();
            result = this.readResponse(inputStream, bos, uploadType);
        } catch (SocketTimeoutException e) {
            if (uploadType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                Message m = buildErrorMessage();
                handler.sendMessage(m);
            } else if (uploadType != QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                Bundle b = new Bundle();
                b.putString("errorString", "上传数据失败");

                prefs.edit().putInt("photo_status", 2).commit();

                Message m = handler.obtainMessage(
                        602, 0, 0, null);
                m.setData(b);
                handler.sendMessage(m);
            }
            e.printStackTrace();
        } catch (SocketException e) {

            if (uploadType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                Message m = buildErrorMessage();
                handler.sendMessage(m);
            } else if (uploadType != QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                Bundle b = new Bundle();
                b.putString("errorString", "上传数据失败");

                prefs.edit().putInt("photo_status", 2).commit();

                Message m = handler.obtainMessage(
                        602, 0, 0, null);
                m.setData(b);
                handler.sendMessage(m);
            }
            e.printStackTrace();
        } catch (Exception e) {
            if (!cancelled) {
                if (uploadType == QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_MOOD) {
                    Message m = buildErrorMessage();
                    handler.sendMessage(m);
                } else if (uploadType != QZonePhotoUploadCMD.UPLOAD_PHOTO_FOR_BLOG) {
                    prefs.edit().putInt("photo_status", 2).commit();
                    handler.sendEmptyMessage(602);
                }
            }
            e.printStackTrace();
        } finally {
            // Only out is ever non-null here, for the same reason as in uploadPhoto.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Starts the upload on a background thread.
     */
    @Override
    public void execute2() {
        // Each call starts a new named thread, and the Thread object is not kept. Cancellation
        // therefore works only through the connection field and cancel().
        Thread uploadPhoto = new Thread(new PhotoUploadRunnable(this),
                "QZonePhotoUploadCMD");
        uploadPhoto.start();
    }

    /**
     * Set the image uri and clear the file path
     */
    public void setImageUri(Uri uri) {
        // The Uri and file-path sources are mutually exclusive: setting one clears the other.
        filePath = null;
        imageUri = uri;
    }

    /**
     * Send handler message
     */
    protected void sendResultMessage(Bundle args) {
        // Sends what 0 with the bundle as the message object rather than as its data; a null
        // bundle or handler sends nothing.
        if (args == null || handler == null) {
            return;
        }
        Message m = handler.obtainMessage(0, args);
        handler.sendMessage(m);
    }

    /**
     * Set handler for QZonePhotoUploadCMD
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUploadSucceeded(boolean uploadSucceeded) {
        this.uploadSucceeded = uploadSucceeded;
    }

    /**
     * Set upload photo file path
     *
     * @param filePath
     *            photo file path
     */
    public void setFilePath(String filePath) {
        // Clears imageUri so only the file path stays set as the image source.
        imageUri = null;
        this.filePath = filePath;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isUploadSucceeded() {
        return uploadSucceeded;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setTweetEnabled(boolean tweetEnabled) {
        this.tweetEnabled = tweetEnabled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Read only by setTaotaoId, so it must be set before that call to have any effect.
     */
    private boolean useQmPrefix;

    public void setUseQmPrefix(boolean useQmPrefix) {
        this.useQmPrefix = useQmPrefix;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * A non-empty id is stored, prefixed with "qm" when useQmPrefix is set, so "123" becomes
     * "qm123". An empty string leaves the previous id in place, so the mood kind persists across
     * later uploads, and a null argument throws NullPointerException.
     */
    public void setTaotaoId(String taotaoId) {
        if (taotaoId.length() > 0) {
            if (useQmPrefix) {
                this.taotaoId = "qm" + taotaoId;
            } else {
                this.taotaoId = taotaoId;
            }
        }
    }

    public String getAlbumId() {
        return albumId;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getDescription() {
        return description;
    }

    public String getTaotaoId() {
        return taotaoId;
    }

    /**
     * Does nothing before the first connection is opened. It disconnects first, which makes
     * blocked reads and writes on the upload thread fail, and then sets cancelled. The next upload
     * resets the flag.
     */
    public void cancel() {
        if (connection != null) {
            connection.disconnect();
            cancelled = true;
        }
    }
}
