/*
 * Downloads JSON text from remote addresses and copies its fields into the JSONSturct holder types
 * or into lists of them. Every method is static and independent, with no shared state, and most
 * fetch through JSONUtils.getDynamicJSONObject. JSONToAutoComplete and JSONToCGISearchItem call
 * IOUtils directly and strip the response prefix themselves, while JSONToMTVCDetail parses an
 * object the caller already holds. When the fetch yields nothing, JSONToAutoComplete returns null
 * and the other fetching methods return an empty list or an item with total 0. A required key that
 * is missing throws JSONException to the caller, except in JSONToAutoComplete, which catches it.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.json;

import android.net.Uri;

import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONForQQLive {
    /**
     * Percent-encodes key with Uri.encode, appends it to the suggestion query and returns the "w"
     * string of each "item" entry in order. A parse failure is caught and printed, so the caller
     * gets whatever was collected before it, possibly an empty list.
     */
    public static List<String> JSONToAutoComplete(String key) {
        List<String> result = null;
        String jsonUrl = "http://suggest.videoservice.example/fcgi-bin/soso_suggestion?sm_category=2&sm_need_num=10&otype=json&callback=&sm_key=" + Uri.encode(key);
        String response = IOUtils.getStringForDynamicFile(jsonUrl);       
        if (response == null) {
            return null;
        }
        // Removes the callback prefix so the rest parses as a plain JSON object; replace drops
        // every occurrence, not only a leading one.
        response = response.replace("QZOutputJson=", "");
        // The list is created only after a non-null response, so callers can tell a failed fetch
        // (null) from a response with no suggestions (empty list).
        result = new ArrayList<String>();
        
        try {
            JSONArray items = new JSONObject(response).getJSONArray("item");
            for (int i = 0; i < items.length(); i++) {
                result.add(items.getJSONObject(i).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
      
        return result;
    }
    
    /**
     * When the response is null, this returns an item with total 0 and no other fields set; a
     * missing key in a non-null response throws instead.
     */
    public static JSONSturct.CGISearchItem JSONToCGISearchItem(String url) throws JSONException {
        String response = IOUtils.getStringForDynamicFile(url);
        JSONSturct.CGISearchItem item = new JSONSturct.CGISearchItem();
        item.total = 0;
        if (response != null) {
            response = response.replace("QZOutputJson=", "");            
            JSONObject json = new JSONObject(response);
            item.searchKey = json.getString("search_key");
            item.resultNum = json.getInt("search_result_num");
            item.timeCost = json.getInt("search_time_cost");
            item.total = json.getInt("search_total");
            // movies is assigned only when total is positive, so callers should check total before
            // reading movies.
            if (item.total > 0) {
                JSONArray movies = json.getJSONArray("movies");
                // The size comes from the actual "movies" array, not from total or resultNum, so
                // total 120 with 10 entries gives 10 items.
                item.movies = new JSONSturct.CGISearchItem.Item[movies.length()];
                for (int i = 0; i < item.movies.length; i++) {
                    item.movies[i] = new JSONSturct.CGISearchItem.Item();
                    // Every field is a required getString, so a single entry without one of these
                    // keys makes the whole call throw.
                    item.movies[i].cl = movies.getJSONObject(i).getString("CL");
                    item.movies[i].title = movies.getJSONObject(i).getString("TI");
                    item.movies[i].ea = movies.getJSONObject(i).getString("EA");
                    item.movies[i].st = movies.getJSONObject(i).getString("ST");
                    item.movies[i].dt = movies.getJSONObject(i).getString("DT");
                    item.movies[i].at = movies.getJSONObject(i).getString("AT");
                    item.movies[i].area = movies.getJSONObject(i).getString("AR");
                    item.movies[i].year = movies.getJSONObject(i).getString("YE");
                    item.movies[i].pu = movies.getJSONObject(i).getString("PU");
                    item.movies[i].id = movies.getJSONObject(i).getString("ID");
                }
            }
        }
        return item;
    }
    
    /**
     * getDynamicJSONObject returns null on both fetch and parse failure, so total 0 here means
     * either no results or no usable response.
     */
    public static JSONSturct.CGIVideoItem JSONToCGIVideoItem(String url) throws JSONException {
        JSONSturct.CGIVideoItem item = new JSONSturct.CGIVideoItem();
        item.total = 0;
        JSONObject json = JSONUtils.getDynamicJSONObject(url);
        if (json != null) {
            item.total = json.getInt("total");
            if (item.total > 0) {
                JSONArray cover = json.getJSONArray("cover");
                // As in the search parser, the array length sets the size and total only acts as a
                // gate.
                item.covers = new JSONSturct.CGIVideoItem.Item[cover.length()];
                
                for (int i = 0; i < item.covers.length; i++) {
                    item.covers[i] = new JSONSturct.CGIVideoItem.Item();
                    item.covers[i].coverId = cover.getJSONObject(i).getString("c_cover_id");
                    item.covers[i].pic = cover.getJSONObject(i).getString("c_pic");
                    item.covers[i].score = cover.getJSONObject(i).getString("c_score");
                    item.covers[i].secondTitle = cover.getJSONObject(i).getString("c_second_title");
                    item.covers[i].title = cover.getJSONObject(i).getString("c_title");
                    // c_edition is the only optional key; when it is absent the edition becomes
                    // "", so it is never null for built covers.
                    if (cover.getJSONObject(i).has("c_edition"))
                        item.covers[i].edition = cover.getJSONObject(i).getString("c_edition");
                    else
                        item.covers[i].edition = "";
                }
            }
        }
        return item;
    }

    /**
     * Produces one inner list per key, in the order of keys, so catalog.get(i) holds the entries
     * of keys[i]. For example, keys {"a","b"} give two lists. With a null response the outer list
     * is empty rather than holding keys.length empty lists.
     */
    public static List<List<JSONSturct.TopCatalogItem>> JSONToCatalog(String url, String[] keys) throws JSONException {
        List<List<JSONSturct.TopCatalogItem>> catalog = new ArrayList<List<JSONSturct.TopCatalogItem>>();
        JSONObject json = JSONUtils.getDynamicJSONObject(url);
        if (json != null) {
            for (int i = 0; i < keys.length; i++) {
                JSONArray array = json.getJSONArray(keys[i]);
                List<JSONSturct.TopCatalogItem> items = new ArrayList<JSONSturct.TopCatalogItem>();
                for (int j = 0; j < array.length(); j++) {
                    JSONObject item = array.getJSONObject(j);
                    int c_pkid = item.getInt("c_pkid");
                    String c_subtype = item.getString("c_subtype");
                    int c_value = item.getInt("c_value");
                    items.add(new JSONSturct.TopCatalogItem(c_pkid, c_subtype, c_value));
                }
                catalog.add(items);
            }
        }
        return catalog;
    }
    
    /**
     * Has the same shape as JSONToCatalog: index i of the result matches keys[i], and a key
     * missing from the object throws.
     */
    public static List<List<JSONSturct.FeatureItem>> JSONToFeatureItem(String url, String[] keys)  throws JSONException {
        List<List<JSONSturct.FeatureItem>> featureItems = new ArrayList<List<JSONSturct.FeatureItem>>();
        JSONObject featureJson = JSONUtils.getDynamicJSONObject(url);
        if (featureJson != null) {
            for (int i = 0; i < keys.length; i++) {
                List<JSONSturct.FeatureItem> items = new ArrayList<JSONSturct.FeatureItem>();
                JSONArray jArray = featureJson.getJSONArray(keys[i]);
                // The array length is read once and held in len.
                for (int j = 0, len = jArray.length(); j < len; j++) {
                    JSONSturct.FeatureItem item = new JSONSturct.FeatureItem();
                    JSONObject json = jArray.getJSONObject(j);
                    item.id = json.getString("c_vid");
                    item.pic = json.getString("c_pic");
                    item.title = json.getString("c_title");
                    item.desc = json.getString("c_desc");
                    items.add(item);
                }
                featureItems.add(items);
            }
        }
        return featureItems;
    }
    
   /**
    * Reads the "list" array; a null response gives an empty list, not null.
    */
   public static List<JSONSturct.FocusItem> JSONToFocusItem(String url) throws JSONException {
        List<JSONSturct.FocusItem> items = new ArrayList<JSONSturct.FocusItem>();
        JSONObject json = JSONUtils.getDynamicJSONObject(url);
        if (json != null) {
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONSturct.FocusItem focusItem = new JSONSturct.FocusItem();
                focusItem.coverId = item.getString("c_cover_id");
                focusItem.img = item.getString("c_img");
                focusItem.title = item.getString("c_title");
                items.add(focusItem);
            }
        }
        return items;
    }
   
   /**
    * Copies the "cover" and "url" of each "upgrade" entry, in array order.
    */
   public static List<JSONSturct.UpdateAPkStruct> JSONToUpdateApkStruct(String url) throws JSONException {
       List<JSONSturct.UpdateAPkStruct> updateApks = new ArrayList<JSONSturct.UpdateAPkStruct>();
       JSONObject json = JSONUtils.getDynamicJSONObject(url);
       if (json != null) {
           JSONArray jArray = json.getJSONArray("upgrade");
           int len = jArray.length();
           for (int i = 0; i < len; i++) {
               JSONSturct.UpdateAPkStruct update = new JSONSturct.UpdateAPkStruct();
               update.cover = jArray.getJSONObject(i).getString("cover");
               update.url = jArray.getJSONObject(i).getString("url");
               updateApks.add(update);
           }
       }
       return updateApks;
   }
   
   /**
    * Works on an already parsed object, with no network access. Actor and director arrays are
    * flattened by convertJArrayToString, so ["A","B"] becomes "A B ". Note that the director key
    * is "dctor".
    */
   public static JSONSturct.MTVCDetail JSONToMTVCDetail(JSONObject json) throws JSONException {
       JSONSturct.MTVCDetail detail = new JSONSturct.MTVCDetail();
       
       detail.actor = JSONUtils.convertJArrayToString(json.getJSONArray("actor"));
       detail.area = json.getString("area");
       detail.director = JSONUtils.convertJArrayToString(json.getJSONArray("dctor"));
       detail.desc = json.getString("desc");
       detail.edition = json.getString("ed");
       detail.id = json.getString("id");
       detail.pic = json.getString("pic");
       detail.score = json.getString("score");
       detail.secondTitle = json.getString("stt");
       detail.title = json.getString("tt");
       JSONArray array = json.getJSONArray("videos");
       // An empty "videos" array gives a zero-length array, not null.
       detail.videos = new JSONSturct.MTVCDetail.Videos[array.length()];
       for (int i = 0; i < detail.videos.length; i++) {
           detail.videos[i] = new JSONSturct.MTVCDetail.Videos();
           detail.videos[i].start = array.getJSONObject(i).getString("start");
           detail.videos[i].end = array.getJSONObject(i).getString("end");
           detail.videos[i].title = array.getJSONObject(i).getString("tt");
           detail.videos[i].vid = array.getJSONObject(i).getString("vid");
       }
       detail.year = json.getString("year");
       // A missing typeid or subtypeid throws after the earlier fields were set, but the partly
       // filled detail is not returned.
       detail.typeId = json.getInt("typeid");
       detail.subTypeId = json.getInt("subtypeid");
       return detail;
   }     
}
