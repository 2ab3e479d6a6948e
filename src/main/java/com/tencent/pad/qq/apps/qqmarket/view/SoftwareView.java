/*
 * Shows the detail page of one Software. Construction inflates a waiting layout, which becomes
 * this frame's child, and a detail layout whose widgets findViews caches. It then sends a
 * SoftwareDetailDataSource request and records page statistics. applyDetail takes a
 * ResGetSoftDetail, stores it, and fills the gallery, texts, certification rows and icon. The
 * action button and progress text follow ApkCtrl download state through downloadHandler, which is
 * registered while the view is attached or between startListening and stopListening.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import acs.Certified;
import acs.ResGetSoftDetail;
import acs.Software;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqmarket.adapter.ImageAdapter;
import com.tencent.pad.qq.apps.qqmarket.datasource.SoftwareDetailDataSource;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.IconCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;

import java.util.ArrayList;

public class SoftwareView extends FrameLayout {

    /**
     * Creates the page with the back button hidden, because showDismiss keeps its default of
     * false.
     */
    public SoftwareView(Software soft, Context ctx) {
        super(ctx);
        software = soft;
        init();
    }

    /**
     * showDismiss is assigned before init because init reads it to decide whether the back button
     * gets a click listener or is hidden.
     */
    public SoftwareView(Software soft, Context ctx, boolean showBack) {
        super(ctx);
        software = soft;
        showDismiss = showBack;
        init();
    }

    /**
     * Runs after the field initializers, so dataListener and the click listeners already exist
     * when findViews and the data request use them.
     */
    private void init() {
        setId(R.id.view_id_software_detail);

        // Both layouts are inflated with the activity from GlobalManager and no parent; here only
        // contentView, the waiting layout, is added as this frame's child.
        rootLayout = LayoutInflater.from(
                GlobalManager.getInstance().getActivity()).inflate(
                R.layout.market_software_introduce, null);
        contentView = LayoutInflater.from(
                GlobalManager.getInstance().getActivity()).inflate(
                R.layout.market_waiting_view, null);

        addView(this.contentView);

        // headerView must be set before findViews, which reads the page title from it.
        headerView = rootLayout.findViewById(R.id.header);

        View backView = rootLayout.findViewById(R.id.back);
        if (showDismiss) {
            backView.setOnClickListener(new SoftwareBackClickListener(this));
        } else {
            backView.setVisibility(View.GONE);
        }

        findViews();

        // The request uses the soft, file and source ids of the Software passed to the
        // constructor; applyDetail later replaces software.
        dataSource = new SoftwareDetailDataSource(dataListener, software.softId,
                software.fileId, software.sourceId);
        dataSource.sendRequest();
        
        StaticsCtrl.statAddColumnCount(PageNo.Content_Software_Details);
        StaticsCtrl.statAddPageCount(PageNo.Content_Software_Details);
    }

    /**
     * Detail result listener for dataSource, built with this view. It is a field initializer, so
     * it exists before init passes it on.
     */
    private SoftwareDetailDataSource.SoftwareDetailReceiverListener dataListener = new SoftwareDetailReceiver(
            SoftwareView.this);

    /**
     * Caches every detail widget from infoPanel and the header, and wires the description toggle,
     * gallery item clicks and screenshot clicks. It must run after headerView is set and before
     * any bind method, because those methods use these fields without checks.
     */
    private void findViews() {
        infoPanel = rootLayout.findViewById(R.id.info_panel);
        actionButton = (TextView) infoPanel
                .findViewById(R.id.software_info_download_button);

        iconView = (ImageView) infoPanel.findViewById(R.id.software_info_icon);
        ratingBar = (RatingBar) infoPanel
                .findViewById(R.id.software_info_rating);

        nameText = (TextView) infoPanel.findViewById(R.id.software_info_name);

        headerTitle = (TextView) headerView.findViewById(R.id.page_title);

        sizeText = (TextView) infoPanel.findViewById(R.id.software_info_size);
        versionText = (TextView) infoPanel
                .findViewById(R.id.software_info_version);
        developerText = (TextView) infoPanel
                .findViewById(R.id.software_info_developer);

        updateTimeText = (TextView) infoPanel
                .findViewById(R.id.software_info_update_time);

        downloadCountText = (TextView) infoPanel
                .findViewById(R.id.software_info_download_count);
        progressText = (TextView) infoPanel
                .findViewById(R.id.software_info_progress);
        starsContainer = (ViewGroup) infoPanel
                .findViewById(R.id.software_info_stars_container);
        commentContainer = (ViewGroup) infoPanel
                .findViewById(R.id.software_info_comment_container);

        descriptionText = (TextView) infoPanel
                .findViewById(R.id.software_info_description);

        noteText = (TextView) infoPanel
                .findViewById(R.id.software_info_comment_text);

        expandButton = (ImageView) infoPanel
                .findViewById(R.id.software_info_more);
        expandButton.setOnClickListener(expandClickListener);
        screenshotView = (ImageView) infoPanel
                .findViewById(R.id.software_info_more_icon);

        galleryLayout = (FlatGalleryLayout) infoPanel
                .findViewById(R.id.software_image_layout);
        // Gallery items get no fading edge and a margin of 2; the ImageAdapter starts empty and
        // gets its paths in updateGalleryAdapter.
        galleryLayout.setFadingEdgeLength(0);
        galleryLayout.setItemMargin(2);
        galleryLayout.setOnItemClickListener(galleryItemClickListener);
        imageAdapter = new ImageAdapter(getContext());
        galleryLayout.setAdapter(imageAdapter);
        scrollerBar = (HorizontalScrollerBar) infoPanel
                .findViewById(R.id.software_image_scrollerbar);

        certifiedRow1 = infoPanel
                .findViewById(R.id.software_info_certified_row1);
        certifiedIcon1 = (ImageView) certifiedRow1
                .findViewById(R.id.software_info_certified_row1_icon);
        certifiedRow2 = infoPanel
                .findViewById(R.id.software_info_certified_row2);
        certifiedIcon2 = (ImageView) certifiedRow2
                .findViewById(R.id.software_info_certified_row2_icon);

        extraContainer = infoPanel
                .findViewById(R.id.software_info_extra_container);
        extraText = (TextView) infoPanel
                .findViewById(R.id.software_info_extra_text);
        
        screenshotView.setOnClickListener(new ScreenshotClickListener(this));
    }

    /**
     * Copies the software fields into the info panel, sets the description and note, wires the
     * action button, and sets the button state last. It needs applyDetail to have set software,
     * description and softDetail first.
     */
    private void bindSoftwareInfo() {
        nameText.setText(software.name);
        headerTitle.setText(software.name);

        // The score is halved for the rating bar, so a score of 7 shows 3.5 stars. The size in KB
        // is multiplied by 1024 before byteToString, so 2048 KB is passed as 2097152 bytes.
        ratingBar.setRating(software.score / 2.0f);
        // 下载次数
        downloadCountText.setText(software.getDownloadCount());
        // 软件大小
        sizeText.setText(Tools.byteToString(software.getSizeKb() * 1024));
        // 上次更新时间
        updateTimeText.setText(software.updateTime);
        // 提供商
        developerText.setText(software.developer);
        // 版本信息
        String ver = software.versionName;
        versionText.setText(ver);


        // 认证信息
        String certifiedString = software.getExposeInfo();
        // A null or empty exposure string falls back to the default extra text.
        if (certifiedString == null || certifiedString.length() == 0) {
            extraText.setText(R.string.market_extra_default);
        } else {
            extraText.setText(certifiedString);
        }

        // 软件描述
        if (description.length() <= Integer.valueOf(170).intValue()) {
            // Descriptions of up to 170 characters are shown whole with the expand button hidden.
            // Longer ones show the first MAX_LENGTH (150) characters plus "..." and show the
            // button. For example, a 200-character description displays 150 characters and the
            // ellipsis.
            descriptionText.setText(description);
            expandButton.setVisibility(View.GONE);
        } else {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(description.substring(0, MAX_LENGTH)).append(
                    "...");
            descriptionText.setText(strBuilder.toString());
            expandButton.setVisibility(View.VISIBLE);
        }

        // 提供商留言
        String softNote = software.note == null ? "" : software.note;
        // A null note counts as empty, which hides the whole comment container.
        if (softNote.length() == 0) {
            commentContainer.setVisibility(View.GONE);
        } else {

            noteText.setText(softNote);
        }
        
        actionButton
                .setOnClickListener(downloadClickListener);

        // Runs after every static field is filled, so the button reflects the current download
        // state.
        refreshDownloadState();
    }

    /**
     * Sets the action button from download state and does nothing until applyDetail has stored
     * softDetail. A DownloadInfo found for the soft's download URL takes priority and goes to
     * updateDownloadState. Otherwise the package is checked in order: a pending update, then an
     * existing install, then neither.
     */
    final void refreshDownloadState() {
        if (softDetail != null) {
            String url = softDetail.soft.getDownloadUrl();
            DownloadInfo info = ApkCtrl.dlApkGetDownloadInfoFromUrl(url);
            if (info != null) {
                updateDownloadState(info);
            } else {
                if (ApkCtrl.apkInstallNeedUpdate(softDetail.soft.packageName)) {
                    actionButton.setText(R.string.market_action_update);
                    // check if installed
                } else if (ApkCtrl.apkInstallHasInstalledPackage(softDetail.soft.packageName)) {
                    // When the installed package is this app's own package (compared ignoring
                    // case), the button still reads open but is disabled.
                    if (PadApp.getAppContext().getPackageName().equalsIgnoreCase(softDetail.soft.packageName)) {
                        actionButton.setEnabled(false);
                    }
                    actionButton.setText(R.string.market_action_open);
                } else {
                    // When the soft is neither downloading nor installed, the label is
                    // software.downloadPrefix followed by the download string.
                    StringBuilder sb = new StringBuilder();
                    sb.append(software.downloadPrefix).append(
                            getContext().getString(R.string.market_action_download));
                    actionButton.setText(sb.toString());
                }
            }
        }
    }

    /**
     * Hands the gallery paths to the adapter, redraws it, and loads the current screenshot;
     * galleryImages and screenshotUrls must already be set.
     */
    private void updateGalleryAdapter() {
        imageAdapter.setImagePaths(galleryImages);
        imageAdapter.notifyDataSetChanged();
        loadScreenshot();
    }

    /**
     * Maps a DownloadInfo's versionCode to the button and progress text. The call is ignored when
     * the info is null, when it is for another download (info.name compared with
     * softDetail.soft.downloadKey ignoring case), or when applyDetail has not run.
     */
    void updateDownloadState(DownloadInfo info) {
        if (null == info || softDetail == null || softDetail.soft == null
                || !info.name.equalsIgnoreCase(softDetail.soft.downloadKey)) {
            return;
        }
        switch (info.getVersionCode()) {
            case 0:
                progressText.setText(R.string.market_progress_waiting);
                actionButton.setText(R.string.market_action_pause);
                actionButton.setEnabled(true);
                break;
            case 1:
                actionButton.setText(R.string.market_action_pause);
                actionButton.setEnabled(true);
                // The percentage is sourcePosition times 100L divided by subPosition, so the
                // product is computed as long before the int cast; 30 of 120 gives 25.
                progressText
                        .setText(Tools
                                .getPercentString((int) (info.sourcePosition * 100L / info.subPosition)));
                break;
            case 3:
                // Codes 3 and 5 do not call setEnabled, so the button keeps its previous enabled
                // state.
                actionButton.setText(R.string.market_action_install);
                progressText.setText("");
                break;
            case 2:
            case 6:
                actionButton.setText(R.string.market_action_retry);
                actionButton.setEnabled(true);
                progressText
                        .setText(Tools
                                .getPercentString((int) (info.sourcePosition * 100L / info.subPosition)));
                break;
            case 4:
                actionButton.setEnabled(true);
                actionButton.setText(R.string.market_action_retry);
                progressText
                        .setText(Tools
                                .getPercentString((int) (info.sourcePosition * 100L / info.subPosition)));
                break;
            case 5:
                progressText.setText("");
                actionButton.setEnabled(true);
                actionButton.setText(R.string.market_action_open);
                break;
            case 999:
                // For code 999 the label depends on whether the package is installed, and the
                // progress text is cleared.
                if (ApkCtrl
                        .apkInstallHasInstalledPackage(softDetail.soft.packageName)) {
                    actionButton.setText(R.string.market_action_open);
                } else {
                    actionButton.setText(R.string.market_action_download);
                }
                progressText.setText("");
                actionButton.setEnabled(true);
                break;
            // Any unlisted code resets the button to the plain download label with no progress.
            default:
                actionButton.setEnabled(true);
                actionButton.setText(R.string.market_action_download);
                progressText.setText("");
                break;
        }
    }

    /**
     * Updates the progress text only when the key equals software.downloadKey exactly
     * (case-sensitive) and totalsize is positive, which also avoids dividing by zero. For example,
     * 512 of 2048 shows 25.
     */
    public void onDownloadProgress(String url, int totalsize, int currentsize) {
        if (url.equals(software.downloadKey) && totalsize > 0) {
            int percent = (int) (currentsize * 100L / totalsize);
            progressText.setText(Tools
                    .getPercentString((int) (currentsize * 100L / totalsize)));
        }
    }

    /**
     * These listeners are created with this view during field initialization, before init attaches
     * them to widgets.
     */
    private View.OnClickListener downloadClickListener = new DownloadButtonClickListener(this);

    private View.OnClickListener expandClickListener = new DescriptionToggleListener(this);

    private FlatGalleryLayout.OnItemClickListener galleryItemClickListener = new GalleryItemClickListener(this);

    private OnClickListener dismissClickListener = new PlaceholderClickListener(this);

    /**
     * The same instance is passed to every register and remove call, so the removals find the
     * handler that was added.
     */
    private Handler downloadHandler = new SoftwareViewHandler(this);

    /**
     * Shows the screenshot at currentIndex and does nothing while the list is empty; currentIndex
     * must stay below screenshotUrls.size().
     */
    final void loadScreenshot() {
        if (screenshotUrls.size() > 0) {
            String url = (String) screenshotUrls.get(currentIndex);
            // getIcon receives the screenshot view and may return null; the view's bitmap is
            // replaced only when a bitmap comes back.
            Bitmap bmp = IconCtrl.getIcon(url, screenshotView, software.softId, null, true, 0);
            if (bmp != null)
                screenshotView.setImageBitmap(bmp);
        }
    }

    /**
     * Opens the image-list viewer at the current screenshot; with no list, current stays null and
     * the null list is passed through.
     */
    final void openImageViewer() {
        String current = null;
        ArrayList list = screenshotUrls;
        if (list != null) {
            current = (String) list.get(currentIndex);
        }
        com.tencent.padqq.utils.Tools.viewImageList(getContext(), list, current);
    }

    /**
     * Sets the app icon only when getIcon returns a bitmap for the icon URL, otherwise leaving the
     * previous image.
     */
    public void loadIcon() {
        Bitmap bmp = IconCtrl
                .getIcon(software.getIconUrl(), iconView, software.softId, null, true, 0);
        if (bmp != null) {
            iconView.setImageBitmap(bmp);
        }
    }

    /**
     * Fills at most two certification rows, from list entries 0 and 1; the loop casts later
     * entries but shows nothing for them, and a null or empty list changes nothing. Row 1's icon
     * request passes 0 as the id, while row 2 passes software.softId.
     */
    private void showCertified(ArrayList list) {

        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0;; i++) {
            if (i >= list.size()) {
                return;
            }
            Certified certified = (Certified)list.get(i);
            if (i == 0) {
                certifiedRow1.setVisibility(View.VISIBLE);
                ((TextView) certifiedRow1.findViewById(R.id.software_info_certified_row1_text))
                        .setText(certified.getName());
                Bitmap bmp = IconCtrl.getIcon(certified.iconUrl,
                        certifiedIcon1, 0, null, true,
                        0);
                // A null bitmap clears the icon, so no earlier image remains in the row.
                if (bmp != null) {
                    certifiedIcon1.setImageBitmap(bmp);
                } else {
                    certifiedIcon1.setImageBitmap(null);
                }
            } else if (i == 1) {
                certifiedRow2.setVisibility(View.VISIBLE);
                ((TextView) certifiedRow2.findViewById(R.id.software_info_certified_row2_text))
                        .setText(certified.getName());
                Bitmap bmp = IconCtrl.getIcon(certified.iconUrl,
                        certifiedIcon2, software.softId, null, true,
                        0);
                if (bmp != null) {
                    certifiedIcon2.setImageBitmap(bmp);
                } else {
                    certifiedIcon2.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Stores the detail and every value derived from it before any binding, because
     * updateGalleryAdapter and bindSoftwareInfo read these fields. software is replaced by
     * detail.getSoft(), so later download-key comparisons use the detail's soft.
     */
    void applyDetail(ResGetSoftDetail detail) {
        softDetail = detail;
        software = detail.getSoft();

        pkgVoteScore = detail.voteScore;
        softCategory = detail.category;

        description = detail.getDescription();

        versionCode = software.versionCode;
        galleryImages = detail.getPicItems();
        screenshotUrls = detail.getOriPicItems();

        certifiedList = detail.getCertifiedList();
        // Without certifications both rows are hidden; with only one, row 2 keeps whatever
        // visibility the layout gave it.
        if (certifiedList != null && certifiedList.size() > 0) {
            showCertified(certifiedList);
            hasCertified = true;
        } else {
            certifiedRow1.setVisibility(View.GONE);
            certifiedRow2.setVisibility(View.GONE);
        }

        updateGalleryAdapter();
        bindSoftwareInfo();

        loadIcon();
    }

    /**
     * Registers downloadHandler with both ApkCtrl channels and syncs the button at once, since the
     * state may have changed while the handler was not registered.
     */
    public void startListening() {
        ApkCtrl.regHandler(downloadHandler);
        ApkCtrl.dlapkAddApkDownloadHandler(downloadHandler);
        refreshDownloadState();
    }

    /**
     * Removes the handler in the reverse order of registration.
     */
    public void stopListening() {
        ApkCtrl.dlapkRemoveApkDownloadHandler(downloadHandler);
        ApkCtrl.unRegHandler(downloadHandler);
    }

    /**
     * Releases the data source, drops the screenshot bitmap, then unregisters the handler; a null
     * data source or screenshot view is skipped.
     */
    public void release() {
        if (dataSource != null)
            dataSource.release();
        if (screenshotView != null)
            screenshotView.setImageBitmap(null);

        ApkCtrl.dlapkRemoveApkDownloadHandler(downloadHandler);
        ApkCtrl.unRegHandler(downloadHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers on attach and refreshes the button before the superclass call, so an attached
        // page tracks downloads even without startListening.
        ApkCtrl.regHandler(downloadHandler);
        ApkCtrl.dlapkAddApkDownloadHandler(downloadHandler);
        refreshDownloadState();
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach, before the superclass call.
        ApkCtrl.dlapkRemoveApkDownloadHandler(downloadHandler);
        ApkCtrl.unRegHandler(downloadHandler);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Number of description characters kept when a long description is cut.
     */
    protected static final int MAX_LENGTH = 150;

    private static final int OVER_SHOW = 20;

    /**
     * Starts as the constructor's Software and is replaced by the detail's soft in applyDetail.
     */
    Software software;
    private ResGetSoftDetail softDetail;
    private int pkgVoteScore;
    private int softCategory;
    String description;

    private boolean hasCertified;

    /**
     * Index into screenshotUrls of the screenshot that is shown and opened in the viewer.
     */
    int currentIndex = 0;

    /**
     * Detail layout inflated in init; contentView holds the waiting layout that is this frame's
     * child.
     */
    View rootLayout;
    private View headerView;
    View contentView;
    private View infoPanel;

    TextView descriptionText;
    private RatingBar ratingBar;

    private ViewGroup certifiedLayout;
    private View certifiedRow1;
    private ImageView certifiedIcon1;
    private View certifiedRow2;
    private ImageView certifiedIcon2;
    private ViewGroup starsContainer;
    private ViewGroup commentContainer;
    private View extraContainer;

    private ImageView screenshotView;
    private ImageView stateIcon;

    private TextView actionButton;
    private TextView extraText;

    private ImageView iconView;

    private TextView headerTitle;
    private TextView nameText;

    private TextView currentVersionText;
    private TextView sizeText;
    private TextView updateTimeText;
    private TextView versionText;
    private TextView developerText;
    private TextView downloadCountText;
    private TextView progressText;

    private TextView noteText;

    ImageView expandButton;

    private FlatGalleryLayout galleryLayout;

    private HorizontalScrollerBar scrollerBar;

    private ArrayList certifiedList;
    private ArrayList galleryImages;
    private ArrayList screenshotUrls;
    ImageAdapter imageAdapter;
    protected boolean autoLoad = false;
    private String versionCode;

    /**
     * Read by init; only the three-argument constructor sets it.
     */
    private boolean showDismiss = false;

    /**
     * Created in init and released in release.
     */
    SoftwareDetailDataSource dataSource;
}
