/*
 * History page: inflates a grid and a clear button, and registers a receiver for the
 * desktop-update broadcast. It asks HistoryRefreshHandler to refresh with message 1 at
 * construction and whenever the page is shown or resumed. onDestroy unregisters the receiver, so
 * it must run exactly once per page, because a second unregister throws IllegalArgumentException.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.QQLiveHistoryAdapter;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

public class QQLiveHistoryVideoPage extends HomePageContentBase {

    private BroadcastReceiver historyReceiver;
    GridView historyGrid;
    Handler refreshHandler;
    QQLiveHistoryAdapter historyAdapter;
    private View rootView;
    SecondaryContentController controller;
    private Button clearButton;
    Context context;

    public QQLiveHistoryVideoPage(Context context, SecondaryContentController myapp){
      // The receiver and the handler are created first because the rest of the constructor uses
      // both.
      this.historyReceiver = new HistoryUpdateReceiver(this);
      // The handler is bound to the constructing thread's looper, so refresh messages are handled
      // there.
      this.refreshHandler = new HistoryRefreshHandler(this);
      
      //get context
      this.context = context;
      this.controller = myapp;
    
      //init view
      LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.rootView = mInflater.inflate(R.layout.qqlive_history, null);
      
      this.historyGrid = (GridView)this.rootView.findViewById(R.id.qqlive_history_list);
      this.clearButton = (Button)this.rootView.findViewById(R.id.qqlive_history_clear);
      this.clearButton.setOnClickListener(new HistoryDeleteClickListener(this));
      
      //alloc adapter
      this.historyAdapter = new QQLiveHistoryAdapter(this.context);
      
      //binding receiver
      context.registerReceiver(this.historyReceiver, new IntentFilter("com.tencent.pad.qq.apps.qqlive.updatedesktop"));
      
      //force refresh
      this.refreshHandler.sendEmptyMessage(1);
      
      //binding callback
      this.historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));
      
    }

	  @Override
	  public View getContentView(){
		  return this.rootView;
	  }
	  
	  @Override
	  public void onShow(){
		this.refreshHandler.sendEmptyMessage(1);
	  }
	  
	  @Override
	  public void onHide(){}
	  
	  @Override
	  public void onStart(){
	  }
	  
	  @Override
	  public void onDestroy(){
		// Pairs with registerReceiver in the constructor and uses the same context.
		this.context.unregisterReceiver(this.historyReceiver);
	  }

	  @Override
	  public void onResume(){
		this.refreshHandler.sendEmptyMessage(1);
	  }
	  
	  @Override
	  public void onStop(){
	 }
}
