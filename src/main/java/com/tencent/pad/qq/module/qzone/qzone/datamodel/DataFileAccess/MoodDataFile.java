/*
 * Carries three int offsets, named by setOffsets as the mood, head-list and data-list offsets, and
 * serializes them through the shared MoodAccess. Each field is -1 until it is read or set. read
 * advances the position by 4 per value, 12 in total. write chains the positions returned by
 * writeInt so the values land back to back.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

class MoodDataFile {
    final MoodAccess access;
    int first;
    int second;
    int third;

    public MoodDataFile(MoodAccess moodAccess) {
        this.access = moodAccess;
        this.first = -1;
        this.second = -1;
        this.third = -1;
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

    public void setOffsets(int moodOff, int headListOff, int datalistOff) {
        this.first = moodOff;
        this.second = headListOff;
        this.third = datalistOff;
    }

    public int write(byte[] data, int position) {
        position = this.access.writeInt(this.first, data, position);
        position = this.access.writeInt(this.second, data, position);
        position = this.access.writeInt(this.third, data, position);
        return position;
    }
}
