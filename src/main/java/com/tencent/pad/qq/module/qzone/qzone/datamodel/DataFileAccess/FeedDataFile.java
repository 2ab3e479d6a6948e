/*
 * Holds three int offsets, which setOffsets names as the feed, message-head and index offsets, and
 * copies them between a byte array and its fields through the FeedPassvAccess it was built with.
 * All three start at -1 until read or setOffsets assigns them. read always returns the position 12
 * bytes further on. write returns whatever position writeInt reports after the third value.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

class FeedDataFile {
    final FeedPassvAccess access;
    int first;
    int second;
    int third;

    public FeedDataFile(FeedPassvAccess fileAccess) {
        this.access = fileAccess;
        first = -1;
        second = -1;
        third = -1;
    }

    public int read(byte[] data, int position) {
        this.first = this.access.readInt(data, position);
        position += 4;
        this.second = this.access.readInt(data, position);
        position += 4;

        this.third = this.access.readInt(data, position);
        position += 4;
        return position;
    }

    public void setOffsets(int feedOff, int msgHeadOff, int idxOff) {
        first = feedOff;
        second = msgHeadOff;
        third = idxOff;
    }

    public int write(byte[] data, int position) {
        position = this.access.writeInt(this.first, data, position);
        position = this.access.writeInt(this.second, data, position);
        position = this.access.writeInt(this.third, data, position);
        return position;
    }
}
