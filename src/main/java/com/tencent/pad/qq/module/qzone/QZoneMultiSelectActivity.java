/*
 * Lets the user tick photos from one local album in a grid and passes the chosen file paths on to
 * QZoneUploadPhotoActivity. Paths already chosen arrive in the photo_list_data extra and count
 * against maxSelect, so the title and the done button use existingCount plus the current ticks.
 * MultiSelectImageLoader supplies the album's images to LocalAlbumsGridAdapter, which loads
 * thumbnails through an AsyncImageLoader on workerThread; while the grid scrolls, requests wait in
 * pendingViews. A storage mount receiver lives from onCreate to onDestroy.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;
import com.tencent.pad.qq.module.qzone.qzone.util.MediaStoreImgUtil;
import com.tencent.pad.qq.utils.LooperThread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.tencent.pad.qq.module.qzone.qzone.util.AsyncImageLoader;

public class QZoneMultiSelectActivity extends QQHDBaseActivity {

	public static final String TAG = "QZoneMultiSelectActivity";
	Context context;
	GridView gridView;
	QZoneMultiSelectActivity.LocalAlbumsGridAdapter adapter;
	TextView titleText;
	/**
	 * Limit on the total number of photos, passed-in ones included: with 5 passed in, 15 more may
	 * be ticked.
	 */
	int maxSelect = 20;
	MultiSelectImageLoader photoSource;
	private Button previewButton;
	private Button doneButton;
	String bucketName;
	private String fromWhere = "";
	private int currentWidth = 0;
	private int lastWidth = 0;
	int columnWidth;
	LooperThread workerThread = new LooperThread("QZoneMultiSelectActivity");
	private int initialWidth = 0;
	private int initialSpacing = 0;
	/**
	 * Grid positions of ticked items, held as Integer objects; getView checks them with contains
	 * to set each checkbox.
	 */
	List selectedPositions = new ArrayList();
	List photoPaths;
	/**
	 * Number of paths in photoPaths when onCreate ran; it stays fixed for the life of the
	 * activity.
	 */
	int existingCount = 0;
	/**
	 * getView loads thumbnails at once only while this is 0 and queues them for any other value.
	 */
	int scrollState = 0;
	/**
	 * Counts the loadThumbnail calls for which loadImage returned null.
	 */
	int failedLoads = 0;
	/**
	 * Thumbnail requests deferred during scrolling, oldest first; getView trims it to 40 and
	 * loadThumbnail takes one more after each immediate hit.
	 */
	Queue pendingViews = new LinkedList();
	List pendingSelections = new ArrayList();
	private static final int MAX_CONCURRENT_COUNT = 18;
	/**
	 * Same value as the literal 40 that getView uses to trim pendingViews.
	 */
	private static final int WAIT_QUEUE_COUNT = 40;
	private int defaultColumnWidth;
	private static final String formatPics = "(还可以选%d张)";
	private AbsListView.OnScrollListener scrollListener = new MultiSelectScrollListener(this);
	
	private final BroadcastReceiver mediaReceiver = new MediaMountReceiver(this);
	Handler handler = new Handler();
	View.OnClickListener itemClickListener = new MultiSelectItemClickListener(this);

	/**
	 * Covers storage mount, unmount, removal and bad removal; the file scheme is needed because
	 * these broadcasts carry a file URI and a filter with no data scheme would not match them.
	 */
	private void registerMediaReceiver() {
		IntentFilter filter = new IntentFilter(
				"android.intent.action.MEDIA_MOUNTED");
		filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		filter.addAction("android.intent.action.MEDIA_REMOVED");
		filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
		filter.addDataScheme("file");
		registerReceiver(this.mediaReceiver, filter);
	}

	private void initViews() {
		
		// With maxSelect 20, 3 paths passed in and nothing ticked, the title count is 20 - 0 - 3 =
		// 17.
		titleText = (TextView) findViewById(R.id.TextViewTitle);
		// Title shows how many more photos may still be picked
		titleText
				.setText(bucketName
						+ String.format("(还可以选%d张)",
								new Object[] { Integer
										.valueOf(-existingCount
												+ (maxSelect - selectedPositions
														.size())) }));

		previewButton = (Button) findViewById(R.id.Personinfo_Back);
		previewButton.setVisibility(View.VISIBLE);
		previewButton.setOnTouchListener(new MultiSelectTouchListener(this));
		
		doneButton = (Button) findViewById(R.id.ButtonPost);
		doneButton.setVisibility(View.VISIBLE);
		doneButton.setOnClickListener(new MultiSelectDoneClickListener(this));

		// Must come after doneButton is found, because updateButtons enables or disables it.
		updateButtons();
		gridView = (GridView) findViewById(R.id.multialbumsGrid);
		setupGrid();
		adapter = new QZoneMultiSelectActivity.LocalAlbumsGridAdapter(this,
				this);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(this.scrollListener);
	}

	/**
	 * Enabled whenever there is anything to upload, passed-in paths included: with 2 passed in and
	 * no ticks it is still enabled.
	 */
	final void updateButtons() {
		if (existingCount + selectedPositions.size() > 0)
			doneButton.setEnabled(true);
		else {
			doneButton.setEnabled(false);
		}
	}

	/**
	 * Runs from initViews and again on every resume. Column width is one sixth of the display
	 * width, so 1280 pixels gives 213. initialWidth and initialSpacing take the first width seen
	 * and are not changed by later calls.
	 */
	private void setupGrid() {
		gridView.setFocusable(true);
		gridView.setScrollBarStyle(0);
		columnWidth = ((WindowManager) getSystemService("window"))
				.getDefaultDisplay().getWidth() / 6;
		defaultColumnWidth = columnWidth;
		gridView.setColumnWidth(columnWidth);
		gridView.setHorizontalSpacing(5);
		gridView.setVerticalSpacing(30);
		updateColumnCount();
		currentWidth = columnWidth;
		lastWidth = currentWidth;
		if (initialWidth == 0) {
			initialWidth = currentWidth;
		}
		if (initialSpacing == 0) {
			initialSpacing = lastWidth;
		}
	}

	/**
	 * photoPaths already holds the passed-in paths; the path of each ticked item is appended in
	 * selectedPositions order, and the list goes to QZoneUploadPhotoActivity with the origin and
	 * identity extras. Nothing happens when the grid or its adapter is missing.
	 */
	final void submitSelection() {
		if ((selectedPositions != null) && (gridView != null)
				&& (gridView.getAdapter() != null)) {
			int count;
			// When the selection is over the remaining quota, it is cut to maxSelect - existingCount
			// items.
			if (selectedPositions.size() > maxSelect - existingCount) {
				// With maxSelect 20, existingCount 18 and 4 ticks, only the first 2 positions are
				// kept.
				selectedPositions = selectedPositions.subList(0, maxSelect - existingCount);
			}
			count = this.selectedPositions.size();
			for (int j = 0; j < count; j++) {
				int position = ((Integer) this.selectedPositions.get(j))
						.intValue();
				if (position <= this.gridView.getAdapter().getCount()) {
					MediaStoreImgUtil.ImageInfo imageInfo = (MediaStoreImgUtil.ImageInfo) this.gridView
							.getAdapter().getItem(position);
					// Items with no ImageInfo add nothing, so fewer paths than ticks can be sent.
					if (imageInfo != null) {
						String path = imageInfo.path;
						this.photoPaths.add(path);
					}
				}
			}
			Intent intent = new Intent(this,
					QZoneUploadPhotoActivity.class);
			intent.addFlags(67108864);
			// The cast holds because onCreate sets photoPaths only from getStringArrayListExtra or
			// a new ArrayList.
			intent.putStringArrayListExtra("photo_list_data",
					(ArrayList) this.photoPaths);
			intent.putExtra("FromWhere", this.fromWhere);
			copyIdentityExtras(intent);
			startActivity(intent);
			// After the upload screen starts, this activity finishes, sends the upload broadcast
			// that QZoneLocalAlbumListActivity listens for, and half a second later runs
			// MultiSelectKillRunnable.
			finish();
			sendBroadcast(new Intent("com.tencent.hd.qzone.photoupload"));
			handler.postDelayed(new MultiSelectKillRunnable(this),500L);
		}
	}

	private void updateColumnCount() {
		if (getResources().getConfiguration().orientation == 2)
			gridView.setNumColumns(5);
		else {
			gridView.setNumColumns(3);
		}
	}

	/**
	 * Passes on the caller's selfUin and selfSid extras unchanged; a missing one is put as null.
	 */
	public void copyIdentityExtras(Intent intent) {
		String selfUin = getIntent().getStringExtra("selfUin");
		String selfSid = getIntent().getStringExtra("selfSid");
		intent.putExtra("selfUin", selfUin);
		intent.putExtra("selfSid", selfSid);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// A configuration change rebuilds and reloads the image source; the adapter picks it up
		// because it reads activity.photoSource on every call.
		photoSource = new MultiSelectImageLoader(this, getApplicationContext());
		photoSource.loadImages();
		updateColumnCount();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate. bucketName falls back to an empty string and
		// photoPaths to an empty list.
		Bundle extras = getIntent().getExtras();
		super.onCreate(savedInstanceState);
		this.context = getBaseContext();
		registerMediaReceiver();
		if (extras != null) {
			this.bucketName = extras.getString("BucketName");
			if (this.bucketName == null)
				this.bucketName = "";
			this.fromWhere = extras.getString("FromWhere");
			if (extras.containsKey("ListIndex")) {}
			this.photoPaths = getIntent().getStringArrayListExtra(
					"photo_list_data");
			if (this.photoPaths == null)
				this.photoPaths = new ArrayList();
		}
		this.photoSource = new MultiSelectImageLoader(this, getApplicationContext());
		this.photoSource.loadImages();
		// photoPaths is read only when the intent has extras; without them, an empty list is used.
		if (this.photoPaths == null)
			this.photoPaths = new ArrayList();
		// Fixed here from the passed-in paths; it later limits how many more photos can be ticked
		// and keeps the done button enabled.
		this.existingCount = photoPaths.size();
		if (!GlobalManager.getScreenAdapter().adaptActivity(this)) {
			finish();
		} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.qzone_multiselectgrid);
			initViews();
		}
		// Marks the multi-select screen as run by storing false under FirstRunMultiSelect.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		sharedPreferences.getBoolean(
				"FirstRunMultiSelect", true);
		sharedPreferences.edit().putBoolean("FirstRunMultiSelect", false)
				.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.mediaReceiver);
		this.photoSource = null;
		this.adapter = null;
		// Clearing the queue drops pending thumbnail requests, which still hold ImageView
		// references.
		if (this.pendingViews != null)
			this.pendingViews.clear();
	}

	@Override
	public void onPause() {
		super.onPause();
		Intent intent = new Intent(this, QQBarService2.class);
		intent.putExtra("extra_show_mini", true);
		startService(intent);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Column width and count are recomputed, and the adapter is set again, on every resume.
		setupGrid();
		gridView.setAdapter(adapter);
		stopService(new Intent(this, QQBarService2.class));
	}

	/**
	 * Grid adapter that reads images from the activity's photoSource on every call, so its count
	 * is 0 while photoSource is null, as after onDestroy. Building it starts the activity's
	 * workerThread and hands it to the image loader.
	 */
	public static class LocalAlbumsGridAdapter extends BaseAdapter {
		private Context context;
		final QZoneMultiSelectActivity activity;
		private AsyncImageLoader imageLoader;
		public LocalAlbumsGridAdapter(QZoneMultiSelectActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
			this.imageLoader = new AsyncImageLoader();
			activity.workerThread.start();
			this.imageLoader.setLooperThread(activity.workerThread);
		}

		/**
		 * Asks the loader for a square bitmap of columnWidth with a MultiSelectThumbCallback for
		 * this request. A bitmap returned at once is shown and pulls the next queued request, so a
		 * run of immediate hits drains the queue by recursion; a null result only increments
		 * failedLoads and ends the chain.
		 */
		final void loadThumbnail(ImageLoadRequest imageLoadRequest) {
			Bitmap bitmap = this.imageLoader.loadImage(imageLoadRequest.path, this.activity.columnWidth, this.activity.columnWidth, new MultiSelectThumbCallback(this, imageLoadRequest));
			if (bitmap != null) {
				imageLoadRequest.view.setImageBitmap(bitmap);
				// A thumbnail was ready at once, so continue with the next queued request
				if ((this.activity.pendingViews != null)
						&& (!this.activity.pendingViews.isEmpty())) {
					ImageLoadRequest nextRequest = (ImageLoadRequest)this.activity.pendingViews.remove();
					loadThumbnail(nextRequest);
				}
			} else {
				this.activity.failedLoads = (1 + this.activity.failedLoads);
			}
		}

		@Override
		public int getCount() {
			int ret = 0;
			if (this.activity.photoSource != null) {
				ret = this.activity.photoSource.getImageCount();
			}
			return ret;
		}

		@Override
		public Object getItem(int positon) {
			return this.activity.photoSource.getImage(positon);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled cell when given one and resets its picture to the default first, so it
		 * does not show another position's thumbnail. The cell's tag is its position, and the
		 * image view's tag is the image path, or null when the item has none.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View layoutView = null;
			ImageView imageView = null;
			if (convertView == null) {
				layoutView = View.inflate(this.context, R.layout.qzone_photo_multi_select_item, null);
				imageView = (ImageView) layoutView.findViewById(R.id.qzone_local_album_image);
				imageView.setImageResource(R.drawable.default_pic);
				imageView.setTag("null");
			} else {
				layoutView = convertView;
				imageView = (ImageView) layoutView.findViewById(R.id.qzone_local_album_image);
				imageView.setImageResource(R.drawable.default_pic);
			}
			layoutView.setTag(Integer.valueOf(position));
			layoutView.setOnClickListener(this.activity.itemClickListener);
			imageView.setTag(null);
			MediaStoreImgUtil.ImageInfo imageInfo = (MediaStoreImgUtil.ImageInfo) getItem(position);
			if (imageInfo != null) {
				String imagePath = imageInfo.path;
				if (imagePath == null)
					return layoutView;
				imageView.setTag(imagePath);
				ImageLoadRequest imageLoadRequest = new ImageLoadRequest(imageView, imagePath, position);
				if (this.activity.scrollState == 0) {
					loadThumbnail(imageLoadRequest);
				} else {
					// While scrolling, queue the request and keep only the newest 40
					imageView.setImageResource(R.drawable.default_pic);
					if (this.activity.pendingViews != null) {
						// With 40 queued and a 41st added, the oldest is removed, so after a fast
						// fling only the last 40 cells wait for thumbnails.
						this.activity.pendingViews.add(imageLoadRequest);
						while (this.activity.pendingViews.size() > 40) {
							this.activity.pendingViews.remove();
						}
					}
				}
			}
			CheckBox checkBox = (CheckBox) layoutView.findViewById(R.id.qzone_local_album_check);
			// The checkbox is set on every call, otherwise a recycled cell would keep the previous
			// item's tick.
			if (this.activity.selectedPositions.contains(Integer.valueOf(position))) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			return layoutView;
		}
	}
}
