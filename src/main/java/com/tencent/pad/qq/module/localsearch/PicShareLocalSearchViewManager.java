/*
 * A variant of the contact search bar with no add button, kept as one static instance holding the
 * bar, its clear button, the input and a PicShareLocalSearchBuddy results panel.
 * onSearchTextChanged shows the clear button and searches while the input has text, and hides both
 * once the text is empty. reset empties the input and applies that hiding at once. setSharePair
 * passes a selection pair on to the panel.
 */
package com.tencent.pad.qq.module.localsearch;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.PicShareLocalSearchBuddy;

public class PicShareLocalSearchViewManager {

    private static PicShareLocalSearchViewManager manager;

    private ImageView icon;

    PicShareLocalSearchBuddy buddyView = null;

    private LinearLayout rootView;   

    ImageView clearButton;
    EditText searchInput;

    /**
     * Later calls ignore their context and return the instance built on the first call.
     */
    public static PicShareLocalSearchViewManager getInstance(Context context) {
        if(manager == null) {
            manager = new PicShareLocalSearchViewManager(context);
        }
        
        return manager;
    }

    /**
     * The bar and the panel are inflated with no parent. setupListeners has to come after both are
     * assigned, since it uses them.
     */
    private PicShareLocalSearchViewManager(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.rootView = (LinearLayout) inflater.inflate(R.layout.qqhd_pic_share_search_bar,
                null);
        this.clearButton = (ImageView)rootView.findViewById(R.id.local_search_clear_btn);  
        this.searchInput = (EditText)rootView.findViewById(R.id.search_contacts);
        this.buddyView = (PicShareLocalSearchBuddy)inflater.inflate(R.layout.qqhd_pic_share_local_search,
                null);        
        this.clearButton.setOnClickListener(new PicShareClearClickListener(this));
        setupListeners();
    }

    public void onSearchTextChanged() {
        String text = searchInput.getText().toString();
        // With empty text, the panel and the clear button are hidden only if the panel is
        // currently visible.
        if (text.length() != 0) {
            this.clearButton.setVisibility(View.VISIBLE);
            showResults(text);
        } else if (this.buddyView.getVisibility() == View.VISIBLE) {
            this.buddyView.setVisibility(View.GONE);
            this.clearButton.setVisibility(View.GONE);
        }
    }


    private void showResults(String key) {
        // bringToFront runs only when the panel first becomes visible.
        if (buddyView.getVisibility() != View.VISIBLE) {
            buddyView.setVisibility(View.VISIBLE);
            buddyView.bringToFront();
        }
        buddyView.search(key);
    }

    private void setupListeners() {
        buddyView.initViews();
        buddyView.setVisibility(View.GONE);
        buddyView.setClearButton(clearButton);
        buddyView.setSearchInput(searchInput);
        searchInput.setOnFocusChangeListener(new PicShareSelectAllFocusListener(this));
        LandscapeRestoreTask watcher = new LandscapeRestoreTask(this);
        searchInput.addTextChangedListener(watcher);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public PicShareLocalSearchBuddy getBuddyView() {
        return this.buddyView;
    }

    /**
     * Acts only while the input has focus. It hides the input method, then clears focus and
     * reports window focus loss to the field.
     */
    public void hideKeyboard() {
        if (this.searchInput.hasFocus()) {
            PadApp.hideInputMethod(this.searchInput);
            this.searchInput.clearFocus();
            this.searchInput.onWindowFocusChanged(false);
        }
    }

    public void clearSearchText() {
        if (this.searchInput != null) {
            this.searchInput.setText("");
        }
    }

    /**
     * Calls onSearchTextChanged directly after emptying the text, so the bar resets without
     * depending on what the text watcher does. The panel is hidden only if it was visible.
     */
    public void reset() {
        searchInput.setText("");
        onSearchTextChanged();
    }

    /**
     * The pair is untyped; the panel's updateSelection decides how to read it.
     */
    public void setSharePair(Pair pair) {
        if(buddyView != null) {
            buddyView.updateSelection(pair);
        }
    }

}
