/*
 * Shows the message board for id from QZoneMessageData, with an input box and send button for
 * posting. The first onShow requests a refresh, starts the indicator and fills the list from the
 * cache. loadMessages then clears firstLoad, so later shows only re-register handler5. sendMessage
 * filters the input and rejects empty text with a toast. Otherwise it adds the message with
 * handler5's id in the Bundle, hides the keyboard and posts message 173 to handler5. The tab is
 * its own click listener, and only the send button's id is handled.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneMessageData;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.MessageListAdapter;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;
import com.tencent.padqq.module.chat.view.ChatEditText;

import java.util.List;

public class QZoneHomeMessageTab extends QZoneHomePageTab
    implements View.OnClickListener, QzoneFeedsListView.onRefreshListener
{
    MessageListAdapter adapter;
    ImageView loadingImage;
    private AnimationDrawable animation;
    private LinearLayout loadingLayout;
    private boolean firstLoad = true;
    private View rootView;
    private ViewGroup emptyLayout;
    boolean isSending = false;
    private TextView emptyText;
    QzoneFeedsListView listView;
    TextView footerText;
    /**
     * Registered only while the tab is shown; it is also the target of the message posted after
     * sending.
     */
    QzoneCustomedHandler handler5 = new MessageTabMessageHandler(this);
    ChatEditText inputEdit;
    LinearLayout footerView;
    private QZoneMessageData messageData;
    private Button sendButton;

    public QZoneHomeMessageTab(long id, Context context, SecondaryContentController controller)
    {
        super(id, context, controller);
        this.rootView = this.inflater.inflate(R.layout.qz_main_page_message_view, null);
        this.footerView = ((LinearLayout)inflater.inflate(R.layout.qz_list_item_bottom, null));
        this.listView = ((QzoneFeedsListView)this.rootView.findViewById(R.id.qz_main_page_blog_listview));
        this.listView.setAdapter(null);
        this.listView.addFooterView(this.footerView);
        this.adapter = new MessageListAdapter(context);
        this.listView.setAdapter(this.adapter);
        this.listView.setRefreshListener(this);
        this.loadingImage = ((ImageView)this.footerView.findViewById(R.id.qz_listview_bottom_loading_img));
        this.loadingImage.setVisibility(View.GONE);
        this.loadingLayout = ((LinearLayout)this.footerView.findViewById(R.id.qz_listview_bottom_loading_layout));
        this.emptyLayout = ((ViewGroup)this.rootView.findViewById(R.id.qz_empty_feed_layout));
        this.emptyText = ((TextView)this.emptyLayout.findViewById(R.id.qz_empty_feed_text));
        this.footerText = ((TextView)this.footerView.findViewById(R.id.qz_listview_bottom_text));
        this.sendButton = ((Button)this.rootView.findViewById(R.id.qz_main_page_message_send));
        // The tab itself handles the click, dispatching by view id in onClick.
        this.sendButton.setOnClickListener(this);
        this.inputEdit = ((ChatEditText)this.rootView.findViewById(R.id.qz_main_page_message_input));
        this.listView.setOnScrollListener(new QZoneHomeMessageScrollListener(this));
        this.listView.setOnItemClickListener(new QZoneHomeMessageItemClickListener(this));
    }

    /**
     * A null image is ignored. Stop-then-start restarts the animation, since start does nothing
     * while it is running. Only the footer image also switches the footer text to the loading
     * message.
     */
    private void showLoadingAnimation(ImageView loadingImage)
    {
        if (loadingImage == null)
            return;
        this.emptyLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        if (loadingImage.getId() == R.id.qz_listview_bottom_loading_img)
            this.footerText.setText(R.string.commonUI_listView_loading_data);
        this.animation = ((AnimationDrawable)loadingImage.getDrawable());
        if (this.animation != null)
        {
            this.animation.stop();
            this.animation.start();
        }
        loadingImage.setVisibility(View.VISIBLE);
    }

    /**
     * The list is passed to the adapter as is, null included.
     */
    private void setMessages(List messages)
    {
        this.adapter.setMessages(messages);
    }

    /**
     * Keeps loadingLayout visible while hiding only the image, so the footer text remains.
     */
    final void hideLoadingAnimation(ImageView loadingImage)
    {
        if (loadingImage == null)
            return;
        this.emptyLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.animation = ((AnimationDrawable)loadingImage.getDrawable());
        if (this.animation != null)
            this.animation.stop();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * The Bundle carries handler5's id; false is passed as the second argument to refreshMessages.
     */
    final void requestMessages()
    {
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler5.getHandlerId(), 1);
        QZoneMessageData.getInstance().refreshMessages(this.id, false, data);
    }

    /**
     * Builds a request Bundle even for this cache read, because getMessages takes one. It never
     * hides the empty layout, only shows it.
     */
    final void showEmptyIfNeeded()
    {
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler5.getHandlerId(), 1);
        List messages = QZoneMessageData.getInstance().getMessages(this.id, data);
        if ((messages == null) || (messages.size() == 0))
        {
            this.loadingLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText(R.string.qzone_tab_empty);
        }
    }

    /**
     * Filtered text that is null or empty gets a toast and no request. The input field is not
     * cleared here.
     */
    private void sendMessage()
    {
        String content = StringUtil.filterText(this.inputEdit.getText().toString());
        if ((content == null) || (content.length() == 0))
        {
            PadQQToast.makeText(this.context, R.string.commonUI_sendboxEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler5.getHandlerId(), 1);
        // The message is added before the keyboard is hidden and the follow-up message is posted.
        QZoneMessageData.getInstance().addMessage(this.id, false, content, data);
        PadApp.hideInputMethod(this.inputEdit);
        Message otherMsg = Message.obtain();
        otherMsg.what = 173;
        // Message code 173 goes to handler5 itself; its handling lives in
        // MessageTabMessageHandler.
        this.handler5.sendMessage(otherMsg);
    }

    @Override
    public View getView()
    {
        return this.rootView;
    }

    /**
     * With updateIndex true, reports the adapter count through notifyCountChanged after the list
     * is replaced.
     */
    public void loadMessages(boolean updateIndex)
    {
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler5.getHandlerId(), 1);
        setMessages(QZoneMessageData.getInstance().getMessages(this.id, data));
        // Clearing firstLoad here is what limits onShow's request to the first show.
        if (this.firstLoad)
            this.firstLoad = false;
        if (updateIndex)
            notifyCountChanged(this.adapter.getCount());
    }

    @Override
    public void onShow()
    {
        super.onShow();
        QzoneUiHandlerManager.register(this.handler5);
        if (this.firstLoad)
        {
            requestMessages();
            this.listView.startRefresh();
            // reloadMessages reads the cache at once; the request sent just before may not have
            // returned yet.
            reloadMessages();
        }
    }

    @Override
    public void onHide()
    {
        super.onHide();
        QzoneUiHandlerManager.unregister(this.handler5);
        this.listView.onRefreshComplete();
        hideLoadingAnimation(this.loadingImage);
        showEmptyIfNeeded();
    }

    @Override
    public int getTitleResId()
    {
        return R.id.qzone_home_message_tab;
    }

    /**
     * A pull gesture only checks for the empty state; the request comes from onRefreshStart.
     */
    @Override
    public void onPullRefresh()
    {
        showEmptyIfNeeded();
    }

    /**
     * Reads only cached messages; unlike the feed tab's reloadFeeds, it sends no request.
     */
    public void reloadMessages()
    {
        loadMessages(false);
    }

    /**
     * If QQ3 is not ready, a toast is shown and the refresh ends instead of sending a request.
     */
    @Override
    public void onRefreshStart()
    {
        if (!(QQ3.getInstance().isReady()))
        {
            PadQQToast.makeText(this.context, R.string.friend_list_unavailable, Toast.LENGTH_SHORT).show();
            this.listView.onRefreshComplete();
            return;
        }
        requestMessages();
    }

    /**
     * Only the send button id has a case; clicks from any other view fall through and do nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.qz_main_page_message_send:
            sendMessage();
            break;
        }
    }
}
