/*
 * Singleton emotion picker that inflates one layout holding four emotion panels (recent, system,
 * interest and DIY) and a tab widget choosing which one is shown. The constructor reads size and
 * grid attributes from the theme, sizes each panel, and wires a drag controller to the drag layer
 * for the system and DIY panels. currentTab picks the visible panel, and emoStyle, set by
 * getEmotionView, is passed through to every panel. The hidden flag tracks whether the view has
 * been handed out since the last resume. DIY additions go through a count limit, an MD5 duplicate
 * check and a save step, then land either in the DIY panel or directly in the shared EmoData
 * store.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.Indicator;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragLayer;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.module.views.EmoScrollView;

import java.util.List;

/**
 * Display the emotion chosen panel on chat view.
 * 
 */
public class ChatEmotion implements PadQQTabWidget.OnTabItemSelectedListener, DragController.DragListener, DragSource{

    public static final String TAG = "ChatEmotion";

    /**
     * Style and tab codes. currentTab holds one of these, while emoStyle holds whatever value
     * getEmotionView last received.
     */
    public static final int EMO_STYLE_RECENT = 0;
    public static final int EMO_STYLE_SYS = 1;
    public static final int EMO_STYLE_INTEREST = 2;
    public static final int EMO_STYLE_DIY = 3;

    private LinearLayout rootLayout;
    private DefaultEmotion defaultEmotion;
    private DragController dragController;
     SelfDiyEmotion selfDiyEmotion;
    RecentEmotion recentEmotion;
    private InterestEmotion interestEmotion;
    private Handler handler;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared panel, created by getInstance and cleared by destory.
     */
    private static ChatEmotion instance;
    private PadQQTabWidget tabWidget;
    private int currentTab;
    private View diyTabView;
    private View defaultTabView;
    private View interestTabView;
    private View recentTabView;
    
    private int emoStyle;

    /**
     * True at construction and after resume(), false once getEmotionView hands out the layout.
     * addDiyEmotionToPanel passes its negation to addEmo.
     */
    private boolean hidden;

    /**
     * Fetched only when getInstance first creates the panel. It stays set after destory, and the
     * no-instance branch of addDiyEmotion depends on it having been set earlier.
     */
    private static EmoData mEmoData;

