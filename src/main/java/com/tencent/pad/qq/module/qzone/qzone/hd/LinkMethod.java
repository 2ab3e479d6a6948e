/*
 * Makes link spans in a TextView respond to touch. A press highlights the link under the finger,
 * and a release opens it through an Intent chosen by the link's URL scheme. Only onTouchEvent does
 * any work; every other MovementMethod callback returns false or does nothing, so those events are
 * reported as unhandled.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMethod implements MovementMethod {
    public boolean canSelectArbitrarily() {
        return false;
    }
 
    public void initialize(TextView widget,Spannable text) {
    }
 
    public boolean onKeyDown(TextView widget,Spannable buffer,
            int keyCode,KeyEvent event) {
        return false;
    }
 
    public boolean onKeyOther(TextView view,Spannable text,
            KeyEvent event) {
        return false;
    }
 
    public boolean onKeyUp(TextView widget,Spannable buffer,
            int keyCode,KeyEvent event) {
        return false;
    }
 
    public void onTakeFocus(TextView widget,Spannable text,int direction) {
    }

    public boolean onGenericMotionEvent(TextView widget, Spannable text, MotionEvent event) {
        return false;
    }
 
    /**
     * Handles only ACTION_DOWN and ACTION_UP; moves and cancels return false. It returns true when
     * the touch lands on a URLSpan, so both the press and the release are consumed as a link tap.
     */
    public boolean onTouchEvent(TextView view,Spannable buffer,
            MotionEvent event) {
        int action = event.getAction();
        
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point from view coordinates to layout coordinates by subtracting
            // padding and adding scroll. For example, a touch at y=50 with top padding 10 and
            // scrollY 200 maps to layout y=240.
            x -= view.getTotalPaddingLeft();
            y -= view.getTotalPaddingTop();
            x += view.getScrollX();
            y += view.getScrollY();
            Layout layout = view.getLayout();
            // Finds the character offset under the point, then the URLSpans that cover it; when
            // spans overlap, only the first one returned is used.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line,x);
            URLSpan[] link = buffer.getSpans(off,off,URLSpan.class);
             
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Clears the highlight that ACTION_DOWN set before launching.
                    Selection.removeSelection(buffer);
                    String url = link[0].getURL();
                    
                    try {
                        Intent intent = new Intent();
                        // Chooses the intent by matching the whole URL. http(s) web links and tel:
                        // numbers get ACTION_VIEW, and mailto addresses get ACTION_SENDTO. A URL
                        // that matches none of the three leaves the intent with no action and no
                        // data.
                        if (url.matches("(?i)http(s)?://([\\w-]+\\.)+[\\w-]+(:\\d+)?([/?#][\\w./?%&=+~#:;,@!*'()-]*)?")) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                        }
                        else if (url.matches("mailto:\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                            intent.setAction(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse(url));
                        }
                        else if (url.matches("tel:\\+?[0-9 -]*$")) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url)); 
                        }
                        // NEW_TASK lets startActivity be called from a context that is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        com.tencent.pad.qq.mainframe.GlobalManager.setInOurActitity(false);
                        view.getContext().startActivity(intent); 
                    }
                    catch (Exception e) {
                        // Any failure to build or launch the intent, such as no app able to handle
                        // it, is printed and otherwise ignored; the touch still counts as handled.
                        e.printStackTrace();
                   }
                    
                }
                else if (action == MotionEvent.ACTION_DOWN) {
                    // Highlights the whole link span while the finger is down.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            }
            else {
                // A touch outside any link drops the selection and returns false, so the view
                // handles the event.
                Selection.removeSelection(buffer);
                return false;
            }
        }
        
        return false;
    }
 
    public boolean onTrackballEvent(TextView view,Spannable text,
            MotionEvent event) {
        return false;
    }
}
