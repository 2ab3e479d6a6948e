/*
 * Builds and owns the contact search bar and its LocalSearchBuddy results panel as one static
 * instance. onSearchTextChanged shows the clear button and searches while the input has text. Once
 * the text is empty it hides the panel and restores the add button. The click and focus listener
 * classes in this package read and change the package-private view fields directly, so these
 * fields are state shared with them.
 */
package com.tencent.pad.qq.module.localsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.LocalSearchBuddy;

/**
 * 本地搜索界面显示管理
 */
public class LocalSearchViewManager {

    /**
     * Created on the first getInstance call. Later calls ignore their context and return this
     * instance.
     */
    private static LocalSearchViewManager manager;

    LocalSearchBuddy buddyView = null;

    private LinearLayout rootView;   

    ImageView clearButton;
    ImageView addButton;
    EditText searchInput;

    public static LocalSearchViewManager getInstance(Context context) {
        if(manager == null) {
            manager = new LocalSearchViewManager(context);
        }
        
        return manager;
    }

    /**
     * The bar and the panel are inflated with no parent, so neither is attached to a window here.
     */
    private LocalSearchViewManager(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.rootView = (LinearLayout) inflater.inflate(R.layout.qqhd_search_bar, null);
        this.clearButton = (ImageView)rootView.findViewById(R.id.local_search_clear_btn);  
        this.addButton = (ImageView)rootView.findViewById(R.id.add_contact);
        this.searchInput = (EditText)rootView.findViewById(R.id.search_contacts);
        this.buddyView = (LocalSearchBuddy)inflater.inflate(R.layout.qqhd_local_search, null);
        this.addButton.setOnClickListener(new AddBuddyClickListener(this));
        this.clearButton.setOnClickListener(new ClearSearchClickListener(this));
        // Has to run last, because setupListeners dereferences buddyView, addButton, clearButton
        // and searchInput.
        setupListeners();
    }

    /**
     * 搜索文本框内容变化响应
     */
    public void onSearchTextChanged() {
        String text = searchInput.getText().toString();
        // With empty text the bar is reset only if the panel is showing, so an already idle bar is
        // left alone.
        if (text.length() != 0) {
            this.clearButton.setVisibility(View.VISIBLE);
            this.addButton.setVisibility(View.GONE);
            showResults(text);
        } else if (this.buddyView.getVisibility() == View.VISIBLE) {
            this.buddyView.setVisibility(View.GONE);
            this.addButton.setVisibility(View.VISIBLE);
            this.clearButton.setVisibility(View.GONE);
        }    
    }

    /**
     * 搜索并显示结果
     */
    private void showResults(String key) {
        // bringToFront runs only when the panel becomes visible; later keystrokes just run the
        // search again.
        if (buddyView.getVisibility() != View.VISIBLE) {
            buddyView.setVisibility(View.VISIBLE);
            buddyView.bringToFront();
        }
        buddyView.search(key);
    }

    private void setupListeners() {
        buddyView.initViews();
        // The panel starts hidden until text is entered.
        buddyView.setVisibility(View.GONE);
        buddyView.setSearchIcon(addButton);
        buddyView.setClearButton(clearButton);
        buddyView.setSearchInput(searchInput);
        searchInput.setOnFocusChangeListener(new SelectAllFocusListener(this));
        SaveProgressTask watcher = new SaveProgressTask(this);
        searchInput.addTextChangedListener(watcher);    
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public LocalSearchBuddy getBuddyView() {
        return this.buddyView;
    }

    /**
     * 关闭键盘
     */
    public void hideKeyboard() {
        // Does nothing unless the input has focus. After hiding the input method it clears focus
        // and signals window focus loss, so the field also leaves its focused state.
        if(this.searchInput.hasFocus()) {
            PadApp.hideInputMethod(this.searchInput);
            this.searchInput.clearFocus();
            this.searchInput.onWindowFocusChanged(false);
        }
    }

    /**
     * 清除文本框内容
     */
    public void clearSearchText() {
        // setText fires any registered text watcher, as always. Unlike ClearSearchClickListener,
        // this method does not change the buttons or the panel itself.
        if(this.searchInput != null) {        
            this.searchInput.setText("");
        }
    }
}