    /**
     * Inflates the layout, attaches the drag controller to the drag layer, selects the system tab,
     * then builds and sizes the four panels.
     */
    private ChatEmotion(Context ctx) {
    	hidden = true;

        context = ctx;
        inflater = LayoutInflater.from(context);

        rootLayout = (LinearLayout) inflater.inflate(R.layout.chat_emotion, null);

        QDragLayer qDragLayer = (QDragLayer) rootLayout.findViewById(R.id.qDragLayer);
        dragController = new DragController(context);
        dragController.setWindowToken(qDragLayer.getWindowToken());
        dragController.setMoveTarget(qDragLayer);
        dragController.setDragListener(this);
        qDragLayer.setDragController(dragController);

        tabWidget = (PadQQTabWidget) rootLayout.findViewById(R.id.tabwidget);
        tabWidget.setOnTabItemSelectedListener(this);

        // default tab is SYS emotion
        currentTab = EMO_STYLE_SYS;
        tabWidget.setCurrentTab(EMO_STYLE_SYS);
        defaultTabView = tabWidget.findViewById(R.id.tab_default_sys);
        diyTabView = tabWidget.findViewById(R.id.tab_diy);
        interestTabView = tabWidget.findViewById(R.id.tab_xingqu);
        recentTabView = tabWidget.findViewById(R.id.tab_recent);

        Indicator indicator = (Indicator) rootLayout.findViewById(R.id.emo_indicator);

        EmoScrollView defaultView = (EmoScrollView) rootLayout.findViewById(R.id.scrollview_default);
        EmoScrollView diyView = (EmoScrollView) rootLayout.findViewById(R.id.scrollview_diy);
        EmoScrollView interestView = (EmoScrollView) rootLayout.findViewById(R.id.scrollview_interest);
        EmoScrollView recentView = (EmoScrollView) rootLayout.findViewById(R.id.scrollview_recent);

        // Sizes and grid counts come from theme attributes of the screen adapter's context. The
        // second argument of each getter below is the fallback used when an attribute is missing.
        TypedArray array = GlobalManager.getScreenAdapter().getContext().obtainStyledAttributes(new int[] {
                R.attr.emogroup_emo_height, R.attr.emogroup_emo_height_landscape, R.attr.emogroup_indicator_height,
                R.attr.emotion_one_col_width, R.attr.emotion_one_col_height, R.attr.emoview_col_count,
                R.attr.emoview_row_count, R.attr.emoview_sec_col_count, R.attr.emoview_sec_row_count,
                R.attr.emoview_third_col_count, R.attr.emoview_third_row_count, R.attr.emoview_fourth_col_count,
                R.attr.emoview_fourth_row_count
        });
        // Panel height for each orientation. With the fallbacks this is 377 - 60 + 7 = 324 px for
        // setScreenSize and 565 - 60 + 7 = 512 px for setDefaultSize; the latter is paired with
        // the screen height instead of the width.
        int emoHeight = array.getDimensionPixelSize(0, 377);
        int screenWidth = GlobalManager.getScreenAdapter().getScreenWidth();
        int emoHeight2 = array.getDimensionPixelSize(1, 565);
        int screenWidth2 = GlobalManager.getScreenAdapter().getScreenHeight();

        int indicatorheight = array.getDimensionPixelSize(2, 60);

        int default_col_width = array.getDimensionPixelSize(3, 44);
        int default_row_height = array.getDimensionPixelSize(4, 44);
        int default_col_count = array.getInteger(5, 10);
        int default_row_count = array.getInteger(6, 4);
        int sec_col_count = array.getInteger(7, 6);
        int sec_row_count = array.getInteger(8, 6);
        // The DIY, interest and recent panels all take the third and fourth grid counts, while the
        // default panel takes the first and second.
        int diy_interest_col_count = array.getInteger(9, 9);
        int diy_interest_row_count = array.getInteger(10, 3);

        int interest2_col_count = array.getInteger(11, 4);
        int interest2_row_count = array.getInteger(12, 4);

        defaultEmotion = new DefaultEmotion(context, inflater, defaultView, indicator, default_col_count,
                default_row_count, sec_col_count, sec_row_count, default_col_width, default_row_height);
        defaultEmotion.setDragSource(dragController, this);
        defaultEmotion.setScreenSize(screenWidth, emoHeight - indicatorheight + 7);
        defaultEmotion.setDefaultSize(screenWidth2, emoHeight2 - indicatorheight + 7);

        selfDiyEmotion = new SelfDiyEmotion(context, inflater, diyView, indicator, diy_interest_col_count,
                diy_interest_row_count, interest2_col_count, interest2_row_count);
        selfDiyEmotion.setDragSource(dragController, this);
        selfDiyEmotion.setScreenSize(screenWidth, emoHeight - indicatorheight + 7);
        selfDiyEmotion.setDefaultSize(screenWidth2, emoHeight2 - indicatorheight + 7);
        selfDiyEmotion.setDeletedListener(diyDeletedListener);

        interestEmotion = new InterestEmotion(context, inflater, interestView, indicator, diy_interest_col_count,
                diy_interest_row_count, interest2_col_count, interest2_row_count, default_col_width,
                default_row_height);

        // Unlike the default and DIY panels, the interest and recent panels are not given the drag
        // controller.
        interestEmotion.setScreenSize(screenWidth, emoHeight - indicatorheight + 7);
        interestEmotion.setDefaultSize(screenWidth2, emoHeight2 - indicatorheight + 7);

        recentEmotion = new RecentEmotion(context, inflater, recentView, indicator, diy_interest_col_count,
                diy_interest_row_count, interest2_col_count, interest2_row_count);
        recentEmotion.setScreenSize(screenWidth, emoHeight - indicatorheight + 7);
        recentEmotion.setDefaultSize(screenWidth2, emoHeight2 - indicatorheight + 7);

        handler = new ChatEmotionHandler(this);
    }

    /**
     * Frees the panel images and drops the singleton, so the next getInstance inflates a new
     * panel. mEmoData is kept.
     */
    public static void destory() {
        if (instance != null) {
            instance.releaseResources();
        }
        instance = null;
    }

    /**
     * Shows the one panel matching currentTab and hides the other three, passing emoStyle to each.
     */
    private void showSelectedPanel() {

    	if (currentTab == EMO_STYLE_RECENT) {
    		recentEmotion.showPanel(true, emoStyle);
    		selfDiyEmotion.showPanel(false, emoStyle);
    		defaultEmotion.showPanel(false, emoStyle);
    		interestEmotion.showPanel(false, emoStyle);
    	}
    	if (currentTab == EMO_STYLE_DIY) {
    		recentEmotion.showPanel(false, emoStyle);
    		selfDiyEmotion.showPanel(true, emoStyle);
    		defaultEmotion.showPanel(false, emoStyle);
    		interestEmotion.showPanel(false, emoStyle);
    	}
    	else if (currentTab == EMO_STYLE_SYS) {
    		recentEmotion.showPanel(false, emoStyle);
    		selfDiyEmotion.showPanel(false, emoStyle);
    		defaultEmotion.showPanel(true, emoStyle);
    		interestEmotion.showPanel(false, emoStyle);
    	}
    	else if (currentTab == EMO_STYLE_INTEREST) {
    		recentEmotion.showPanel(false, emoStyle);
    		selfDiyEmotion.showPanel(false, emoStyle);
    		defaultEmotion.showPanel(false, emoStyle);
    		interestEmotion.showPanel(true, emoStyle);
    	}
    }

