/*
 * Hosts up to four widget slots plus a delete zone and lets slot widgets be rearranged or deleted
 * by dragging. widgetInfos and widgetViews are parallel arrays indexed by slot, loaded from
 * CustomWidgetFactory at construction; each successful drop saves the new arrangement back. The
 * DragController built in the constructor registers the slots and the delete zone as drop targets
 * and reports to this frame as listener. dragIndex holds the slot being dragged.
 */
package com.tencent.pad.qq.framework.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.music.MusicMiniUI;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragController.DragListener;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragLayer;

/**
 * 自定义插件区域
 */
public class CustomWidgetFrame extends QDragLayer implements DragListener, DragSource {

    private static final String TAG = "CustomWidgetFrame";

    private boolean  firstDeleteTipShown = false;
    int widgetCount;
    CustomWidgetInfo[] widgetInfos;
    CustomWidgetView[] widgetViews;
    private DeleteZoneView deleteZone;
    
    private View.OnLongClickListener longClickListener =
        new WidgetLongClickListener(this);

    // 当前拖动的Insight对应的位置，-1为没在拖动插件。
    int dragIndex = -1;
    
    public CustomWidgetFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the CustomWidgetFrameStyle attributes gives the slot count, default 4; any
        // value outside 1..4 becomes 4, matching the four slot ids in initWidgets.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomWidgetFrameStyle);
        widgetCount = a.getInteger(0, 4);
        if (widgetCount > 4 || widgetCount < 1) {
            widgetCount = 4;
        }
        a.recycle();
        initWidgets(context);
        DragController controller = new DragController(context);
        controller.setDragLayer(this);
        controller.setWindowToken(getWindowToken());
        controller.setDragListener(this);
        for (int i = 0; i < widgetCount; i++) {
            controller.addDropTarget(widgetViews[i]);
        }
        controller.addDropTarget(deleteZone);
        setDragController(controller);
    }

    private AddCustomWidgetListener addWidgetListener = null;
    /**
     * Opens the picker for one slot; the dialog receives the current arrangement so it offers only
     * unplaced types, and the listener is created once and reused.
     */
    void showSelectDialog(int slotIndex){
    	if(addWidgetListener == null){
    		addWidgetListener = new WidgetAddListener(this);
    	}
    	CustomWidgetSelectWidgetDialog dlg = new CustomWidgetSelectWidgetDialog(getContext(), slotIndex, widgetInfos, addWidgetListener);
    	dlg.setCanceledOnTouchOutside(true);
    	dlg.setMessage(getContext().getString(R.string.customwidget_select_widget));
    	dlg.show();
    }
    
    /**
     * 初始化插件默认内容。
     * 
     * @param context context
     */
    private void initWidgets(Context context) {
        widgetInfos = CustomWidgetFactory.getArrangedCustomWidget(context, widgetCount);
        LinearLayout l;
        // A count of 3 uses the 3-slot layout; any other count uses the 4-slot layout and fills
        // only its first widgetCount slots.
        if(widgetCount == 3) {
            l = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_widget_3_layout, null);
        } else {
            l = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_widget_4_layout, null);
        }
        deleteZone = (DeleteZoneView) l.findViewById(R.id.delete_zone);
        widgetViews = new CustomWidgetView[widgetCount];
        int[] slotIds = { R.id.widget_1, R.id.widget_2, R.id.widget_3, R.id.widget_4 };
        for(int i=0; i<widgetCount; i++){
            widgetViews[i] = (CustomWidgetView)l.findViewById(slotIds[i]);
            widgetViews[i].setOnLongClickListener(longClickListener);
            if(widgetInfos[i] != null){
                widgetViews[i].swapInfo(widgetInfos[i]);
            }
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        l.setLayoutParams(lp);
        this.addView(l);
    }
    
    @Override
    public void onDragEnd() {
        // The delete zone is visible only between onDragStart and onDragEnd.
        deleteZone.setVisibility(View.INVISIBLE);
        invalidate();
    }

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        deleteZone.setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    public void onDropCompleted(Object dragInfo, View dropTarget, boolean success) {
        // Drops are ignored unless they carry slot info, dragIndex is valid and the info is still
        // the one in the dragged slot, compared by reference.
        if( ! (dragInfo instanceof CustomWidgetInfo)) {
            return;
        }
        
        CustomWidgetInfo wi = (CustomWidgetInfo)dragInfo;
        if(dragIndex < 0 || dragIndex >= widgetCount) {
            return;
        }
        
        if( ! (widgetInfos[dragIndex] == dragInfo))
        {
            return;
        }
        
        if(success) {
            if(deleteZone != dropTarget){
                int dropIndex = -1;
                for(int i=0; i<widgetCount; i++){
                    if(dropTarget == widgetViews[i]){
                        dropIndex = i;
                        break;
                    }
                }

                if(dropIndex < 0){
                    return;
                }

                widgetInfos[dragIndex] = null;
                // dir is true when moving right; displaced widgets then shift left, otherwise they
                // shift right, wrapping from the last slot to slot 0.
                boolean dir = dragIndex<dropIndex;
                // Each step places wi and picks up what was there, stopping at a null slot; the
                // emptied dragIndex slot lies on the path, so no widget is lost. With A,B,C,D,
                // dragging A from 0 to 2 gives B,C,A,D; dragging D from 3 to 1 gives A,D,B,C.
                while(wi!=null){
                    CustomWidgetInfo taw = widgetInfos[dropIndex];
                    widgetInfos[dropIndex] = wi;
                    widgetViews[dropIndex].swapInfo(wi);
                    if(dir){
                        dropIndex --;
                        if( dropIndex < 0 ) {
                            break;
                        }
                    } else {
                        dropIndex ++;
                        dropIndex %= widgetCount;
                    }
                    wi = taw;
                }

                CustomWidgetFactory.saveArrangedCustomWidget(this.getContext(), widgetInfos);
            } else {
                // Delete: the slot view drops the content, the widget gets onRemove, and the slot
                // becomes null before saving.
                widgetViews[dragIndex].clearInfo();
                CustomWidget contentWidget = wi.getWidget();
                
                if (contentWidget != null) {
					contentWidget.onRemove();
				}
                
                widgetInfos[dragIndex] = null;
                // If PadApp reports the tip not yet shown, it is marked and shown; this precedes
                // the dragIndex reset because showFirstDeleteTip positions itself on the dragged
                // slot.
                firstDeleteTipShown = PadApp.obtainShowFirstDeleteCustomWidgetTip(getContext());
				if (!firstDeleteTipShown) {
					PadApp.setShowFirstDeleteCustomWidgetTip(getContext());
					showFirstDeleteTip();
					firstDeleteTipShown = true;
				}
                CustomWidgetFactory.saveArrangedCustomWidget(getContext(), widgetInfos);
            }
        } else {
            // A failed drop puts the dragged info back into its own slot view without saving.
            widgetViews[dragIndex].swapInfo(wi);
        }
        dragIndex = -1;
    }

    @Override
    public DropTarget getDropTarget() {
        // Outside a drag there is no drop target; during one it is the dragged widget's own slot
        // view.
        if(dragIndex < 0 || dragIndex >= widgetCount) {
            return null;
        }
        return widgetViews[dragIndex];
    }
    
    /**
     * Returns the first slot whose created widget is a MusicMiniUI, or null; slots whose widget
     * was never created have a null getWidget and are skipped.
     */
    public MusicMiniUI getMusicWidget() {
        CustomWidget contentWidget;
        
        for (int i = 0; i < widgetCount; i++) {
            if (widgetInfos[i] != null) {
                contentWidget = widgetInfos[i].getWidget();
            } else {
                contentWidget = null;
            }
                       
            if (contentWidget instanceof MusicMiniUI) {
                return (MusicMiniUI) contentWidget;
            }
        }
        
        return null;
    }
    
    public void showFirstDeleteTip() {
    	ImageView hintImage = new ImageView(getContext());
		Toast deleteWidgetTip = new Toast(getContext());
		deleteWidgetTip.setView(hintImage);
		deleteWidgetTip.setDuration(Toast.LENGTH_LONG);
		int horX = 0;
		int verY = 0;
		// During a drag the toast sits 20 px right of the slot's visible left edge and a quarter
		// of its height down; otherwise at the top-left corner.
		if (dragIndex>=0) {
			Rect rect = new Rect();
			widgetViews[dragIndex].getGlobalVisibleRect(rect);
			horX = rect.left+20;
			verY = rect.top+widgetViews[dragIndex].getHeight()/4;
		}
        hintImage.setImageResource(R.drawable.delete_box_hint_background);
		deleteWidgetTip.setGravity(Gravity.TOP | Gravity.LEFT, horX, verY);
		deleteWidgetTip.show();
    }
    
}
