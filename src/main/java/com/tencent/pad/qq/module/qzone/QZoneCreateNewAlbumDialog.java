/*
 * Collects a new album's name, description, privilege and password in a dialog. The constructor
 * inflates the layout and sizes the window from the screen adapter's values. It then wires the
 * fields, passing this dialog to each listener it creates. The privilege choice list is a popup
 * built on first use; later calls reuse it and toggle it open or closed. The two password rows
 * appear only while the privilege passed to setPasswordFieldsVisible is PRIVACY_PASSWORD_NEW, and
 * initViews applies the starting privilegeType to them.
 */
package com.tencent.pad.qq.module.qzone;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;

public class QZoneCreateNewAlbumDialog extends Dialog
{
    /**
     * Four string resource ids, kept public and static so any class can read them without a dialog
     * instance.
     */
    public static final int[] privilegeRes = { R.string.qz_album_password, R.string.qz_album_friend, R.string.qz_album_custom, R.string.qz_album_private};
    EditText albumDescEdit;
    EditText albumNameEdit;
    EditText passwordConfirmEdit;
    EditText passwordEdit;
    private View privilegeView;
    /**
     * Starting privilege; initViews hands it to setPasswordFieldsVisible, so the password rows
     * open in whatever state this value selects.
     */
    int privilegeType = QZAlbumData.PRIVACY_PUBLIC;
    TextView privilegeText;
    PopupWindow privilegePopup;
    QzoneCustomedHandler handler;
    Context context;

    public QZoneCreateNewAlbumDialog(Context context, int theme,
            QzoneCustomedHandler handler)
    {
        super(context, theme);
        this.context = context;
        this.handler = handler;
        // The layout is inflated with no parent, so setContentView supplies the FILL_PARENT layout
        // params it would otherwise lack.
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.qz_create_album_view, null);
        setCanceledOnTouchOutside(true);
        setContentView(viewRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // The window size is set after the content view, from computeWidth and computeHeight, so
        // it overrides the FILL_PARENT request above.
        getWindow().setLayout(computeWidth(), computeHeight());
        // Must follow setContentView: initViews looks its views up with findViewById, which finds
        // nothing before content exists, and the listener calls on those nulls would throw.
        initViews();
    }

	/**
	 * Shows or hides both password rows together; GONE also frees their layout space, so the
	 * dialog closes up when they are hidden.
	 */
	final void setPasswordFieldsVisible(int privilege)
	{
		if (privilege == QZAlbumData.PRIVACY_PASSWORD_NEW)
		{
			findViewById(R.id.create_album_password_confirm_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.create_album_password_layout).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.create_album_password_confirm_layout).setVisibility(View.GONE);
			findViewById(R.id.create_album_password_layout).setVisibility(View.GONE);
		}
	}
	
    private void initViews()
    {
        albumNameEdit = (EditText)findViewById(R.id.create_album_name);
        albumDescEdit = (EditText)findViewById(R.id.create_album_desc);
        passwordEdit = (EditText)findViewById(R.id.create_album_password);
        passwordConfirmEdit = (EditText)findViewById(R.id.create_album_password_confirm);
        privilegeView = findViewById(R.id.create_album_privilege);
        privilegeText = (TextView)findViewById(R.id.create_album_privilege_text);
        // Only the password field gets an editor-action listener; the name, description and
        // confirm fields have none here.
        passwordEdit.setOnEditorActionListener(new AlbumNameEditorListener(this));
        findViewById(R.id.create_album_confirm).setOnClickListener(new AlbumCreateClickListener(this));
        findViewById(R.id.create_or_edit_cancel).setOnClickListener(new AlbumCancelClickListener(this));
        privilegeView.setOnClickListener(new AlbumPrivilegeClickListener(this));
        setPasswordFieldsVisible(privilegeType);
    }

    /**
     * Builds the popup only on the first call, then acts as a toggle: if it is showing it is
     * dismissed, otherwise it drops down under privilegeView, raised 2 pixels.
     */
    final void showPrivilegePopup()
    {
        if (privilegePopup == null)
        {
            privilegePopup = SimplePopupBuilder.obtainPaqQQPopupWindow(context, 0, 2);
            ListView listView = new ListView(context);
            listView.setSelector(R.drawable.qz_feed_list_selector);
            listView.setDivider(context.getResources().getDrawable(R.drawable.qz_group_save_card_togglebutton_off));
            listView.setCacheColorHint(0);
            listView.setDividerHeight(1);
            listView.setOnItemClickListener(new AlbumPrivilegeItemClickListener(this));
            listView.setAdapter(new PrivilegeListAdapter(this));
            privilegePopup.setContentView(listView);
            // The width is copied once, when the popup is built, so a later change in
            // privilegeView's width is not followed.
            privilegePopup.setWidth(privilegeView.getWidth());
        }
        if (privilegePopup.isShowing())
        {
            privilegePopup.dismiss();
            return;
        }
        privilegePopup.showAsDropDown(privilegeView, 0, -2);
    }

    /**
     * Halves the screen adapter's f() value and subtracts 15; for example 1280 gives 640 - 15 =
     * 625.
     */
    private int computeWidth()
    {
        int width = GlobalManager.getScreenAdapter().f();
        return width / 2 - 15;
    }

    /**
     * Takes the adapter's g() value less 36, capped at 490; 800 gives 764, capped to 490, while
     * 500 gives 464.
     */
    private int computeHeight()
    {
        int height = GlobalManager.getScreenAdapter().g();
        height -= 36;
        if (height > 490)
        {
            height = 490;
        }
        return height;
    }

    /**
     * Returns null when the edit field or its text is missing, or when the text is empty; text of
     * only spaces is returned as is.
     */
    public String getAlbumName()
    {
        String albumName = null;
        if ((albumNameEdit == null) || (albumNameEdit.getEditableText() == null))
        {
            return albumName ;
        }
        albumName = albumNameEdit.getEditableText().toString();
        if ((albumName == null) || (albumName.equals("")))
        {
            albumName = null;
        }
        return albumName;
    }
}
