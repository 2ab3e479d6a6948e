/*
 * Decodes an android.graphics.Movie from the stream and stores it in the EmotionSpan's movie
 * field, then closes the stream. Closing happens only after decoding returns, and a close failure
 * is printed and otherwise ignored.
 */
package com.tencent.pad.qq.component;

import android.graphics.Movie;

import java.io.IOException;
import java.io.InputStream;

class GifDecodeRunnable
        implements Runnable
{

    final EmotionSpan span;
    final InputStream stream;

    GifDecodeRunnable(EmotionSpan span, InputStream stream)
    {
        this.span = span;
        this.stream = stream;
    }

    @Override
    public void run()
    {
        this.span.movie = Movie.decodeStream(stream);
        try
        {
            stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
