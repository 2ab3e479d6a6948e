/*
 * Shows the latest-commented photo page for one album: a header with the owner's avatar and names
 * above a QZonePhotoSingleView photo viewer. The viewer is created in showError, after the base
 * handling, where the album and photo ids are also read from the arguments. onShow then loads the
 * album's photos through QZAlbumData, passes the list to the viewer through updatePhotos and
 * refreshes the header. onRefresh2 unregisters the handler and stops the viewer.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.view.model.ProfileModel;

import java.util.List;

public class QzonePhotoCommentDetail extends QzoneFeedDetailBase {
	TextView userNameText, nicknameText, commentCountText, timeText;
	/**
	 * albumUin and albumId keep 0 and null until readArguments runs from showError, so onShow
	 * requests and updatePhotos calls made before that use those defaults.
	 */
	long albumUin = 0;
	String albumUsername = null;
	EditText commentEdit;
	private String albumId = null, photoId;
	private QZonePhotoSingleView photoView;
	private QZonePhotoSingleView.OnPhotoShownListener shownListener = new PhotoShownListener(
			this);
	QzoneCustomedHandler dataHandler = new PhotoCommentHandler(this);
	private LinearLayout rootLayout;
	private ImageView coverImage;
	private ImageView avatarImage;
	private TextView ownerNameText;
	private TextView albumNameText;
	/**
	 * This is the last photo list given to the viewer, and updatePhotos compares new lists with it
	 * to decide whether to push them.
	 */
	private List photoList;

	public QzonePhotoCommentDetail(Context c, Bundle arguments) {
		super(arguments, c);
		QzoneUiHandlerManager.setDataObsver(dataHandler);
		initViews();
	}

	private void setPhotos(List photos) {
		photoView.setPhotos(photos);
	}

	private void initViews() {
		rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.qzone_lastview_photo, null);
		coverImage = (ImageView) rootLayout.findViewById(R.id.detail_3_head);
		coverImage.setVisibility(View.INVISIBLE);
		avatarImage = (ImageView) rootLayout
				.findViewById(R.id.custom_emoji);
		avatarImage
				.setOnClickListener(new PhotoAvatarClickListener(this));
		ownerNameText = (TextView) rootLayout
				.findViewById(R.id.custom_nickname);
		albumNameText = (TextView) rootLayout
				.findViewById(R.id.custom_action);
		nicknameText = (TextView) rootLayout
				.findViewById(R.id.detail_3_title);
		userNameText = (TextView) rootLayout
				.findViewById(R.id.detail_3_hint);
		userNameText.setVisibility(View.GONE);
		commentCountText = (TextView) rootLayout
				.findViewById(R.id.title_inner);
		timeText = (TextView) rootLayout.findViewById(R.id.detail_3_subtitle);

	}

	/**
	 * Missing keys give null ids, and a missing "uin" gives 0, following Bundle's defaults.
	 */
	private void readArguments() {
		albumUsername = arguments.getString("QZ_ALBUM_USERNAME");
		albumId = arguments.getString("QZ_ALBUM_ID");
		albumUin = arguments.getLong("uin");
		photoId = arguments.getString("QZ_PHOTO_ID");
	}

	/**
	 * The cover avatar, nickname and owner name all come from albumUin and albumUsername.
	 */
	final void refreshViews() {
		Bundle b3 = QzoneRequestDataGenerator.generatRequestData(0, 2);
		loadAvatar(context, coverImage, albumUin, b3);
		setNickname(userNameText, albumUin, albumUsername);
		ownerNameText.setText(albumUsername);
		albumNameText.setText(R.string.qzone_custom_lastcomment_photo);
	}

	@Override
	public void onSlide() {
	}

	/**
	 * The profile nickname is used unless the lookup returns only the uin as decimal text and a
	 * name was given, in which case the name is shown.
	 */
	protected void setNickname(TextView view, long uin, String name) {
		String userName = ProfileModel.getNickname(uin);
		String nickname = null;

		nickname = (userName.equals(uin + "") && (name != null)) ? name
				: userName;
		view.setText(nickname);
	}

	/**
	 * Asks QZAlbumData for photos after lastID and returns its boolean result unchanged.
	 */
	public boolean loadAlbumData(Bundle lastID) {
		return QZAlbumData.getInstance().loadMorePhotos(albumUin, albumId, lastID);
	}

	@Override
	public void showError() {
		super.showError();
		readArguments();
		// The viewer is built for the photo id just read from the arguments and needs that id set
		// before it is created.
		photoView = new QZonePhotoSingleView(context, photoId);
		photoView.setOnPhotoShownListener(shownListener);
		photoView.setTitleVisible(false);
		photoView.start();
		commentEdit = (EditText) photoView.getView().findViewById(
				R.id.custom_input_edittext);

		// The viewer gets 15 px side padding and fills rootLayout below the header views.
		photoView.getView().setPadding(15, 0, 15, 0);
		rootLayout.addView(photoView.getView(), ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
	}

	/**
	 * The list is replaced, and the header refreshed, when either list is null or the sizes
	 * differ. A new list of 10 against a stored list of 10 is treated as unchanged and is not
	 * pushed to the viewer.
	 */
	public void updatePhotos(Bundle lastId) {
		List photos = QZAlbumData.getInstance().getPhotos(albumUin, albumId, lastId);

		if ((photoList == null) || (photos == null)
				|| (photoList.size() != photos.size())) {
			photoList = photos;
			setPhotos(photoList);
			refreshViews();
		}
	}

	@Override
	public View getContentView() {
		return rootLayout;
	}

	@Override
	public void onShow() {
		if (isActionEnabled()) {
			coverImage.setVisibility(View.VISIBLE);

			Bundle data = QzoneRequestDataGenerator.generatRequestData(
					dataHandler.getHandlerId(), 1);

			// Photos are requested first and whatever the model already holds is shown at once
			// through updatePhotos.
			QZAlbumData.getInstance().loadPhotos(albumUin, albumId, true, data);
			updatePhotos(data);
			refreshViews();
			setActionEnabled(false);
		}
	}

	@Override
	public void onDestroy2() {
	}

	@Override
	public void onRefresh2() {
		super.onRefresh2();
		QzoneUiHandlerManager.unregister(dataHandler);
		// The viewer is created in showError, so this step expects showError to have run before a
		// refresh.
		photoView.stop();
	}
}
