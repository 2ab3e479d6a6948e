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

/**
 * Base for one feed row: owns the inflated root view, and after bind() leaves at most one pending
 * image task for the adapter to run.
 */
public abstract class FeedViewBase
{
  /**
   * Placeholders are static and shared by every row, so they are compared by identity and must
   * never be recycled.
   */
  private static Drawable mDefaultPicSquare;
  private static Drawable mDefaultPicWide;
  BaseAdapter adapter;
  protected Context context;
  int defaultHeight;
  Handler handler;
  protected LayoutInflater inflater;
  LinkMethod movementMethod;

  protected View rootView;

  private Runnable loadTask = null;

  public FeedViewBase(Context paramContext)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.movementMethod = new LinkMethod();
    // Main-looper handler so posted work touches views on the UI thread whatever thread built this
    // object.
    this.handler = new Handler(paramContext.getMainLooper());
    TypedArray localTypedArray = GlobalManager.getScreenAdapter().getContext().obtainStyledAttributes(new int[] { R.attr.qzone_mood_feed_image_size });
    // Falls back to 150 px when the styled attribute is absent.
    this.defaultHeight = localTypedArray.getDimensionPixelSize(0, 150);
    // The first instance decodes each placeholder; later instances reuse the static copy.
    if (mDefaultPicWide == null)
      mDefaultPicWide = new BitmapDrawable(this.context.getResources(), BitmapFactory.decodeResource(paramContext.getResources(), R.drawable.qzone_feed_default_pic));
    if (mDefaultPicSquare == null)
      mDefaultPicSquare = new BitmapDrawable(this.context.getResources(), BitmapFactory.decodeResource(paramContext.getResources(), R.drawable.qzone_feed_default_pic_s));
  }

  private void applyBitmap(ImageView paramImageView, Bitmap paramBitmap, boolean isRestrictedImage)
  {
    int i = paramBitmap.getWidth();
    int j = paramBitmap.getHeight();
    // A restricted image smaller than 20x20 on both sides is hidden rather than scaled up; 19x25
    // still shows.
    if ((i < 20) && (j < 20) && isRestrictedImage)
    {
      paramImageView.setVisibility(8);
      return;
    }
    paramImageView.setAdjustViewBounds(true);
    paramImageView.setImageBitmap(paramBitmap);
  }

  /**
   * Static access for callers without an instance; decodes lazily if no row has been built yet.
   */
  public static Drawable getDefaultPicSquare(Context paramContext)
  {
    if (mDefaultPicSquare == null)
      mDefaultPicSquare = new BitmapDrawable(BitmapFactory.decodeResource(paramContext.getResources(), R.drawable.qzone_feed_default_pic_s));
    return mDefaultPicSquare;
  }

  /**
   * Subclasses clear every recycled field here so a reused row shows nothing from its previous
   * feed.
   */
  protected abstract void reset();

  public abstract void bind(QZoneViewFeed paramQZoneViewFeed);

  public abstract QzoneFeedDetailBase createDetail(QZoneViewFeed paramQZoneViewFeed);

  public View getRootView()
  {
    return this.rootView;
  }

  public void setAdapter(BaseAdapter paramBaseAdapter)
  {
    this.adapter = paramBaseAdapter;
  }

  protected void setImage(ImageView paramImageView, Bitmap paramBitmap)
  {
    paramImageView.setVisibility(View.VISIBLE);
    paramImageView.setImageBitmap(paramBitmap);
  }

  /**
   * Shows a single image from a URL and leaves the fetch in loadTask; a null view or URL leaves no
   * task.
   */
  protected void loadImage(ImageView paramImageView, String paramString)
  {
    if ((paramImageView == null) || (paramString == null))
    {
      loadTask = null;
      return;
    }
    // the tag holds the URL of the image already shown in this view
    if ((paramString.equals(paramImageView.getTag())) && (paramImageView.isSelected()))
    {
      paramImageView.setVisibility(View.VISIBLE);
      loadTask = null;
      return;
    }
    // An empty URL skips the placeholder step but still creates a task below.
    if ((paramString.length() > 0) && (paramImageView != null))
    {
      paramImageView.setVisibility(View.VISIBLE);
      Drawable localDrawable = paramImageView.getDrawable();
      // The old bitmap is recycled before the swap so recycled rows do not keep large images
      // alive; the shared placeholder is skipped because other rows still draw it.
      if ((localDrawable != mDefaultPicSquare) && (localDrawable != null) && ((localDrawable instanceof BitmapDrawable)))
        ((BitmapDrawable)localDrawable).getBitmap().recycle();
      paramImageView.setImageDrawable(mDefaultPicSquare);
      paramImageView.setTag(paramString);
      // Unselected marks the image as not yet loaded; the URL check above relies on this flag.
      paramImageView.setSelected(false);
    }
    loadTask = new LoadImageRunnable(this, paramImageView, paramString);
  }

  /**
   * Same scheme as loadImage, but up to three URLs are merged into one wide image keyed by their
   * concatenation.
   */
  protected void loadCompositeImage(ImageView paramImageView, String paramString1, String paramString2, String paramString3, boolean isRestrictedImage)
  {
    if (paramImageView == null)
      loadTask = null;
    else
     {
      // Null parts concatenate as the text null, so the key is still stable for the same inputs.
      String str = paramString1 + paramString2 + paramString3;
      if ((!str.equals(paramImageView.getTag())) || (!paramImageView.isSelected()))
       {
        // With no first URL the view keeps its old drawable and tag, yet a merge task is still
        // created.
        if ((paramString1 != null) && (paramString1.length() > 0))
         {
          paramImageView.setTag(str);
          Drawable localDrawable = paramImageView.getDrawable();
          if ((localDrawable != mDefaultPicWide) && (localDrawable != null) && ((localDrawable instanceof BitmapDrawable)))
            ((BitmapDrawable)localDrawable).getBitmap().recycle();
          paramImageView.setImageDrawable(mDefaultPicWide);
          paramImageView.setVisibility(View.VISIBLE);
          paramImageView.setSelected(false);
        }
        loadTask = new ImageMergeTask(this, paramImageView, paramString1, paramString2, paramString3, str);
      }
      else
      {
        // Already loaded: only re-show it, and only when it has something to draw.
        if (paramImageView.getDrawable() != null)
          paramImageView.setVisibility(View.VISIBLE);
        loadTask = null;
      }
    }
  }

  protected void setDisplayTime(TextView timeTextView, int time)
  {
    // Placeholder text kept when the time cannot be formatted.
    String str = "------";
    try
    {
      str=DateUtil.getDisplayTime(time);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    setEmotionText(timeTextView, str);
  }

  /**
   * Text goes through the emotion converter so emoticon codes render as spans; a null value
   * becomes the text null.
   */
  protected void setEmotionText(TextView paramTextView, CharSequence paramCharSequence)
  {
    QzoneEmotionUtil.handleTextViewForGif(paramTextView);
    paramTextView.setText(QzoneEmotionUtil.toShowEmoSpanMsg(String.valueOf(paramCharSequence)));
    paramTextView.setVisibility(View.VISIBLE);
  }

  protected void setRoundedImage(ImageView talkImageView, Bitmap dBitmap) {
    if (dBitmap != null){
        talkImageView.setVisibility(View.VISIBLE);
        // Bitmap is redrawn with 6-pixel rounded corners at 55x55.
        talkImageView.setImageBitmap(Tools.getRoundedCornerBitmap(dBitmap, 6.0F, 55, 55));
    }
  }

  public Runnable getLoadTask(){
    return loadTask;
  }

}
