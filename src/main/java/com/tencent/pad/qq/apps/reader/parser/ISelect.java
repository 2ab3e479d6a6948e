/*
 * Hit tests at view coordinates x, y: the cursor, the left or right handle, or inside the range.
 */
package com.tencent.pad.qq.apps.reader.parser;

public interface ISelect
{
    public abstract boolean isCursor(int x, int y);

    public abstract boolean isLeftHandle(int x, int y);

    public abstract boolean isRightHandle(int x, int y);

    public abstract boolean isInRange(int x, int y);
}
