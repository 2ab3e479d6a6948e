/*
 * Tracks the device's connection type and turns connectivity broadcasts into handler messages for
 * changes between Wi-Fi, mobile and no network. register seeds networkType from the active network
 * and subscribes to CONNECTIVITY_ACTION. onReceive compares each broadcast with the stored type
 * and posts a code for the change. pendingReconnect links a Wi-Fi loss to the next connected
 * broadcast, which is reported as a NONE_2_ change. unregister must follow register, because
 * unregisterReceiver throws for a receiver that is not registered.
 */
package com.tencent.pad.qq.module.qzone.qzone.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public class NetworkChangeReceiver extends BroadcastReceiver {
   
    public Context context = null;
    public Handler handler = null;
    /**
     * Set when Wi-Fi drops; the next connected broadcast of any type clears it.
     */
    private boolean pendingReconnect = false;  
    /**
     * Last known type, as a ConnectivityManager TYPE_ constant; the default 0 equals TYPE_MOBILE.
     */
    public int networkType = 0;
    
    public static final String netACTION = ConnectivityManager.CONNECTIVITY_ACTION;
    
    /**
     * Codes posted to handler as empty messages, one for each kind of change.
     */
    public final static int WIFI_2_GPRS = 0x20120214;
    public final static int GPRS_2_WIFI = 0x20120213;
    public final static int WIFI_2_NONE = 0x20120215;
    public final static int GPRS_2_NONE = 0x20120216;
    public final static int NONE_2_WIFI = 0x20120217;
    public final static int NONE_2_GPRS = 0x20120218;
    
    public NetworkChangeReceiver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
	
    public void register() {
        if(context != null) {
        	ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        	if (manager != null) {
	        	NetworkInfo info = manager.getActiveNetworkInfo();
	        	// With no active network, networkType keeps its current value.
	        	if (info != null) {            
	        		networkType = info.getType();
	        	}
        	}
	        IntentFilter filter = new IntentFilter(netACTION);
	        context.registerReceiver(this, filter);  
        }
    }
    
    public void unregister() {
        if(context != null)
        	context.unregisterReceiver(this);  
    }
    
	public void onReceive(Context context, Intent intent) { 
        if(intent.getAction().equals(netACTION)) {
        	NetworkInfo info 
                    = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        	if(info != null) {
	            if (!info.isConnected()) {
	            	// A loss is reported only when the stored type is Wi-Fi: it sets
	            	// pendingReconnect and posts WIFI_2_NONE after 3000 ms. A loss while on mobile
	            	// posts nothing and leaves networkType unchanged.
	            	if (networkType == ConnectivityManager.TYPE_WIFI) {
	            		pendingReconnect = true;
	            		if (handler != null) {
	                        handler.sendEmptyMessageDelayed(WIFI_2_NONE, 3000);
	            		}
	            	} 
	            } 
	            else {
	            	// Without a handler nothing can be posted, so the pending flag is cleared and
	            	// networkType is not updated.
	            	if (handler == null) {
	            		pendingReconnect = false;
	            		return;
	            	}
            
	            	// After a Wi-Fi loss, the new connection is reported as coming from no
	            	// network. For example, Wi-Fi lost and then mobile connected posts NONE_2_GPRS
	            	// and stores TYPE_MOBILE. Any other connected type updates networkType with no
	            	// message.
	            	if (pendingReconnect)
	            	{
	            		if (info.getType() == ConnectivityManager.TYPE_WIFI
	            				&& info.isConnected()) {
	            			handler.sendEmptyMessage(NONE_2_WIFI);            			
	            		}
	            		if (info.getType() == ConnectivityManager.TYPE_MOBILE
	            				&& info.isConnected()) {
	            			handler.sendEmptyMessage(NONE_2_GPRS);            			
	            		}	
	            		
	            		networkType = info.getType();
	            	}
	            	else
	            	{
		        		// Otherwise only a switch between mobile and Wi-Fi is reported. For
		        		// example, a stored TYPE_MOBILE plus a connected Wi-Fi broadcast posts
		        		// GPRS_2_WIFI and stores TYPE_WIFI. A broadcast of the stored type posts
		        		// nothing.
		        		if (networkType == ConnectivityManager.TYPE_MOBILE
		        				&& info.getType() == ConnectivityManager.TYPE_WIFI
		        				&& info.isConnected()) {
		        			networkType = ConnectivityManager.TYPE_WIFI;
		                    handler.sendEmptyMessage(GPRS_2_WIFI);
		        		} 
		        		if (networkType == ConnectivityManager.TYPE_WIFI
		        				&& info.getType() == ConnectivityManager.TYPE_MOBILE
		        				&& info.isConnected()) {
		        			networkType = ConnectivityManager.TYPE_MOBILE;
		                    handler.sendEmptyMessage(WIFI_2_GPRS);
		        		} 
	            	}
	        		pendingReconnect = false;
	            }
        	}
        }
    }
    
    
}
