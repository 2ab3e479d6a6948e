/*
 * Shows the saved login accounts as a vertical strip of avatars in which one slot at a time is
 * centred, moved by keys, touch gestures or an index. The scroll view holds one LinearLayout whose
 * child 1 is a default avatar with an empty uin; account i lives at child i + 2, and only children
 * 1 through count - 2 can be centred. setAvatars stores parallel lists of LoginParam and
 * BitmapDrawable, and refresh or refreshDelayed rebuild the account views from them. Each move
 * sets currentPosition, primes the Scroller and posts message 61 to the handler. Every scrollTo
 * fades and scales items by their distance from the centre.
 */
package com.tencent.pad.qq.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.tencent.pad.qq.R;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padqq.utils.BackInterpolator;
import com.tencent.padqq.utils.EasingType;
import com.tencent.padqq.utils.Tools;

import java.util.List;
import java.util.Vector;

public class AvatarListScroller extends ScrollView {

    public static final String TAG = "AvatarListScroller";

    /**
     * Items far from the centre rest at 40 percent alpha and 80 percent scale, rising linearly to
     * full at the centre; see animateItemsAt.
     */
    private static final float ALPHA_NOR = 0.4f;

    private static final float ALPHA_FOCUSED = 1f;

    private static final float SCALE_NOR = 0.8f;

    private static final float SCALE_FOCUSED = 1f;

    private static final long MAX_ANIMATION_DURATION = 500;

    /**
     * Child index of the default avatar in the container.
     */
    private static final int DEFAULT_AVATAR_POSITION = 1;
    public static final int UNDEFINED_AVATAR_INDEX = -2;
    /**
     * Index meaning the default avatar; indexOfUin gives -1 for the default avatar's uin.
     */
    public static final int DEFAULT_AVATAR_INDEX = -1;

    private static final int MIN_DISTANCE = 5;

    /**
     * Length in milliseconds of every programmatic scroll.
     */
    public static final int DURATION = 100;

    private Context context;

    private GestureDetector gestureDetector;

    private int itemSlotHeight = 0;
    private int itemHeight = 0;

    /**
     * Each scroll method restarts it so that its Y value runs from scrollTarget down to zero.
     */
    Scroller scroller;

    OnAvatarActionListener listener = null;

    /**
     * BitmapDrawables kept parallel to loginParams; createItemView reads both lists at the same
     * index.
     */
    private Vector avatarBitmaps = null;

    List loginParams;

    LinearLayout container = null;
    ImageButton activeButton = null;
    /**
     * Index into loginParams of the selected account, or -1 for the default avatar.
     */
    int selectedIndex = DEFAULT_AVATAR_INDEX;
    /**
     * Child index in container of the centred item, kept within 1..count - 2 by scrollToPosition,
     * scrollToNext and scrollToPrevious.
     */
    int currentPosition = DEFAULT_AVATAR_POSITION;

    Animation selectedAnimation = null;
    private Animation normalAnimation = null;
    private Animation clickAnimation = null;

    boolean touchEnabled = true;

    private View.OnClickListener clickListener = new AvatarScrollerClickListener(this);
    private View.OnLongClickListener longClickListener = new AvatarLongClickListener(this);

    boolean touchActive = false;
    boolean pendingScroll = false;

    private GestureDetector.OnGestureListener gestureListener = new AvatarGestureListener(this);

    /**
     * Added to every scroll target, so slot n is aimed at (n - 1) * itemSlotHeight + 24.
     */
    private final int scrollOffset = 24;
    int scrollTarget = 0;

    Handler handler = new ScrollHandler(this);

    private Bitmap defaultAvatar;

    public AvatarListScroller(Context context) {
        this(context, null);

        this.context = context;

    }

    public AvatarListScroller(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);

