/*
 * A popup that lets the user choose one of four search engines, each shown as a row with a radio
 * image. The layout comes from QPopupWindow. initViews wires the four rows to onClick, reads the
 * saved engine index and marks that row. A click marks the chosen row, saves its index and URL in
 * the settings, sends a message to the toolbar's handler and records a stat. refresh re-runs
 * initViews, so the marks follow the stored setting.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.view.View;
import android.widget.ImageView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.browser.MTTBrowserBase;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.WebEngine;

public class SearchSelectWindow extends QPopupWindow implements View.OnClickListener{

	private static final String  TAG = "SearchSelectWindow";
	
	/**
	 * Row count. radioImages, the row ids wired in initViews, the indices used in onClick and the
	 * URL array lookup all assume exactly these four entries.
	 */
	public static final int SEARCH_ENGINE_NUM = 4;
	
	//搜索引擎选择的图片数组
	private static final int[] RADIO_LIST = {
		R.drawable.mtt_settings_item_not_select,
		R.drawable.mtt_settings_item_select,
	};
	
	/**
	 * Static copy of the engine URL array, reloaded on each switch; entry i is the URL saved for
	 * engine i.
	 */
	private static String[] engineUrlsString;

	private ImageView[] radioImages;

    /**
     * 对象构造函数
     * 
     * @param clickView
     *            触发窗口的View
     */
    public SearchSelectWindow(View clickView) {
    	super(clickView, R.layout.mtt_search_select);
		
		// 设置对话框大小
		this.setWidth(context.getResources().getDimensionPixelSize(R.dimen.mtt_searchselectwindow_width));
		// Together with the width above, these fixed dimensions replace the size that the base
		// constructor measured.
		this.setHeight(context.getResources().getDimensionPixelSize(R.dimen.mtt_searchselectwindow_height));
		initViews();
	}

    
    private void selectEngine(int engineId,boolean needSwitch)
    {
    	// Exactly one radio shows the selected image. For example, engineId 2 marks the third row
    	// and clears rows 0, 1 and 3. An id outside 0–3 clears all four rows.
    	for( int i=0;i<SEARCH_ENGINE_NUM;i++ )
    	{
    		if( engineId == i )
    		{
    			radioImages[i].setImageResource(RADIO_LIST[1]);
    		}
    		else
    		{
    			radioImages[i].setImageResource(RADIO_LIST[0]);
    		}
    	}
    	
    	// needSwitch is false when the rows are only being redrawn from the stored setting, so
    	// nothing is saved or sent.
    	if( needSwitch )
    	{
        	AppEngine.getInstance().getSettingManager().setSearchEngineIndex(engineId);
   	
    		// The URL array is indexed by engineId, so its order must match the 0–3 order used in
    		// onClick.
    		engineUrlsString = context.getResources().getStringArray(R.array.search_engine_urls);
    		AppEngine.getInstance().getSettingManager().setSearchEngine(engineUrlsString[engineId]);
    		
    		// Message 1004 is sent to the toolbar's handler only after both the index and the URL
    		// are saved.
    		MTTBrowserBase.getMttUiHandler(context).getToolBar().getUIHandler().obtainMessage(1004).sendToTarget();
    	}
    }
    
    private void initViews()
    {
    	contentView.findViewById(R.id.SEARCH_ENGINE_GOOGLE).setOnClickListener(this);
    	contentView.findViewById(R.id.SEARCH_ENGINE_BAIDU).setOnClickListener(this);
    	contentView.findViewById(R.id.SEARCH_ENGINE_SOGOU).setOnClickListener(this);
    	contentView.findViewById(R.id.SEARCH_ENGINE_BING).setOnClickListener(this);
    	
    	int searchEngineIndex = AppEngine.getInstance().getSettingManager().getSearchEngineIndex();
    	
    	radioImages = new ImageView[SEARCH_ENGINE_NUM];
    	radioImages[0] = (ImageView)contentView.findViewById(R.id.SEARCH_ENGINE_GOOGLE_radio);
    	radioImages[1] = (ImageView)contentView.findViewById(R.id.SEARCH_ENGINE_BAIDU_radio);
    	radioImages[2] = (ImageView)contentView.findViewById(R.id.SEARCH_ENGINE_SOGOU_radio);
    	radioImages[3] = (ImageView)contentView.findViewById(R.id.SEARCH_ENGINE_BING_radio);

    	selectEngine(searchEngineIndex,false);
    }
	
	private void refreshViews() {
		initViews();
	}


	@Override
	public void refresh() {
		refreshViews();
	}

	@Override
	public void onClick(View v) {
    	// Each row maps to its engine index 0–3. The stat code passed afterwards follows its own
    	// order, not the index.
    	switch (v.getId()) {
		case R.id.SEARCH_ENGINE_GOOGLE:
			selectEngine(0,true);
			WebEngine.getInstance().getStatManager().userBehaviorEnter(1);
			break;
		case R.id.SEARCH_ENGINE_BAIDU:
			selectEngine(1,true);
			WebEngine.getInstance().getStatManager().userBehaviorEnter(2);
			break;
		case R.id.SEARCH_ENGINE_SOGOU:
			selectEngine(2,true);
			WebEngine.getInstance().getStatManager().userBehaviorEnter(0);
			break;
		case R.id.SEARCH_ENGINE_BING:
			selectEngine(3,true);
			WebEngine.getInstance().getStatManager().userBehaviorEnter(3);
			break;
		}
	}


	/**
	 * There is no data to bind; the window's state comes entirely from the settings.
	 */
	@Override
	public void bindData(Object long_timestamp, Object int_markerCount) {
		
	}
}
