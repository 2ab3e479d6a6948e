/*
 * Stores three int offsets, named by setOffsets as the size, head-list and data-list offsets, and
 * reads or writes them as consecutive ints through its PhotoListAccess. Construction leaves all
 * three at -1. read returns the input position plus 12. write returns the position that writeInt
 * gives back after the last value.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

class PhotoListDataFile {
    final PhotoListAccess access;
    int first;
    int second;
    int third;

    public PhotoListDataFile(PhotoListAccess photoListAccess) {
        this.access = photoListAccess;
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

    public void setOffsets(int sizeOff, int headListOff, int dataListOff) {
        this.first = sizeOff;
        this.second = headListOff;
        this.third = dataListOff;
    }

    public int write(byte[] data, int position) {
        position = this.access.writeInt(this.first, data, position);
        position = this.access.writeInt(this.second, data, position);
        position = this.access.writeInt(this.third, data, position);
        return position;
    }
}
