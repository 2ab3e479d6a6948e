/*
 * Activity for browsing a list of photo paths, each with its own description. onCreate reads the
 * path list, the description list and the selected index from the launching intent. initViews then
 * wires a sliding image gallery and a thumbnail strip to the same list, moves both to that index
 * and prefills its description. ensureDescSize afterwards pads the descriptions with empty strings
 * to the path count. QQBarService2 is stopped while the activity is in front and started with
 * extra_show_mini on pause.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;

import com.tencent.pad.qq.component.GalleryListener;
import com.tencent.pad.qq.component.ImageGalleryAdapter;
import com.tencent.pad.qq.component.ImageGalleryAdapter.ImageGalleryAdapterListener;
import com.tencent.pad.qq.component.ImageLookerSlideGallery;
import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQHDBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QZonePhotoDescribeActivity extends QQHDBaseActivity{
	private PhotoThumbAdapter thumbAdapter;
	private ImageGalleryAdapter galleryAdapter;
	private Gallery thumbGallery;
	ImageLookerSlideGallery slideGallery;
	private List photoList;
	ArrayList descList;
	private GalleryListener galleryListener;
	private Context context;
	EditText descEdit;
	/**
	 * Passed as the gallery adapter's maxPixels argument: 5 * 1000 * 1000 = 5,000,000.
	 */
	public static final int MAX_IMAGE_PIXELS_SIZE = 5 * 1000 * 1000;
	int savedPosition = 0;
	int selectedPosition = 0;
	Handler handler = new Handler();
	private AdapterView.OnItemClickListener itemClickListener = new PhotoDescribeItemClickListener(this);
	ImageGalleryAdapterListener adapterListener = new EmptyGalleryListener(this);
	private void initViews() {
		slideGallery = (ImageLookerSlideGallery) findViewById(R.id.slide_image_gallery);
		thumbGallery = (Gallery) findViewById(R.id.thumb_gallery);
		galleryAdapter = new ImageGalleryAdapter(context,MAX_IMAGE_PIXELS_SIZE, adapterListener);
		
		galleryAdapter.setImages(photoList);
		slideGallery.setGalleryAdapter(galleryAdapter);

		thumbAdapter = new PhotoThumbAdapter(this,context);
		thumbAdapter.setPaths(photoList);
		thumbGallery.setAdapter(thumbAdapter);
		thumbGallery.setOnItemClickListener(itemClickListener);

		descEdit = (EditText)findViewById(R.id.describe_text);
		
		findViewById(R.id.ok_btn).setOnClickListener(new PhotoDescribeConfirmListener(this));
		findViewById(R.id.exit_btn).setOnClickListener(new FinishAndExitClickListener(this));
		thumbGallery.setSelection(selectedPosition);
		thumbGallery.requestFocus();		
		slideGallery.setSelection(selectedPosition);
		// The field is prefilled only when the intent supplied enough entries, because
		// ensureDescSize runs after initViews; e.g. 3 descriptions and position 3 leave it empty.
		if(descList!=null&&descList.size() > 0 && descList.size() > selectedPosition){
			descEdit.setText((CharSequence) descList.get(selectedPosition));
		}
	}
	private void ensureDescSize() {
		int size = 0;
		if(photoList != null)
			size = photoList.size();
		// With no descriptions from the intent, a fresh list of size empty strings is built.
		// Otherwise only the missing tail is appended, and a list longer than photoList is left as
		// it is.
		if(descList == null){
			descList = new ArrayList();
			for(int i = 0 ; i < size; i++){
				descList.add("");
			}
		}else{
			int dsize = descList.size();
			for(int i = dsize; i < size; i++){
				descList.add("");
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Leaves right after super.onCreate when the screen adapter rejects this activity.
		boolean valid = GlobalManager.getScreenAdapter().checkActivity(this);
		if(!valid)
		{
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		super.onCreate(savedInstanceState);

		context = this.getBaseContext();
		setContentView(R.layout.quasi_photo_waterfall);
		photoList = getIntent().getStringArrayListExtra("photo_list_data");
		descList = getIntent().getStringArrayListExtra("photo_list_des_data");
		selectedPosition = getIntent().getIntExtra("photo_list_selectend_position", 0);
		savedPosition = selectedPosition;
		initViews();
		ensureDescSize();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			// The activity finishes at once and ExitAppRunnable runs 500 ms later on this Handler;
			// returning true consumes the key, so default back handling is skipped.
			handler.postDelayed(new ExitAppRunnable(this),500);
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Each time the activity leaves the foreground, QQBarService2 is started with
		// extra_show_mini set; onResume stops it again.
		Intent service = new Intent(this, QQBarService2.class);
		service.putExtra("extra_show_mini", true);
		startService(service);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent service = new Intent(this, QQBarService2.class);
		stopService(service);
	}
	
}
