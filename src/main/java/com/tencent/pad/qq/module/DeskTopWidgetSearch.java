/*
 * A search box view: once inflation finishes it binds the input field and button and attaches key
 * and focus listeners. search URL-encodes the entered text as GBK and shows a toast when the
 * encoded text is empty.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeskTopWidgetSearch extends RelativeLayout {

	private EditText searchInput;
	ImageView searchButton;

	public DeskTopWidgetSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Looks up child views, so it can only run after inflation has added them.
	 */
	private void initViews() {
		searchInput = (EditText) findViewById(R.id.search_input_text);
		searchButton = (ImageView) findViewById(R.id.search_image_button);

		searchInput.setOnKeyListener(new SearchKeyListener(this));

		searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
	}
	
    public void search() {
    	String key = null;
		try {
			// Encodes the input with GBK percent-encoding; an empty field gives an empty string.
			key = URLEncoder.encode(searchInput.getText().toString(), "gbk");
			if (key == null || key.length() == 0) {
				PadQQToast.makeText(getContext(), 0, R.string.search_no_key, Toast.LENGTH_SHORT).show();;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
    }

	/**
	 * Child views exist only after inflation, which is why the views are bound here rather than in
	 * the constructor.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

}
