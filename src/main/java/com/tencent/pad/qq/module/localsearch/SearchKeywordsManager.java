/*
 * Keeps a most-recent-first history of search keywords in private SharedPreferences. The history
 * is stored as one space-separated string under keyPrefix + "searchkey", so each prefix has its
 * own history. Because getKeywords splits on spaces, a keyword that contains a space comes back as
 * separate words. addKeyword moves a repeated keyword to the front and prepends a new one,
 * dropping the oldest once MAX_KEYWORDS is reached.
 */
package com.tencent.pad.qq.module.localsearch;

import android.content.Context;
import android.content.SharedPreferences;

public class SearchKeywordsManager {

    private Context context;
    private SharedPreferences preferences;
    private String prefsName = "qqhd_searchkey";
    private String keyPrefix;
    private final int MAX_KEYWORDS = 10;
    
    public SearchKeywordsManager(Context context, String key) {
        this.context = context;
        this.keyPrefix = key;
        preferences = this.context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns false as soon as the keyword is found in the stored history.
     */
    private boolean isNewKeyword(String keyword) {
        boolean result = true;
        String[] keywords = getKeywords();
        for(int i = 0; i < keywords.length; ++i) {
            if(keywords[i].equals(keyword)) {
                result = false;
                break;
            }
        }

        return result;
    }

    private void saveKeywords(String keywords) {
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes to storage before it returns.
        editor.putString(keyPrefix + "searchkey", keywords);
        editor.commit();
    }

    /**
     * Example: history [a, b, c] with addKeyword("b") finds index 1. The shift gives [a, a, c],
     * the front is set to give [b, a, c], and "b a c " is stored. A new keyword "d" is simply
     * prepended, giving "d b a c ".
     */
    public void addKeyword(String keyword) {
        String result = "";
        int outSize = MAX_KEYWORDS;
        String[] keywords = getKeywords();
        int index = -1;

        // When the history is full, the last slot is the one overwritten by a new keyword, which
        // drops the oldest. If the keyword is found in the loop below, its own index replaces this
        // one.
        if(keywords.length == outSize) {
            index = outSize-1;
        } 

        for(int i = 0; i < keywords.length; ++i) {
            if(keywords[i].equals(keyword)) {
                index = i;
            }
        }
        if(index != -1) {
            for(int i = index - 1; i >= 0; --i) {
                keywords[i+1] = keywords[i];
            }
            keywords[0] = keyword;
            for(int i = 0; i < keywords.length; ++i) {
                result += keywords[i];
                result += " ";
            }
        } else {
            result += keyword;
            result += " ";
            for(int i = 0; i < keywords.length; ++i) {
                result += keywords[i];
                result += " ";
            }
        }

        if(result.length() != 0) {
            saveKeywords(result);
        }

    }

    public String[] getKeywords() {
        String allkeywords = preferences.getString(keyPrefix + "searchkey", " ");
        return allkeywords.split(" ");
    }

    public void clearKeywords() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(keyPrefix + "searchkey");
        editor.commit();
    }
}
