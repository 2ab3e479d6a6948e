/*
 * A vertical container that pairs a horizontally paged WorkSpaceView with a row of dot indicators
 * below it. Each addScreen call appends a page to the workspace and one dot, and the first dot
 * starts pressed. When the workspace reports a screen change through OnScreenChangeListener, the
 * dot at that index is pressed and all the others are released. Pages and dots line up by index
 * only when pages are added through addScreen.
 */
package com.tencent.pad.qq.module.qzone.qq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.hd.qq.R;

public class EmoView extends LinearLayout implements WorkSpaceView.OnScreenChangeListener {
    private WorkSpaceView workSpace;
    private LinearLayout indicatorBar;
    private int iconRes;
    private int defaultIconRes = R.drawable.emo_screen_dot;
    /**
     * True until the first dot is created, so only that dot starts pressed, matching the
     * workspace's starting screen 0.
     */
    private boolean firstIndicator;

    private Context context;
    /**
     * Same value as LayoutParams.WRAP_CONTENT.
     */
    private static final int WRAP_CONTENT = -2;

    public EmoView(Context context){
        this(context,null);
    }

    public EmoView(Context context, AttributeSet attrs){
        super(context,attrs);
        // iconRes starts as defaultIconRes, the dot that shows pressed for the current screen.
        iconRes=defaultIconRes;
        firstIndicator=true;
        setOrientation(LinearLayout.VERTICAL);
        this.context=context;
        initViews();
    }

    private void initViews(){
        workSpace=new WorkSpaceView(context);
        workSpace.setOnScreenChangeListener(this);
        workSpace.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorBar=new LinearLayout(context);
        indicatorBar.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams param=new LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        // The indicator bar is placed at the bottom and centred horizontally.
        param.gravity=Gravity.BOTTOM|Gravity.CENTER;
        indicatorBar.setPadding(0, 11, 0, 11);
        indicatorBar.setLayoutParams(param);

        // super.addView is used here; pages go into the workspace through addScreen, not into this
        // layout.
        super.addView(workSpace);
        super.addView(indicatorBar);
    }

    /**
     * Clears the pressed state on every dot, then presses the one at position, which comes from
     * the workspace's screen index.
     */
    private void selectIndicator(int position){
        int count=indicatorBar.getChildCount();
        for(int i=0;i<count;i++){
            indicatorBar.getChildAt(i).setPressed(false);
        }
        indicatorBar.getChildAt(position).setPressed(true);
    }

    private void addIndicator(){
        ImageView imageView=new ImageView(context);
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        param.setMargins(10, 0, 10, 0);
        imageView.setLayoutParams(param);

        try {
            // If iconRes cannot be loaded, the default dot resource is used instead.
            imageView.setImageDrawable(this.context.getResources().getDrawable(iconRes));
        } catch (Exception e) {
            imageView.setImageResource(defaultIconRes);
        }

        if(firstIndicator==true){
            imageView.setPressed(true);
            firstIndicator=false;
        }

        indicatorBar.addView(imageView);
    }

    /**
     *
     * @return current screen
     */
    public int getCurrentScreen(){
        return workSpace.getCurrentScreen();
    }

    /**
     * The page and its dot get the same index because both are appended in this one call.
     */
    public void addScreen(View view){
        workSpace.addView(view);
        addIndicator();
    }

    @Override
    public void onScreenChanged(int screen) {
        selectIndicator(screen);
    }
}
