/*
 * Activity for forwarding a mood with added text of up to 140 characters. onCreate sizes the
 * content panel for the current screen mode and reads the mood's context id, owner uin and paging
 * values from the intent extras. It then registers its data handler and asks QZMoodData for the
 * cached mood. The input field, send button and cancel button are wired to listener objects that
 * each receive this activity. The handler is unregistered in onDestroy.
 */
package com.tencent.pad.qq.module.qzone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.MoodWithComment;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.padqq.module.chat.view.ChatEditText;
import com.tencent.padqq.utils.Tools;

public class QzoneMoodQuoteActivity extends Activity {
	/**
	 * This limit appears in the counter text, which starts as "0/140".
	 */
	static final int MAX_INPUT_SIZE = 140;
	private static final String TAG = "QzoneMoodQuoteActivity";
	private Button cancelButton;
	Button sendButton;
	MoodWithComment moodData;
	QZMoodData moodDataModel;
	ChatEditText inputEdit;
	int pageNumber, pageSize;
	TextView counterText;
	long moodUin;
	/**
	 * Starts as "", but onCreate replaces it with getString("contextId"), which is null when the
	 * extras lack that key.
	 */
	String contextId = "";

	QzoneCustomedHandler dataHandler = new QuoteHandler(this);

	/**
	 * Shows the portrait from ResLoader, or the bundled default portrait when ResLoader returns
	 * null, with rounded corners applied by Tools.getRoundedCornerBitmap.
	 */
	protected void loadAvatar(Context context, ImageView holder, long uin,
			Bundle requestData) {
		ResLoader loader = ResLoader.getInSingleton();
		Bitmap bmp = loader.loadPortrait(uin, holder, requestData);

		if (bmp == null) {
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_portrait);
		}

		holder.setImageBitmap(Tools.getRoundedCornerBitmap(bmp, 6f, 60, 60));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qzone_mood_quote_activity);

		int width, height;

		// The theme resource id is compared with the adapter's screen mode. Only SmallScreenTheme
		// uses the mood_detail_quote sizes.
		if (R.style.SmallScreenTheme == GlobalManager.getScreenAdapter()
				.getScreenMode()) {
			width = getResources().getDimensionPixelSize(
					R.dimen.mood_detail_quote_width);
			height = getResources().getDimensionPixelSize(
					R.dimen.mood_detail_quote_height);
		}
		else {
			width = getResources().getDimensionPixelSize(
					R.dimen.qzone_mood_quote_width);
			height = getResources().getDimensionPixelSize(
					R.dimen.qzone_mood_quote_height);
		}

		View contentView = this.findViewById(R.id.mood_quote_content);
		ViewGroup.LayoutParams mLayoutParams = contentView.getLayoutParams();
		mLayoutParams.width = width;
		mLayoutParams.height = height;
		contentView.setLayoutParams(mLayoutParams);

		Bundle data = getIntent().getExtras();

		// Without extras the fields keep their defaults: contextId "", a moodUin of 0 and both
		// paging values 0, and these are what getMood receives.
		if (data != null) {
			contextId = data.getString("contextId");
			moodUin = data.getLong("mooduin");
			pageSize = data.getInt("ps");
			pageNumber = data.getInt("pn");
		}

		moodDataModel = QZMoodData.getInstance();
		// The handler is registered before the request bundle below is built from its id, and
		// unregistered in onDestroy.
		QzoneUiHandlerManager.register(dataHandler);

		Bundle loadData = QzoneRequestDataGenerator.generatRequestData(
				dataHandler.getHandlerId(), 1);

		moodData = moodDataModel.getMood(moodUin, contextId, pageSize, pageNumber,
				loadData);

		inputEdit = (ChatEditText) findViewById(R.id.mood_quote_input_edittext);
		counterText = (TextView) findViewById(R.id.custom_input_counter_view);
		counterText.setText("0" + "/" + MAX_INPUT_SIZE);

		sendButton = (Button) findViewById(R.id.mood_quote_send_button);
		sendButton.setText(R.string.forward);
		cancelButton = (Button) findViewById(R.id.custom_quote_left_button);

		inputEdit.setObserver(new QuoteInputListener(this));

		inputEdit.addTextChangedListener(new QuoteTextWatcher(this));

		inputEdit.setOnEditorActionListener(new QuoteEditorActionListener(this));

		sendButton.setOnClickListener(new QuoteSendListener(this));

		cancelButton.setOnClickListener(new QuoteCancelListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QzoneUiHandlerManager.unregister(dataHandler);
	}
}
