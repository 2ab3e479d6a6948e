/*
 * Keeps three int offsets, named by setOffsets as the message, data and index offsets, and moves
 * them to and from a byte array through its MessageAccess. The fields start at -1. read overwrites
 * all three, and write emits them in the same order, returning the position that writeInt reports.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

class MessageDataFile {
    final MessageAccess access;
    int first;
    int second;
    int third;

    public MessageDataFile(MessageAccess msgAccess) {
        this.access = msgAccess;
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

        // This returns -1 instead of the next position when the header holds no usable offsets.
        // For example, first 0 and second 2 give -1, while first 0 and second 3 give position +
        // 12. The fields keep the values just read either way.
        if (this.first <= 0 && this.second <= 2) {
            return -1;
        }
        return position;
    }

    public void setOffsets(int msgOff, int dataOff, int idxOff) {
        this.first = msgOff;
        this.second = dataOff;
        this.third = idxOff;
    }

    public int write(byte[] data, int position) {
        position = this.access.writeInt(this.first, data, position);
        position = this.access.writeInt(this.second, data, position);
        position = this.access.writeInt(this.third, data, position);
        return position;
    }
}
