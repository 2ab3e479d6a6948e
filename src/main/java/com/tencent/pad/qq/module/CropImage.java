/*
 * Activity that loads an image from a content, file or remote URI and shows it in a CropImageView
 * for cropping. On decode the image is downsampled to roughly five million pixels, then turned by
 * its EXIF rotation, and the crop rectangle is sized from the outputX and outputY extras that
 * makeCropIntent fills. startSave runs CropImageBitmapTask as a background job, and saveBitmap
 * writes a bitmap as PNG to the output path, sets the result and finishes. A failed load sets
 * RESULT_LOAD_FAIL and finishes inside onCreate before any layout is set, which the orientation
 * subclasses check for.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.tencent.pad.qq.component.CropImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class CropImage extends MonitoredActivity
{
  /**
   * Result code set by saveBitmap when creating or opening the output file throws an IOException.
   */
  public static final int RESULT_SAVE_FAIL = 8002;
  public static final String EXTRA_THEME_ID = "extra_theme_id";
  public static final String EXTRA_HAS_NEXT_STEP = "extra_has_next_step";
  private static final String TAG = "CropImage";
  private static final int CONNECTION_TIMEOUT = 20000;
  private static final String USER_AGENT = "Cooliris-ImageDownload";
  /**
   * Result code set by onCreate when no bitmap could be decoded from the intent's URI; the
   * activity then finishes at once.
   */
  public static final int RESULT_LOAD_FAIL = 8001;
  /**
   * Format passed to Bitmap.compress in saveBitmap; with PNG the quality argument of 100 has no
   * effect.
   */
  private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
  /**
   * Path from the "output" extra; when it is null, saveBitmap writes nothing and sets no result.
   */
  private String outputPath = null;
  protected Bitmap sourceBitmap;
  /**
   * Crop size in pixels from the outputX and outputY extras; a missing extra reads as 0.
   */
  protected int outputX;
  protected int outputY;
  public CropImageView cropImageView;
  /**
   * Bound to the thread that constructs the activity; startSave passes it to the background job,
   * and the subclasses post their exit runnables on it.
   */
  protected final Handler handler = new Handler();
  boolean cropping;
  /**
   * Set by startSave so that repeated save requests start only one background job.
   */
  boolean saving;

  /**
   * Layout inflated in onCreate; subclasses override it to choose their own layout.
   */
  protected int getLayoutId()
  {
    return R.layout.cropimage_land;
  }

  /**
   * Anchors the crop rectangle at the image origin with the requested output size, then hands the
   * bitmap to the view; it does nothing once finish has been called.
   */
  protected void updateCropView()
  {
    if (!isFinishing())
    {
      this.cropImageView.setCropRect(new RectF(0.0F, 0.0F, this.outputX, this.outputY));
      this.cropImageView.setCropSize(this.outputX, this.outputY);
      this.cropImageView.setImageBitmap(this.sourceBitmap);
    }
  }

  /**
   * String resource used as the title of the background job started by startSave.
   */
  protected int getTitleResourceId()
  {
    return R.string.crop_saving;
  }

  /**
   * Reads the extras, then decodes and rotates the source image, and either fails fast with
   * RESULT_LOAD_FAIL or builds the crop UI.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    float orientation = 0.0F;
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      this.outputPath = extras.getString("output");
      this.outputX = extras.getInt("outputX");
      this.outputY = extras.getInt("outputY");
    }

    // The intent data is the image URI; its scheme decides both how createFromUri opens it and
    // whether EXIF rotation is looked up.
    Uri uri = intent.getData();
    String scheme = uri.getScheme();
    try
    {
      // The limits 1000 and 5000 are multiplied inside createFromUri into a 5,000,000-pixel cap.
      // An IOException or OutOfMemoryError is logged and skips the rest of this block, so the
      // image is either shown unrotated or, if decoding never finished, treated as a load failure.
      this.sourceBitmap = createFromUri(this, uri.toString(), 1000, 5000, 0L, null);
      // EXIF is read from the file behind the URI, so rotation is applied only for file and content schemes.
      String exifPath = getExifPath(uri);
      if (((scheme.equals("file")) || (scheme.equals("content"))) && (exifPath != null))
      {
        ExifInterface exif = new ExifInterface(exifPath);
        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        orientation = exifOrientationToDegrees(exifOrientation);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
    }
    if ((this.sourceBitmap != null) && (orientation != 0.0F)) {
      this.sourceBitmap = BitmapUtils2.rotate(this.sourceBitmap, (int)orientation);
    }
    // With no bitmap the activity ends before setContentView, so cropImageView stays null and
    // updateCropView is never reached.
    if (this.sourceBitmap == null)
    {
      setResult(RESULT_LOAD_FAIL);
      finish();
    }
    else
    {
      // hardware acceleration only for bitmaps below 2048 px on each side
      if ((this.sourceBitmap.getWidth() < 2048) && (this.sourceBitmap.getHeight() < 2048))
      {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
      }
      setContentView(getLayoutId());

      // These view lookups must follow setContentView, and updateCropView relies on cropImageView
      // having been found.
      this.cropImageView = ((CropImageView)findViewById(R.id.image));
      findViewById(R.id.discard).setOnClickListener(new CropImageCancelListener(this));
      findViewById(R.id.save).setOnClickListener(new CropImageClickListener(this));
      updateCropView();
    }
  }

  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Returns a filesystem path for ExifInterface: the URI path for schemes other than content, or
   * the _data column of the first row for content URIs. It returns null when the query fails or
   * finds no rows.
   */
  private String getExifPath(Uri uri)
  {
    if (!"content".equals(uri.getScheme()))
      return uri.getPath();
    Cursor cursor = null;
    try
    {
      // The cursor is closed in finally on every path, including the early return of the first
      // row's value.
      cursor = getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
      if ((cursor != null) && (cursor.moveToFirst()))
        return cursor.getString(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return null;
  }

  protected void onPause() {
    super.onPause();
  }

  protected void onResume() {
    super.onResume();
  }

  /**
   * Works out a sample size from the bounds in options. lowerBound is the smallest divisor that
   * keeps the pixel count within maxNumOfPixels, and upperBound is the largest that keeps both
   * sides at least minSideLength. A value of -1 turns either limit off, and upperBound then
   * defaults to 128.
   */
  private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
  {
    int initialSize;
    double w = options.outWidth;
    double h = options.outHeight;

    int lowerBound = maxNumOfPixels == -1 ? 1 : 
      (int)Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
    int upperBound = minSideLength == -1 ? 
      128 : 
      (int)Math.min(Math.floor(w / minSideLength), 
      Math.floor(h / minSideLength));

    // When the two limits conflict, the pixel cap wins.
    if (upperBound < lowerBound)
      return lowerBound;
    if ((maxNumOfPixels == -1) && (minSideLength == -1))
      return 1;
    // Example from createFromUri: a 4000x3000 image (12,000,000 pixels) with a 5,000,000 cap gives
    // lowerBound ceil(sqrt(2.4)) = 2 and upperBound 128, so the result is 2.
    if (minSideLength == -1)
    {
      initialSize = lowerBound;
    }
    else
      initialSize = upperBound;

    return initialSize;
  }

  /**
   * Rounds the initial size up, for example 3 to 4, 5 to 8, 10 to 16 and 17 to 24.
   */
  public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
  {
    int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

    // powers of two up to 8, multiples of 8 above
    int roundedSize = 0;
    if (initialSize <= 8) {
      // The empty loop doubles from 1 until it reaches initialSize, so an initialSize of 1 or less
      // gives 1.
      for (roundedSize = 1; roundedSize < initialSize; roundedSize <<= 1);
    } else {
      // Adding 7 before the integer division rounds up, e.g. (10 + 7) / 8 * 8 = 16.
      roundedSize = (initialSize + 7) / 8 * 8;
    }

    return roundedSize;
  }

  /**
   * Decodes in two passes over two separately opened streams: a bounds-only decode sizes the
   * sample, then a full decode produces the bitmap. A content or file URI that cannot be opened
   * throws FileNotFoundException; a remote stream that cannot be opened, or a failed decode, gives
   * null.
   */
  public static final Bitmap createFromUri(Context context, String uri, int minSideLength, int maxNumOfPixels, long timeout, ClientConnectionManager connectionManager)
    throws FileNotFoundException
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inDither = true;
    BufferedInputStream stream;
    // Content and file URIs go through the ContentResolver; any other string is treated as a
    // remote URL.
    if ((uri.startsWith("content")) || (uri.startsWith("file")))
    {
      stream = new BufferedInputStream(context.getContentResolver().openInputStream(Uri.parse(uri)), 16384);
    }
    else
    {
      stream = createInputStreamFromRemoteUrl(uri, connectionManager);
    }
    Bitmap bitmap = null;

    if (stream != null)
    {
      BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
      decodeOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(stream, null, decodeOptions);
      // minSideLength is passed as -1 and the product of both limits as the pixel cap, so only the
      // pixel limit shapes the sample size.
      options.inSampleSize = computeSampleSize(decodeOptions, -1, minSideLength * maxNumOfPixels);
      BufferedInputStream scaledStream;
      // The bounds pass has used up the first stream, so the source is opened again for the real
      // decode.
      if ((uri.startsWith("content")) || (uri.startsWith("file")))
        scaledStream = new BufferedInputStream(context.getContentResolver().openInputStream(Uri.parse(uri)), 16384);
      else
        scaledStream = createInputStreamFromRemoteUrl(uri, connectionManager);


      if (scaledStream != null)
      {
        options.inDither = false;
        options.inJustDecodeBounds = false;
        // DecodeCancelThread is started with the same options object just before the blocking
        // decode.
        new DecodeCancelThread("BitmapTimeoutThread", options).start();
        bitmap = BitmapFactory.decodeStream(scaledStream, null, options);
      }
    }

    return bitmap;
  }

  /**
   * Opens a remote address as a 4096-byte buffered stream. Without a connection manager it uses
   * URLConnection; with one it uses an Apache HttpClient over that manager. In both branches any
   * exception yields null.
   */
  private static final BufferedInputStream createInputStreamFromRemoteUrl(String address, ClientConnectionManager connectionManager)
  {
    InputStream inputStream = null;
    if (connectionManager == null)
    {
      try
      {
        URI url = new URI(address);
        URL urlObj = url.toURL();
        URLConnection connection = urlObj.openConnection();
        connection.connect();
        inputStream = connection.getInputStream();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    else
    {
      // HttpClient settings: 20-second connect and read timeouts, redirects followed, stale
      // checking off and a fixed user agent.
      HttpParams params = new BasicHttpParams();
      HttpConnectionParams.setStaleCheckingEnabled(params, false);
      HttpConnectionParams.setConnectionTimeout(params, 20000);
      HttpConnectionParams.setSoTimeout(params, 20000);
      HttpClientParams.setRedirecting(params, true);
      HttpProtocolParams.setUserAgent(params, USER_AGENT);
      DefaultHttpClient httpclient = new DefaultHttpClient(connectionManager, params);

      HttpGet request = new HttpGet(address);
      HttpResponse response;
      try {
        response = httpclient.execute(request);
        HttpEntity entity = null;
        // A missing response or entity leaves the stream null, so the caller gets null.
        if (response != null) {
          entity = response.getEntity();
          if (entity != null) {
            inputStream = entity.getContent();
          }
        }
      } catch (Exception e) {
        inputStream = null;
      }
    }
    BufferedInputStream bufferedStream = null;
    if (inputStream != null) {
      bufferedStream = new BufferedInputStream(inputStream, 4096);
    }
    return bufferedStream;
  }

  /**
   * The first call sets saving and runs CropImageBitmapTask as a background job titled by
   * getTitleResourceId, passing handler; later calls return at once while saving is set.
   */
  protected void startSave() {
    if (this.saving) return;
    this.saving = true;
    Runnable runnable = new CropImageBitmapTask(this);
    BitmapUtils2.startBackgroundJob(this, null, getString(getTitleResourceId()), runnable, this.handler);
  }

  /**
   * Maps only the three pure-rotation EXIF values to degrees; normal, flipped, transposed or
   * unknown values return 0, so no rotation is applied for them.
   */
  public static float exifOrientationToDegrees(int exifOrientation)
  {
    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
      return 90.0F;
    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
      return 180.0F;
    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
      return 270.0F;
    }
    return 0.0F;
  }

  /**
   * Writes the bitmap to outputPath, replacing any existing file and creating missing parent
   * folders, then sets the result, recycles the bitmap and finishes. Callers must not use the
   * bitmap afterwards.
   */
  void saveBitmap(Bitmap bitmap)
  {
    int retCode = -1;
    // Without an output path no result is set here, so the caller gets whatever result was set
    // before, canceled by default.
    if (outputPath != null) {
      File file = new File(this.outputPath);
      if (file.exists()) {
        file.delete();
      }
      File parentFile = file.getParentFile();
      if (parentFile != null) {
        parentFile.mkdirs();
      }
      BufferedOutputStream outStream = null;
      try {
        file.createNewFile();
        outStream = new BufferedOutputStream(new FileOutputStream(file));
        if (outStream != null) {
          // RESULT_OK is set once compress returns; only an IOException from creating or opening
          // the file leads to RESULT_SAVE_FAIL.
          bitmap.compress(this.compressFormat, 100, outStream);
          retCode = RESULT_OK;
        }
      } catch (IOException e) {
        e.printStackTrace();
        retCode = RESULT_SAVE_FAIL;
      } finally {
        BitmapUtils2.closeSilently(outStream);
      }
      // The result intent carries the launching intent's extras and its image URI.
      Bundle extras = getIntent().getExtras();
      setResult(retCode , new Intent().putExtras(extras).setData(getIntent().getData()));
    }
    // The bitmap is recycled on both the saved branch and the branch with no path.
    bitmap.recycle();

    finish();
  }

  /**
   * Fills the intent with the keys onCreate reads: the image URI as data, outputX and outputY as
   * the crop size, and output as the save path. The crop flag is stored under scale.
   */
  public static final void makeCropIntent(Uri fromPic, Intent intent, int width, int height, String outputFilePath, boolean crop)
  {
    intent.setData(fromPic);
    intent.putExtra("outputX", width);
    intent.putExtra("outputY", height);
    intent.putExtra("scale",crop);
    intent.putExtra("output", outputFilePath);
  }
}
