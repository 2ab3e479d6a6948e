/*
 * Wraps three int offsets, named by setOffsets as the profile, group and unread offsets, and
 * transfers them between a byte array and its fields via the ProfileAccess it was given. They
 * begin at -1. read consumes 12 bytes and returns the following position. write writes them in the
 * same order and passes on the position from writeInt.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

class ProfileDataFile {
    final ProfileAccess access;
    int first;
    int second;
    int third;

    public ProfileDataFile(ProfileAccess proAccess) {
        this.access = proAccess;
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

    public void setOffsets(int proOff, int grpOff, int unReadOff) {
        this.first = proOff;
        this.second = grpOff;
        this.third = unReadOff;
    }

    public int write(byte[] data, int position) {
        position = this.access.writeInt(this.first, data, position);
        position = this.access.writeInt(this.second, data, position);
        position = this.access.writeInt(this.third, data, position);
        return position;
    }
}
