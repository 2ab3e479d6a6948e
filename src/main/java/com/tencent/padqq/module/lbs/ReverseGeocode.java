/*
 * Turns coordinates into an Android Address by querying a web geocoding service over HTTP, going
 * through a carrier proxy when the active network is mobile. getFromLocation reads the JSON reply,
 * flattens all Placemark objects into one key-value map with parse, and copies known keys into a
 * single Address. getProxyStr tries the proxy for the context, then the default proxy, then the
 * preferred APN row.
 */
package com.tencent.padqq.module.lbs;

import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 以json格式读取google反向解析结果
 */
public class ReverseGeocode {
	private static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	
    /**
     * Returns a list with at most one Address, or an empty list when the reply has no Placemark
     * array.
     */
    public static List getFromLocation(Context context,double latitude, double longitude, int maxResults){
    	
    	String urlStr =  "http://maps.google.com/maps/geo?q="+latitude+","+longitude+"&output=json&sensor=false";
    	List<Address> list = new ArrayList<Address>();
    	
    	//处理apn代理的情况
    	HttpClient client = new DefaultHttpClient();
    	setProxy(context, client);
    	Log.d("ReverseGeocode",urlStr);
    	HttpGet get=new HttpGet(urlStr);
    	HttpEntity entity;
    	String content = "";
		try {
			entity = client.execute(get).getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
	    	String line = null;
	    	while((line = reader.readLine()) != null) {
	    		// Lines are joined without their line breaks, which the JSON parser does not need.
	    		content += line;
	    	}
	    	
		} catch (IOException e) {
			e.printStackTrace();
		} 
    	
		// A failed request leaves content empty, and empty or non-JSON text makes the JSONObject
		// constructor throw, so the empty list is returned.
		JSONArray jsonArray = null;
		try{
			JSONObject resp=new JSONObject(content);
			jsonArray = resp.getJSONArray("Placemark");
		}catch(JSONException je) {
			return list;
		}
    	

		Log.d("ReverseGeocode",jsonArray.length()+" result(s)");
    	// All placemarks merge into one map, so when several hold the same key, the later
    	// placemark's value wins.
    	HashMap hm = new HashMap();
    	for(int i = 0; i < jsonArray.length(); i ++) {
    		Log.d("ReverseGeocode","responseArray : "+i);
    		parse(jsonArray.optJSONObject(i), hm);
    	}

    	// Keys missing from the map stay null on the Address, and getAddressString turns them into
    	// empty text.
    	Address addr = new Address(Locale.getDefault());
    	
    	if(hm.containsKey("CountryName"))addr.setCountryName((String)hm.get("CountryName"));
    	if(hm.containsKey("AdministrativeAreaName"))addr.setAdminArea((String)hm.get("AdministrativeAreaName"));
    	if(hm.containsKey("LocalityName"))addr.setLocality((String)hm.get("LocalityName"));
    	if(hm.containsKey("DependentLocalityName"))addr.setSubLocality((String)hm.get("DependentLocalityName"));
    	if(hm.containsKey("ThoroughfareName"))addr.setThoroughfare((String)hm.get("ThoroughfareName"));
    	// An array value read as a string keeps its JSON brackets and quotes; e.g. ["Main St"]
    	// becomes Main St.
    	if(hm.containsKey("AddressLine"))addr.setAddressLine(0, ((String)hm.get("AddressLine")).replace("[\"", "").replace("\"]", ""));
    	
    	list.add(addr);
    	
    	return list;
	}
	
	/**
	 * Values whose text starts with a brace are parsed and walked as nested objects, and all
	 * others are stored under their key, so nested names such as CountryName land at the map's top
	 * level. A key that fails is logged and skipped.
	 */
	private static void parse(JSONObject jo,HashMap map) {
		Iterator<String> it = jo.keys();
		while(it.hasNext()) {
			String key = it.next();
			try {
				Log.d("ReverseGeocode","parse->"+key+" : "+jo.getString(key));
				String value=jo.getString(key);
				if(value.startsWith("{")){
					parse(new JSONObject(value), map);
				}else{
					map.put(key, jo.getString(key));
				}
			}catch(JSONException je) {
				je.printStackTrace();
			}
		}
	}
	
