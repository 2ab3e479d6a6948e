/*
 * An AsyncTask that loads up to three images (avatar, thumbnail, photo) in that order on a
 * background thread. After each image it publishes a LoadResult, so the feed view's adapter
 * redraws on the UI thread. The overridden AsyncTask callbacks only delegate to loadImages,
 * updateProgress and finishLoading.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;

class LoadImagesTask extends AsyncTask<String, LoadResult, Void> {

  final FeedViewBase feedView;
  ImageView thumbView;
  ImageView photoView;
  ImageView avatarView ;

  boolean useCache = false;
  /**
   * Set from toSquare and passed to getImage.
   */
  boolean isSquare = false;
  
  public LoadImagesTask( FeedViewBase feedView, boolean usePrivateCache, boolean toSquare, final ImageView avatarView, final ImageView thumbView, final ImageView photoView ){
     this.feedView = feedView;
    this.useCache = usePrivateCache;
    this.isSquare = toSquare;
    
    this.avatarView = avatarView;
    this.thumbView = thumbView;
    this.photoView = photoView;
  }
  
  /**
   * 在后台依次加载三张图片
   * @param urls 三个图片url
   * */
  protected Void loadImages( String... urls ) {
    
    // urls must hold at least three entries; with fewer, doInBackground throws
    // ArrayIndexOutOfBoundsException.
    final String avatarUrl = urls[ 0 ];
    final String thumbUrl = urls[ 1 ];
    final String photoUrl = urls[ 2 ];
    // The second argument becomes LoadResult.index and identifies the slot: 0 avatar, 1 thumbnail,
    // 2 photo.
    this.loadImage( avatarUrl, 0 );
    this.loadImage( thumbUrl, 1 );
    this.loadImage( photoUrl, 2 );
    
    return null;
  }
  
  void loadImage( final String url, final int imageType ) {
    // A null or empty URL is skipped, and no progress is published for that slot.
    if(url != null && url.length() != 0 ){
      final LoadResult result = new LoadResult( this.feedView );
      result.index = imageType;
      result.bitmap = ImageLoader.getImage( url, isSquare );  //加载图片
      result.key = url.hashCode();
      // Each call triggers one onProgressUpdate on the UI thread.
      this.publishProgress( result );//每加载完一张就通知一次
    }
  }
  
  protected void finishLoading( Void result ){
    super.onPostExecute( result );
  }
  
  /**
   * Each published result only triggers a full adapter redraw; the image views held by this task
   * are never set here.
   */
  protected void updateProgress( LoadResult... result ){ //每加载完一张图片就刷新列表
    super.onProgressUpdate(result );
    final int index = result[ 0 ].index;
    this.feedView.adapter.notifyDataSetChanged();
  }

  @Override
  protected Void doInBackground( String... urls ) {
    return this.loadImages( urls );
  }

  @Override
  protected void onPostExecute( Void result ) {
    this.finishLoading( result );
  }

  @Override
  protected void onProgressUpdate( LoadResult... result ) {
    this.updateProgress( result );
  }
}
