/*
 * Declares a chat map and a linked-list chat queue, both created empty.
 */
package com.tencent.pad.qq.module.videochat;

import java.util.HashMap;
import java.util.LinkedList;

public class VideoMsgChatManager {
    private HashMap chatMap = new HashMap();
    private final LinkedList chatQueue = new LinkedList();
}
