/*
 * Lets the chat screen pick images, files or camera photos and send them to a chat session, or
 * hand the chosen path back to a caller's Handler. Each pick method sets the shared session or
 * resultHandler fields, then starts a picker with a fixed request code through GlobalManager.
 * onActivityResult reads those same fields to decide where the result goes: a confirm dialog, an
 * image preview or a message with what 62. registActivity must run before any picker, since the
 * pickers throw IllegalArgumentException while mainActivity is null. Sending goes through Session,
 * then TransFileController.startTransfer, then a delayed dispatcher message 2086 that carries the
 * uin and the session type.
 */
package com.tencent.pad.qq.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.ImageLooker2;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.fileselector.FileBrowser2;
import com.tencent.pad.qq.scenes.ChatStageScene;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatMsgListAdapter;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.padqq.module.transfile.TransFileController;
import com.tencent.padqq.module.transfile.TransfileUtile;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.ImageUtil;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SendFileActivityExtends implements RevResult {

    private static final String TAG = SendFileActivityExtends.class.getSimpleName();

    public static final String EXTRA_UIN = "uin";

    public static final String EXTRA_TYPE = "type";

    /**
     * The single instance, created eagerly; registActivity fills in its activity and handler.
     */
    private final static SendFileActivityExtends sendFileExtends = new SendFileActivityExtends();

    /**
     * Receives picked paths as a Message with what 62 when no session is set; pickImage and
     * pickFile set it and clear session, while the session pickers clear it.
     */
    private Handler resultHandler;

    private Handler mainHandler;

    /**
     * Set by the pick and capture methods before launching; onActivityResult reads it to choose
     * between the session path and the resultHandler path.
     */
    Session session;

    /**
     * Raw map keyed by an autoboxed Long uin, so removal must pass the same long value; put
     * replaces any adapter already stored for that uin.
     */
    private static HashMap mExtraMsgListAdapters = new HashMap();

    private final Set chatWindows = new HashSet();

    // milliseconds
    private static final long MIN_OPEN_IMG_VIEW_INTERNAL = 500;

    /**
     * Static timestamp shared by the throttled viewImage overloads, so a preview opened through
     * one blocks the others for 500 ms.
     */
    private static long mLastOpenImgViewTime = 0;

    private QQMainActivity mainActivity;

    private SendFileActivityExtends() {

    }

    /**
     * Called after each send; the dispatcher delivers message 2086 with the friend uin and session
     * type after 500 ms.
     */
    private void sendUinTypeMessage(String uin, int type)
    {
        Message m = Message.obtain();
        m.what = 2086;
        Bundle b = new Bundle();
        b.putString(EXTRA_UIN, uin);
        b.putInt(EXTRA_TYPE, type);
        m.setData(b);
        GloabalUiMsgDispatcher.getInstance().sendAccountMsgDelayed(QQ3.getInstance().getAccount(), m, 500);
    }

    public static void addExtraMsgListAdapter(long uin, BaseAdapter msgListAdapter)
    {
        mExtraMsgListAdapters.put(uin, msgListAdapter);
    }

    private boolean isSupportedImage(String filename)
    {
        if (filename == null)
            return false;
        // Matching is case-insensitive only for lowercase entries in send_image_suffixes; for
        // example "IMG.JPG" becomes "img.jpg" and matches ".jpg".
        String suffix = filename.toLowerCase();
        String imgExt[] = mainActivity.getResources().getStringArray(R.array.send_image_suffixes);

        for (int i = 0; i < imgExt.length; i++)
        {
            if (suffix.endsWith(imgExt[i]))
                return true;
        }

        return false;
    }

    private void startImagePicker()
    {
        // 100002 sends the picked image into an in-session preview, and 100004 posts its path to
        // resultHandler; callers must set session before calling.
        int code = (session != null ? 100002 : 100004);
        if (mainActivity == null)
        {
            throw new IllegalArgumentException("have not a activity");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // Set to false before each external launch in this class, which covers the image picker,
        // the file browsers and the camera.
        GlobalManager.setInOurActitity(false);
        GlobalManager.getInstance().startActivityForResult(intent, code);
    }

    public static SendFileActivityExtends getInstance()
    {
        return sendFileExtends;
    }

    public static String getRealPathFromContentURI(Activity activity, Uri contentUri)
    {
        String result = "";
        if (contentUri == null)
            return result;
        String scheme = contentUri.getScheme();
        if ("file".equals(scheme))
        {
            result = contentUri.getPath();
        } else if ("content".equals(scheme))
        {
            String[] proj = { "_data" };
            Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        }
        return result;
    }

    public static void removeExtraMsgListAdapter(long uin)
    {
        mExtraMsgListAdapters.remove(uin);
    }

    /**
     * Must run before any picker; it stores the activity and main handler and registers this
     * instance with QQMainActivity so that picker results reach onActivityResult.
     */
    public static void registActivity(QQMainActivity activity)
    {
        sendFileExtends.mainActivity = activity;
        sendFileExtends.mainHandler = QQMainActivity.getMainHandler();
        QQMainActivity.registResultListener(sendFileExtends);
    }

    public static void registChatWindowsValue(ChatStageScene cw)
    {
        // The contains check is redundant, because HashSet.add already ignores duplicates.
        if (!sendFileExtends.chatWindows.contains(cw))
            sendFileExtends.chatWindows.add(cw);
    }

    public static void removeTab(ChatStageScene cw)
    {
        sendFileExtends.chatWindows.remove(cw);
    }
    /**
     * Opens only when more than 500 ms have passed since the last throttled open. For example, an
     * open at t=1000 followed by calls at 1400 (diff 400, dropped) and 1600 (diff 600, opens).
     * Math.abs also lets a call through after the clock moves backwards. This overload starts the
     * viewer from the given activity, not through GlobalManager.
     */
    public static void viewImage(Activity activity, String imagePath, int type, int req)
    {
        long curTime = System.currentTimeMillis();
        long diff = Math.abs(curTime - mLastOpenImgViewTime);
        if (diff > MIN_OPEN_IMG_VIEW_INTERNAL)
        {
            mLastOpenImgViewTime = curTime;

            Intent intent = new Intent(activity, ImageLooker2.class);
            ArrayList<String> imageList = new ArrayList<String>();
            imageList.add(imagePath);
            intent.putStringArrayListExtra("path", imageList);
            intent.putExtra("index", 0);
            intent.putExtra("selfUin", QQ3.getInstance().getSelfUinLong());
            intent.putExtra("type", type);
            LoginParam param = QQ3.getInstance().getLoginParam();
            if (param != null)
            {
                intent.putExtra("nightMode", param.nightMode);
                intent.putExtra("nightModeValue", param.nightModeBrightnessValue);
            }

            activity.startActivityForResult(intent, req);
        }
    }

    /**
     * Adds the receiver uin as "revUin" and launches through GlobalManager. Before that, it queues
     * a ClearActivityFlagIdleHandler on the calling thread's looper queue, so it must be called on
     * a thread with a Looper.
     */
    public static void viewImage(Context context, long uin, String imagePath, int type, int req)
    {
        long curTime = System.currentTimeMillis();
        long diff = Math.abs(curTime - mLastOpenImgViewTime);
        if (diff > MIN_OPEN_IMG_VIEW_INTERNAL)
        {
            mLastOpenImgViewTime = curTime;

            Intent intent = new Intent(context, ImageLooker2.class);
            ArrayList<String> imageList = new ArrayList<String>();
            imageList.add(imagePath);
            intent.putStringArrayListExtra("path", imageList);
            intent.putExtra("index", 0);
            intent.putExtra("selfUin", QQ3.getInstance().getSelfUinLong());
            intent.putExtra("type", type);
            intent.putExtra("revUin", uin);
            LoginParam param = QQ3.getInstance().getLoginParam();
            if (param != null)
            {
                intent.putExtra("nightMode", param.nightMode);
                intent.putExtra("nightModeValue", param.nightModeBrightnessValue);
            }
            Looper.myQueue().addIdleHandler(new ClearActivityFlagIdleHandler());

            GlobalManager.getInstance().startActivityForResult(intent, req);
        }
    }

    /**
     * Wraps the single path in a list, so the list overload shows index 0; that overload also
     * applies the throttle.
     */
    public static void viewImage(Context context, String imagePath, int type, int req) {

        ArrayList<String> imageList = new ArrayList<String>();
        imageList.add(imagePath);
        viewImage(context, imageList, imagePath, type, req);
    }

    public Handler getHandler() {

        return sendFileExtends.mainHandler;
    }

    /**
     * RevResult callback; dispatcher messages are ignored here.
     */
    @Override
    public void onMessage(Message msg) {

    }

    // Picks an image whose result is sent to the given session
    public void pickImageForSession(Session session)
    {
        // Both fields must be set before startImagePicker, because it reads session to choose
        // request code 100002.
        this.resultHandler = null;
        this.session = session;
        startImagePicker();
    }

    /**
     * The chat toolbar's entries: pick a picture, pick a file or take a photo for the session.
     */
    public void selectPicture(Session session)
    {
        pickImageForSession(session);
    }

    public void selectFile(Session session)
    {
        pickFileForSession(session);
    }

    public void takePicture(Session session)
    {
        captureImage(session);
    }

    /**
     * Sends a recorded voice file to the session and starts its upload.
     */
    public void sendPtt(Session aSession, String pttPath)
    {
        // A null session or path returns silently without sending.
        if (aSession == null || pttPath == null)
            return;
        QQMessage m = aSession.sendPtt(pttPath);
        // Starts the upload of the message that the session just created; the 2086 notice follows
        // only after that.
        TransFileController.getInstance().startTransfer(m, true);
        sendUinTypeMessage(aSession.getFriendUin(), aSession.getType());
    }

    public void sendImageMessage(Session aSession, String filePath)
    {
        if (aSession != null && filePath != null)
        {
            QQMessage m = aSession.sendRichText(filePath);
            TransFileController.getInstance().startTransfer(m, true);
            sendUinTypeMessage(aSession.getFriendUin(), aSession.getType());
        }
    }

    public void pickImage(Handler aResultHandler) {

        // With session null, startImagePicker uses 100004, and the chosen path comes back to this
        // handler as what 62.
        this.resultHandler = aResultHandler;
        this.session = null;
        startImagePicker();
    }

    public void pickFile(Handler aResultHandler, String title)
    {
        this.resultHandler = aResultHandler;
        this.session = null;
        if (mainActivity == null)
            throw new IllegalArgumentException("have not a activity");
        Intent intent = new Intent(mainActivity, FileBrowser2.class);
        intent.putExtra(FileBrowser2.EXTRA_DEFAULT_PATH, ImageUtil.getDefaultSavedFilePath());
        // The same code, 100001, is sent as the "type" extra and used as the request code;
        // onActivityResult's 100001 case posts the path to the handler.
        intent.putExtra("type", 100001);
        intent.putExtra(FileBrowser2.EXTRA_TIP_MSG, title);

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        GlobalManager.setInOurActitity(false);
        GlobalManager.getInstance().startActivityForResult(intent, 100001);
        // Replaces the window transition with a fade after the browser has been started.
        mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void sendPicture(Session aSession, String imagePath)
    {
        if (aSession == null || imagePath == null)
            return;
        // Long.valueOf throws NumberFormatException if the friend uin is not numeric.
        long rUin = Long.valueOf(aSession.getFriendUin()).longValue();
        // Friends get a larger size limit than other session types
        int maxMsgSize = aSession.getType() == 0 ? 5242880 : 1048576;
        // The limits are 5242880 = 5×1024×1024 bytes for type 0 and 1048576 = 1024×1024 otherwise.
        // The returned copy path, not the original, is what gets sent and thumbnailed.
        String pref = copyImageToSendPath(rUin, imagePath, maxMsgSize);

        QQMessage m = aSession.sendPicture(pref);
        TransFileController.getInstance().startTransfer(m, true);
        // After the upload starts, writes a thumbnail for the copied file to its receive-thumbnail
        // path, bounded by the chat list's maximum picture width and height.
        ImageUtil.compressImageToSizeForReal(pref, TransfileUtile.getPicRevThumbPath(QQ3.getInstance().getAccount(), pref, false, false), ChatMsgListAdapter.getPicMaxWidth(), ChatMsgListAdapter.getPicMaxHeight());
        sendUinTypeMessage(aSession.getFriendUin(), aSession.getType());
    }

    // Picks a file whose result is sent to the given session
    public void pickFileForSession(Session session)
    {
        // With session set, a 100000 result opens the send-confirm dialog instead of posting to a
        // handler.
        this.session = session;
        this.resultHandler = null;
        if (mainActivity == null)
            throw new IllegalArgumentException("have not a activity");
        Intent intent = new Intent(mainActivity, FileBrowser2.class);
        intent.putExtra(FileBrowser2.EXTRA_DEFAULT_PATH, ImageUtil.getDefaultSavedFilePath());
        intent.putExtra("type", 100000);
        intent.putExtra(FileBrowser2.EXTRA_TIP_MSG, mainActivity.getResources().getString(R.string.select_file_tip));

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        GlobalManager.setInOurActitity(false);
        GlobalManager.getInstance().startActivityForResult(intent, 100000);
        mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void sendFileMessage(Session aSession, String filePath)
    {
        if (aSession == null)
            return;
        long rUin = Long.valueOf(aSession.getFriendUin()).longValue();

        // The path goes to Session.sendImage and the upload starts, followed by the 2086 notice.
        QQMessage m = aSession.sendImage(filePath);
        TransFileController.getInstance().startTransfer(m, true);
        sendUinTypeMessage(aSession.getFriendUin(), aSession.getType());
    }

    public void showSendFileDialog(File file)
    {
        // Clicks on the dialog's items are handled by SendFileSaveClickListener, built with this
        // instance and the chosen file.
        SendFileSaveClickListener method = new SendFileSaveClickListener(this, file);
        Resources res = mainActivity.getResources();
        String[] menuText = { res.getString(R.string.qq_confirm), res.getString(R.string.send_file_cancel) };

        PadQQDialog.Builder builder = new PadQQDialog.Builder(mainActivity);
        LayoutInflater factory = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = factory.inflate(R.layout.send_file_confirm, null);

        TextView filename = (TextView) contentView.findViewById(R.id.info1);
        // The size is whole KB by integer division, so 1536 bytes shows 1KB and anything under
        // 1024 bytes shows 0KB. This view shows the size, and info2 shows the file name.
        filename.setText(res.getString(R.string.send_file_size) + file.length() / 1024L + "KB");
        TextView fileLocation = (TextView) contentView.findViewById(R.id.info2);
        fileLocation.setText(res.getString(R.string.send_file_name) + file.getName());
        TextView fileHint = (TextView) contentView.findViewById(R.id.info3);
        fileHint.setText(res.getString(R.string.send_file_hint));
        String title = res.getString(R.string.send_file_title);
        builder.setCustomView(contentView, null);
        // The item order is confirm first, then cancel, which is the order the listener receives.
        builder.setTitle(title).setItems(menuText, method).show();
    }

    public void showToast(String text)
    {
        Toast.makeText(mainActivity, text, Toast.LENGTH_LONG).show();
    }

    public String copyImageToSendPath(long uin, String filePath, int imageLimitSize)
    {
        // The suffix includes the dot, so "/sdcard/a.png" gives ".png". With no dot, or a dot only
        // at index 0, ".jpg" is used.
        int seperatorIndex = filePath.lastIndexOf('.');
        String suffix = seperatorIndex > 0 ? filePath.substring(seperatorIndex) : ".jpg";
        String sendRevPath = Tools.getSendRevPicPath(QQ3.getInstance().getSelfUin());
        String sendFileName = ImageUtil.createFileName(uin, true, suffix);
        // The destination is the account's send/receive picture directory plus a generated name;
        // the size limit is passed through to copyImageTo.
        return ImageUtil.copyImageTo(mainActivity, filePath, sendRevPath + sendFileName, imageLimitSize);
    }

    public void captureImage(Session session)
    {
        // Only session is set here; resultHandler keeps whatever value it had before.
        this.session = session;
        if (mainActivity == null) {
            throw new IllegalArgumentException("have not a activity");
        }
        try
        {
            if (isCameraDirReady())
            {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // "output" is the capture intent's output-file extra, so the photo lands in
                // camera.jpg in the account's hidden photo directory. onActivityResult rebuilds
                // this same URI for 100003 instead of reading the result intent.
                intent.putExtra("output", Uri.fromFile(new File(AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance().getAccount()), "camera.jpg")));
                intent.putExtra("android.intent.extra.videoQuality", 100);

                GlobalManager.setInOurActitity(false);
                GlobalManager.getInstance().startActivityForResult(intent, 100003);
            } else
            {
                PadQQToast.makeText(getActivity(), 1, R.string.camera_no_storage, Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            PadQQToast.makeText(getActivity(), 1, R.string.camera_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * False when external storage is unavailable. Otherwise it creates the directory if needed,
     * ignoring the mkdirs result, and returns whether the directory is readable.
     */
    public boolean isCameraDirReady()
    {
        boolean isMountSdcard = ToolUtils.isExtStorageAvailable();
        if (isMountSdcard)
        {
            File dir = new File(AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance().getAccount()));
            if (!dir.exists() || !dir.isDirectory())
                dir.mkdirs();
            return dir.canRead();
        }
        return false;
    }

    /**
     * Empty RevResult callbacks; uin updates need no handling here.
     */
    public void onUinArrayUpdate(long accountUin, String[] uins) {

    }

    public void onUinArrayRemoved(long accountUin, String[] uins) {

    }

    public void onUinStringUpdate(long revUin, String revObj){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled result is ignored for every request code, before any field is read.
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        switch (requestCode) {
            // From pickFileForSession or pickFile with a session: a set session opens the confirm
            // dialog; otherwise the path goes to resultHandler as what 62, or is dropped if there
            // is none.
            case 100000:

                if (data == null)
                    return;

                String selectedPath = data.getStringExtra(FileBrowser2.EXTRA_SELECT_PATH);

                if (session != null) {
                    File file = new File(selectedPath);
                    showSendFileDialog(file);
                    ExceptionReport.onUserAction("actSendFile", true);
                } else {
                    if (resultHandler == null)
                        return;
                    Message m = Message.obtain();
                    m.what = 62;
                    m.obj = selectedPath;
                    resultHandler.sendMessage(m);
                }
                break;
            case 100001:
                if (data == null)
                    return;

                String filePath = data.getStringExtra(FileBrowser2.EXTRA_SELECT_PATH);
                if (resultHandler == null)
                    return;
                Message m = Message.obtain();
                m.what = 62;
                m.obj = filePath;
                resultHandler.sendMessage(m);
                break;
            case 100002:
            case 100003:
            case 100004:
                // The camera case ignores data; the gallery cases take the URI from the result,
                // and a null URI ends handling.
                Uri uri = null;
                // The camera writes its picture to a fixed file
                if (requestCode == 100003) {
                    uri = Uri.fromFile(new File(AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance().getAccount()),"camera.jpg"));
                } else if (data != null) {
                    uri = data.getData();
                }

                if (uri == null)
                    return;

                String path = getRealPathFromContentURI(mainActivity, uri);

                // Paths whose suffix is not listed, including the empty path from an unknown
                // scheme, get an unsupported-picture toast.
                if (!isSupportedImage(path))
                {
                    PadQQToast.makeText(mainActivity, mainActivity.getResources().getString(R.string.qzone_unsupported_picture), Toast.LENGTH_LONG).show();
                    return;
                }
                else{
                    // 100004 hands the path to resultHandler. 100002 and 100003 open the preview
                    // for the session, passing the original request code as "type" and 100005 as
                    // the next request code.
                    if (requestCode == 100004)
                    {
                        if (resultHandler != null){
                            Message msg = Message.obtain();
                            msg.what = 62;
                            msg.obj = path;
                            resultHandler.sendMessage(msg);
                        }
                    }
                    else {
                        if (session != null) {
                            long friendUin = Long.valueOf(session.getFriendUin()).longValue();
                            viewImage(getActivity(), friendUin, path, requestCode,
                                    100005);
                        }
                    }
                }
                break;
            // Result from the preview opened above. resultCode 1 sends the picture to the session,
            // 2 posts the path to resultHandler, and 3 dispatches what 54 to the account. Other
            // codes are ignored.
            case 100005:
                String picPath = data.getStringExtra("picPath");

                switch (resultCode){
                    case 1:
                        sendPicture(session, picPath);
                        break;
                    case 2:
                        if (resultHandler != null){
                            Message msg = Message.obtain();
                            msg.what = 62;
                            msg.obj = picPath;
                            resultHandler.sendMessage(msg);
                        }
                        break;
                    case 3:
                        Message msg = Message.obtain();
                        msg.what = 54;
                        msg.obj = picPath;
                        GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getAccount(), msg);
                        break;
                }
                break;
            // Only resultCode 3 is handled, the same way as in the 100005 case.
            case 100006:
                picPath = data.getStringExtra("picPath");
                switch (resultCode){
                    case 3:
                        Message msg = Message.obtain();
                        msg.what = 54;
                        msg.obj = picPath;
                        GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getAccount(), msg);
                        break;
                }
                break;
        }
    }

    /**
     * Shows one close item; the click is handled by SendFileDialogClickListener, built with this
     * instance.
     */
    public void showRevFileMenu()
    {
        SendFileDialogClickListener method = new SendFileDialogClickListener(this);
        String[] menuText = { mainActivity.getResources().getString(R.string.rev_file_close) };
        PadQQDialog.Builder builder = new PadQQDialog.Builder(mainActivity);

        builder.setTitle(R.string.rev_file_title).setMessage(R.string.rev_file_message).setItems(menuText, method).show();
    }

    public Context getActivity()
    {
        return mainActivity;
    }

    public Session getSession()
    {
        return session;
    }

    /**
     * The timestamp is updated before the empty-list check, so a null or empty list still blocks
     * the next 500 ms. The index is imagePath's position in the list, or 0 if absent: with [a, b,
     * c], "b" gives 1 and "d" gives 0. It queues a ResetActivityFlagIdleHandler before launching.
     */
    public static void viewImage(Context context, ArrayList imageList, String imagePath, int type, int req)
    {
        long curTime = System.currentTimeMillis();
        long diff = Math.abs(curTime - mLastOpenImgViewTime);
        if(diff > MIN_OPEN_IMG_VIEW_INTERNAL)
        {
            mLastOpenImgViewTime = curTime;
            if(imageList == null || imageList.size() == 0)
            {
                return;
            }
            int pos = imageList.indexOf(imagePath);
            if(pos < 0)
            {
                pos = 0;
            }
            Intent intent = new Intent(context, ImageLooker2.class);
            intent.putStringArrayListExtra("path", imageList);
            intent.putExtra("index", pos);
            intent.putExtra("selfUin", QQ3.getInstance().getSelfUinLong());

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("type", type);
            LoginParam param = QQ3.getInstance().getLoginParam();
            if (param != null)
            {
                intent.putExtra("nightMode", param.nightMode);
                intent.putExtra("nightModeValue", param.nightModeBrightnessValue);
            }
            Looper.myQueue().addIdleHandler(new ResetActivityFlagIdleHandler());
            GlobalManager.getInstance().startActivityForResult(intent, req);
        }
    }
}
