/*
 * Shared string constants for the UI cache: bundle keys, a command name, an attribute key, and the
 * fixed display names that SayHelloItem and SystemItem return.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.constants;

public class CacheContanst {
    
    public static final String CMD_MESSAGE_GETDATA_FROM_DB_BACK = "cmd_message_getdata_from_db_back";
    public static final String BUNDLE_TYPE = "bundle_type";
    public static final String BUNDLE_PARAMS = "bundle_params";
    public static final String BUNDLE_TAG = "bundle_tag";
    public static final String BUNDLE_NAME = "bundle_name";
    
    public static final String ATTRI_OBJ = "attri_obj";
    
    public static final String SAY_HELLO_NAME = "附近的人";
    public static final String SYSTEM_NAME = "系统消息";
    
}
