/*
 * An adapter for Mood items. Each row gets a display time, nickname, reply count, a title and a
 * repost box, and a thumbnail from richval2 is loaded on InfiniteTaskThreadPool. Each row's queued
 * loader Runnable is kept as the row view's tag, so it can be removed from the pool when the row
 * is recycled. The thumbnail ImageView's tag holds its URL. A view whose tag equals the URL and
 * that is selected is not reloaded. scheduleRefresh posts RefreshMoodAdapterRunnable on the main
 * looper 50 ms later.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cannon.Mood;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.QZoneTools;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.List;

public class MoodListAdapter extends BaseAdapter {
	public static final String TAG = "MoodListAdapter";

	private Context context;
	private LayoutInflater inflater;
	private List moods;
	Handler handler;
	/**
	 * Pixel size from the theme attribute page_feed_imageview_bg_height, or 150 when the theme
	 * does not define it.
	 */
	int avatarSize ;
	public MoodListAdapter(Context mContext) {
		context = mContext;
		inflater = LayoutInflater.from(context);
		handler = new Handler(context.getMainLooper());
		int[] attrs = new int[] {
				R.attr.page_feed_imageview_bg_height, // 0
		};
		avatarSize =GlobalManager.getScreenAdapter().getThemedContext().obtainStyledAttributes(attrs).getDimensionPixelSize( 0, 150);
	}

	public void reset(){
		
	}
	
	public void setMoods(List moods) {
		this.moods = moods;
		notifyDataSetChanged();
	}
	public void scheduleRefresh(){
		// Each call posts its own runnable; repeated calls are not merged.
		handler.postDelayed(new  RefreshMoodAdapterRunnable(this) , 50);
	}
   
	/**
	 * Returns a loader to run, or null when nothing needs loading. For a null or empty URL, the
	 * view is hidden and its drawable and tag are cleared. For a new URL, or the same URL not yet
	 * selected, it shows the default square picture, stores the URL as tag, clears selected and
	 * returns a LoadMoodImageRunnable. For the same URL already selected, the view just stays
	 * visible.
	 */
	private Runnable loadThumbnail(ImageView target, String url) {
		if (target == null || url==null || url.length() == 0) {
			target.setVisibility(View.GONE);
			target.setImageDrawable(null);
			target.setTag(null);
		}else{
			Object tag = target.getTag();
			boolean selected = target.isSelected();
			
			Runnable task = null;
			if (!url.equals(tag) || !selected) {
				if (url.length() > 0 && target != null) {
					target.setVisibility(View.VISIBLE);
					Drawable old = target.getDrawable();
					Drawable defaultPic = FeedViewBase.getDefaultPicSquare(context);
					// The default picture is never recycled; any other bitmap drawable has its
					// bitmap recycled before it is replaced.
					if(old != defaultPic && old != null && old instanceof BitmapDrawable){
						((BitmapDrawable) old).getBitmap().recycle();
					}
					target.setImageDrawable(defaultPic);
					target.setTag(url);
					target.setSelected(false);
				}
				task = new LoadMoodImageRunnable(this, target, url);
			}
			else {
				target.setVisibility(View.VISIBLE);
			}
			return task;
		}
		return null;
	}
	@Override
	public int getCount() {
		return moods==null?0: moods.size();
	}

	@Override
	public Object getItem(int position) {
		
		return moods!=null ? moods.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qzone_visitor_mood_item_view, null);
		}else{
			// On a recycled row, the tag is the loader queued for its previous item. It is removed
			// from the pool before the row is rebound.
			Object tag = convertView.getTag();
			if(tag != null && tag instanceof Runnable){
				InfiniteTaskThreadPool.getThreadPoolInstance().remove((Runnable)tag);
			}
		}

		TextView contentTextView = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_name);
		TextView titleTextView = (TextView) convertView.findViewById(R.id.qzone_visitor_mood_item_title);
		TextView replyCount = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_reply_count);
		TextView namePrefix = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_name_prefix);
		TextView time = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_time);
		LinearLayout repostContent = (LinearLayout) convertView.findViewById(R.id.qzone_mood_repost_content);
		
		TextView repostAuther = (TextView) convertView.findViewById(R.id.qzone_mood_repost_auther);
		ImageView repostImage = (ImageView) convertView.findViewById(R.id.qzone_mood_repost_image);
		
		Mood mood = (Mood) moods.get(position);
		String display = null;
		// If DateUtil throws, a dashed placeholder is shown instead of failing the row.
		try {
			display =DateUtil.getDisplayTime(mood.pubdate);
		} catch (Exception e) {
			display = "------";
			e.printStackTrace();
		}
		time.setText(display);
		if(mood.nickname != null && mood.nickname.length() > 0){
			QZoneTools.showTextView(contentTextView, mood.nickname);
		}else{
			QZoneTools.showTextView(contentTextView, "");
		}
		QZoneTools.showCommentCountView(replyCount, mood.replycount);
		
		Runnable task = loadThumbnail(repostImage, mood.richval2);
		// The loader is stored on the row before it is queued, so a later recycle of this view can
		// find and remove it.
		if(task !=null){
			convertView.setTag(task);
			InfiniteTaskThreadPool.getThreadPoolInstance().execute(task);
		}
		
		String title = null;
		// A forwarded mood puts the original author and text in the repost box with the repost
		// background, and shows the forwarder's own text in namePrefix if it has any. An own mood
		// puts its text in the plain repost box and hides namePrefix.
		if(mood.isforward)
		{
			title = context.getResources().getString(R.string.qzone_forward);
			String original = null;
			
			// For example, an author "A" and text "hi" become "A：hi", joined with a full-width
			// colon.
			original = mood.oriuinname+"："+ mood.oricontent;
			repostContent.setBackgroundResource(R.drawable.qzone_feed_repost_2_bg);
			
			QZoneTools.showTextView(repostAuther, original);
			if(mood.content != null && mood.content.length() > 0){
				QZoneTools.showTextView(namePrefix, mood.content);
			}else{
				namePrefix.setVisibility(View.GONE);
			}
		}
		else
		{
		    title = context.getResources().getString(R.string.qzone_new_mood);
		    repostContent.setBackgroundResource(R.drawable.qzone_item_bg);
		    namePrefix.setVisibility(View.GONE);
			QZoneTools.showTextView(repostAuther, mood.content);
		}
		QZoneTools.showTextView(titleTextView, title);
		
		// The layout is requested again because the background and texts inside the repost box may
		// have changed size.
		repostContent.requestLayout();
		return convertView;
	}
}
