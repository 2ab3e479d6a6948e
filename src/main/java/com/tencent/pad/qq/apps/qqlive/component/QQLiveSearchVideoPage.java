/*
 * Builds the video search screen: an input with autocomplete, a button, a suggestion list and a
 * result list. Typing starts suggestion lookups through SearchTextWatcher. The button, the Enter
 * key and a suggestion tap all call search, which resets the result list, sets its listeners and
 * the auto-load base address, and starts a SearchLoadTask. The result list's touch listener closes
 * open suggestions, and onStop cancels the shared search timer.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.QQLiveSearchAdapter;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

import java.util.Timer;

public class QQLiveSearchVideoPage extends HomePageContentBase {
    /**
     * Search timeout in milliseconds, 15 seconds.
     */
    static final int SEARCH_TIME_OUT = 15*1000;

    // Threading related
    int currentPage = -1;
    /**
     * Cancelled in onStop; a cancelled java.util.Timer cannot schedule further tasks, so no search
     * is timed after the page stops.
     */
    Timer searchTimer = new Timer();
    SearchTimeoutTask searchLoader;
    boolean searching = false;

    // Views
    SecondaryContentController controller;
    Context context;
    View rootView;
    ListView resultList;
    QQLiveSearchAdapter searchAdapter;
    AutoLoadListPage autoLoadPage;
    ExAutoCompleteTextView searchInput;
    ImageButton searchButton;
    ListView suggestionList;
    private AdapterView.OnItemClickListener itemClickListener;
    private TextWatcher textWatcher;
    private ImageView loadingIcon;
    private Animation loadingAnimation;

    public QQLiveSearchVideoPage(Context context, SecondaryContentController controller) {
        this.context = context;
        this.controller = controller;

        itemClickListener = new SearchItemClickListener(this);
        textWatcher = new SearchTextWatcher(this);

        // Inflated before any findViewById call below, since every view is looked up inside this
        // root.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.qqlive_search, null);

        resultList =(ListView) rootView.findViewById(R.id.search_video_result_list);
        resultList.setOnTouchListener(new SearchTouchListener(this));
        searchAdapter = new QQLiveSearchAdapter(this.context);
        // The auto-load helper wraps the result list; search gives it the base address and also
        // installs it as the list's item-selected listener.
        autoLoadPage = new AutoLoadListPage(resultList, true);

        searchInput = (ExAutoCompleteTextView) rootView.findViewById(R.id.search_video_search_input);
        searchButton = (ImageButton) rootView.findViewById(R.id.search_video_search_button);
        searchInput.setDelay(400);
        searchInput.setDrawables(R.drawable.qqlive_search_tips, R.drawable.qqlive_search_tips_focus, R.drawable.qqlive_search_list);

        searchButton.setOnClickListener(new SearchButtonClickListener(this));


        suggestionList = (ListView) rootView.findViewById(R.id.search_video_suggestion);
        searchInput.setOnDropDownItemClickListener(new DropDownItemClickListener(this));

        // Handle suggestion
        searchInput.addTextChangedListener(textWatcher);

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        suggestionList.setOnItemClickListener(new SuggestionClickListener(this));

        loadingIcon = (ImageView) rootView.findViewById(R.id.search_loading_pic);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.pic_loading_anim);
    }

    final void showLoadingIcon() {
        loadingIcon.clearAnimation();
        loadingAnimation.cancel();
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.VISIBLE);
            loadingIcon.startAnimation(loadingAnimation);
        }
    }

    /**
     * Stops the spinner animation before hiding the icon so it does not keep running while gone.
     */
    final void hideLoadingIcon() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingAnimation.cancel();
            loadingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void search(String keyword) {
        searchInput.clearFocus();

        // Clearing the adapter and detaching it before reattaching makes the list drop rows from
        // the previous search before new ones load.
        searchAdapter.clear();
        resultList.setAdapter(null);
        resultList.setAdapter(searchAdapter);

        resultList.setOnItemClickListener(itemClickListener);
        resultList.setOnItemSelectedListener(autoLoadPage);
        // A new scroll listener is created on every search, replacing the previous one.
        resultList.setOnScrollListener(new SearchScrollListener(this));

        StringBuffer buf = new StringBuffer();
        // The URL ends at "mi_pagenum=" so the auto-load page can append a page number to this
        // base.
        buf.append("http://sns.video.qq.com/fcgi-bin/soso_ipad_search?ms_search_type=1&ms_platform=6&ms_sort=0&ms_mode=0&pagetype=1&mi_pagesize=10&uin=123456789&ms_seq=1&ms_source=9&ms_key=")
                .append(Uri.encode(keyword)).append("&otype=json&mi_pagenum=");
        autoLoadPage.setBaseUrl(buf.toString());
        
        // Reset on every search, before the load task starts.
        currentPage = -1;

        SearchLoadTask task = new SearchLoadTask(this);

        // Runs last, so the adapter, listeners and base address are in place before any result is
        // loaded.
        task.execute(0);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        searchTimer.cancel();
    }

    @Override
    public void restoreFocus() {
        // Keeps keyboard focus on whichever list the user currently sees.
        if (suggestionList.getVisibility() == View.VISIBLE) {
            suggestionList.requestFocus();
        } else {
            resultList.requestFocus();
        }
    }

    @Override
    public void hideKeyboard() {
        PadApp.hideInputMethod(searchInput);
    }
}
