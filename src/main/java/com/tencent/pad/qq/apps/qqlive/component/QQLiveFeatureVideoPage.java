/*
 * Feature-videos page for the home screen: the constructor inflates a grid with a rotating loading
 * icon and binds a VideoAdapter and an item-click listener to it. Each time the page is shown or
 * resumed it starts a load, but only if no load is running and featureItems is empty. onDestroy
 * cancels the timer and releases the adapter's resources, so the page is not meant to be used
 * afterwards.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.VideoAdapter;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class QQLiveFeatureVideoPage  extends HomePageContentBase {

	  private Animation loadingAnimation;
	  private ImageView loadingIcon;
	  /**
	   * A daemon timer, so it does not keep the process alive; once onDestroy cancels it, it
	   * accepts no new tasks.
	   */
	  Timer timer = new Timer(true);
	  FeatureTimeoutTask timeoutTask;
	  Context context;
	  boolean loading = false;
	  VideoAdapter featureAdapter;
	  SecondaryContentController controller;
	  private GridView gridView;
	  /**
	   * Timeout in milliseconds, which is 30 seconds.
	   */
	  public int timeout = 30000;
	  View rootView;
	  List featureItems = new ArrayList();
	  /**
	   * Bound to the looper of the thread that builds the page, so posted work runs on that
	   * thread.
	   */
	  Handler handler = new Handler();
	  private AdapterView.OnItemClickListener itemClickListener = new FeatureItemClickListener(this);
	  
	  public QQLiveFeatureVideoPage(Context context, SecondaryContentController controller){
		 this.context = context;
		 this.controller = controller;
		 this.rootView = LayoutInflater.from(this.context).inflate(R.layout.qqlive_feature_page, null);
		
		 gridView = (GridView)rootView.findViewById(R.id.qqlive_feature_videolist);
		 loadingIcon = (ImageView)rootView.findViewById(R.id.qqlive_feature_loading);
		 loadingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.roting);
		 loadingAnimation.setInterpolator(new LinearInterpolator());
		 loadingAnimation.cancel();
		 
		 this.featureAdapter = new VideoAdapter(this.context);
		 this.gridView.setAdapter(this.featureAdapter);
		 this.gridView.setOnItemClickListener(this.itemClickListener);
	  }
	  
	  /**
	   * Any running rotation is cleared first, so the icon always restarts from its initial angle.
	   */
	  final void showLoading(){
		  loadingIcon.clearAnimation();
		  loadingAnimation.cancel();
		  if (loadingIcon != null){
	         loadingIcon.setVisibility(View.VISIBLE);
             loadingIcon.startAnimation(loadingAnimation);
		  }
	  }

	  /**
	   * Stops the rotation and removes the icon from the layout.
	   */
	  final void hideLoading(){
		  if (loadingIcon != null){
			  loadingIcon.clearAnimation();
			  loadingAnimation.cancel();
	          loadingIcon.setVisibility(View.GONE);
		  }
	  }
	  
	  private boolean hasVideos(){
		  return (featureItems != null) && (featureItems.size() != 0);
	  }
	  
	  @Override
	  public View getContentView(){
		return this.rootView;
	  }
	  
	  @Override
	  public void onShow(){
		if (!this.loading && !hasVideos()){
		  this.loadVideos();
		}
	  }
	  
	  @Override
	  public void onHide(){
	  }
	  
	  @Override
	  public void onStart(){		  
	  }
	  
	  @Override
	  public void onDestroy(){ 
		this.timer.cancel();
		this.featureAdapter.releaseResources();
	  }

	  @Override
	  public void onResume(){
		if (!this.loading && !hasVideos()){
		  this.loadVideos();
		}
	  }
	  
	  @Override
	  public void onStop(){
	  }
	  
	  /**
	   * FeatureLoadTask receives the request address as a one-element array, and onLoadFinished is
	   * called as soon as execute returns.
	   */
	  public void loadVideos(){
		  String[] ids = new String[1];
		  ids[0] = "http://feeds.example/fcgi-bin/dlib/dataout?otype=json&platform=6&auto_id=3";
		  FeatureLoadTask loadTask = new FeatureLoadTask(this);
		  loadTask.execute(ids);
		  this.onLoadFinished();
	  }
	  
	  public void onLoadFinished(){
	  }

}
