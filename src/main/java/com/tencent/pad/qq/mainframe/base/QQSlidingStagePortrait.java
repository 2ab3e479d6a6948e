/*
 * Lays out two horizontally sliding panels for portrait mode: a content layer and a side layer,
 * each panelWidth wide, whose left edges are held in primaryX and secondaryX. initLayout derives
 * every rest position from the screen and bar dimensions, and onLayout places each layer at its
 * stored x. Touch runs from onInterceptTouchEvent, which claims horizontal drags past touchSlop,
 * into onTouchEvent and the gesture detector. On release, settleScroll picks a rest position,
 * starts the scroller and posts CMD_ANIM_ADJUST to scrollHandler. The attach, detach, toggle and
 * restore calls swap views into the layers and set level, sideActive and contentShown, which
 * decide those rest positions.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Scroller;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.utils.BackInterpolator;
import com.tencent.padqq.utils.EasingType;

public class QQSlidingStagePortrait extends QQSlidingStage {

   /**
    * Message codes for scrollHandler; settleScroll posts CMD_ANIM_ADJUST each time it starts the
    * scroller.
    */
   public static final int CMD_ANIM_ADJUST = 1;
   public static final int CMD_ANIM_INITIAL_ANIM = 2;
   int screenWidth;
   /**
    * Distance in pixels, taken from the frame's side inset, that a panel must pass beyond a rest
    * position before settleScroll snaps it to another one.
    */
   private int snapThreshold;
   private int edgeMargin;
   /**
    * Rest x positions computed by initLayout. With an 800 px screen, sideMargin 40, left bar 60,
    * top bar 100 and edgeMargin 20, they come to primaryOpenX 100, primaryClosedX 200,
    * secondaryOpenX 80, secondaryClosedX 180, secondaryStartX 120 and secondaryEndX 220.
    */
   int primaryOpenX;
   int primaryClosedX;
   int secondaryOpenX;
   int secondaryClosedX;
   int secondaryStartX;
   int secondaryEndX;
   /**
    * Current left edges of the content and side layers. onLayout reads them, and the move methods
    * keep them in step with offsetLeftAndRight.
    */
   int primaryX;
   int secondaryX;
   /**
    * Start offset handed to the scroller, which settleScroll scrolls back to 0; branches that
    * choose no target leave the previous value in place.
    */
   int scrollDelta;
   private int touchSlop;
   Scroller scroller;
   /**
    * Gap kept between the side panel and the content panel while over-dragging: secondaryStartX -
    * secondaryOpenX, which is 40 in the example above.
    */
   private int dragRange;
   private int panelWidth;
   private Animation hideAnimation;
   private Animation showAnimation;
   /**
    * saveStatus tears down the side layer only while this is false.
    */
   boolean statusCleared = true;
   boolean transitionEnabled = true;
   private Animation.AnimationListener animationListener;
   /**
    * When true, movePrimaryPanel moves the content layer by the raw delta even with the side panel
    * active. isExpanded sets it, and the level 1 open snap in settleScroll clears it.
    */
   boolean autoScrolling = false;
   private boolean touchIntercepted = false;
   /**
    * X of the last down, or of the move that started interception; the slop test measures from
    * here.
    */
   private float lastTouchX = -1.0F;
   private boolean touchActive = false;
   Handler scrollHandler;
   private GestureDetector gestureDetector;
   private GestureDetector.SimpleOnGestureListener gestureListener;
   /**
    * Set while the content layer follows the side panel past its limit in movePrimaryPanel.
    */
   boolean overDragging = false;

   public QQSlidingStagePortrait(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Both animations share one fade-and-slide recipe and differ only by listener; hideAnimation
      // runs on the side layer and showAnimation on the content layer.
      this.hideAnimation = this.createSlideAnimation(new PortraitSlideAnimationListener(this));
      this.showAnimation = this.createSlideAnimation(new PortraitHideAnimationListener(this));
      this.animationListener = new SlidingAnimationListener(this);
      this.scrollHandler = new ScrollHandler(this);
      this.gestureListener = new ScrollGestureListener(this);
   }

   /**
    * Fades from opaque to transparent while sliding right by a third of panelWidth, over 200 ms
    * with linear timing; panelWidth is read at the moment this runs.
    */
   private Animation createSlideAnimation(Animation.AnimationListener listener) {
      AnimationSet set = new AnimationSet(true);
      set.setInterpolator(new LinearInterpolator());
      AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
      TranslateAnimation slide = new TranslateAnimation(0.0F, (float)this.panelWidth / 3.0F, 0.0F, 0.0F);
      set.addAnimation(fade);
      set.addAnimation(slide);
      set.setDuration(200L);
      set.setAnimationListener(listener);
      return set;
   }

   /**
    * Moves the content layer by delta and notifies contentSlideListener. With no side panel, or
    * during automatic scrolling, delta is applied as is. Otherwise the content layer is pinned to
    * the level's rest x (secondaryOpenX at level 0, secondaryClosedX at level 1) until secondaryX
    * + delta drops below limitX. A level other than 0 or 1 returns before notifying or
    * invalidating.
    */
   final void movePrimaryPanel(int delta) {
      if(!this.sideActive || this.autoScrolling) {
         this.primaryX += delta;
         this.contentLayer.offsetLeftAndRight(delta);
      } else {
         int limitX = 0;
         int restX = 0;
         if(this.level == 0) {
            limitX = this.secondaryStartX;
            restX = this.secondaryOpenX;
         } else if(this.level == 1) {
            limitX = this.secondaryEndX;
            restX = this.secondaryClosedX;
         } else {
            return;
         }

         // the content panel only follows once the side panel is dragged past its rest position
         if(this.secondaryX + delta < limitX) {
            if(!this.overDragging) {
               this.overDragging = true;
               // On the first crossing, delta is rewritten so the content lands dragRange left of
               // the side panel, giving primaryX = secondaryX + delta - dragRange. Example at
               // level 0: secondaryX 125, delta -10 and dragRange 40 give primaryX 75, just left
               // of secondaryOpenX 80.
               delta = this.secondaryX + delta - this.dragRange - this.primaryX;
            }

            this.primaryX += delta;
            this.contentLayer.offsetLeftAndRight(delta);
         } else if(this.overDragging) {
            // Moving back out of an over-drag snaps the content layer straight to its rest x
            // instead of sliding it.
            this.overDragging = false;
            if(this.primaryX != restX) {
               delta = restX - this.primaryX;
               this.primaryX = restX;
               this.contentLayer.offsetLeftAndRight(delta);
            }
         } else if(this.primaryX != restX) {
            delta = restX - this.primaryX;
            this.primaryX = restX;
            this.contentLayer.offsetLeftAndRight(delta);
         }
      }

      if(this.contentSlideListener != null) {
         this.contentSlideListener.onSlide();
      }

      this.invalidate();
   }

   /**
    * Shifts the side layer by delta with no bounds check and returns delta unchanged.
    */
   final int moveSecondaryPanel(int delta) {
      this.secondaryX += delta;
      this.sideLayer.offsetLeftAndRight(delta);
      if(this.sideSlideListener != null) {
         this.sideSlideListener.onSlide();
      }

      this.invalidate();
      return delta;
   }

   // Picks the resting position after a drag and starts scrolling towards it
   private void settleScroll() {
      if(this.sideActive) {
         if(this.level == 0) {
            // Level 0 side panel pushed more than snapThreshold right of secondaryStartX: it is
            // hidden with hideAnimation and the content returns to primaryOpenX. A scrollDelta of
            // 0 still reaches the scroller below, so a zero-length scroll and an adjust message
            // follow.
            int hideThreshold = this.secondaryStartX + this.snapThreshold;
            if(this.secondaryX > hideThreshold) {
               View tagged = this.sideLayer.findViewWithTag(this.contentTag);
               if(tagged != null) {
                  tagged.setVisibility(View.INVISIBLE);
               }

               this.hideInputAndFocus();
               this.scrollDelta = 0;
               this.sideLayer.startAnimation(this.hideAnimation);
               this.primaryX = this.primaryOpenX;
            }
         } else if(this.level == 1) {
            // At level 1 the side panel hides once past secondaryEndX + snapThreshold, returning
            // before any scroll, or snaps open toward secondaryStartX once below secondaryEndX -
            // snapThreshold. Between the two, scrollDelta keeps its previous value.
            int hideThreshold = this.secondaryEndX + this.snapThreshold;
            int openThreshold = this.secondaryEndX - this.snapThreshold;
            if(this.secondaryX > hideThreshold) {
               this.hideInputAndFocus();
               GlobalManager.getInstance().getInnerInputManager().hide();
               this.secondaryX = this.screenWidth;
               View tagged = this.sideLayer.findViewWithTag(this.contentTag);
               if(tagged != null) {
                  tagged.setVisibility(View.INVISIBLE);
               }

               this.sideLayer.setVisibility(View.INVISIBLE);
               this.sideLayer.startAnimation(this.hideAnimation);
               this.scrollDelta = 0;
               this.primaryX = this.primaryClosedX;
               return;
            }

            if(this.secondaryX < openThreshold) {
               // Example: secondaryStartX 120 and secondaryX 150 give scrollDelta -30, a scroll
               // from -30 to 0.
               this.scrollDelta = this.secondaryStartX - this.secondaryX;
               this.autoScrolling = false;
            }
         }
      } else if(!this.contentShown && this.primaryX != this.primaryOpenX && this.contentLayer.getVisibility() == View.VISIBLE) {
         // Reached from toggle and attachWithStage, which park the content at screenWidth before
         // contentShown becomes true. With primaryOpenX 100 on an 800 px screen, scrollDelta is
         // -700 and the layer slides in from the right.
         this.scrollDelta = this.primaryOpenX - this.primaryX;
      } else if(this.level == 0) {
         // Level 0: a content layer dragged more than snapThreshold right of primaryOpenX goes to
         // primaryClosedX. For example, a threshold of 30 and primaryX 150 give scrollDelta 200 -
         // 150 = 50.
         int closeThreshold = this.primaryOpenX + this.snapThreshold;
         if(this.primaryX > closeThreshold) {
            this.scrollDelta = this.primaryClosedX - this.primaryX;
         }
      } else if(this.level == 1) {
         // Level 1: past primaryClosedX + snapThreshold the content layer is hidden and animated
         // with showAnimation, and the method returns without scrolling. Below primaryClosedX -
         // snapThreshold it goes back to primaryOpenX.
         int hideThreshold = this.primaryClosedX + this.snapThreshold;
         int openThreshold = this.primaryClosedX - this.snapThreshold;
         if(this.primaryX > hideThreshold) {
            this.hideInputAndFocus();
            GlobalManager.getInstance().getInnerInputManager().hide();
            this.primaryX = this.screenWidth;
            View tagged = this.contentLayer.findViewWithTag(this.contentTag);
            if(tagged != null) {
               tagged.setVisibility(View.INVISIBLE);
            }

            this.contentLayer.setVisibility(View.INVISIBLE);
            this.contentLayer.startAnimation(this.showAnimation);
            this.scrollDelta = 0;
            this.showGuideLater();
            return;
         }

         if(this.primaryX < openThreshold) {
            this.scrollDelta = this.primaryOpenX - this.primaryX;
         }
      }

      // Removing any pending CMD_ANIM_ADJUST first leaves only one adjust message queued for the
      // new scroll, which runs from scrollDelta to 0 over 500 ms.
      this.scrollHandler.removeMessages(CMD_ANIM_ADJUST);
      this.scroller.startScroll(this.scrollDelta, 0, 0 - this.scrollDelta, 0, 500);
      Message message = this.scrollHandler.obtainMessage(CMD_ANIM_ADJUST);
      this.scrollHandler.sendMessage(message);
   }

   @Override
   public void collapse() {
      // Clearing both listeners before expand means movePrimaryPanel and moveSecondaryPanel notify
      // no one afterwards.
      this.contentSlideListener = null;
      this.sideSlideListener = null;
      this.expand();
   }

   @Override
   public void attachWithStage(View view, SlideListener slideListener, onAdjustFinishListener adjustListener) {
      // Does nothing while transitionEnabled is false. The first attach parks the new view at
      // screenWidth and lets settleScroll slide it in. Later attaches swap the view in place, then
      // either unlock at level 1 or fire the adjust listener once and drop it.
      if(this.transitionEnabled) {
         this.cancelToast();
         this.contentAdjustListener = adjustListener;
         this.contentSlideListener = slideListener;
         if(!this.contentShown) {
            this.contentLayer.removeAllViews();
            // addView rejects a child that still has a parent, so the view is detached first; -1,
            // -1 is MATCH_PARENT for both width and height.
            if(view.getParent() != null) {
               ((ViewGroup)view.getParent()).removeView(view);
            }

            this.contentLayer.addView(view, -1, -1);
            View tagged = this.contentLayer.findViewWithTag(this.contentTag);
            if(tagged != null) {
               tagged.setVisibility(View.VISIBLE);
            }

            this.contentLayer.setVisibility(View.VISIBLE);
            this.primaryX = this.screenWidth;
            this.settleScroll();
            // Set only after settleScroll, because its slide-in branch requires contentShown to be
            // false.
            this.contentShown = true;
         } else {
            this.hideInputAndFocus();
            this.contentLayer.removeAllViews();
            if(view.getParent() != null) {
               ((ViewGroup)view.getParent()).removeView(view);
            }

            this.contentLayer.addView(view, -1, -1);
            View tagged = this.contentLayer.findViewWithTag(this.contentTag);
            if(tagged != null) {
               tagged.setVisibility(View.VISIBLE);
            }

            if(this.level == 1) {
               this.unlock();
            } else if(this.contentAdjustListener != null) {
               this.contentAdjustListener.onAdjustFinish();
               this.contentAdjustListener = null;
            }

         }
      }
   }

   @Override
   public void restoreStatus(QQSlidingStageStatusData data) {
      // A null data is ignored. Any other data is cleared at the end, whether or not it held a
      // primary view; without a primary view, only the layout request and the clear happen.
      if(data != null) {
         View primaryView = data.getPrimaryView();
         this.contentShown = data.getPrimaryShown();
         this.level = data.getMode();
         if(primaryView != null) {
            this.contentLayer.removeAllViews();
            if(primaryView.getParent() != null) {
               ((ViewGroup)primaryView.getParent()).removeView(primaryView);
            }

            this.contentLayer.addView(primaryView, -1, -1);
            if(this.contentShown) {
               this.contentLayer.setVisibility(View.VISIBLE);
            } else {
               this.contentLayer.setVisibility(View.GONE);
            }

            this.contentSlideListener = data.getPrimaryListener();
            View secondaryView = data.getSecondaryView();
            if(data.getSecondaryShown() && secondaryView != null) {
               this.sideActive = true;
               this.sideLayer.removeAllViews();
               if(secondaryView.getParent() != null) {
                  ((ViewGroup)secondaryView.getParent()).removeView(secondaryView);
               }

               this.sideLayer.addView(secondaryView, -1, -1);
               this.sideSlideListener = data.getSecondaryListener();
               // Level 0 puts the side panel at secondaryStartX with the content at
               // secondaryOpenX, and level 1 puts it at secondaryEndX with the content at
               // secondaryClosedX. Any other level parks both layers off screen at screenWidth.
               if(this.level == 0) {
                  this.primaryX = this.secondaryOpenX;
                  this.secondaryX = this.secondaryStartX;
               } else if(this.level == 1) {
                  this.primaryX = this.secondaryClosedX;
                  this.secondaryX = this.secondaryEndX;
               } else {
                  this.primaryX = this.screenWidth;
                  this.secondaryX = this.screenWidth;
               }
            } else {
               if(this.level == 0) {
                  this.primaryX = this.primaryOpenX;
               } else if(this.level == 1) {
                  this.primaryX = this.primaryClosedX;
               } else {
                  this.primaryX = this.screenWidth;
               }

               this.secondaryX = this.screenWidth;
            }
         }

         // onLayout then places both layers at the restored x values.
         this.requestLayout();
         data.clear();
      }
   }

   @Override
   public void expand() {
      // Only hides the side panel; sideActive and the side layer's views are left as they are.
      if(this.sideActive) {
         this.hideInputAndFocus();
         this.sideLayer.startAnimation(this.hideAnimation);
         this.primaryX = this.primaryOpenX;
      }

   }

   @Override
   public void detachWithStage(View view, SlideListener slideListener, onAdjustFinishListener adjustListener) {
      // Needs shown content and transitionEnabled. statusListener hears onContentLoaded only when
      // a side panel was already up, that is, when this call replaces it.
      if(this.contentShown && this.transitionEnabled) {
         this.sideAdjustListener = adjustListener;
         this.sideSlideListener = slideListener;
         if(this.statusListener != null && this.sideActive) {
            this.statusListener.onContentLoaded();
         }

         this.sideLayer.setVisibility(View.VISIBLE);
         this.hideInputAndFocus();
         this.sideLayer.removeAllViews();
         if(view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
         }

         this.sideLayer.addView(view, -1, -1);
         // For the first side panel, it slides in from panelWidth + edgeMargin over 500 ms. Above
         // level 0 the content layer also slides in from secondaryClosedX - secondaryOpenX, which
         // is the top bar height (100 in the example), over 300 ms. Either way the state becomes
         // level 0 with the side panel active.
         if(!this.sideActive) {
            if(this.level == 0) {
               TranslateAnimation sideSlide = new TranslateAnimation((float)(this.panelWidth + this.edgeMargin), 0.0F, 0.0F, 0.0F);
               sideSlide.setDuration(500L);
               this.primaryX = this.secondaryOpenX;
               this.secondaryX = this.secondaryStartX;
               this.sideLayer.startAnimation(sideSlide);
               sideSlide.setAnimationListener(this.animationListener);
            } else {
               TranslateAnimation contentSlide = new TranslateAnimation((float)(this.secondaryClosedX - this.secondaryOpenX), 0.0F, 0.0F, 0.0F);
               TranslateAnimation sideSlide = new TranslateAnimation((float)(this.panelWidth + this.edgeMargin), 0.0F, 0.0F, 0.0F);
               contentSlide.setDuration(300L);
               sideSlide.setDuration(500L);
               this.primaryX = this.secondaryOpenX;
               this.secondaryX = this.secondaryStartX;
               this.contentLayer.startAnimation(contentSlide);
               this.sideLayer.startAnimation(sideSlide);
               sideSlide.setAnimationListener(this.animationListener);
            }

            this.sideActive = true;
            this.level = 0;
         } else {
            // An already-open side panel just takes the new view and reports the adjustment
            // finished once.
            if(this.sideAdjustListener != null) {
               this.sideAdjustListener.onAdjustFinish();
            }

            this.sideAdjustListener = null;
         }

      }
   }

   @Override
   public void toggle() {
      // Shows the parked content only if it is hidden, transitions are on and the content layer
      // holds a view. It installs an AdjustFinishHandler and slides the layer in from screenWidth,
      // as attachWithStage does.
      if(!this.contentShown && this.transitionEnabled && this.contentLayer.getChildCount() != 0) {
         this.cancelToast();
         View tagged = this.contentLayer.findViewWithTag(this.contentTag);
         if(tagged != null) {
            tagged.setVisibility(View.VISIBLE);
         }

         this.contentLayer.setVisibility(View.VISIBLE);
         this.primaryX = this.screenWidth;
         this.contentAdjustListener = new AdjustFinishHandler(this);
         this.settleScroll();
         this.contentShown = true;
      }

   }

   /**
    * Not a pure query. It points scrollDelta at the closed position (primaryClosedX for content
    * alone, secondaryEndX for the side panel, also switching autoScrolling on), then runs
    * settleScroll, which may start a scroll. It returns false only when settleScroll changed
    * scrollDelta, and true if scrollDelta was Integer.MAX_VALUE beforehand.
    */
   @Override
   public boolean isExpanded() {
      if(!this.sideActive && this.contentShown) {
         this.scrollDelta = this.primaryClosedX - this.primaryX;
      } else if(this.sideActive) {
         this.scrollDelta = this.secondaryEndX - this.secondaryX;
         this.autoScrolling = true;
      }

      boolean result;
      boolean unchanged;
      compare: {
         int deltaBefore = this.scrollDelta;
         this.settleScroll();
         int deltaAfter = this.scrollDelta;
         result = true;
         // Example: content alone at level 0 with primaryX 150 and primaryClosedX 200 gives
         // scrollDelta 50. settleScroll's level 0 branch sets 200 - 150 = 50 again, so the result
         // is true.
         if(deltaBefore != Integer.MAX_VALUE) {
            if(deltaBefore != deltaAfter) {
               unchanged = false;
               break compare;
            }
         } else {
            unchanged = true;
            break compare;
         }

         unchanged = result;
      }

      if(!unchanged) {
         result = false;
      }

      return result;
   }

   @Override
   public void unlock() {
      // When only content is shown, scrollDelta is aimed at primaryOpenX before settleScroll;
      // otherwise settleScroll works from the current scrollDelta.
      if(!this.sideActive && this.contentShown) {
         this.scrollDelta = this.primaryOpenX - this.primaryX;
      }

      this.settleScroll();
   }

   @Override
   public boolean isSlidingEnabled() {
      // True while the scroller is still running a settle scroll.
      return !this.scroller.isFinished();
   }

   @Override
   protected void initLayout() {
      // Derives every position from screen width W, sideMargin s, left bar L, top bar T and
      // edgeMargin e. panelWidth = W - 2s - L and secondaryStartX = W - e - panelWidth = 2s + L -
      // e, and each closed or end x is its open or start x plus T. With W 800, s 40, L 60, T 100
      // and e 20, panelWidth is 660 and dragRange 40.
      FrameDimenGenerator dimenGenerator = GlobalManager.getFrameDimenGenerator();
      Resources resources = this.getContext().getResources();
      int sideMargin = resources.getDimensionPixelSize(R.dimen.portrait_single_content_margin);
      int leftBarHeight = GlobalManager.getFrameDimenGenerator().getLeftBarHeight();
      int topBarHeight = GlobalManager.getFrameDimenGenerator().getTopBarHeight();
      this.edgeMargin = resources.getDimensionPixelSize(R.dimen.portrait_dual_content_margin);
      int width = GlobalManager.getScreenAdapter().getScreenWidth();
      this.screenWidth = width;
      this.primaryOpenX = sideMargin + leftBarHeight;
      this.primaryClosedX = this.primaryOpenX + topBarHeight;
      this.panelWidth = width - 2 * sideMargin - leftBarHeight;
      this.snapThreshold = dimenGenerator.getSideInset();
      this.secondaryOpenX = leftBarHeight + this.edgeMargin;
      this.secondaryClosedX = this.secondaryOpenX + topBarHeight;
      this.secondaryStartX = width - this.edgeMargin - this.panelWidth;
      this.secondaryEndX = topBarHeight + this.secondaryStartX;
      this.dragRange = this.secondaryStartX - this.secondaryOpenX;
      // 24 dp converted to pixels, for example 36 px at density 1.5.
      this.touchSlop = (int)(24.0F * this.getContext().getResources().getDisplayMetrics().density);
   }

   @Override
   protected void setupViews() {
      // With long press disabled, a touch that is held still goes on to report scrolls.
      this.gestureDetector = new GestureDetector(this.getContext(), this.gestureListener);
      this.gestureDetector.setIsLongpressEnabled(false);
      this.scroller = new Scroller(this.getContext(), new BackInterpolator(EasingType.Type.OUT, 1.5F));
      this.addView(this.contentLayer, this.panelWidth, -1);
      this.addView(this.sideLayer, this.panelWidth, -1);
      // The side panel starts off screen at screenWidth; the content layer keeps the current
      // primaryX.
      this.secondaryX = this.screenWidth;
   }

   @Override
   public QQSlidingStageStatusData saveStatus() {
      // When statusCleared is false, the side panel is dropped (moved off screen, hidden and
      // emptied) before the base class captures status. The flag then stays true, so repeat saves
      // skip this step.
      if(!this.statusCleared) {
         if(this.statusListener != null) {
            this.statusListener.onContentLoaded();
         }

         this.sideSlideListener = null;
         this.sideActive = false;
         this.secondaryX = this.screenWidth;
         this.sideLayer.setVisibility(View.GONE);
         this.sideLayer.removeAllViews();
         this.statusCleared = true;
      }

      return super.saveStatus();
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      boolean intercept;
      decide: {
         // While SlidingReminder reports a request, touch state is reset and no event is
         // intercepted.
         if(SlidingReminder.hasBeenRequested()) {
            this.touchIntercepted = false;
            this.touchActive = false;
         } else {
            int action = event.getAction();
            // Once claimed, the gesture stays claimed without looking at the action; onTouchEvent
            // clears the flag when it settles.
            if(this.touchIntercepted) {
               intercept = true;
               break decide;
            }

            switch(action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
               float downX = event.getX();
               // A down outside the panels, as judged by isTouchInside, disables tracking for the
               // whole gesture.
               if(!this.isTouchInside((int)downX, (int)event.getY())) {
                  this.touchActive = false;
                  this.touchIntercepted = false;
                  break;
               }

               this.touchActive = true;
               // The detector is fed the down here because, after an intercept, it receives only
               // the events that follow.
               this.gestureDetector.onTouchEvent(event);
               this.lastTouchX = downX;
               this.touchIntercepted = false;
               break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
               this.touchIntercepted = false;
               this.touchActive = false;
               break;
            case MotionEvent.ACTION_MOVE:
               float moveX = event.getX(0);
               // Only horizontal travel counts. With touchSlop 36, a move from x 100 to 140 claims
               // the gesture, and lastTouchX becomes 140.
               if((int)Math.abs(moveX - this.lastTouchX) > this.touchSlop && this.touchActive) {
                  this.touchIntercepted = true;
                  this.lastTouchX = moveX;
               }
            }
         }

         intercept = this.touchIntercepted;
      }

      return intercept;
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Keeps each layer's top and bottom and spans it horizontally from its x to x + panelWidth.
      // A change to primaryX or secondaryX made without offsetLeftAndRight therefore shows only
      // after the next layout.
      this.contentLayer.layout(this.primaryX, this.contentLayer.getTop(), this.primaryX + this.panelWidth, this.contentLayer.getBottom());
      this.sideLayer.layout(this.secondaryX, this.sideLayer.getTop(), this.secondaryX + this.panelWidth, this.sideLayer.getBottom());
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      boolean handled = true;
      int action = event.getAction();
      // Handles the event only for a tracked gesture whose first pointer has id 0. An up, cancel
      // or pointer-up that the detector does not consume triggers settleScroll and ends
      // interception.
      if(event.getPointerId(0) == 0 && this.touchActive) {
         if(!this.gestureDetector.onTouchEvent(event) && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP)) {
            this.settleScroll();
            this.touchIntercepted = false;
         }
      } else {
         handled = false;
      }

      return handled;
   }
}
