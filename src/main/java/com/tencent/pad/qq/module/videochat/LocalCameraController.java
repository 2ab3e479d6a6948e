/*
 * Opens, configures and tears down the device camera, and broadcasts whether it is ready. The
 * constructor counts cameras and sets per-device flags. initCamera then opens either the front
 * camera, through an SDK- or manufacturer-specific path, or the default camera, and applies
 * preview size, frame rate and display orientation. The rotation math reads sensorOrientation and
 * displayRotation, which setPreviewAngle refreshes before it reapplies the parameters.
 * releaseCamera and switchCamera tear down under a shared lock and report state through one reused
 * broadcast Intent; switchCamera then reopens the camera on a new thread.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.tencent.pad.qq.module.videochat.data.PreviewRecorder;
import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class LocalCameraController
{
    private static final String TAG = "LocalCameraController";

    public static final String BROADCAST_ACTION_CAMERA_OPEN_RESULT = "com.tencent.pad.qq.video.CAMERA_OPEN_FAIL";

    public static final String EXTRA_CAMERA_OPEN_RESULT = "camera_open_result";

    public static final String BROADCAST_ACTION_CAMERA_OPERATION_IS_READY = "com.tencent.pad.qq.video.CAMERA_OPERATION_READY";

    public static final String EXTRA_NUM_OF_CAMERAS = "num_of_cameras";

    public static final String EXTRA_CAMERA_CURRENT_ID = "camera_current_id";

    public static final String EXTRA_CAMERA_IS_READY = "camera_is_ready";

    public static final String THREAD_NAME = "frameCallback";

    private static final String DEVICE_MANUFACTURER;

    private static final String DEVICE_MODEL;
    /**
     * One Intent is reused for every state broadcast, and broadcastState overwrites its three
     * extras each time.
     */
    private Intent readyIntent = new Intent(BROADCAST_ACTION_CAMERA_OPERATION_IS_READY);

    Camera camera = null;

    /**
     * countCameras sets this to 1 when the count can't be read. initCamera raises it to 2 on
     * pre-SDK-9 devices once a manufacturer path has opened a camera.
     */
    private int cameraCount = 0;
    /**
     * Starts as the front id in the constructor. Whether it equals frontCameraId or backCameraId
     * decides which rotation formula and which open path apply.
     */
    private int currentCameraId = 0;
    /**
     * Sensor and display angles in degrees. Only setPreviewAngle refreshes them, so both stay 0
     * until it runs.
     */
    int sensorOrientation = 0;
    int displayRotation = 0;
    int previewAngle = 0;
    /**
     * Cleared whenever the camera is released; switchCamera does nothing while it is false.
     */
    boolean previewing = false;
    PreviewRecorder recorder = null;
    /**
     * Guards the teardown in releaseCamera and switchCamera so that the two don't release the same
     * camera at once.
     */
    Object lock = new Object();
    SurfaceHolder holder = null;
    /**
     * These hold the defaults 0 and 1 until openFacingCamera reads the real ids from each camera's
     * facing value.
     */
    private int backCameraId = 0;
    private int frontCameraId = 1;
    private boolean supportsRotation;
    private Display display;
    /**
     * Device flags set by countCameras. The model checks are an else-if chain, so at most one of
     * them is true.
     */
    private boolean isLepadDevice;
    private boolean isA1Device;
    private boolean isGtP1000;
    Context context;

    static
    {
        DEVICE_MANUFACTURER = Build.MANUFACTURER;
        DEVICE_MODEL = Build.MODEL;
    }

    /**
     * countCameras runs before supportsRotation is set, and it also sets the device flags that the
     * later rotation and open logic read. The front camera is the first one initCamera tries.
     */
    public LocalCameraController(Context context, SurfaceHolder holder)
    {
        this.context = context;
        this.holder = holder;
        this.display = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.cameraCount = countCameras();
        this.supportsRotation = isSdkAtLeast9();
        this.currentCameraId = this.frontCameraId;
    }

    /**
     * Reads CameraInfo.orientation for currentCameraId through reflection. Where getCameraInfo is
     * missing, the lookup throws, the exception is swallowed and 0 is returned.
     */
    private int readCameraOrientation(Camera camera) {
        int cameraRotation = 0;
        Class<?> camera_class, camera_info_class;
        try
        {
            camera_class = Class.forName("android.hardware.Camera");
            camera_info_class = Class.forName("android.hardware.Camera$CameraInfo");
            if (camera_info_class == null)
            {
                return cameraRotation;
            }
            Object camera_info_object = camera_info_class.newInstance();
            Field orientation_arg_field = camera_info_object.getClass()
                    .getField("orientation");
            if (orientation_arg_field == null)
            {
                return cameraRotation;
            }
            Method get_camera_info_method = camera_class
                    .getMethod("getCameraInfo",
                            new Class[]
                            { Integer.TYPE,
                                    camera_info_class });
            if (get_camera_info_method == null)
            {
                return cameraRotation;
            }
            // getCameraInfo is static, hence the null receiver; it fills camera_info_object in
            // place.
            get_camera_info_method
                    .invoke(
                            null,
                            new Object[]
                            { Integer.valueOf(this.currentCameraId),
                                    camera_info_object });
            cameraRotation = orientation_arg_field.getInt(camera_info_object);
        } catch (Exception e)
        {
        }

        // GT-P1000 below SDK 9 reports no usable orientation, so use fixed values
        if (isGtP1000 && !supportsRotation)
        {
            if (currentCameraId == backCameraId)
                cameraRotation = 90;
            else
                cameraRotation = 0;
        }

        return cameraRotation;
    }

    /**
     * Picks the largest square size whose side fits within the smaller expected dimension. For
     * 640x480 with 240x240, 480x480 and 640x640 supported, maxWidth is 480 and 480x480 wins. With
     * no fitting square it falls back to findClosestSize against VideoChatSettings' dimensions. A
     * null list throws NullPointerException.
     */
    private Camera.Size pickPreviewSize(List supportedPreviewSizes, int expectedWidth, int expectedHeight)
    {
        int maxWidth = Math.min(expectedWidth, expectedHeight);
        Camera.Size candidate = null;
        for (Iterator sizeIterator = supportedPreviewSizes.iterator(); sizeIterator.hasNext();)
        {
            Camera.Size cameraSizeInfo = (Camera.Size)sizeIterator.next();
            if ((cameraSizeInfo.width == cameraSizeInfo.height) && (cameraSizeInfo.width <= maxWidth) && ((candidate == null) || (candidate.width < cameraSizeInfo.width)))
            {
                candidate = cameraSizeInfo;
            }
        }

        if (candidate == null)
        {
            candidate = findClosestSize(
                    supportedPreviewSizes, VideoChatSettings.getWidth(),
                    VideoChatSettings.getHeight());
        }

        return candidate;
    }

    /**
     * Splits a comma-separated string into Integers. Null gives null and an empty string gives an
     * empty list; a token that isn't a plain integer, spaces included, throws
     * NumberFormatException.
     */
    private ArrayList parseIntList(String list)
    {
        if (list == null) {
            return null;
        }
        StringTokenizer tokenizer = new StringTokenizer(list, ",");
        ArrayList values = new ArrayList();
        while (tokenizer.hasMoreElements())
        {
            Integer integer = Integer.valueOf(Integer.parseInt(tokenizer
                    .nextToken()));
            values.add(integer);
        }

        return values;
    }

    /**
     * Each broadcast carries the camera count and id as they stand at the moment of sending.
     */
    final void broadcastState(boolean cameraReady)
    {
        this.readyIntent.putExtra(EXTRA_NUM_OF_CAMERAS, this.cameraCount);
        this.readyIntent.putExtra(EXTRA_CAMERA_CURRENT_ID, this.currentCameraId);
        this.readyIntent.putExtra(EXTRA_CAMERA_IS_READY, cameraReady);
        this.context.sendBroadcast(this.readyIntent);
    }

    /**
     * The first pass keeps sizes whose width/height ratio is within 0.05 of the target's and takes
     * the nearest height; ties keep the earlier size because the test is strict. For a 320x240
     * target (ratio 1.333), 352x288 (ratio 1.222) is rejected, and 320x240 beats 640x480 with a
     * height gap of 0. Null or empty input yields null.
     */
    private Camera.Size findClosestSize(List sizes, int width, int height) {
        double frameRatio = (double) width / height;
        // Double.MAX_VALUE, so the first candidate always beats it.
        double minTypeAHeightDiff = 1.7976931348623157E308D;
        Camera.Size matchedSize = null;
        double minTypeBHeightDiff = 1.7976931348623157E308D;

        if (sizes == null) {
            matchedSize = null;
        } else {
            for (Iterator iterator = sizes.iterator(); iterator.hasNext(); ) {
                Camera.Size size = (Camera.Size) iterator.next();
                double currentRatio = (double) size.width / size.height;
                if (Math.abs(currentRatio - frameRatio) <= 0.05D) {
                    if (Math.abs(size.height - height) < minTypeAHeightDiff) {
                        matchedSize = size;
                        minTypeAHeightDiff = Math.abs(size.height - height);
                    }
                }
            }

            // no size with a matching aspect ratio: take the closest height
            if (matchedSize == null) {
                for (Iterator iterator = sizes.iterator(); iterator.hasNext(); ) {
                    Camera.Size size = (Camera.Size) iterator.next();
                    if (Math.abs(size.height - height) < minTypeBHeightDiff) {
                        matchedSize = size;
                        minTypeBHeightDiff = Math.abs(size.height - height);
                    }
                }
            }
        }

        return matchedSize;
    }

    /**
     * Looks up setDisplayOrientation reflectively; where the method is missing, the exception is
     * swallowed and the orientation is left unset. The call is made only while the camera field is
     * non-null, with degrees from getDisplayOrientationDegrees.
     */
    private void applyDisplayOrientation(Camera camera)
    {
        try
        {
            Method setDisplayOrientationMethod = camera.getClass()
                    .getMethod("setDisplayOrientation",
                            new Class[] { Integer.TYPE });
            if (this.camera != null)
            {
                setDisplayOrientationMethod.invoke(camera,
                        new Object[] { getDisplayOrientationDegrees() });
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * The parameters are fetched once, edited, then written back in a single setParameters call.
     * If the device rejects them, the failure is swallowed and the camera keeps its previous
     * settings.
     */
    private void configureParameters(boolean isSwitchingCamera)
    {
        if (this.camera != null) {
            Camera.Parameters params = this.camera.getParameters();
            applyDisplayOrientation(this.camera);
            VideoChatSettings.setFormat(params.getPreviewFormat());
            try {
                Method getSupportedSizesMethod = params.getClass().getMethod("getSupportedPreviewSizes");
                if (getSupportedSizesMethod != null) {
                    List supportedSizes = (List) getSupportedSizesMethod.invoke(params, new Object[]{});
                    if (supportedSizes != null) {
                        int currentPreviewAngle = this.previewAngle;
                    }
                }
            } catch (Exception e) {
            }

            // This one model is forced to 320x240; every other device asks for the
            // VideoChatSettings dimensions.
            if (DEVICE_MANUFACTURER.equalsIgnoreCase("samsung") && DEVICE_MODEL.equalsIgnoreCase("GT-I9003")) {
                params.setPreviewSize(320, 240);
            } else {
                params.setPreviewSize(VideoChatSettings.getWidth(), VideoChatSettings.getHeight());
            }

            params.setPreviewFrameRate(10);
            try {
                this.camera.setParameters(params);
            } catch (Exception e) {
            }
        }
    }

    final int getScreenOrientation()
    {
        return this.display.getOrientation();
    }

    /**
     * Display.getRotation returns a quarter-turn index from 0 to 3, so multiplying by 90 gives
     * degrees: index 3 becomes 270. A missing method, any failure or a null display yields 0.
     */
    final int getRotationDegrees()
    {
        int rotation = 0;
        if (this.display != null)
        {
            try
            {
                Method setDisplayOrientationMethod = this.display.getClass()
                        .getMethod("getRotation");

                if (setDisplayOrientationMethod != null)
                {
                    rotation = 90 * Integer
                            .parseInt(setDisplayOrientationMethod.invoke(
                                    this.display, new Object[0]).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                rotation = 0;
            }
        }
        return rotation;
    }

    /**
     * GINGERBREAD is API level 9, the level that added the per-camera info, camera count and
     * open(int) used by openFacingCamera.
     */
    private boolean isSdkAtLeast9()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the preview rotation in quarter turns, 0 to 3. Devices below SDK 9 that match none
     * of the three flags get 0. Front cameras add the two angles, while back cameras subtract the
     * display angle: back sensor 90 with display 0 gives 90, so 1.
     */
    final int getPreviewRotation()
    {
        int deviceRotation = 0;
        if ((this.supportsRotation) || (this.isGtP1000) || (this.isA1Device)
                || (this.isLepadDevice))
        {
            if (this.currentCameraId == this.frontCameraId)
            {
                deviceRotation = (this.sensorOrientation + this.displayRotation) % 360;
                if (((this.isGtP1000) && (!this.supportsRotation))
                        || (this.isLepadDevice))
                {
                    // GT-P1000 below SDK 9 and Lepad mirror the front result, so 90 becomes 270.
                    deviceRotation = (360 - deviceRotation) % 360;
                }

                if ((this.isA1Device) && (!this.supportsRotation))
                {
                    // A1 below SDK 9 replaces the front result with the back-camera formula.
                    deviceRotation = (this.sensorOrientation + 360 - this.displayRotation) % 360;
                }
            } else
            {
                deviceRotation = (this.sensorOrientation - this.displayRotation + 360) % 360;
            }
        }

        // The integer division assumes both angles are multiples of 90; any remainder is dropped.
        deviceRotation = (deviceRotation / 90);
        return deviceRotation;
    }

    /**
     * Degrees handed to setDisplayOrientation, with the front result negated modulo 360. Front
     * sensor 270 with display 0 gives (360 - 270) % 360 = 90, and back sensor 90 with display 90
     * gives 0.
     */
    private int getDisplayOrientationDegrees()
    {
        int videoDisplayDegrees = 0;
        if (this.currentCameraId == this.frontCameraId)
            videoDisplayDegrees = (360 - (this.sensorOrientation + this.displayRotation) % 360) % 360;
        else
            videoDisplayDegrees = (this.sensorOrientation - this.displayRotation + 360) % 360;

        return videoDisplayDegrees;
    }

    /**
     * getNumberOfCameras is read reflectively, so before SDK 9 the count stays 0, and a 0 count
     * with no camera held becomes 1. The method also sets the device flag that matches
     * Build.MODEL; the two manufacturer checks compare case-sensitively.
     */
    private int countCameras()
    {
        Method getCameraCountMethod;

        boolean skipRelease = false;
        int camera_count = 0;
        try
        {
            getCameraCountMethod = Camera.class.getMethod("getNumberOfCameras");
            camera_count = Integer.parseInt(getCameraCountMethod.invoke(
                    android.hardware.Camera.class, new Object[0]).toString());
        } catch (Exception e) {
        }

        if (DEVICE_MODEL.equalsIgnoreCase("GT-P1000")) {
            this.isGtP1000 = true;
        } else if ((DEVICE_MODEL.equalsIgnoreCase("A1_07"))
                && (DEVICE_MANUFACTURER.equals("LENOVO"))) {
            this.isA1Device = true;
        } else if ((DEVICE_MODEL.toLowerCase().contains("lepad"))
                && (DEVICE_MANUFACTURER.equals("lenovo"))) {
            this.isLepadDevice = true;
        }

        // With no count and a camera already held, the default camera is opened here and released
        // below, which reports 1.
        if ((camera_count <= 0) && (this.camera != null)) {
            this.camera = Camera.open();
        } else if (camera_count <= 0) {
            skipRelease = true;
            camera_count = 1;
        } else {
            skipRelease = true;
        }

        // a camera opened only to probe the count is released again
        if ((!skipRelease) && (this.camera != null)) {
            this.camera.release();
            this.camera = null;
            camera_count = 1;
        }
        return camera_count;
    }

    /**
     * Chooses the open path: by camera facing on SDK 9 and above, otherwise a
     * manufacturer-specific path for two manufacturers. Any other pre-SDK-9 device gets null,
     * which makes initCamera fall back to the default camera.
     */
    private Camera openCamera() {
        Camera tempCamera = null;
        if (this.supportsRotation) {
            tempCamera = openFacingCamera();
        } else if (DEVICE_MANUFACTURER.equalsIgnoreCase("motorola")) {
            tempCamera = openMotorolaCamera();
        } else if (DEVICE_MANUFACTURER.equalsIgnoreCase("samsung")) {
            tempCamera = openSamsungCamera();
        }
        return tempCamera;
    }

    /**
     * Scans every camera's CameraInfo.facing. Facing 1 (front) is opened with open(int) and
     * becomes both frontCameraId and currentCameraId; facing 0 (back) only records backCameraId.
     * An id whose open throws is skipped. currentCameraId is reset to 0 first, so it stays 0 if no
     * front camera opens.
     */
    private Camera openFacingCamera() {
        this.currentCameraId = 0;
        Camera camera = null;
        try {
            Class camera_class = Class.forName("android.hardware.Camera");
            if (this.cameraCount == 0) {
                this.cameraCount = countCameras();
            }

            if (this.cameraCount >= 1) {
                Class camera_info_class = Class
                        .forName("android.hardware.Camera$CameraInfo");
                Object camera_info_object = null;
                Field facing_arg_field = null;
                if (camera_info_class != null) {
                    camera_info_object = camera_info_class.newInstance();
                }

                if (camera_info_object != null) {
                    facing_arg_field = camera_info_object.getClass().getField(
                            "facing");
                }
                Method get_camera_info_method = camera_class.getMethod(
                        "getCameraInfo",
                        new Class[]{Integer.TYPE,
                                camera_info_class});
                if ((get_camera_info_method != null) && (camera_info_class != null)
                        && (facing_arg_field != null)) {
                    for (int i = 0; i < this.cameraCount; i++) {
                        get_camera_info_method.invoke(null, new Object[]{
                                Integer.valueOf(i),
                                camera_info_object});
                        int facing = facing_arg_field.getInt(camera_info_object);

                        if (facing == 1) {
                            try {
                                Method camera_open_method = camera_class.getMethod(
                                        "open", new Class[]{Integer.TYPE});
                                if (camera_open_method != null)
                                    camera = (Camera) camera_open_method.invoke(null,
                                            new Object[]{Integer.valueOf(i)});
                                else
                                    continue;
                            } catch (RuntimeException e) {
                                continue;
                            }
                            this.frontCameraId = this.currentCameraId = i;
                        } else if (facing == 0) {
                            this.backCameraId = i;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a front camera, this falls back to the default camera with currentCameraId 0; if
        // that open also throws, null is returned.
        if (camera == null) {
            try {
                camera = Camera.open();
                this.currentCameraId = 0;
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        return camera;
    }

    /**
     * Reuses the held camera or opens the default one, sets the "camera-id" parameter to 2 and
     * stores the camera in the field itself. Any exception yields null.
     */
    private Camera openSamsungCamera() {
        Camera openedCamera = null;
        Camera cameraInstance = this.camera;
        try {
            if (cameraInstance == null)
                cameraInstance = Camera.open();

            if (cameraInstance != null) {
                Camera.Parameters parameters = cameraInstance.getParameters();
                parameters.set("camera-id", 2);
                cameraInstance.setParameters(parameters);
                this.camera = cameraInstance;
                openedCamera = cameraInstance;
            }
        } catch (Exception e) {
        }
        return openedCamera;
    }

    /**
     * Reads the custom parameters through a reflective getCustomParameters. When the list in
     * "camera-sensor-values" contains 1, it selects sensor 1 and writes the parameters back. Any
     * failure, including a malformed list in parseIntList, releases the camera and returns null.
     */
    private Camera openMotorolaCamera() {
        Camera cameraInstance = this.camera;
        try {
            if (cameraInstance == null)
                cameraInstance = Camera.open();
            if (cameraInstance == null) {
                cameraInstance = null;
            } else {
                Method mGetCParametersMethod = cameraInstance.getClass().getMethod("getCustomParameters", new Class[0]);
                android.hardware.Camera.Parameters parameters = (Camera.Parameters) mGetCParametersMethod
                        .invoke(cameraInstance, new Object[0]);
                String sensorValuesParam = parameters.get("camera-sensor-values");
                ArrayList intList = parseIntList(sensorValuesParam);
                Method setParamCustomParameter = cameraInstance.getClass().getMethod("setCustomParameters", new Class[]{parameters.getClass()});
                if ((intList != null) && (intList.indexOf(Integer.valueOf(1)) != -1)) {
                    parameters.set("camera-sensor", "1");
                    setParamCustomParameter.invoke(cameraInstance, new Object[]{parameters});
                }
            }
        } catch (Exception e) {
            if (cameraInstance != null)
                cameraInstance.release();
            cameraInstance = null;
        }

        return cameraInstance;
    }

    /**
     * On success currentCameraId becomes backCameraId. On failure, any camera still held in the
     * field is released and false is returned.
     */
    private boolean openDefaultCamera()
    {
        try
        {
            this.camera = Camera.open();
        } catch (Exception e) {
            if (this.camera != null)
            {
                this.camera.release();
                this.camera = null;
            }
            return false;
        }
        this.currentCameraId = this.backCameraId;
        return true;
    }

    /**
     * Returns null when no camera is held or when the reflective call fails.
     */
    private List getSupportedPreviewSizes()
    {
        if (this.camera != null)
        {
            Camera.Parameters parameters = this.camera.getParameters();
            try {
                Method getSupportedPreviewSizesMethod = parameters.getClass().getMethod("getSupportedPreviewSizes");
                if (getSupportedPreviewSizesMethod != null) {
                    return (List)getSupportedPreviewSizesMethod.invoke(parameters, new Object[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return  null;
        }
        return null;
    }

    /**
     * Returns as soon as the CameraOpenThread has started; whatever that thread does with this
     * controller runs there.
     */
    public void startPreviewAsync()
    {
        Thread openCameraThread = new CameraOpenThread(this,
                "LocalCameraController_startPreview");
        openCameraThread.start();
    }

    /**
     * While no camera is held the call is ignored, and the angle is not stored either. Both angles
     * are refreshed before configureParameters because applyDisplayOrientation reads them inside
     * it.
     */
    public void setPreviewAngle(int angle)
    {
        if (this.camera != null)
        {
            this.previewAngle = angle;
            this.displayRotation = getRotationDegrees();
            this.sensorOrientation = readCameraOrientation(this.camera);
            configureParameters(true);
        }
    }

    /**
     * Tries the front path only when the front camera is current. If that path fails or isn't
     * taken, the default camera is opened and the back id becomes current. Parameters are applied
     * only when a camera ended up open.
     */
    public void initCamera()
    {
        boolean cameraOpened = false;
        if (this.currentCameraId == this.frontCameraId)
        {
            this.camera = openCamera();
            if (this.camera != null)
            {
                if ((this.cameraCount < 2) && (!this.supportsRotation))
                {
                    // Below SDK 9 the camera count can't be read, so a successful manufacturer
                    // open counts as two cameras, which lets switchCamera proceed.
                    this.cameraCount = 2;
                }
                cameraOpened = true;
            }
        }
        if (!cameraOpened)
        {
            openDefaultCamera();
            this.currentCameraId = this.backCameraId;
        }
        if (this.camera == null)
        {
            this.currentCameraId = this.backCameraId;
        } else {
            configureParameters(false);
        }
    }

    /**
     * Ignores null and the holder already in use. With a camera held, it attaches the new surface
     * and restarts the preview, releasing the camera if that fails; with none held, it opens one
     * asynchronously.
     */
    public void setPreviewHolder(SurfaceHolder previewSurfaceHolder)
    {
        if ((previewSurfaceHolder != null)
                && (previewSurfaceHolder != this.holder))
        {
            this.holder = previewSurfaceHolder;
            if (this.camera != null)
            {
                try {
                    this.camera.setPreviewDisplay(this.holder);
                    this.camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.camera.release();
                    this.camera = null;
                    this.previewing = false;
                }
            } else {
                startPreviewAsync();
            }
        }
    }

    public void setRecorder(PreviewRecorder previewRecorder) {
        this.recorder = previewRecorder;
    }

    /**
     * Under the lock, reports not ready and detaches the preview callback before stopping, so that
     * no further frames reach it. It then releases the camera and reports ready again.
     */
    public void releaseCamera() {
        synchronized (this.lock) {
            broadcastState(false);
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }

            this.previewing = false;
            broadcastState(true);
            return;
        }
    }

    /**
     * Stops frames but keeps the camera and leaves previewing unchanged.
     */
    public void pausePreview() {
        if (this.camera != null)
            this.camera.stopPreview();
    }

    /**
     * Needs a running preview and more than one camera. Flips currentCameraId between the front
     * and back ids, keeping an id that matches neither. The camera is torn down under the lock,
     * and the reopen starts only after the lock is released.
     */
    public void switchCamera() {
        synchronized (this.lock) {
            if ((!this.previewing) || (this.cameraCount <= 1)) {
                return;
            }

            if ((this.cameraCount > 1) && (this.currentCameraId == this.frontCameraId)) {
                this.currentCameraId = this.backCameraId;
            } else if ((this.cameraCount > 1) && (this.currentCameraId == this.backCameraId)) {
                this.currentCameraId = this.frontCameraId;
            }

            broadcastState(false);
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }

            this.previewing = false;
        }

        startPreviewAsync();
    }

    /**
     * Detaches the surface but keeps the camera; an IOException is ignored.
     */
    public void clearPreviewDisplay() {
        if (this.camera != null)
            try {
                this.camera.setPreviewDisplay(null);
            } catch (IOException e) {
            }
    }

    public PreviewRecorder getRecorder() {
        return this.recorder;
    }
}
