/*
 * Positions an indicator ImageView over the selected child of a tab container that is found by the
 * tabHostId attribute. onFinishInflate adds the indicator as the first child and attaches click
 * listeners to the container. The first onLayout selects initialTab, and later layouts re-place
 * the indicator over the current selection. selectTab either stretches the indicator to the tab's
 * bounds or centres it at its own size, and can slide it from the last stored position with a
 * TranslateAnimation. Without animation it marks the tab selected and notifies the
 * OnTabItemSelectedListener at once.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.hd.qq.R.styleable;

import java.util.HashMap;

public class PadQQTabWidget extends RelativeLayout
{
   public static final String TAG = "PadQQCustomTabWidget";

   /**
    * A direct child of a non-AdapterView tabHost whose tag equals this string gets no click
    * listener from bindTabClickListeners.
    */
   public static final String IGNORED_TAB_TAG = "padqqwidget_ignoredTab";

   /**
    * The index of the tabHost child that is selected on the first layout; setInitialTab changes it
    * only before that layout.
    */
   private int initialTab = 0;

   /**
    * In milliseconds. A value of 0 makes selectTab treat every selection as not animated.
    */
   private int animationDuration = 300;

   private ViewGroup tabHost;

   private int tabHostId;

   private int indicatorBackground;

   private ImageView indicator;

   private Interpolator interpolator = null;

   /**
    * When true, the indicator is laid out over the full bounds of the tab. When false, it keeps
    * its own size and is centred on the tab.
    */
   private boolean indicatorFollowsTab = false;

   /**
    * Half the indicator's laid-out width and height, refreshed on every onLayout and used to
    * centre the indicator on a tab.
    */
   private int halfWidth;

   private int halfHeight;

   /**
    * The last indicator top-left position in this widget's coordinates. The next animation starts
    * from this point.
    */
   private int indicatorX = 0;

   private int indicatorY = 0;

   boolean changed = false;

   /**
    * Set to false by the first onLayout or by setCurrentTab. After that, layouts only re-place the
    * indicator.
    */
   private boolean firstLayout = true;

   View selectedView = null;

   PadQQTabWidget.OnSelectedViewClickListener selectedViewClickListener;

   PadQQTabWidget.OnTabItemSelectedListener tabItemSelectedListener = null;

   /**
    * Maps a tab view id, stored as a boxed Integer, to its listener. It is filled and emptied by
    * setTabClickListener.
    */
   HashMap clickListeners = new HashMap();

   public PadQQTabWidget(Context context, AttributeSet attrs)
   {
      super(context, attrs);

      // The attributes are read by index: 0 the indicator background, 1 the tab host id, 2 the
      // duration, 3 followsTab, 4 initialTab. The current field values serve as defaults; a
      // missing host id throws.
      TypedArray a = context.obtainStyledAttributes(attrs, styleable.PadQQCustomTabWidget);

      indicatorBackground = a.getResourceId(0, 0);
      tabHostId = a.getResourceId(1, 0);

      if (tabHostId == 0)
      {
         throw new IllegalArgumentException(TAG + ": mTabHostId must be specified.");
      }

      animationDuration = a.getInteger(2, animationDuration);
      indicatorFollowsTab = a.getBoolean(3, indicatorFollowsTab);
      initialTab = a.getInteger(4, initialTab);

      a.recycle();
   }

   @Override
   protected void onFinishInflate()
   {
      super.onFinishInflate();

      // Adding the indicator at index 0 makes every other child draw over it. This is done here
      // because the XML children exist only once inflation has finished.
      indicator = new ImageView(getContext());

      indicator.setBackgroundResource(indicatorBackground);
      addView(indicator, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT));

      // findViewById returns a plain View. A host that is not a ViewGroup fails the cast and is
      // reported as a RuntimeException.
      try
      {
         tabHost = (ViewGroup) findViewById(tabHostId);
      }
      catch (ClassCastException e)
      {
         e.printStackTrace();
         throw new RuntimeException(TAG + ": mTabHost must be an instance of ViewGroup");
      }

      if (tabHost == null)
      {
         throw new RuntimeException(TAG + ": can't find the mTabHost by the given id.");
      }

      bindTabClickListeners();
   }

   /**
    * Repeats the geometry of selectTab but changes neither the selection nor the listeners and
    * does not animate. Example: tabHost at (100,0) and a tab hit rect of (40,10,120,60) give
    * (140,10,220,60); a 20x10 indicator (halves 10 and 5) centred there lands at (170,30).
    */
   private void placeIndicator(View currentSelectedView)
   {
      if (currentSelectedView != null)
      {
         Rect bounds = new Rect();

         tabHost.getHitRect(bounds);

         Rect actualBounds = new Rect();
         currentSelectedView.getHitRect(actualBounds);

         // The tab's hit rect is in tabHost's coordinates and tabHost's is in this widget's, so
         // adding tabHost's left and top converts the tab's rect to this widget's coordinates.
         actualBounds.offset(bounds.left, bounds.top);

         int dstX = 0, dstY = 0;
         if (indicatorFollowsTab)
         {
            dstX = actualBounds.left;
            dstY = actualBounds.top;

            indicator.layout(actualBounds.left, actualBounds.top, actualBounds.right, actualBounds.bottom);
         }
         else
         {
            dstX = actualBounds.centerX() - halfWidth;
            dstY = actualBounds.centerY() - halfHeight;

            indicator.layout(dstX, dstY, dstX + indicator.getWidth(), dstY + indicator.getHeight());
         }

         indicatorX = dstX;
         indicatorY = dstY;
      }
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom)
   {
      // super.onLayout lays out the indicator as a normal child, so it must be moved back over the
      // selected tab after every layout pass.
      super.onLayout(changed, left, top, right, bottom);

      this.halfWidth = indicator.getWidth() / 2;
      this.halfHeight = indicator.getHeight() / 2;

      if (firstLayout)
      {
         // initialTab must be a valid child index: getChildAt returns null otherwise, and
         // requestFocus is then called on that null.
         View firstTab = tabHost.getChildAt(this.initialTab);

         selectTab(firstTab, false);
         firstTab.requestFocus();

         firstLayout = false;
      }
      else
      {
         placeIndicator(selectedView);
      }
   }

   /**
    * An AdapterView host gets a single item click listener. Any other host gets the shared
    * tabClickListener on each direct child that is not tagged IGNORED_TAB_TAG. Children added
    * later are not bound until this method is called again.
    */
   public void bindTabClickListeners()
   {
      if (tabHost instanceof AdapterView)
      {
         ((AdapterView) tabHost).setOnItemClickListener(new TabItemClickListener(this));
      }
      else
      {
         int childViewCount = tabHost.getChildCount();

         for (int i = 0; i < childViewCount; i++)
         {
            View childView = tabHost.getChildAt(i);

            if (childView != null)
            {
               if (!IGNORED_TAB_TAG.equals(childView.getTag()))
               {
                  childView.setOnClickListener(this.tabClickListener);
               }
            }
         }
      }
   }

   /**
    * Field initializers run during construction, so this listener already exists when
    * onFinishInflate calls bindTabClickListeners.
    */
   private OnClickListener tabClickListener = new TabClickListener(this);

   public void setIndicatorBackground(int resId)
   {
      indicator.setBackgroundResource(resId);
   }

   /**
    * Keyed by view id. A null listener removes the entry instead of storing null.
    */
   public void setTabClickListener(int tabViewId, OnClickListener listener)
   {
      if (listener != null)
      {
         this.clickListeners.put(tabViewId, listener);
      }
      else
      {
         clickListeners.remove(tabViewId);
      }
   }

   /**
    * findViewById searches the whole tabHost subtree; when nothing matches, selectTab receives
    * null and does nothing.
    */
   public void selectTabById(int tabId, boolean animated)
   {
      this.selectTab(tabHost.findViewById(tabId), animated);
   }

   public void setIndicatorDrawable(Drawable drawable)
   {
      indicator.setBackgroundDrawable(drawable);
   }

   /**
    * A null view changes nothing. Otherwise the indicator is laid out at its destination first,
    * and the previous tab is deselected.
    */
   public void selectTab(View selectedView, boolean animated)
   {
      if (this.animationDuration == 0)
      {
         animated = false;
      }

      if (selectedView != null)
      {
         Rect bounds = new Rect();

         tabHost.getHitRect(bounds);

         Rect actualBounds = new Rect();
         selectedView.getHitRect(actualBounds);

         actualBounds.offset(bounds.left, bounds.top);

         int dstX = 0, dstY = 0;
         if (indicatorFollowsTab)
         {
            dstX = actualBounds.left;
            dstY = actualBounds.top;

            indicator.layout(actualBounds.left, actualBounds.top, actualBounds.right, actualBounds.bottom);
         }
         else
         {
            dstX = actualBounds.centerX() - halfWidth;
            dstY = actualBounds.centerY() - halfHeight;

            indicator.layout(dstX, dstY, dstX + indicator.getWidth(), dstY + indicator.getHeight());
         }

         if (this.selectedView != null)
         {
            this.selectedView.setSelected(false);
         }

         this.selectedView = selectedView;

         // With animation, the new tab is not marked selected here and the listener is not called;
         // only animationListener is attached to the animation.
         if (animated)
         {
            // The indicator already sits at its destination, so the translation runs from the
            // old-minus-new offset to zero. Example: an old X of 170 and a new X of 50 give a
            // start of 120, so the indicator is drawn 120 px to the right and slides left to rest.
            TranslateAnimation anim = new TranslateAnimation(android.view.animation.Animation.ABSOLUTE, indicatorX
                  - dstX, android.view.animation.Animation.RELATIVE_TO_SELF, 0, android.view.animation.Animation.ABSOLUTE, indicatorY
                  - dstY, android.view.animation.Animation.RELATIVE_TO_SELF, 0);
            anim.setDuration(animationDuration);
            anim.setAnimationListener(this.animationListener);

            if (interpolator != null)
            {
               anim.setInterpolator(interpolator);
            }

            indicator.startAnimation(anim);
         }
         else
         {
            this.selectedView.setSelected(true);

            // TODO: consider animation cancelling

            if (tabItemSelectedListener != null)
            {
               tabItemSelectedListener.onTabItemSelected(this.selectedView);
            }
         }

         // Stored in both branches so that the next animation starts from this tab.
         indicatorX = dstX;
         indicatorY = dstY;
      }
   }

   public void setInterpolator(Interpolator interpolator)
   {
      this.interpolator = interpolator;
   }

   public void setOnSelectedViewClickListener(PadQQTabWidget.OnSelectedViewClickListener listener)
   {
      selectedViewClickListener = listener;
   }

   public void setOnTabItemSelectedListener(PadQQTabWidget.OnTabItemSelectedListener listener)
   {
      tabItemSelectedListener = listener;
   }

   public void setIndicatorFollowsTab(boolean followsTab)
   {
      this.indicatorFollowsTab = followsTab;

      // Re-places the indicator immediately without animation. A null selection leaves it
      // unchanged.
      selectTab(this.selectedView, false);
   }

   public View getSelectedView()
   {
      return this.selectedView;
   }

   public void setAnimationDuration(int millis)
   {
      this.animationDuration = millis;
   }

   /**
    * The index among tabHost's direct children, or -1 when nothing is selected or the selected
    * view is not a direct child.
    */
   public int getSelectedIndex()
   {
      return this.tabHost.indexOfChild(this.selectedView);
   }

   /**
    * Marks the child selected without moving the indicator or calling the listener. Clearing
    * firstLayout makes the layout triggered by requestLayout call placeIndicator for this child
    * instead of selecting initialTab. An out-of-range index gives null and changes nothing.
    */
   public void setCurrentTab(int index)
   {
      View childView = tabHost.getChildAt(index);

      if (childView != null)
      {
         if (selectedView != null)
         {
            selectedView.setSelected(false);
         }
         selectedView = childView;
         firstLayout = false;

         selectedView.setSelected(true); // or 'false'?
         requestLayout();
      }
   }

   public int getAnimationDuration()
   {
      return animationDuration;
   }

   public void setInitialTab(int tab)
   {
      // initialTab changes only before the first layout.
      if (this.firstLayout)
         this.initialTab = tab;
   }

   public Interpolator getInterpolator()
   {
      return interpolator;
   }

   private Animation.AnimationListener animationListener = new TabAnimationListener(this);

/**
 * 当前选中的widget被点击后回调此接口
 */
public interface OnSelectedViewClickListener
{
   public void onViewSelected(View selectedView);
}

/**
 * 选中一个tab后回调此接口
 */
public interface OnTabItemSelectedListener
{
   /**
    * Passes the tab that has just been selected.
    */
   public void onTabItemSelected(View selectedView);
}
}
