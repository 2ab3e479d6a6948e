/*
 * Abstract reading source over a RandomAccessFile that keeps three IBookBuff windows: previous,
 * current and next. Subclasses implement seeking, page seeking and loading or filling a buffer
 * from the file. loadingBuffer is volatile, so a write to it is visible to other threads without
 * locking. In this base class close does nothing, and isOpen and isReady always return false.
 */
package com.tencent.pad.qq.apps.reader.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class IReaderInput extends ISource
{

    protected RandomAccessFile file = null;
    
    /**
     * Public fields that the getters below also return; clearBuffers resets only these three.
     */
    public IBookBuff prevBuffer = null;
    public IBookBuff currentBuffer = null;
    public IBookBuff nextBuffer = null;
    protected volatile IBookBuff loadingBuffer = null;

    public IReaderInput()
    {
    }

    public abstract String getPath();

    public abstract long getPosition();

    public abstract void reset();

    public abstract boolean loadBuffer(IBookBuff buff);

    public abstract boolean fillBuffer(IBookBuff buff, int number);

    public abstract boolean isStart();

    public abstract boolean isEnd();

    @Override
    public void close()
    {
        
    }

    @Override
    public boolean isOpen()
    {
        
        return false;
    }
    
    public IBookBuff getPrevBuffer()
    {
        return prevBuffer;
    }

    public IBookBuff getCurrentBuffer()
    {
        return currentBuffer;
    }

    public IBookBuff getNextBuffer()
    {
        return nextBuffer;
    }

    public abstract boolean seek(long pos, boolean next) throws IOException;

    public abstract void seekPage(BookPage page);

    public abstract boolean hasNext() throws IOException;

    public boolean isReady() throws IOException
    {
        
        return false;
    }

    /**
     * Leaves loadingBuffer and the file handle untouched.
     */
    public void clearBuffers()
    {
        prevBuffer = null;
        currentBuffer = null;
        nextBuffer = null;
        
    }
}
