/*
 * Holds helpers shared by the JSON parsers: fetching remote text through IOUtils and parsing it as
 * a JSONObject, building cover and video addresses from ids, and flattening string arrays. The
 * dynamic fetch strips the callback prefix and turns any parse error into null. The static fetch
 * reads a stream and lets errors propagate. getPlayerVideoItem combines the cover-address pattern
 * with the static fetch to build the list of videos for a cover.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.json;

import android.text.TextUtils;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    private static final String TAG = "JSONUtils";
    
    /**
     * Appends each element followed by one space, leaving a trailing space: ["x","y"] gives "x y
     * ", and an empty array gives "".
     */
    public static String convertJArrayToString(JSONArray array) throws JSONException {
        String result = "";
        for (int i = 0; i < array.length(); i++) {
            String element = array.getString(i);
            result += element;
            result += " ";
        }
        return result;
    }
    
    /**
     * The first character of c names a subdirectory, so "abc" maps to .../a/abc.json;
     * getPlayerVideoItem builds the same pattern inline.
     */
    public static String makeCoverUrl(String c) {
        char x = c != null && c.length() > 0 ? c.charAt(0) : 0;
        return "http://covers.videoservice.example/json/ipad/cover/" + x + "/" + c + ".json";
    }

    /**
     * Returns null for a null or empty response and for unparseable text; the JSONForQQLive
     * parsers rely on this to treat failures as no data.
     */
    public static JSONObject getDynamicJSONObject(String url){
        JSONObject json = null;
        try {
            String jsonFile = IOUtils.getStringForDynamicFile(url);
            if (!TextUtils.isEmpty(jsonFile)) {
                jsonFile = jsonFile.replace("QZOutputJson=", "");
                json = new JSONObject(jsonFile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }
    
    /**
     * Unlike the dynamic variant, this strips no prefix and lets IOException and JSONException
     * reach the caller; the stream is closed after parsing.
     */
    public static JSONObject getStaticJSONObject(String url) throws IOException, JSONException {
        JSONObject jsonStream = null;
        InputStream inputStream = IOUtils.getInputStreamForStaticFile(url);
        jsonStream = new JSONObject(IOUtils.convertStreamToString(inputStream));
        inputStream.close();
        return jsonStream;
    }
    
    
    /**
     * Returns the "url" of the first entry of the "vi" array inside "vd". It returns null when the
     * response lacks the prefix or the array is empty. The prefix is removed by cutting its length
     * off the front of the string.
     */
    public static String getVideoUrl_1(String vid) throws IOException, JSONException {
        String url = "http://urls.videoservice.example/geturl?otype=json&vid=" + vid;
        InputStream is = IOUtils.getInputStreamForStaticFile(url);
        String streamStr = IOUtils.convertStreamToString(is);
        String result = null;
        if (streamStr != null && streamStr.indexOf("QZOutputJson=") != -1) {
            streamStr = streamStr.substring("QZOutputJson=".length());
            JSONObject json = new JSONObject(streamStr);
            json = json.getJSONObject("vd");
            JSONArray videoArray = json.getJSONArray("vi");
            for (int i = 0; i < videoArray.length(); i++) {
                result = videoArray.getJSONObject(i).getString("url");
                if (result != null) {
                    break;
                }
            }
        } 
        return result;
    }
    
    /**
     * Only builds an address from vid; nothing is fetched or checked.
     */
    public static String getVideoUrl_2(String vid) {
        return "http://store.videoservice.example/x/" + vid + ".mp4";
    }
    
    /**
     * videoIds[i] and videoNames[i] come from the same "videos" entry, keeping the two arrays
     * parallel. An IO or parse failure is printed and the method returns null, so callers must
     * check the result for null.
     */
    public static Config.PlayerVideoItems getPlayerVideoItem(String cover_id) {
        String url = "http://covers.videoservice.example/json/ipad/cover/" + cover_id.charAt(0) +"/" + cover_id + ".json";
        Config.PlayerVideoItems items = null;
        try {
            JSONObject json = JSONUtils.getStaticJSONObject(url);
            JSONArray videos = json.getJSONArray("videos");
            String[] vidArray = new String[videos.length()];
            String[] titleArray = new String[videos.length()];
            for (int i = 0; i < videos.length(); i++) {
                vidArray[i] = videos.getJSONObject(i).getString("vid");
                titleArray[i] = videos.getJSONObject(i).getString("tt");
            }
            items = new Config.PlayerVideoItems();
            items.coverId = cover_id;
            items.videoIds = vidArray;
            items.videoNames = titleArray;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
