/*
 * Single shared emoticon panel that lays the emoticon set across three grid pages inside an
 * EmoScrollView and either inserts or drags the chosen emoticon. The constructor inflates the root
 * layout and builds the grids and page indicators through initViews. It then wires a
 * DragController to the layout's QDragLayer, with this object as the drag listener. Each grid's
 * adapter covers one slice of global indices, sized by the layout type. A click maps a grid
 * position back to a global index and inserts it into the EditText passed to setEditText, which
 * must be set first. A long press starts a drag carrying that index toward the target given to
 * setDropTarget.
 */
package com.tencent.pad.qq.module.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragLayer;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.module.views.EmoGridView;
import com.tencent.pad.qq.module.views.EmoScrollView;
import com.tencent.pad.qq.module.views.EmoWindow;
import com.tencent.pad.qq.module.views.EmoWindowAdapter;

public class ChatEmotion implements DragController.DragListener,
        DragSource, EmoGridView.EmoGestureListener
{
    private Context context;
    /**
     * getInstance creates this once and reset clears it, so the next getInstance call builds a
     * fresh panel.
     */
    private static ChatEmotion instance;
    private LayoutInflater inflater;
    private LinearLayout rootLayout;
    private EmoScrollView scrollView;
    private EmoGridView[] gridViews;
    private ImageView[] indicators;
    private EditText editText;
    
    /**
     * currentType is the layout type the grids were last sliced for, and the four spacings are
     * pixel sizes filled by loadSpacingAttributes.
     */
    private int currentType, smallVerticalSpacing, smallHorizontalSpacing,
            largeVerticalSpacing, largeHorizontalSpacing;
    
    private InnerInputManager.InnerInputStatusChangedListener inputStatusListener = new EmotionInputStatusListener(
            this);
    private DragController dragController;
    private DropTarget dropTarget;
    
    private ChatEmotion(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootLayout = (LinearLayout) inflater.inflate(2130903053, null);
        QDragLayer layer = (QDragLayer) rootLayout
                .findViewById(R.id.drag_layer);
        // initViews uses rootLayout and inflater, so it must stay after they are set.
        initViews();
        dragController = new DragController(context);
        dragController.setWindowToken(layer.getWindowToken());
        dragController.setMoveTarget(layer);
        dragController.setDragListener(this);
        layer.setDragController(dragController);
    }
    
    /**
     * The context matters only on the first call, and later calls return the existing panel
     * whatever context they pass.
     */
    public static ChatEmotion getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ChatEmotion(context);
        }
        return instance;
    }
    
    public static void reset()
    {
        instance = null;
    }
    
    /**
     * Type 1 uses 6 columns and 36 emoticons per page, and any other type uses 10 columns and 40
     * per page.
     */
    private void updatePageLayout(int type)
    {
        int vSpacing, hSpacing, cols, fillSize;
        if (type == 1)
        {
            vSpacing = smallVerticalSpacing;
            hSpacing = smallHorizontalSpacing;
            cols = 6;
            fillSize = 36;
        }
        else
        {
            vSpacing = largeVerticalSpacing;
            hSpacing = largeHorizontalSpacing;
            cols = 10;
            fillSize = 40;
        }
        for (int j = 0; j < 3; ++j)
        {
            gridViews[j].setNumColumns(cols);
            EmoWindowAdapter adapter = (EmoWindowAdapter) gridViews[j]
                    .getAdapter();
            // the last emoticon index is 104
            if ((j + 1) * fillSize < 104)
            {
                // Full pages get fillSize indices: with 36 the pages are 0–35 and 36–71, and with
                // 40 they are 0–39 and 40–79.
                adapter.setRange(j * fillSize, (j + 1) * fillSize - 1);
            }
            else
            {
                // The page whose end would reach 104 is cut off at 104, so the third page is
                // 72–104 with 36 or 80–104 with 40.
                adapter.setRange(j * fillSize, 104);
            }
            gridViews[j].setVerticalSpacing(vSpacing);
            gridViews[j].setHorizontalSpacing(hSpacing);
            // Refreshes the grid so the new range and column count take effect.
            adapter.notifyDataSetChanged();
        }
    }
    
    private void loadSpacingAttributes()
    {
        // Reads four dimensions in array order from the global context's theme, and an attribute
        // that is not set gives 0 pixels.
        TypedArray a = GlobalManager
                .getInstance()
                .getContext()
                .obtainStyledAttributes(
                        new int[] {
                                2130772102,
                                2130772103,
                                2130772100,
                                2130772101 });
        smallVerticalSpacing = a.getDimensionPixelSize(0, 0);
        smallHorizontalSpacing = a.getDimensionPixelSize(1, 0);
        largeVerticalSpacing = a.getDimensionPixelSize(2, 0);
        largeHorizontalSpacing = a.getDimensionPixelSize(3, 0);
    }
    
    /**
     * The indicator at currentPage gets one image and every other indicator the second image, so
     * an out-of-range currentPage leaves all of them on the second.
     */
    final void updateIndicators()
    {
        for (int i = 0, len = indicators.length; i < len; ++i)
        {
            if (i == currentPage)
            {
                indicators[i].setImageResource(2130837755);
            }
            else
            {
                indicators[i].setImageResource(2130837756);
            }
        }
    }
    
    /**
     * Index of the page on show, set to 0 by initViews and read by updateIndicators.
     */
    int currentPage;
    
    /**
     * Re-slices the grids only when the type differs from the last one used, and returns the same
     * root layout every time.
     */
    public View getPageView(int type)
    {
        if (currentType != type)
        {
            updatePageLayout(type);
            currentType = type;
        }
        return rootLayout;
    }
    
    @Override
    public void onDragEnd()
    {
        
    }
    
    public void setEditText(EditText text)
    {
        editText = text;
    }
    
    @Override
    public void onDragStart(DragSource source, Object info, int action)
    {
        
    }
    
    public void setDropTarget(DropTarget target)
    {
        // Only one drop target is registered at a time, because the previous one is removed before
        // the new one is added.
        if (dropTarget != null)
        {
            dragController.removeDropTarget(dropTarget);
        }
        dropTarget = target;
        dragController.addDropTarget(dropTarget);
    }
    
    @Override
    public void onEmoClick(EmoGridView gridView, int position)
    {
        // Negative positions are ignored.
        if (position >= 0)
        {
            int fillSize = 0;
            if (currentType == 1)
            {
                fillSize = 36;
            }
            else
            {
                fillSize = 40;
            }
            int insertPos = -1, length = gridViews.length;
            for (int i = 0; i < length; ++i)
            {
                if (gridView == gridViews[i])
                {
                    // The grid's adapter starts at page index times fillSize, so with type 1,
                    // position 5 on the third grid gives 2 * 36 + 5 = 77.
                    insertPos = i * fillSize + position;
                    break;
                }
            }
            // insertPos stays -1 when the grid is not one of this panel's pages, and then nothing
            // is inserted.
            if (insertPos > -1)
            {
                insertEmoji(insertPos);
            }
        }
    }
    
    /**
     * Inserts only if the length of the converted code plus the current text length stays within
     * the integer resource limit; otherwise the call does nothing.
     */
    public void insertEmoji(int position)
    {
        String emoname = EmoWindow.getEmoString(position);
        String resid = EmoWindow.convertToEmoCode(emoname);
        int maxInputCount = context.getResources().getInteger(2131427332);
        int currentInputCount = editText.getText().length();
        if (resid.length() + currentInputCount <= maxInputCount)
        {
            editText.append(emoname);
            // After appending, the whole text is converted again and rebuilt as spans, so earlier
            // emoticons are rendered again together with the new one.
            String s = EmoWindow.convertToEmoCode(editText.getText().toString());
            // Spans are sized to the field height minus 10 pixels in both dimensions.
            int targetHeight = editText.getHeight() - 10;
            SpannableString str = EmoWindow.buildEmoSpan(s, editText,
                    targetHeight, targetHeight);
            // Falls back to the plain converted text when buildEmoSpan returns null.
            editText.setText(str == null ? s : str);
            editText.setSelection(editText.getText().length());
        }
    }
    
    @Override
    public void onDropCompleted(Object dragInfo, View dragView, boolean success)
    {
        
    }
    
    @Override
    public void onEmoLongPress(EmoGridView gridView, int position)
    {
        if (position >= 0)
        {
            int fillSize = 0;
            if (currentType == 1)
            {
                fillSize = 36;
            }
            else
            {
                fillSize = 40;
            }
            int insertPos = -1, length = gridViews.length;
            View child = null;
            for (int i = 0; i < length; ++i)
            {
                if (gridView == gridViews[i])
                {
                    child = gridViews[i].getChildAt(position);
                    // The pressed grid child becomes the dragged view, and the global index,
                    // worked out as in onEmoClick, becomes the drag info.
                    insertPos = i * fillSize + position;
                    break;
                }
            }
            // No drag starts when the grid is not one of this panel's, no child exists at that
            // position, or there is no controller.
            if (insertPos > -1 && child != null && dragController != null)
            {
                dragController.startDrag(child, this, insertPos,
                        DragController.DRAG_ACTION_DEFAULT);
            }
        }
    }
    
    public InnerInputManager.InnerInputStatusChangedListener getInputStatusListener()
    {
        return inputStatusListener;
    }
    
    public void initViews()
    {
        loadSpacingAttributes();
        scrollView = (EmoScrollView) rootLayout
                .findViewById(R.id.emotion_scroll_view);
        // Each of the three grids gets its own adapter and reports clicks and long presses back to
        // this panel.
        gridViews = new EmoGridView[3];
        for (int i = 0; i < 3; ++i)
        {
            gridViews[i] = (EmoGridView) inflater.inflate(2130903054, null);
            EmoWindowAdapter adapter = new EmoWindowAdapter(context);
            gridViews[i].setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            gridViews[i].setAdapter(adapter);
            gridViews[i].setEmoGestureListener(this);
            scrollView.addView(gridViews[i], i);
        }
        indicators = new ImageView[3];
        indicators[0] = (ImageView) rootLayout
                .findViewById(R.id.emotion_indicator_first);
        indicators[1] = (ImageView) rootLayout
                .findViewById(R.id.emotion_indicator_second);
        indicators[2] = (ImageView) rootLayout
                .findViewById(R.id.emotion_indicator_third);
        // Starts on the first page and draws the indicators to match before the page listener can
        // change the page.
        currentPage = 0;
        updateIndicators();
        EmotionPageChangeListener listener = new EmotionPageChangeListener(this);
        scrollView.setPageChangeListener(listener);
        
        // The grids are sliced for the main activity's layout type here, so getPageView re-slices
        // only when a different type is asked for.
        currentType = QQMainActivity.layoutType;
        updatePageLayout(currentType);
    }
}
