/*
 * Base for a book source: holds its IBook, maps a BookPage to an offset, reports whether more text
 * remains, and can be closed.
 */
package com.tencent.pad.qq.apps.reader.parser;

public abstract class ISource
{
    protected IBook book;

    public abstract long getPageOffset(BookPage p);


    public abstract boolean hasMoreText();

    public abstract IBook getBook();

    public abstract void close();

    public abstract boolean isOpen();
}
