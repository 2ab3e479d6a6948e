/*
 * Base for one feed row view: subclasses inflate rootView and implement reset, bind and
 * createDetail, and this class supplies shared helpers for text, time and images. The image
 * helpers load nothing themselves. loadImage and loadCompositeImage put a placeholder in the
 * ImageView and store a Runnable in loadTask. The list adapter reads that Runnable through
 * getLoadTask right after bind and hands it to a thread pool. The two placeholder drawables are
 * static and shared by every instance, and the helpers never recycle their bitmaps.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.QzoneFeedDetailBase;
import com.tencent.pad.qq.module.qzone.qzone.hd.LinkMethod;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;
import com.tencent.padqq.utils.Tools;

public abstract class FeedViewBase
{
  private static Drawable mDefaultPicSquare;
  private static Drawable mDefaultPicWide;
  BaseAdapter adapter;
  protected Context context;
  int defaultHeight;
  Handler handler;
  protected LayoutInflater inflater;
  LinkMethod movementMethod;

  protected View rootView;

  /**
   * Pending image job from the latest loadImage or loadCompositeImage call, or null when nothing
   * needs loading; each call replaces it.
   */
  private Runnable loadTask = null;

  public FeedViewBase(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.movementMethod = new LinkMethod();
    this.handler = new Handler(context.getMainLooper());
    // Reads the feed image size from the theme of the screen adapter's context; when the attribute
    // is missing, 150 px is used.
    TypedArray attributes = GlobalManager.getScreenAdapter().getContext().obtainStyledAttributes(new int[] { R.attr.qzone_mood_feed_image_size });
    this.defaultHeight = attributes.getDimensionPixelSize(0, 150);
    // Built lazily the first time any instance is constructed, so later instances reuse the same
    // drawable objects.
    if (mDefaultPicWide == null)
      mDefaultPicWide = new BitmapDrawable(this.context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.qzone_feed_default_pic));
    if (mDefaultPicSquare == null)
      mDefaultPicSquare = new BitmapDrawable(this.context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.qzone_feed_default_pic_s));
  }

  /**
   * Hides a tiny bitmap only for restricted images: a 16x16 bitmap with isRestrictedImage true is
   * hidden, while a 16x40 one, or any size with false, is shown with view bounds adjusted to it.
   */
  private void applyBitmap(ImageView imageView, Bitmap bitmap, boolean isRestrictedImage)
  {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    if ((width < 20) && (height < 20) && isRestrictedImage)
    {
      imageView.setVisibility(View.GONE);
      return;
    }
    imageView.setAdjustViewBounds(true);
    imageView.setImageBitmap(bitmap);
  }

  public static Drawable getDefaultPicSquare(Context context)
  {
    if (mDefaultPicSquare == null)
      mDefaultPicSquare = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.qzone_feed_default_pic_s));
    return mDefaultPicSquare;
  }

  protected abstract void reset();

  public abstract void bind(QZoneViewFeed feed);

  public abstract QzoneFeedDetailBase createDetail(QZoneViewFeed feed);

  public View getRootView()
  {
    return this.rootView;
  }

  public void setAdapter(BaseAdapter adapter)
  {
    this.adapter = adapter;
  }

  protected void setImage(ImageView imageView, Bitmap bitmap)
  {
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageBitmap(bitmap);
  }

  protected void loadImage(ImageView imageView, String url)
  {
    // A null view or URL clears loadTask so the adapter gets no job left over from an earlier
    // bind.
    if ((imageView == null) || (url == null))
    {
      loadTask = null;
      return;
    }
    // the tag holds the URL of the image already shown in this view
    if ((url.equals(imageView.getTag())) && (imageView.isSelected()))
    {
      imageView.setVisibility(View.VISIBLE);
      loadTask = null;
      return;
    }
    // The old bitmap is recycled unless it is the shared placeholder, then the placeholder is
    // shown and selected is cleared so the view counts as not yet loaded; an empty URL skips this
    // step but still gets a task.
    if ((url.length() > 0) && (imageView != null))
    {
      imageView.setVisibility(View.VISIBLE);
      Drawable drawable = imageView.getDrawable();
      if ((drawable != mDefaultPicSquare) && (drawable != null) && ((drawable instanceof BitmapDrawable)))
        ((BitmapDrawable)drawable).getBitmap().recycle();
      imageView.setImageDrawable(mDefaultPicSquare);
      imageView.setTag(url);
      imageView.setSelected(false);
    }
    loadTask = new LoadImageRunnable(this, imageView, url);
  }

  protected void loadCompositeImage(ImageView imageView, String firstUrl, String secondUrl, String thirdUrl, boolean isRestrictedImage)
  {
    if (imageView == null)
      loadTask = null;
    else
     {
      // Plain concatenation, so a null part appears as the text null: URLs a, b and null give the
      // tag "abnull".
      String tag = firstUrl + secondUrl + thirdUrl;
      if ((!tag.equals(imageView.getTag())) || (!imageView.isSelected()))
       {
        // Only a non-empty first URL swaps in the wide placeholder; otherwise the view keeps its
        // content while the merge task is still created.
        if ((firstUrl != null) && (firstUrl.length() > 0))
         {
          imageView.setTag(tag);
          Drawable drawable = imageView.getDrawable();
          if ((drawable != mDefaultPicWide) && (drawable != null) && ((drawable instanceof BitmapDrawable)))
            ((BitmapDrawable)drawable).getBitmap().recycle();
          imageView.setImageDrawable(mDefaultPicWide);
          imageView.setVisibility(View.VISIBLE);
          imageView.setSelected(false);
        }
        loadTask = new ImageMergeTask(this, imageView, firstUrl, secondUrl, thirdUrl, tag);
      }
      else
      {
        // Same tag and selected means the merged image is already shown, so no task is queued.
        if (imageView.getDrawable() != null)
          imageView.setVisibility(View.VISIBLE);
        loadTask = null;
      }
    }
  }

  protected void setDisplayTime(TextView timeTextView, int time)
  {
    // Shown when DateUtil.getDisplayTime throws.
    String displayTime = "------";
    try
    {
      displayTime=DateUtil.getDisplayTime(time);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    setEmotionText(timeTextView, displayTime);
  }

  protected void setEmotionText(TextView textView, CharSequence text)
  {
    // Prepares the view for animated emoticons, converts the text to emoticon spans and makes the
    // view visible; a null text is shown as the word null because of String.valueOf.
    QzoneEmotionUtil.handleTextViewForGif(textView);
    textView.setText(QzoneEmotionUtil.toShowEmoSpanMsg(String.valueOf(text)));
    textView.setVisibility(View.VISIBLE);
  }

  protected void setRoundedImage(ImageView talkImageView, Bitmap dBitmap) {
    // A null bitmap leaves the view unchanged, so callers that need a fallback pass one
    // themselves.
    if (dBitmap != null){
        talkImageView.setVisibility(View.VISIBLE);
        talkImageView.setImageBitmap(Tools.getRoundedCornerBitmap(dBitmap, 6.0F, 55, 55));
    }
  }

  /**
   * The adapter reads this after bind to queue the job, and before rebinding a recycled row to
   * cancel it.
   */
  public Runnable getLoadTask(){
    return loadTask;
  }

}
