/*
 * Shows a grid of photo paths chosen for upload to a QZone album, lets the user remove photos,
 * keeps a description per photo and offers a drop-down list of the user's albums. onCreate first
 * reads the launch intent and the "QZ_setting" preferences through initData and readIntentExtras,
 * then inflates the layout, and only after that does initViews wire the grid adapter and the
 * listeners to the views. photoPaths is the shared list behind the grid, the count label and the
 * description map keyed by path, and removePhoto keeps all three in step. The album list comes
 * from QZAlbumData sorted by ALBUM_SORT_BY_UPDATETIME and is shown in a popup that is built once
 * and anchored under anchorView.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cannon.Album;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;
import com.tencent.pad.qq.module.qzone.qq.ui.QZoneLittleAlbumListAdapter;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.view.QZonePhotoUphoadGridView;
import com.tencent.pad.qq.utils.LooperThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QZoneUploadPhotoActivity extends QQHDBaseActivity {
	/**
	 * Also used as the name of workerThread.
	 */
	public static final String TAG = "QZoneLocalAlbumListActivity";
	public SharedPreferences settings;
	/** 缓存 */
	Map photoCache = new HashMap();
	/** 照片描述 */
	private Map descriptions = new HashMap();
	boolean ready = true;
	/** 从何处进入 */
	String fromWhere = "";
	private Button nextButton = null;
	/** 缩略图 */
	private Bitmap thumbnail = null;
	/** 相册名 */
	private String albumTitle = "";
	/** 相册ID */
	String albumId = "";
	/** 相册path */
	String albumPath = "";
	private String draftName = "";
	private ListView popupListView;
	private LinearLayout popupContainer;
	private boolean draftSaved = false;
	boolean coverSet = false;
	private QZoneLittleAlbumListAdapter albumListAdapter;
	PopupWindow albumPopup;
	boolean pickerOpen = false;
	private PhotoGridAdapter2 photoAdapter;
	/** 照片gridview */
	private QZonePhotoUphoadGridView photoGridView;
	Album currentAlbum;
	String uploadSource;
	/** 从其他activity带过来的数据, 如返回的时候onNewIntent要用 */
	private Intent launchIntent;
	/** 启动extras */
	private Bundle launchExtras;
	View anchorView;
	Bitmap defaultThumb = null;
	/**
	 * Started in onCreate after the layout is set.
	 */
	LooperThread workerThread = new LooperThread(TAG);
	private RadioGroup sourceGroup;
	RadioButton firstRadio;
	RadioButton secondRadio;
	private TextView leftText;
	private TextView rightText;
	private Button backButton;
	View gridContainer;
	Context context;
	List photoPaths;
	QZoneCreateNewAlbumDialog createAlbumDialog;

	private RadioGroup.OnCheckedChangeListener sourceChangeListener = new PhotoQualityCheckedListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new PhotoGridItemClickListener(
			this);
	private View.OnClickListener clickListener = new UploadPhotoClickListener(this);

	/**
	 * Registered with QzoneUiHandlerManager in onCreate and unregistered in onDestroy; its handler
	 * id is placed in every album request bundle built here.
	 */
	QzoneCustomedHandler uiHandler = new UploadPhotoHandler(this);

	/**
	 * Pairs the i-th "des_array" entry with the i-th path in photoPaths, so photoPaths must
	 * already hold the matching list. With 3 photos and 2 descriptions only the first two paths
	 * get entries; extra descriptions beyond the photo count are dropped. The map is cleared only
	 * when data is non-null, and a missing or empty array leaves it empty.
	 */
	private void restoreDescriptions(Intent data) {
		if (data != null) {
			descriptions.clear();
			List descriptionArray = data
					.getStringArrayListExtra("des_array");

			if (descriptionArray != null && descriptionArray.size() > 0) {
				int descriptionCount = descriptionArray.size();
				int photoCount = photoPaths != null ? photoPaths.size() : 0;
				for (int i = 0; i < photoCount; i++) {
					String photoPath = (String) photoPaths.get(i);
					if (i < descriptionCount) {
						descriptions.put(photoPath, descriptionArray.get(i));
					}
				}
			}
		}
	}

	/**
	 * Indexes outside the list are ignored. The description and the cache entry are removed before
	 * the path itself, because both are looked up by the path read at this index.
	 */
	void removePhoto(int selection) {
		if (selection >= 0 && selection < photoPaths.size()) {
			String path = (String) photoPaths.get(selection);
			descriptions.remove(path);
			this.photoCache.remove(photoPaths.get(selection));
			photoPaths.remove(selection);
			updateCountText();
			this.photoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs before setContentView in onCreate, so it touches no views; the list made here is
	 * replaced inside readIntentExtras.
	 */
	private void initData() {
		photoPaths = new ArrayList();
		readIntentExtras();

		// Must follow readIntentExtras, since descriptions are matched by position against the
		// photo paths just read.
		restoreDescriptions(launchIntent);

		albumListAdapter = new QZoneLittleAlbumListAdapter(context);
		defaultThumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_pic);
	}

	/**
	 * Needs the layout to be set; it is called again after every change to photoPaths.
	 */
	private void updateCountText() {
		TextView txtView = (TextView) findViewById(R.id.upload_photo_count);
		txtView.setText(getString(R.string.qzone_upload_photo_count,
				photoPaths.size()));
	}

	/**
	 * Also reused by onNewIntent to reload state. A missing intent or missing extras become empty
	 * objects, so every lookup below falls back to its default: no "photo_list_data" gives an
	 * empty list, an empty stored title gives the resource default title, and the album id and
	 * path default to "".
	 */
	private void readIntentExtras() {
		launchIntent = getIntent();
		if (launchIntent == null) {
			launchIntent = new Intent();
		}

		photoPaths.clear();
		Bundle data = launchIntent.getExtras();
		if (data == null) {
			data = new Bundle();
		}

		settings = getSharedPreferences("QZ_setting",
				android.content.Context.MODE_PRIVATE);

		fromWhere = data.getString("FromWhere");
		photoPaths = data.getStringArrayList("photo_list_data");
		if (photoPaths == null) {
			photoPaths = new ArrayList();
		}

		launchExtras = data;

		draftName = settings.getString("PHOTO_NAME_DRAFT", "");
		albumTitle = settings
				.getString("STRING_PHOTO_ALBUMSTITLE", "");
		if (albumTitle == null || albumTitle.length() == 0) {
			albumTitle = getString(R.string.qzone_default_album_title);
		}
		albumId = settings.getString("STRING_PHOTO_ALBUMSID", "");
		albumPath = settings.getString("STRING_PHOTO_ALBUMSPATH", "");
	}

	private void initViews() {
		gridContainer = findViewById(R.id.grid_container);
		backButton = (Button) findViewById(R.id.ivTitleBtnLeft);
		backButton.setOnClickListener(this.clickListener);

		anchorView = findViewById(R.id.fake);
		anchorView.setOnClickListener(this.clickListener);

		this.photoGridView = (QZonePhotoUphoadGridView) findViewById(R.id.grid_photo);
		photoGridView.setExpanded(true);

		// Sets the column count before the adapter is attached.
		this.updateColumnCount();

		photoAdapter = new PhotoGridAdapter2(this, getApplicationContext());
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(itemClickListener);

		sourceGroup = ((RadioGroup) findViewById(R.id.pict_channel));
		sourceGroup.setOnCheckedChangeListener(sourceChangeListener);
		firstRadio = ((RadioButton) findViewById(R.id.normal));
		secondRadio = ((RadioButton) findViewById(R.id.hd));
		leftText = ((TextView) findViewById(R.id.normal_text));
		rightText = ((TextView) findViewById(R.id.hd_text));

		leftText.setOnClickListener(this.clickListener);
		rightText.setOnClickListener(this.clickListener);

		nextButton = (Button) findViewById(R.id.btn_do_upload);

		nextButton.requestFocus();
		nextButton.setOnClickListener(this.clickListener);

		this.updateCountText();

		 // Deferred by 100 ms through the container's message queue rather than run inline.
		 this.gridContainer.postDelayed(new ScrollToTopRunnable(this), 100);
	}

	/**
	 * Uses 5 columns in landscape and 3 otherwise; onConfigurationChanged calls it again on
	 * rotation.
	 */
	private void updateColumnCount() {
		if (getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE) {
			photoGridView.setNumColumns(5);
		} else {
			photoGridView.setNumColumns(3);
		}
	}

	/**
	 * Returns one entry per photo, in photoPaths order, with "" where no description exists. For
	 * example, paths [a, b, c] with only b described give ["", desc of b, ""], which is the shape
	 * restoreDescriptions reads back.
	 */
	final List collectDescriptions() {
		List descriptionArray = new ArrayList();
		int i = 0;
		for (int size = photoPaths.size(); i < size; i++) {
			String photoPath = (String) photoPaths.get(i);
			if (descriptions.containsKey(photoPath)) {
				descriptionArray.add(descriptions.get(photoPath));
			} else {
				descriptionArray.add("");
			}
		}
		return descriptionArray;
	}

	/**
	 * Asks QZAlbumData for the current user's albums with a request tagged by uiHandler's id,
	 * sorts the returned list in place by update time, and returns its first element, or null when
	 * there are no albums.
	 */
	final Album getLatestAlbum() {
		Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.uiHandler.getHandlerId(), 1);
		List albumList = QZAlbumData.getInstance().getAlbums(QQ3.getInstance().getCurrentUinLong(),
				requestData, true);

		if (albumList == null || albumList.size() <= 0) {
			return null;
		}

		Collections.sort(albumList, QZoneTools.ALBUM_SORT_BY_UPDATETIME);

		if (albumList == null || albumList.size() <= 0) {
			return null;
		}

		return (Album) albumList.get(0);
	}

	/**
	 * Makes the same request as getLatestAlbum, but hands the whole list, which may be null or
	 * empty, to the popup adapter.
	 */
	final void refreshAlbumList() {
		Bundle requestData = QzoneRequestDataGenerator
				.generatRequestData(this.uiHandler.getHandlerId(), 1);

		List albumList = QZAlbumData.getInstance().getAlbums(
				QQ3.getInstance().getCurrentUinLong(), requestData, true);

		if (albumList != null && albumList.size() > 0) {
			Collections.sort(albumList, QZoneTools.ALBUM_SORT_BY_UPDATETIME);
		}

		this.albumListAdapter.setItems(albumList);
	}

	/**
	 * The container, list view and popup are created only when one of them is still null. Every
	 * call then rebinds the adapter and shows the popup below anchorView, shifted up by 4 px.
	 */
	final void showAlbumPopup() {
		if (this.popupContainer == null || this.albumPopup == null) {
			this.popupContainer = new LinearLayout(context);
			this.popupContainer.setOrientation(LinearLayout.VERTICAL);
			this.popupContainer.setGravity(Gravity.CENTER);
			this.popupContainer.setPadding(0, 0, 0, 3);

			this.popupListView = new ListView(context);
			this.popupListView.setDrawingCacheBackgroundColor(0);
			this.popupListView.setCacheColorHint(0);
			this.popupListView.setSelector(R.drawable.selector);
			this.popupListView.setDivider(context
					.getResources().getDrawable(R.drawable.trans));
			this.popupListView.setDividerHeight(1);
			this.popupListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			this.popupListView
					.setOnItemClickListener(new AlbumListItemClickListener(this));

			this.popupContainer.addView(this.popupListView);

			this.albumPopup = SimplePopupBuilder.obtainPaqQQPopupWindow(context,
					0, 2);
			this.albumPopup.setContentView(this.popupContainer);
			this.albumPopup.setWidth(this.anchorView.getWidth());

			// 55 px per album, capped at 220: 3 albums give 165 and 6 give 330, which is cut to
			// 220. Width and height are set only when the popup is built, so a later change in
			// album count does not resize it.
			int count = this.albumListAdapter.getCount();
			count *= 55;
			int height = count <= 220 ? count : 220;

			this.albumPopup.setHeight(height);
			this.albumPopup.setBackgroundDrawable(context
					.getResources().getDrawable(
							R.drawable.qzone_photo_upload_album_popup_background));

			this.albumPopup
					.setOnDismissListener(new AlbumPopupDismissListener(this));
		}

		this.popupListView.setAdapter(this.albumListAdapter);
		this.albumPopup.showAsDropDown(this.anchorView, 0, -4);
	}

	/**
	 * Returns true when "highres" is set or "WifiOptHighres" is true. Because the second key
	 * defaults to true, the result is true when neither key is stored; it is false only when that
	 * key is stored as false or reading the preferences throws.
	 */
	private boolean isHighResEnabled() {
		try {
			return PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean("highres", false)
					|| PreferenceManager
							.getDefaultSharedPreferences(this)
							.getBoolean("WifiOptHighres", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private void resetState() {
	}

	public void onSourceChanged(int displayOrder) {
	}

	/**
	 * setIntent must come first, because readIntentExtras reads getIntent(); descriptions are not
	 * restored on this path.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		this.readIntentExtras();
		this.updateCountText();
		this.photoAdapter.notifyDataSetChanged();
		if (this.gridContainer != null) {
			this.gridContainer.scrollTo(0, 0);
		}
	}

	/**
	 * Returns the text after the last '/', or the whole string when there is none: "dir/b.jpg"
	 * gives "b.jpg", and "dir/" gives "".
	 */
	public String getFileName(String path) {
		int index = path.lastIndexOf("/");
		if (index != -1) {
			path = path.substring(index + 1, path.length());
		}
		return path;
	}

	/**
	 * Copies the "selfUin" and "selfSid" extras from this activity's launch intent into the given
	 * intent.
	 */
	public void putSelfInfo(Intent intent) {
		String selfUin = getIntent().getStringExtra("selfUin");
		String selfSid = getIntent().getStringExtra("selfSid");
		intent.putExtra("selfUin", selfUin);
		intent.putExtra("selfSid", selfSid);
	}

	/**
	 * Sizes the buffer from the file length and fills it with a single read. Any exception, such
	 * as a missing file at albumPath, is printed and swallowed, and the stream is closed in
	 * finally.
	 */
	public void readAlbumFile() {
		FileInputStream fin = null;
		try {
			File albumFile = new File(albumPath);
			// 打开文件输入流
			fin = new FileInputStream(albumFile);
			byte[] buffer = new byte[(int) albumFile.length()];
			// 将文件内容读取到buffer里
			fin.read(buffer);
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {

				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {

			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1001 returns "des_array"; descriptions are restored whatever the resultCode is.
		if (requestCode == 1001) {
			if (data != null) {
				restoreDescriptions(data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.updateColumnCount();
	}

	/**
	 * initData and handler registration run before super.onCreate. setContentView must come before
	 * initViews, because initViews looks up every view by id.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.context = getBaseContext();
		initData();

		QzoneUiHandlerManager.register(this.uiHandler);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.qzone_uploadphoto);

		workerThread.start();
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		QzoneUiHandlerManager.unregister(this.uiHandler);

		this.photoCache.clear();

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// This screen starts QQBarService2 in mini mode when paused, and onResume stops it again.
		Intent intent = new Intent(this, QQBarService2.class);
		intent.putExtra("extra_show_mini", true);
		startService(intent);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		Intent intent = new Intent(this, QQBarService2.class);
		stopService(intent);
	}

}
