/*
 * Shared static video settings: rotation indices, expected frame byte sizes, and capture width,
 * height, rate and format, with setters only for width, height and format.
 */
package com.tencent.pad.qq.module.videochat.data;

public class VideoChatSettings {
    public static final int ROTATE_0 = 0;
    public static final int ROTATE_90 = 1;
    public static final int ROTATE_180 = 2;
    public static final int ROTATE_270 = 3;

    public static final int[] ROTATE_ANGLES =
    {
    0, 90, 180, 270
    };

    public static int mCurrentRotation = ROTATE_0;

    /**
     * Each size is width times height times 1.5, for example 320 x 240 x 1.5 = 115200.
     */
    public static final int FRAME_SIZE_OF_320X240 = 115200;
    public static final int FRAME_SIZE_OF_640X480 = 460800;
    public static final int FRAME_SIZE_OF_800X600 = 720000;

    private static int width = 320;
    private static int height = 240;
    private static int frameRate = 5;
    private static int baudRate = 60;
    private static int format = 0;

    /**
     * Rotation indices are taken relative to mCurrentRotation and wrapped into 0 to 3: index 1
     * with current 3 gives -2, plus 4 gives 2, which is 180 degrees.
     */
    public static int adjustAngle(int angle) {
        int result = angle - mCurrentRotation;
        if (result < 0) {
            result += 4;
        }
        return result;
    }
    public static void setWidth(int width) {
        VideoChatSettings.width = width;
    }
    public static void setHeight(int height) {
        VideoChatSettings.height = height;
    }
    public static void setFormat(int format) {
        VideoChatSettings.format = format;
    }
    public static int getWidth() {
        return width;
    }
    public static int getHeight() {
        return height;
    }
    public static int getFrameRate() {
        return frameRate;
    }
    public static int getBaudRate() {
        return baudRate;
    }
    public static int getFormat() {
        return format;
    }
}
