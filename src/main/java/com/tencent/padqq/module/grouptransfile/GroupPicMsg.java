package com.tencent.padqq.module.grouptransfile;

/**
 * One frame of the group picture server's protocol, before encoding: head fields and body.
 */
public class GroupPicMsg {
    public short version;
    /** Length of the whole frame. */
    public short length;
    public short command;
    public short subCommand;
    public long uin;
    public byte flag;
    public byte[] reserved;
    public byte[] body;

    public void setBody(byte[] body, int len) {
        this.body = new byte[len];
        if (body != null) {
            System.arraycopy(body, 0, this.body, 0, len);
        }
    }

    public void setHead(short version, short length, short command, short subCommand, long uin, byte flag,
            byte[] reserved) {
        this.version = version;
        this.length = length;
        this.command = command;
        this.subCommand = subCommand;
        this.uin = uin;
        this.flag = flag;
        this.reserved = reserved;
    }
}
