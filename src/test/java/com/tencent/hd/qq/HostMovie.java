package com.tencent.hd.qq;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's animated picture (Robolectric has no native Movie, so a chat bubble's emotion drew nothing): a stand-in
 * that decodes the picture's first frame and draws it at every time; it does not animate.
 */
@Implements(Movie.class)
public class HostMovie {
    private Bitmap frame;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        Bitmap frame = BitmapFactory.decodeStream(is);
        if (frame == null) {
            return null;
        }
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
        ((HostMovie) Shadow.extract(movie)).frame = frame;
        return movie;
    }

    @Implementation
    protected int width() {
        return frame.getWidth();
    }

    @Implementation
    protected int height() {
        return frame.getHeight();
    }

    @Implementation
    protected int duration() {
        return 0;
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        return false;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawBitmap(frame, x, y, paint);
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        canvas.drawBitmap(frame, x, y, null);
    }
}