        this.context = context;
    }

    public AvatarListScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Long presses are not detected by the gesture detector; portrait buttons get long clicks
        // through their own listener.
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new BackInterpolator(EasingType.Type.OUT, 2.5f));

        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);

        selectedAnimation = (AnimationSet)AnimationUtils.loadAnimation(context, R.anim.avatar_scale_up);
        normalAnimation = (AnimationSet)AnimationUtils.loadAnimation(context, R.anim.avatar_scale_down);
        clickAnimation = (AnimationSet)AnimationUtils.loadAnimation(context, R.anim.avatar_animation_click);

        // Filling before and after keeps the scaled and faded state on screen once each animation
        // ends, so a selected item stays enlarged.
        selectedAnimation.setFillEnabled(true);
        normalAnimation.setFillEnabled(true);
        selectedAnimation.setFillAfter(true);
        normalAnimation.setFillAfter(true);
        selectedAnimation.setFillBefore(true);
        normalAnimation.setFillBefore(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarListScrollerStyle);
        // Without a style value these are 110 and 90 pixels; createItemView turns the 20-pixel gap
        // into 10-pixel margins above and below each item.
        itemSlotHeight = (int)a.getDimension(R.styleable.AvatarListScrollerStyle_centerAreaHeight, 55 * 2);
        itemHeight = (int)a.getDimension(R.styleable.AvatarListScrollerStyle_avatarAreaHeight, 45 * 2);
        // The drawable is cast to BitmapDrawable; with no drawable, or no bitmap from it,
        // R.drawable.icon is decoded instead, and the result gets rounded corners.
        Drawable avatar = a.getDrawable(R.styleable.AvatarListScrollerStyle_defaultAvatar);
        if(avatar != null) {
            defaultAvatar = ((BitmapDrawable)avatar).getBitmap();
        }
        if(null == defaultAvatar)
            defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        if(defaultAvatar != null) defaultAvatar = Tools.getRoundedCornerBitmap(defaultAvatar, 2.5f);
        a.recycle();

        // Builds the container and centres the first slot, so the view is usable straight after
        // construction.
        refresh();
    }

    // fades and scales each item according to its distance from the centre of the view
    private void animateItemsAt(int from, int to) {
        // Each base is a scroll offset plus half the container height, and the centre of child i
        // is taken as offset + (i - 1) * itemSlotHeight + itemSlotHeight / 2.
        if(container != null) {
            int fromBase = from + container.getHeight() / 2;
            int toBase = to + container.getHeight() / 2;
            int offset = (container.getHeight() - itemSlotHeight) / 2;

            // Only children 1 through count - 2 are animated; the first and last children are left
            // alone.
            for(int i = 1; i < container.getChildCount() - 1; i++) {
                int toDistance = Math.abs(offset + i * itemSlotHeight - itemSlotHeight + itemSlotHeight/2 - toBase);
                int fromDistance = Math.abs(offset + i * itemSlotHeight - itemSlotHeight + itemSlotHeight/2 - fromBase);

                // Significance falls linearly from 1 at the centre to 0 one slot away: with a
                // 110-pixel slot, a distance of 55 gives 0.5, so scale 0.9 and alpha 0.7, and 110
                // or more gives the resting 0.8 and 0.4.
                float toSignificance = toDistance < itemSlotHeight ?
                        1 - (float)toDistance / (float)itemSlotHeight :
                        0;

                float fromSignificance = fromDistance < itemSlotHeight ?
                        1 - (float)fromDistance / (float)itemSlotHeight :
                        0;

                float scaleFrom = SCALE_NOR + fromSignificance * (SCALE_FOCUSED - SCALE_NOR);
                float alphaFrom = ALPHA_NOR + fromSignificance * (ALPHA_FOCUSED - ALPHA_NOR);
                float scaleTo = SCALE_NOR + toSignificance * (SCALE_FOCUSED - SCALE_NOR);
                float alphaTo = ALPHA_NOR + toSignificance * (ALPHA_FOCUSED - ALPHA_NOR);

                // The child's current animation is cancelled if mid-run and then cleared before a
                // fresh set is started.
                View target = container.getChildAt(i);
                target.setAnimation(normalAnimation);
                AnimationSet previousAnimation = (AnimationSet)target.getAnimation();
                if(null != previousAnimation) {
                    if(previousAnimation.hasStarted() && !previousAnimation.hasEnded()) {
                        previousAnimation.cancel();
                        previousAnimation.reset();
                    }
                    target.clearAnimation();
                }
                // A new set is built per child on each call, scaling about the view's centre and
                // filled after, so the child holds its to state until the next scroll.
                AnimationSet newAnimation = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
                ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFrom, scaleTo, scaleFrom, scaleTo, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                newAnimation.addAnimation(alphaAnimation);
                newAnimation.addAnimation(scaleAnimation);
                newAnimation.setFillEnabled(true);
                newAnimation.setFillAfter(true);
                newAnimation.setFillBefore(true);
                target.startAnimation(newAnimation);
            }
        }
    }

    /**
     * Offers to remove or refresh the account behind target; AvatarDeleteDialogListener receives
     * the choice together with that view.
     */
    void showActionDialog(View target) {
        new PadQQDialog.Builder(context)
                .setMessage(R.string.user_slot_got_expired)
                .setLinkifiedMessage(R.string.user_slot_manage_slot_on_web)
                .setItems(new int[]{
                        R.string.remove_this, R.string.refresh_this
                    }, new AvatarDeleteDialogListener(this, target))
                .show2();
    }

    private void removeItemViews() {
        if(container != null) {
            // Walks from count - 2 down to 2, so only account views go and addItemViews can insert
            // at i + 2 again.
            for (int i = container.getChildCount() - 1 - 1; i > 1; i--) { //keep the last child and the first two children
                container.removeViewAt(i);
            }
        }
    }

    private View createItemView(int index) {

        View itemView = null;
        // A non-negative index outside either list returns null; -1 builds the default item with
        // an empty uin and the default avatar.
        if(index >= 0 && (loginParams == null || index >= loginParams.size() || avatarBitmaps == null || index >= avatarBitmaps.size()))
            return itemView;

        BitmapDrawable drawable = null;
        String uin = "";

        if(index > -1) {
            drawable = (BitmapDrawable)avatarBitmaps.get(index);
            uin = ((LoginParam)loginParams.get(index)).uin;
        } else {
            drawable = null;
            uin = "";
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        itemView = (RelativeLayout) inflater.inflate(R.layout.scroller_item_template, null);
        // The uin is tagged on the item and on both buttons so a view can be mapped back to its
        // account through indexOfUin.
        itemView.setTag(uin);
        ImageView image = (ImageView) itemView.findViewById(R.id.scroller_image);
        image.setVisibility(View.VISIBLE);
        image.setTag(uin);
        // Entries without a bitmap fall back to the default avatar; others get rounded corners.
        if(drawable != null && drawable.getBitmap() != null) {
            image.setImageBitmap(Tools.getRoundedCornerBitmap(drawable.getBitmap(), 2.5f));
        }
        else {
            image.setImageBitmap(defaultAvatar);
        }

        ImageButton deleteButton = (ImageButton) itemView.findViewById(R.id.loginAvatarDelBtn);
        // The delete button starts hidden but already carries its listener and uin tag.
        deleteButton.setVisibility(View.INVISIBLE);
        deleteButton.setOnClickListener(clickListener);
        deleteButton.setTag(uin);
        deleteButton.setClickable(true);

        ImageButton portraitButton = (ImageButton) itemView.findViewById(R.id.loginAvatarBtn);
        portraitButton.setTag(uin);
        portraitButton.setOnClickListener(clickListener);
        portraitButton.setOnLongClickListener(longClickListener);
        portraitButton.setClickable(true);

        // Height itemHeight plus equal margins makes each item take itemSlotHeight, which the
        // scroll and animation arithmetic assume; with defaults 90 + 10 + 10 = 110, losing a pixel
        // when the difference is odd.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, itemHeight);
        lp.setMargins(0, (itemSlotHeight - itemHeight) / 2, 0, (itemSlotHeight - itemHeight) / 2);
        itemView.setLayoutParams(lp);
        // Starts in the resting look until a scroll or selection animates it.
        itemView.startAnimation(normalAnimation);

        return itemView;
    }


    private void addItemViews() {
        if(container != null) {
            // Nothing is added when either list is missing or empty; otherwise only as many views
            // as the shorter list holds, so createItemView never returns null here.
            if(loginParams == null || avatarBitmaps == null || loginParams.size() <= 0 || avatarBitmaps.size() <= 0)
                return;

            View itemView = null;
            for(int i = 0; i < loginParams.size() && i < avatarBitmaps.size(); i++) {

                itemView = createItemView(i);
                // Account i goes after child 0 and the default avatar.
                container.addView(itemView, i + 1 + 1);
            }
        }
    }

    /**
     * Clearing the reference makes a second call do nothing.
     */
    final void hideActiveButton() {
        if(activeButton != null) {
            activeButton.setVisibility(View.INVISIBLE);
            activeButton = null;
        }
    }

    /**
     * pos is a child index; the default avatar's uin maps to -1, and that -1 is passed to the
     * listener as well.
     */
    final void selectItem(int pos) {
        View itemView = container.getChildAt(pos);
        String uin = (String)itemView.getTag();
        selectedIndex = indexOfUin(uin);
        if(listener != null)
            listener.onAvatarSelected(selectedIndex);

    }

    /**
     * Stops at count - 2 so the last child is never centred. Example: reaching position 3 from
     * scroll 0 with a 110-pixel slot gives scrollTarget 2 * 110 + 24 = 244.
     */
    final void scrollToNext() {
        if(currentPosition < container.getChildCount() - 1 - 1) {
            currentPosition ++;
            scrollTarget = (currentPosition - 1) * itemSlotHeight + scrollOffset - getScrollY();
            scroller.startScroll(0, scrollTarget, 0, -scrollTarget, DURATION);
            // Any queued 61 is dropped before sending, so only one is pending at a time.
            handler.removeMessages(61);
            handler.sendEmptyMessage(61);
        }

    }

    final void scrollToPrevious() {
        // Can step back as far as position 1, the default avatar.
        if(currentPosition > 1) {
            currentPosition --;
            scrollTarget = (currentPosition - 1) * itemSlotHeight + scrollOffset - getScrollY();
            scroller.startScroll(0, scrollTarget, 0, -scrollTarget, DURATION);
            handler.removeMessages(61);
            handler.sendEmptyMessage(61);
        }

    }

    public int indexOfUin(final String uin) {

        int result = -1;
        // A null uin or one shorter than five characters gives -1 without searching.
        if( (null == uin) || (uin.length() < 5) ) {
            return result;
        }
        if( (loginParams != null) && (loginParams.size() > 0) ) {
            for(int i=0; i < loginParams.size(); ++i) {
                // Linear search returning the first match.
                if( ( (LoginParam) loginParams.get(i) ).uin.equals(uin) ) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    public void resetAnimations()
    {
        // Does nothing with no accounts or while position 1 or below is centred.
        if( (loginParams == null) || (loginParams.size() <= 0) || (currentPosition <= 1) ) {
            return;
        }

        // Returns the default avatar to its resting look and re-enlarges the centred item.
        View itemView = container.getChildAt(1);
        itemView.clearAnimation();
        itemView.startAnimation(normalAnimation);

        itemView = container.getChildAt(currentPosition);
        itemView.clearAnimation();
        itemView.startAnimation(selectedAnimation);
    }

    public void scrollToIndex(int index) {
        // Example: index 0 becomes child 2; results out of range are clamped by scrollToPosition.
        int pos = index + 1 + 1; //skip the first child and the default item
        this.scrollToPosition(pos);
    }

    public void setOnAvatarActionListener(OnAvatarActionListener actionListener) {
        listener = actionListener;
    }

    /**
     * Only stores the lists, which must match by index; the views change on the next refresh or
     * refreshDelayed.
     */
    public void setAvatars(List avatars, Vector avatarDrawables) {
        loginParams = avatars;
        avatarBitmaps = avatarDrawables;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
        // Disabling also hides any shown action button straight away.
        if(!touchEnabled) {
            hideActiveButton();
        }
    }

    public void refresh() {
        if(container == null) {
            // First call inflates the container and inserts the default avatar at child 1.
            container = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.scroller_container_template, null);
            container.addView(createItemView(-1), 1);

            addView(container);
        }
        else {
            // Later calls keep the container and drop only the account views.
            removeItemViews();
        }

        addItemViews();

        // currentPosition holds -1 only until scrollToPosition clamps and stores the real
        // position; selectedIndex goes back to -1 without notifying the listener.
        currentPosition = DEFAULT_AVATAR_INDEX;
        selectedIndex = DEFAULT_AVATAR_INDEX;
        requestLayout();
        //select the first item, or the default item when there is none
        scrollToPosition(2);
        // currentPosition now holds the clamped child index, so the enlarged look goes on the
        // centred child.
        View v = container.getChildAt(currentPosition);
        v.clearAnimation();
        v.startAnimation(selectedAnimation);
    }

    //position = 0 means the 'real' item 0 not the dummy in the top
    public void playClickAnimation(int position) {
        // Example: position 0 is child 2.
        int pos = position + 1 + 1; //skip the first child and the default item
        View v = container.getChildAt(pos);
        v.clearAnimation();
        v.startAnimation(clickAnimation);
        // AvatarRemoveRunnable runs with the view and position after MAX_ANIMATION_DURATION, 500
        // ms, giving the click animation that long to play.
        v.postDelayed(new AvatarRemoveRunnable(this, v, position), MAX_ANIMATION_DURATION);
    }

    public void refreshDelayed(final boolean uiHasFocus)
    {
        //rebuild the item views, then continue after a delay
        removeItemViews();
        // Unlike refresh, currentPosition and selectedIndex are left as they were.
        addItemViews();
        requestLayout();

        if(container != null) {
            // AvatarScrollRunnable receives uiHasFocus and runs 500 ms later, after the requested
            // layout has had time to happen.
            container.postDelayed(new AvatarScrollRunnable(this, uiHasFocus), MAX_ANIMATION_DURATION);
        }
    }

    public void scrollToPosition(int position) {

        if(position > container.getChildCount() - 1 - 1) //the last child is never selected
            position = container.getChildCount() - 1 - 1;
        else if(position < 1) //the first child is never selected
            position = 1;

        currentPosition = position;
        // Example: position 2 with a 110-pixel slot and current scroll 50 gives scrollTarget 110 +
        // 24 - 50 = 84; the Scroller then counts from 84 to 0 over 100 ms.
        scrollTarget = (currentPosition - 1) * itemSlotHeight + scrollOffset - getScrollY();
        scroller.startScroll(0, scrollTarget, 0, -scrollTarget, DURATION);
        handler.removeMessages(61);
        handler.sendEmptyMessage(61);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up and down are always reported as handled, even at either end where nothing moves.
        boolean handled = true;
        switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                scrollToPrevious();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                scrollToNext();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any move hides the active button, even with touch disabled.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            hideActiveButton();
        }

        if(touchEnabled) {
            // Releasing or cancelling ends touchActive; every event then goes to the gesture
            // detector built on gestureListener.
            switch(event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchActive = false;
            }

            gestureDetector.onTouchEvent(event);
        }

        // Always consumed and super is never called, so ScrollView's own dragging and flinging
        // never run.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Items are animated from the current offset to y before the move; if ScrollView stops
        // somewhere other than y, they are animated again at the actual offset so their look
        // matches it.
        animateItemsAt(this.getScrollY(), y);

        super.scrollTo(x, y);

        if(y != getScrollY()) {
            animateItemsAt(this.getScrollY(), this.getScrollY());
        }

    }

    /**
     * onAvatarSelected receives the loginParams index from selectItem, -1 for the default avatar.
     */
    public interface OnAvatarActionListener {
        void onAvatarSelected(int index);
        void onAvatarLongPressed(int index);
    }

}
