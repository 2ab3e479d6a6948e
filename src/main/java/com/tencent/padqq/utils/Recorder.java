package com.tencent.padqq.utils;

import com.tencent.pad.qq.module.ptt.Ptt;

/**
 * Voice recording helpers; the length of an AMR file is measured by the voice player's own reader.
 */
public class Recorder {
    public static int getAmrFilePlayTime(String path) {
        return Ptt.getAmrFilePlayTime(path);
    }
}
