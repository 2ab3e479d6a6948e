/*
 * Builds and fills the detail page for one Qzone blog entry. The constructor registers a message
 * handler with QzoneUiHandlerManager, takes the shared QZoneBlogData instance and inflates the
 * layout, wiring listeners and WebView settings. onShow, while the base class still allows the
 * action, copies the stored arguments into a Message and calls updateViews, then turns the action
 * off. updateViews reads the Bundle into fields through loadArguments, sets the header text and
 * icon visibility, and calls loadBlogData. loadBlogData asks QZoneBlogData for the blog and its
 * comments, updates the counters, pushes comment data to QZoneFeedData when a feed key is set, and
 * rebuilds the comment list. loadBlogContent wraps the blog HTML and loads it into the WebView,
 * and sendComment posts a new comment through the same data object.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cannon.BlogComment;
import cannon.BlogInfo;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.StatusManager;
import com.tencent.pad.qq.module.qzone.qzone.view.model.ProfileModel;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;
import com.tencent.padqq.module.chat.view.ChatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class QzoneBlogDetail extends QzoneFeedDetailBase {
    static final int MAX_BRIEF_LINE = 160;
    public static final String TAG = "QzoneBlogDetail";
    private Button actionButton;
    private LinearLayout contentView;
    private TextView contentText;
    /**
     * Blog id and host uin of the entry shown; loadArguments keeps the previous values when the
     * Bundle lacks "blogid" or "authorid".
     */
    int blogId;
    long authorId;
    private String feedKey;
    private String userName;
    private String summary;
    private String title;
    private String blogContent;
    private String opName;

    private TextView timeText;
    private ImageView avatar;

    ScrollView scrollView;
    private WebView webView = null;
    private ImageView moreIcon;

    private LinearLayout shareLayout;
    ImageView toolIcon;
    ImageView followIcon;
    private LinearLayout replyLayout;
    private LinearLayout inputLayout;
    private LinearLayout commentContainer;
    private TextView nameText;
    private Button sendButton;
    private TextView statusText;
    private TextView forwardCountText;
    private TextView commentCountText;
    private TextView extraText;
    private LinearLayout unusedLayout;
    private View toolbar;
    boolean isShare = false;
    private boolean isReprint = false; // 是否为转载的日志
    private boolean hasBlogInfo = false;
    private boolean hasComments = false;

    QZoneBlogData blogData;
    BlogInfo blogInfo;
    /**
     * Comment list returned by QZoneBlogData.getCommentList for authorId and blogId; it is
     * replaced on each loadBlogData and cleared in place by resetContent.
     */
    List comments;

    LayoutInflater inflater;
    ChatEditText commentEdit;
    /**
     * Image sources pulled from the raw blog HTML by QZoneTools.getImgStr before loadBlogContent
     * wraps that HTML.
     */
    ArrayList imageUrls;

    private boolean isBrief = false;
    /**
     * Time passed to DateUtil.getDisplayTime; it stays 0 until a "publishdate" argument arrives.
     */
    private int publishDate = 0;

    /**
     * Full width and content height; the comment wrapper and every BlogCommentView added to it
     * share this one object.
     */
    private ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Its handler id goes into request Bundles built with QzoneRequestDataGenerator, which is how
     * replies to this page's blog and comment requests are addressed; onRefresh2 unregisters it.
     */
    QzoneCustomedHandler dataHandler = new BlogDetailMessageHandler(this);

    public QzoneBlogDetail(Context context, Bundle arguments,int trueUin) {
        this(context, arguments);
    }

    public QzoneBlogDetail(Context context, Bundle arguments) {
        // The base constructor reads "feedtype" from arguments, so the Bundle must not be null,
        // and it sets this.context, which initViews below depends on.
        super(arguments, context);
        this.arguments = arguments;
        QzoneUiHandlerManager.setDataObsver(dataHandler);
        blogData = QZoneBlogData.getInstance();
        initViews(this.context);
    }

    /**
     * Only acts once blogInfo is loaded: it sets bit one in StatusManager for the current user,
     * host and blog, and with 1 it also starts BlogDetailIdleTask on a new Timer after 2500 ms.
     */
    void scheduleReport(int _report_object) {
        if (blogInfo != null) {
            String blogId_str = String.valueOf(blogId);
            String hostUin_str = String.valueOf(authorId);
            String uin_str = String.valueOf(QZoneCheckData.getInstance()
                    .getUin());
            int report_object = _report_object;
            StatusManager.getInstance().setBitOne(uin_str, hostUin_str,
                    String.valueOf(blogId));
            if (report_object == 1) {
                new Timer().schedule(new BlogDetailIdleTask(this), 2500l);
            }
        }
    }

    /**
     * Inflates the layout with no parent and hands this page to every listener; the inflated root
     * is what getContentView returns and what setToolbarVisible pads.
     */
    private void initViews(Context context) {
        this.inflater = LayoutInflater.from(context);

        contentView = (LinearLayout) inflater.inflate(
                R.layout.qzone_blog_feed_view, null);

        toolbar = contentView.findViewById(R.id.qzone_friend_feed_detail_top);
        moreIcon = (ImageView) contentView.findViewById(R.id.back_btn);
        this.inputLayout = ((LinearLayout) contentView.findViewById(R.id.qzone_send_msg));
        this.sendButton = ((Button) contentView.findViewById(R.id.qzone_chat_send_button));
        this.sendButton.setOnClickListener(new BlogDetailClickListener(this));
        commentEdit = ((ChatEditText) contentView.findViewById(R.id.qzone_chat_text_editor));

        this.commentEdit.setObserver(new BlogDetailObserver(this));
        this.commentEdit
                .setOnEditorActionListener(new BlogDetailEditorActionListener(
                        this));

        commentContainer = ((LinearLayout) contentView
                .findViewById(R.id.qzone_friend_feed_detail_blogcomments));
        this.toolIcon = ((ImageView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_comment_img));
        this.toolIcon.setOnClickListener(new BlogDetailFocusListener(this));

        this.shareLayout = ((LinearLayout) contentView
                .findViewById(R.id.qzone_friend_feed_detail_comment_img_layout));
        this.shareLayout.setOnClickListener(new FirstButtonClickListener(this));
        followIcon = ((ImageView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_quote_img));
        this.followIcon.setOnClickListener(new ConfirmDialogClickListener(this));
        this.replyLayout = ((LinearLayout) contentView
                .findViewById(R.id.qzone_friend_feed_detail_quote_img_layout));
        this.replyLayout
                .setOnClickListener(new SecondButtonClickListener(this));
        this.nameText = ((TextView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_action));
        statusText = ((TextView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_action_name));
        this.contentText = ((TextView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_title));
        QzoneEmotionUtil.handleTextViewForGif(this.contentText);
        this.extraText = ((TextView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_name));
        this.forwardCountText = ((TextView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_read_count));
        this.commentCountText = ((TextView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_comment_count));
        this.avatar = ((ImageView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_head));
        avatar.setVisibility(View.INVISIBLE);
        timeText = ((TextView) contentView.findViewById(R.id.qzone_friend_feed_detail_publisdate));
        this.scrollView = ((ScrollView) contentView
                .findViewById(R.id.qzone_friend_feed_detail_scrollview));
        // The ScrollView is focusable and takes focus ahead of its children, so focus can rest on
        // it instead of on the comment editor or WebView.
        this.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.scrollView.setFocusable(true);
        this.scrollView.setFocusableInTouchMode(true);
        this.scrollView.setOnTouchListener(new BlogDetailTouchListener(this));

        this.webView = ((WebView) this.contentView
                .findViewById(R.id.qzone_friend_feed_detail_blogfeed));
        this.webView.setBackgroundColor(0xfffafafa);
        this.webView.setWebViewClient(new BlogDetailWebViewClient(this));

        // Zoom follows screen density: 1.5 gives FAR, 1.0 and 0.75 give MEDIUM, and anything below
        // 0.75 gives CLOSE.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        if (metrics.density >= 1.25) {
            zoomDensity = WebSettings.ZoomDensity.FAR;
        } else if (metrics.density >= 0.75) {
            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        } else {
            zoomDensity = WebSettings.ZoomDensity.CLOSE;
        }

        // Font size attribute defaults to fontSize_superLargePlus and switches to fontSize_large
        // when horizontal dpi is 190 or more; at 160 dpi the default stays.
        int id = R.attr.fontSize_superLargePlus;
        if (metrics.xdpi >= 190.0F) {
            id = R.attr.fontSize_large;
        } else {
            if (metrics.xdpi >= 150.0F) {
            }
        }
        // The attribute is resolved against the screen adapter's context rather than this page's;
        // 18 px is used when the array is null or the attribute has no value.
        TypedArray array = null;
        array = GlobalManager.getScreenAdapter().getContext()
                .obtainStyledAttributes(new int[] { id });
        int fontSize = 18;
        if (array != null) {
            fontSize = array.getDimensionPixelSize(0, 18);
        }
        WebSettings settings = this.webView.getSettings();
        settings.setDefaultZoom(zoomDensity);
        settings.setDefaultFontSize(fontSize);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE is set only on API 16 and later; older versions keep the WebView's default
        // cache mode.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // SINGLE_COLUMN lays the blog HTML out as one column the width of the WebView.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    void handleNotice(String noticeMsg) {
    }

    /**
     * 在本地状态缓存中标记该日志；_report_object 为 1 时延迟执行后续任务。
     * 
     * @param _report_object
     */
    void reportBlogView(int _report_object) {
        if (this.blogInfo != null) {
            final String blogId_str = String.valueOf(this.blogId);
            String hostUin_str = String.valueOf(this.authorId);
            String uin_str = String.valueOf(QZoneCheckData.getInstance()
                    .getUin());
            int report_object = _report_object;
            // This is the bit that updateViews later checks with isBitTwoSet.
            StatusManager.getInstance().setBitTwo(uin_str, hostUin_str,
                    blogId_str);
            if (report_object == 1) {
                new Timer().schedule(new BlogDetailSpareTask(this), 2500l);
            }
        }
    }

    /**
     * Empty text only shows a toast and sends nothing; otherwise a "sending" toast appears and the
     * request Bundle carries dataHandler's id with type 1, so the reply is routed to this page.
     */
    final void sendComment() {
        String content = this.commentEdit.getText().toString();
        if ((content == null) || (content.length() == 0)) {
            PadQQToast.makeText(this.context,R.string.qzone_input_empty,
                    0).show();
            return;
        }
        PadQQToast toast = new PadQQToast(this.context);
        toast.setToastMsg(R.string.qzone_comment_sending);
        toast.show();
        Bundle data = QzoneRequestDataGenerator.generatRequestData(
                this.dataHandler.getHandlerId(), 1);
        this.blogData.requestAddComment(this.authorId, this.blogId, content, data);
    }

    /**
     * Does nothing until loadBlogData has set blogContent; image URLs are extracted before the
     * HTML is wrapped, and the wrapped text replaces blogContent.
     */
    final void loadBlogContent() {
        if (this.blogContent == null || this.webView == null)
            return;
        this.imageUrls = QZoneTools.getImgStr(this.blogContent);
        // Wraps the HTML in a body with 150% line height and grey text; the null base URL makes
        // relative links resolve against about:blank.
        this.blogContent = ("<body style= \"line-height:150% \"><font color='#6b6b6b'>"
                + this.blogContent + "</font></body>");
        this.webView.loadDataWithBaseURL(null, this.blogContent, "text/html",
                "utf-8", null);
    }

    /**
     * Shows the "blog gone" text, hides the tool icon, blanks the WebView and empties the held
     * comment list; comment views already in commentContainer are left as they are.
     */
    final void resetContent() {
        this.toolIcon.setVisibility(View.GONE);
        this.contentText.setText(R.string.qzone_blog_gone);
        this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        this.webView.invalidate();
        if (this.comments != null) {
            this.comments.clear();
        }
    }

    /**
     * Divides by density and rounds half up: 100 px at density 1.5 gives 66.67 + 0.5, cast to 67.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);

    }

    /**
     * Reloads the fields from msg's Bundle, fills the name and title, sets icon visibility by
     * owner and share mode, then loads blog data and starts the avatar load. It returns userName,
     * which is null if no "username" key was ever supplied.
     */
    public String updateViews(Message msg) {
        Bundle data = msg.getData();
        loadArguments(data);

        String blogId_str = String.valueOf(this.blogId);
        String hostUin_str = String.valueOf(this.authorId);
        String uin_str = String.valueOf(QZoneCheckData.getInstance().getUin());

        // Every branch shows userName, or the ProfileModel nickname when that is null or empty;
        // only shared entries put the share prefix before the title.
        if (isShare) {
            nameText.setText((this.userName != null)
                    && (this.userName.length() > 0) ? this.userName
                    : ProfileModel.getNickname(this.authorId));
            String shareString = this.context.getResources().getString(
                    R.string.qzone_shared_prefix);
            contentText.setText(QzoneEmotionUtil
                    .toShowEmoSpanMsg(shareString + title));
        } else {
            if (isReprint) {
                nameText.setText((this.userName != null)
                        && (this.userName.length() > 0) ? this.userName
                        : ProfileModel.getNickname(this.authorId));
                contentText.setText(QzoneEmotionUtil.toShowEmoSpanMsg(title));
            } else {
                nameText.setText((this.userName != null)
                        && (this.userName.length() > 0) ? this.userName
                        : ProfileModel.getNickname(this.authorId));
                contentText.setText(QzoneEmotionUtil.toShowEmoSpanMsg(title));
            }
        }
        statusText.setText(R.string.qzone_blog_status);
        if (StatusManager.getInstance().isBitTwoSet(uin_str, hostUin_str,
                blogId_str)) {
        }
        // The follow icon is hidden when the author is the logged-in user.
        if (authorId == QZoneCheckData.getInstance().getUin()) {
            followIcon.setVisibility(View.GONE);
        } else {
            followIcon.setVisibility(View.VISIBLE);
        }
        // Share mode hides both the tool icon and the comment input; the other branch sets only
        // the tool icon back to visible.
        if (this.isShare) {
            this.toolIcon.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
        } else {
            this.toolIcon.setVisibility(View.VISIBLE);
        }
        loadBlogData(true);
        // The avatar request Bundle carries id 0 and type 2 instead of dataHandler's id.
        Bundle avatorLoadData = QzoneRequestDataGenerator.generatRequestData(0,
                2);
        loadAvatar(this.context, avatar, authorId, avatorLoadData);
        return this.userName;
    }

    @Override
    public void onSlide() {
        // Asks the WebView for a new layout pass each time the containing panel slides.
        if (this.webView != null) {
            this.webView.requestLayout();
        }
    }

    /**
     * Stores data as the new arguments and blanks the WebView first. Each field takes the Bundle
     * value when its key exists and otherwise keeps its old value, except summary and opname,
     * which fall back to empty strings. A null data leaves every field as it was.
     */
    void loadArguments(Bundle data) {
        this.arguments = data;
        if (this.arguments != null) {
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
                    null);
            if (data.containsKey("feedkey")) {
                feedKey = data.getString("feedkey");
            }
            blogId = (this.arguments.containsKey("blogid") ? this.arguments
                    .getInt("blogid") : this.blogId);
            authorId = (this.arguments.containsKey("authorid") ? this.arguments
                    .getLong("authorid") : this.authorId);
            isBrief = (this.arguments.containsKey("isBrief") ? this.arguments
                    .getBoolean("isBrief") : isBrief);
            title = (this.arguments.containsKey("title") ? this.arguments
                    .getString("title") : title);
            summary = (this.arguments.containsKey("summary") ? this.arguments
                    .getString("summary") : "");
            opName = (this.arguments.containsKey("opname") ? this.arguments
                    .getString("opname") : "");

            this.userName = (this.arguments.containsKey("username") ? this.arguments
                    .getString("username") : this.userName);
            this.isShare = (this.arguments.containsKey("isShare") ? this.arguments
                    .getBoolean("isShare") : this.isShare);
            this.isReprint = (this.arguments.containsKey("isReprint") ? this.arguments
                    .getBoolean("isReprint") : this.isReprint);
            this.publishDate = (this.arguments.containsKey("publishdate") ? this.arguments
                    .getInt("publishdate") : publishDate);
        }
    }

    /**
     * A non-null listener replaces the old one and shows back_btn; null only hides the icon and
     * leaves the earlier listener attached.
     */
    public void setMoreClickListener(View.OnClickListener listener) {
        if (listener != null) {
            moreIcon.setOnClickListener(listener);
            moreIcon.setVisibility(View.VISIBLE);
        } else {
            moreIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Showing the toolbar adds 30 px padding on the left and right of the root; hiding it removes
     * all padding.
     */
    public void setToolbarVisible(boolean b) {
        if (b) {
            toolbar.setVisibility(View.VISIBLE);
            contentView.setPadding(30, 0, 30, 0);
        } else {
            toolbar.setVisibility(View.GONE);
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The base clears its paused flag here, which lets matchesFeed return true again.
     */
    @Override
    public void showError() {
        super.showError();
    }

    /**
     * With load true it requests blog info with dataHandler's id; with false it reuses the stored
     * blogInfo. If blogInfo is null only the date and any cached comments are shown.
     */
    void loadBlogData(boolean load) {
        if (load) {
            Bundle data = QzoneRequestDataGenerator.generatRequestData(this.dataHandler
                    .getHandlerId(),
                    1);
            this.blogInfo = this.blogData.getBlogInfo(this.authorId,
                    this.blogId, this.isShare,data);
        }
        // The date comes from the "publishdate" argument, not from blogInfo.pubDate.
        String publish_date = DateUtil.getDisplayTime(publishDate);
        timeText.setText(publish_date);
        if (blogInfo != null) {
            this.hasBlogInfo = true;
            String blogTitle = blogInfo.title;
            this.blogContent = blogInfo.content;
            String forwardCountTextStr = this.context.getResources().getString(
                    R.string.qzone_read_count);
            String commentCountTextStr = this.context.getResources().getString(
                    R.string.qzone_comment_count);
            // This first pass counts only the list from getCommentList; the block below may
            // replace the count with blogInfo.commentCount when that is larger.
            this.forwardCountText.setText(forwardCountTextStr + "("
                    + String.valueOf(blogInfo.readCount) + ")");
            List comments = blogData.getCommentList(authorId, blogId);
            int comment_count = 0;
            if (comments != null)
                comment_count = comments.size();
            this.commentCountText.setText(commentCountTextStr + "("
                    + String.valueOf(comment_count) + ")");

            // Writes the uin, blog id, publish date and comment count from blogInfo back into
            // QZoneBlogData.
            QZoneBlogData.getInstance().updateTitleCount(blogInfo.uin, blogInfo.blogId,
                    blogInfo.pubDate,blogInfo.commentCount);
            // View.post queues the refresh task on the UI thread, so it runs after this method
            // returns.
            this.webView.post(new BlogDetailRefreshTask(this));
        }
        this.comments = this.blogData.getCommentList(this.authorId, this.blogId);
        if (this.comments != null) {
            this.hasComments = true;
            // With an empty list the container is not touched, so comment views from an earlier
            // load stay on screen.
            if (this.comments.size() > 0) {
                int comment_count = 0;
                if (blogInfo != null) {
                    String forwardCountTextStr = this.context.getResources()
                            .getString(R.string.qzone_read_count);
                    String commentCountTextStr = this.context.getResources().getString(
                            R.string.qzone_comment_count);
                    // The larger count is shown: commentCount 8 with 5 loaded comments shows 8,
                    // and commentCount 3 with 5 loaded shows 5.
                    comment_count = blogInfo.commentCount > this.comments.size() ? blogInfo.commentCount
                            : this.comments.size();
                    this.forwardCountText.setText(forwardCountTextStr + "("
                            + String.valueOf(blogInfo.readCount) + ")");
                    this.commentCountText.setText(commentCountTextStr + "("
                            + String.valueOf(comment_count) + ")");
                }

                // Runs only when a non-empty "feedkey" was passed. QZoneFeedData receives the same
                // larger count and the comment list, then gets a notice with code 3064 and handler
                // id 0.
                if(feedKey!=null&&feedKey.length()>0){
                    int clearCount = this.comments.size();
                    int qzoneNum = blogInfo != null && blogInfo.commentCount>clearCount?blogInfo.commentCount:clearCount;
                    QZoneFeedData.getInstance().updateLikeState(feedKey, qzoneNum);
                    // The cast requires getCommentList to have returned an ArrayList.
                    QZoneFeedData.getInstance().updateBlogTags(feedKey,(ArrayList)this.comments);
                    Bundle request_data = QzoneRequestDataGenerator.generatRequestData(0, 2);
                    QZoneFeedData.getInstance().notifyUi(request_data, 3064);
                }

                // This local contentView shadows the root field. Comments go into a fresh vertical
                // wrapper, and the container is emptied before the wrapper is added, so a reload
                // replaces the old views instead of appending to them.
                LinearLayout contentView = new LinearLayout(this.context);
                contentView.setOrientation(LinearLayout.VERTICAL);
                contentView.setLayoutParams(itemLayoutParams);
                for (int i = 0; i < this.comments.size(); i++) {
                    BlogComment comment = (BlogComment) this.comments.get(i);
                    BlogCommentView view = new BlogCommentView(this, this.context);
                    view.bindComment(comment);
                    contentView.addView(view, itemLayoutParams);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                commentContainer.removeAllViews();
                commentContainer.addView(contentView, params);
                commentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * The update runs only while actionEnabled is true and then clears it, so later onShow calls
     * do nothing until something calls setActionEnabled(true).
     */
    @Override
    public void onShow() {
        if (isActionEnabled()) {
            this.avatar.setVisibility(View.VISIBLE);
            Message msg = Message.obtain();
            msg.setData(arguments);
            updateViews(msg);
            setActionEnabled(false);
        }
    }

    @Override
    public void onDestroy2() {
    }

    /**
     * The base sets paused, so matchesFeed returns false, and dataHandler is then unregistered
     * from QzoneUiHandlerManager.
     */
    @Override
    public void onRefresh2() {
        super.onRefresh2();
        QzoneUiHandlerManager.unregister(this.dataHandler);
    }
}
