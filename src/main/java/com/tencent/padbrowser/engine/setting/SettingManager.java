package com.tencent.padbrowser.engine.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.padbrowser.R;

/**
 * The browser's settings: the chosen search engine (its index in the engine list and the query
 * prefix the typed words are appended to).
 */
public class SettingManager {

    private static final String PREFS = "padbrowser_settings";

    private static final String KEY_ENGINE = "search_engine";

    private static final String KEY_ENGINE_INDEX = "search_engine_index";

    private final Context mContext;

    private final SharedPreferences mPrefs;

    public SettingManager(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getSearchEngineIndex() {
        return mPrefs.getInt(KEY_ENGINE_INDEX, 0);
    }

    public void setSearchEngineIndex(int index) {
        mPrefs.edit().putInt(KEY_ENGINE_INDEX, index).commit();
    }

    /**
     * The first engine of the list until one is chosen.
     */
    public String getSearchEngine() {
        String engine = mPrefs.getString(KEY_ENGINE, null);
        if (engine == null) {
            engine = mContext.getResources().getStringArray(R.array.search_engine_urls)[0];
        }
        return engine;
    }

    public void setSearchEngine(String engine) {
        mPrefs.edit().putString(KEY_ENGINE, engine).commit();
    }
}
