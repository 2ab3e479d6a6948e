package com.tencent.pad.qq.module.transfer;

/**
 * The pictures of a group message. A message record stores them in its olPicParam column as
 * the prefix, then ":" and each picture as senderUin_name (MsgRecord.buildPicParamList); the
 * prefix is the text a picture message shows where no picture can be drawn (history import,
 * summaries).
 */
public class QGroupPicDataModel {
    /** What a picture message reads as in text. */
    public static final String PIC_PARAM_PREFIX = "[图片]";

    public static String getPicParamPrefix() {
        return PIC_PARAM_PREFIX;
    }
}