    /**
     * Creates the panel lazily. ctx is used only on that first call; later calls return the
     * existing panel whatever context they pass.
     */
    public static ChatEmotion getInstance(Context ctx) {
        if (instance == null) {
            instance = new ChatEmotion(ctx);
            mEmoData = EmoData.getInstance();
        }
        return instance;
    }

    /**
     * Delegates to resume(), which marks the panel hidden and clears DIY edit mode and the recent
     * selection.
     */
    public static void pause() {
        if (instance != null) {
            instance.resume();
        }
    }

    /**
     * Frees the panel images but, unlike destory, keeps the instance.
     */
    public static void reslease() {
        if (instance != null) {
            instance.releaseResources();
        }
    }

    /**
     * Marks the panel shown, records the requested style and refreshes panel visibility. Every
     * call returns the same root layout.
     */
    public View getEmotionView(int style) {
    	this.hidden = false;
        if (emoStyle != style) {
            emoStyle = style;
        }

        showSelectedPanel();

        return rootLayout;
    }

    @Override
    public void onDragEnd() {

    }

    /**
     * With a live panel, the work goes through addDiyEmotionToPanel so the DIY panel is updated.
     * Otherwise the same checks run here and the item goes straight into mEmoData. The checks run
     * in this order: fewer than 81 items, a readable MD5, no duplicate MD5, then a successful
     * save. Each failure shows a toast and stops.
     */
    public void addDiyEmotion(Context ctx, String path) {
        if (ChatEmotion.instance != null) {
            ChatEmotion.instance.addDiyEmotionToPanel(path);
        } else {
            QQ3 qqApp = QQ3.getInstance();
            if (mEmoData.getSize() >= 81) {
                PadQQToast.makeText(ctx, ctx.getResources().getString(R.string.add_diy_emo_to_many), 1000).show();
                return;
            }
            String md5 = DiyEmoUtil.getFileMD5(path);
            if (md5 == null) {
                PadQQToast.makeText(ctx, R.string.add_diy_emo_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            if (mEmoData.containsMd5(md5)) {
                PadQQToast.makeText(ctx, R.string.add_diy_emo_exit, Toast.LENGTH_SHORT).show();
                return;
            }
            String item = DiyEmoUtil.saveDiyEmoItem(qqApp.getSelfUinLong(), path, md5);
            if (item == null) {
                PadQQToast.makeText(ctx, R.string.add_diy_emo_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            // The success toast appears only when mEmoData accepts the item.
            if (mEmoData.addItem(item, md5)) {
                PadQQToast.makeText(ctx, ctx.getResources().getString(R.string.add_diy_emo_succeed), 1000).show();
            }
        }
    }

    @Override
    public void onTabItemSelected(View v) {
        // Selecting the tab that is already current does nothing, and unknown ids are ignored.
        switch (v.getId()) {
        case R.id.tab_default_sys:
            if (currentTab != EMO_STYLE_SYS) {
                currentTab = EMO_STYLE_SYS;
                showSelectedPanel();
            }
            break;
        case R.id.tab_diy:
            if (currentTab != EMO_STYLE_DIY) {
                currentTab = EMO_STYLE_DIY;
                showSelectedPanel();
            }
            break;
        case R.id.tab_xingqu:
            if (currentTab != EMO_STYLE_INTEREST) {
                currentTab = EMO_STYLE_INTEREST;
                showSelectedPanel();
            }
            break;
        case R.id.tab_recent:
            if (currentTab != EMO_STYLE_RECENT) {
                currentTab = EMO_STYLE_RECENT;
                showSelectedPanel();
            }
            break;
        default:
            break;
        }
    }

    public void addRecentEmotion(RecentEmoItem item) {
        if (recentEmotion != null) {
            recentEmotion.addItem(item);
        }
    }

    /**
     * Replaces the controller built in the constructor; later setDropTarget calls register with
     * this one.
     */
    @Override
    public void setDragController(DragController dragger) {
        this.dragController = dragger;
    }

    @Override
    public void onDropCompleted(Object dragInfo, View target, boolean success) {

    }

    private DropTarget dropTarget;

    /**
     * Keeps one drop target registered with the controller by removing the previous one before
     * adding the new one.
     */
    public void setDropTarget(DropTarget dropTarget) {
        if (this.dropTarget != null) {
            dragController.removeDropTarget(this.dropTarget);
        }
        this.dropTarget = dropTarget;
        dragController.addDropTarget(this.dropTarget);
    }

    @Override
    public DropTarget getDropTarget() {
        return null;
    }

    /**
     * The same listener goes to all four panels, so a selection in any tab reaches it.
     */
    public void setEmoItemSelListener(OnEmoItemSelListener l) {
        defaultEmotion.setItemSelListener(l);
        selfDiyEmotion.setItemSelListener(l);
        interestEmotion.setItemSelListener(l);
        recentEmotion.setItemSelListener(l);
    }

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {

    }

    /**
     * Runs the same checks as the no-instance branch of addDiyEmotion, with the same toasts on
     * failure. The saved item goes to the DIY panel together with !hidden, so the panel learns
     * whether it is currently shown.
     */
    public void addDiyEmotionToPanel(String path) {
        QQ3 qqApp = QQ3.getInstance();
        if (mEmoData.getSize() >= 81) {
            PadQQToast.makeText(context, context.getResources().getString(R.string.add_diy_emo_to_many), 1000).show();
            return;
        }
        String md5 = DiyEmoUtil.getFileMD5(path);
        if (md5 == null) {
            PadQQToast.makeText(context, R.string.add_diy_emo_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEmoData.containsMd5(md5)) {
            PadQQToast.makeText(context, R.string.add_diy_emo_exit, Toast.LENGTH_SHORT).show();
            return;
        }
        String item = DiyEmoUtil.saveDiyEmoItem(qqApp.getSelfUinLong(), path, md5);
        if (item == null) {
            PadQQToast.makeText(context, R.string.add_diy_emo_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        selfDiyEmotion.addEmo(item, md5, !hidden);

    }

    public void setRecentEmotions(List items) {
        if (recentEmotion != null) {
            recentEmotion.addItems(items);
        }
    }

    /**
     * Before hiding, the system tab is selected through the widget; showing the tab leaves the
     * selection unchanged.
     */
    public void setDiyTabVisible(boolean visible) {
        if (visible) {
            diyTabView.setVisibility(View.VISIBLE);
        } else {

            tabWidget.selectTabById(R.id.tab_default_sys, false);
            diyTabView.setVisibility(View.GONE);
        }
    }

    public void setRecentTabVisible(boolean visible) {
        if (visible) {
            recentTabView.setVisibility(View.VISIBLE);
        } else {

            tabWidget.selectTabById(R.id.tab_default_sys, false);
            recentTabView.setVisibility(View.GONE);
        }
    }

    public void setInterestTabVisible(boolean visible) {
        if (visible) {
            interestTabView.setVisibility(View.VISIBLE);
        } else {
            tabWidget.selectTabById(R.id.tab_default_sys, false);
            interestTabView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only once per show. After getEmotionView clears hidden, this sets it again, leaves DIY
     * edit mode and clears the recent selection. Further calls do nothing until the panel is shown
     * again.
     */
    public void resume() {
        if (!hidden) {
        	hidden = true;
        	selfDiyEmotion.exitEditIfNeeded();
            recentEmotion.clearSelection();
        }
    }

    /**
     * Clears the images of all four panels and requests a garbage collection; the panels and the
     * instance stay in place.
     */
    public void releaseResources() {
        selfDiyEmotion.clearImages();
        defaultEmotion.clearImages();
        interestEmotion.clearImages();
        recentEmotion.clearImages();
        System.gc();
    }

    /**
     * Handed to callers through getInputStatusListener; it keeps a reference to this panel.
     */
    private InnerInputManager.InnerInputStatusChangedListener inputStatusListener = new ChatEmotionInputListener(this);

    public InnerInputManager.InnerInputStatusChangedListener getInputStatusListener() {
        return inputStatusListener;
    }

    /**
     * As a field initializer, this is built before the constructor body runs, so it already exists
     * when the constructor passes it to selfDiyEmotion.
     */
    SelfDiyEmotion.OnDiyEmoDeletedListener diyDeletedListener = new ChatEmotionDeleteListener(this);

    /**
     * Only queues an empty message, so ChatEmotionHandler handles it later on the handler's thread
     * rather than during this call.
     */
    public void requestRefresh() {
        handler.sendEmptyMessage(63);
    }

}