	private static void setProxy(Context context, HttpClient httpClient)
    {
        // Any earlier proxy is removed first, so a network without a proxy goes direct.
        httpClient.getParams().removeParameter("http.route.default-proxy");
        String proxy = getProxyStr(context);
        if(proxy != null && proxy.length() > 0)
        {
            // Only a string with exactly one colon becomes a proxy, e.g. "host:80" gives port 80.
            String proxyArr[] = proxy.split(":");
            if(proxyArr != null && proxyArr.length == 2)
            {
                HttpHost host = new HttpHost(proxyArr[0], Integer.valueOf(proxyArr[1]).intValue());
                httpClient.getParams().setParameter("http.route.default-proxy", host);
            }
        }
    }

    private static String getProxyStr(Context context)
    {
        String host = null;
        int port = 0;
        String proxyStr = null;
        // Without a context only the default proxy is checked.
        if(context == null)
        {
            host = Proxy.getDefaultHost();
            port = Proxy.getDefaultPort();
        } else
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo info = cm.getActiveNetworkInfo();
            if(info != null)
                if(info.getType() == 0)
                {
                    host = Proxy.getHost(context);
                    port = Proxy.getPort(context);
                    // A blank host or a port of zero or less moves on to the next source.
                    if(host == null || host != null && host.trim().length() == 0 || port <= 0)
                    {
                        host = Proxy.getDefaultHost();
                        port = Proxy.getDefaultPort();
                        if(host == null || host != null && host.trim().length() == 0 || port <= 0)
                        {
                            ProxyConfig proxyCf = getProxyByApn(context);
                            host = proxyCf.host;
                            port = proxyCf.port;
                        }
                    }
                } else
                {
                    return null;
                }
        }
        if(host != null && host.trim().length() > 0)
            proxyStr = host + ":" + port;
        else
            proxyStr = "";
        return proxyStr;
    }
    
    /**
     * An explicit APN proxy with a positive port wins; otherwise the APN name prefix picks a fixed
     * gateway on port 80. Any exception returns the config as set so far.
     */
    private static ProxyConfig getProxyByApn(Context context)
    {
    	ProxyConfig proxyConfig = new ProxyConfig();
        Cursor cursor = null;
        try {
			cursor = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
			cursor.moveToFirst();
			String proxyStr = cursor.getString(cursor.getColumnIndex("proxy"));
	        if(proxyStr != null)
	            proxyStr = proxyStr.toLowerCase();
	        String portStr = cursor.getString(cursor.getColumnIndex("port"));
	        String apn = cursor.getString(cursor.getColumnIndex("apn"));
	        if(apn != null)
	            apn = apn.toLowerCase();
	        cursor.close();
	        if(proxyStr != null && proxyStr.length() > 0 && Integer.valueOf(portStr).intValue() > 0)
	        {
	        	proxyConfig.host = proxyStr;
	        	proxyConfig.port = Integer.valueOf(portStr);
	        } else
	        if(apn != null && apn.startsWith(APN_TYPE_CTWAP))
	        {
	        	proxyConfig.host = "10.0.0.200";
	        	proxyConfig.port = 80;
	        } else
	        if(apn != null && apn.startsWith(APN_TYPE_CMWAP))
	        {
	            proxyConfig.host = "10.0.0.172";
	            proxyConfig.port = 80;
	        } else
	        if(apn != null && apn.startsWith(APN_TYPE_UNIWAP))
	        {
	        	proxyConfig.host = "10.0.0.172";
	        	proxyConfig.port = 80;
	        }
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {

		}

        return proxyConfig;
    }
    
    /**
     * getProxyByApn matches only the ctwap, cmwap and uniwap prefixes.
     */
    public static String APN_TYPE_CTNET = "ctnet";
    public static String APN_TYPE_CTWAP = "ctwap";
    public static String APN_TYPE_CMNET = "cmnet";
    public static String APN_TYPE_CMWAP = "cmwap";
    public static String APN_TYPE_UNINET = "uninet";
    public static String APN_TYPE_UNIWAP = "uniwap";
    public static String APN_TYPE_3GWAP = "3gwap";
}
