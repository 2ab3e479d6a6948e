/*
 * A base popup that inflates a layout, sizes itself to the layout's measured size and shows just
 * below an anchor rectangle. Its pointer background is chosen by where the anchor sits on screen.
 * Subclasses work on contentView and supply refresh and bindData. showAtAnchor stores the anchor
 * rectangle in the protected fields. It then picks the left, middle or right background with the
 * matching horizontal offset and shows the window at a top-left based screen position.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.tencent.pad.qq.R;

/**
 * DESC: PopupWindow基组件, 负责通用功能
 */
public abstract class QPopupWindow extends PopupWindow {

	private static final String TAG = "QPopupWindow";
	

	/**
	 * Vertical gap in pixels between the anchor's bottom edge and the popup's top.
	 */
	private static final int DIALOG_OFFSET_Y = 1;

	
	/**
	 * 调用这个类的View(生成PopupWindow的真实View)
	 */
	protected final View hostView;
	
	/**
	 * 生成PopupWindow的宿主的Context
	 */
	protected final Context context;
	
    /**
     * 用户界面
     */
    protected View contentView;

    protected int anchorX;
    protected int anchorY;
    protected int anchorWidth;
    protected int anchorHeight;
    
    
    /**
     * 用到的常数
     */
    private static final int OFFSET_LEFT_TRIANGLE_POINT = 35;
    /**
     * Distance in pixels from the popup's right edge to the pointer tip of the right-pointing
     * background. The left constant is the same measure taken from the left edge.
     */
    private static final int OFFSET_RIGHT_TRIANGLE_POINT = 35;

    
    /**
     * 对话框的宽度和高度
     */
    private int contentWidth;
    private int contentHeight;
	
	
	/**
	 *  构造函数
	 * @param View anchor: 触发PopupWindow的真实View
	 * @param int resource: 生成PopupWindow的用户界面资源ID
	 */
	public QPopupWindow(final View anchor, final int resource) {

		super(anchor.getContext());

		hostView = anchor;
		context = anchor.getContext();

		// 得到用户提供的获取 inflater
		LayoutInflater inflater =
		        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 通过 inflater 加载 resource 资源，并设置 contentView
		contentView = inflater.inflate(resource, null);
		setContentView(contentView);
		
		// Measuring with UNSPECIFIED lets the layout take its natural size. If measuring throws,
		// the exception is swallowed and the window keeps its previous width and height.
		// SearchSelectWindow replaces this size with fixed dimensions in any case.
		try {
			contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	        contentWidth = contentView.getMeasuredWidth();
	        contentHeight = contentView.getMeasuredHeight();
	        setWidth(contentWidth);
			setHeight(contentHeight);
		} catch (Exception e) {
		}

		// 初始化自身参数
		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);
		setAnimationStyle(android.R.style.Animation_Dialog);
	}
	
	/**
	 * 刷新内容
	 */
	public abstract void refresh();

	public void showAtAnchor(int anchorX, int anchorY, int anchorWidth, int anchorHeight){
        //弹出的居中偏移
		
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.anchorWidth = anchorWidth;
		this.anchorHeight = anchorHeight;
		
        WindowManager windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int windowWidth = dm.widthPixels;
        int triangleOffsetX = 0;
        // The pointer tip goes at the anchor's horizontal centre, one pixel below its bottom edge.
        int windowAnchorX = anchorX + anchorWidth / 2;

        int windowAnchorY = anchorY + anchorHeight + DIALOG_OFFSET_Y;
        
        Resources r = context.getResources();
        Drawable background;
		// If half the popup would cross the left screen edge, the pointer sits near the popup's
		// left side. Example: width 300, anchor centre 100. Since 150 > 100, the offset is 35 and
		// the left edge is at 65. On a 1280-pixel screen with centre 1200, 150 > 80 picks the
		// right pointer: offset 265, left edge at 935. Otherwise the popup is centred, with left
		// edge = centre − 150.
		if (this.getWidth() / 2 > windowAnchorX){
        	triangleOffsetX = OFFSET_LEFT_TRIANGLE_POINT;
			background = r.getDrawable(R.drawable.mtt_pop_dialog_triangle_left);
        }else if (this.getWidth() / 2 > windowWidth - windowAnchorX){
        	triangleOffsetX = this.getWidth() - OFFSET_RIGHT_TRIANGLE_POINT;
			background = r.getDrawable(R.drawable.mtt_pop_dialog_triangle_right);
        }else{
        	triangleOffsetX = this.getWidth() / 2;
			background = r.getDrawable(R.drawable.mtt_pop_dialog_triangle_middle);
        }

		this.setBackgroundDrawable(background);		
		// update applies the new background if the popup is already showing. showAtLocation then
		// places the popup in screen coordinates, using hostView only for its window token.
		update();
		showAtLocation(hostView, Gravity.TOP | Gravity.LEFT, windowAnchorX - triangleOffsetX, windowAnchorY - 0 );		
	}
	
	/**
	 * 绑定数据
	 */
	public abstract void bindData(Object long_timestamp, Object int_markerCount);
    
    /**
     * Top of the host window's visible display frame, in screen coordinates.
     */
    protected int getVisibleTop(){
    	Rect frame = new Rect();
    	hostView.getWindowVisibleDisplayFrame(frame);
    	return frame.top;
    }
}
