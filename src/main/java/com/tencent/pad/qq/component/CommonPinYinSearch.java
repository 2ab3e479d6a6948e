/*
 * Matches a key against text derived from a list of items. setData copies the items and a
 * converter-built map from item index to text. search lowercases each text, gets two pinyin forms
 * from PinyinUtils, and returns the items whose text or either form contains the key. Results
 * follow HashMap iteration order, not list order.
 */
package com.tencent.pad.qq.component;

import com.tencent.gqq2010.utils.coreui.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonPinYinSearch
{
    /**
     * Keys must be valid indices into items, or search fails in items.get.
     */
    private HashMap<Integer, String> textByIndex;

    private List<Object> items;

    public CommonPinYinSearch()
    {
        textByIndex = new HashMap<Integer, String>();
        items = new ArrayList<Object>();
    }

    public CommonPinYinSearch(List data, CommonPinYinSearch.SearchDataConverter converter)
    {
        textByIndex = new HashMap<Integer, String>();
        items = new ArrayList<Object>();
        setData(data, converter);
    }

    public List search(String key)
    {
        List<Object> searchResult = new ArrayList<Object>();

        for (Map.Entry<Integer, String> entry : textByIndex.entrySet())
        {
            Integer index = entry.getKey();
            String text = entry.getValue();

            // A null or empty text matches only an empty key, adding just its own item.
            if (null == text || 0 == text.length())
            {
                // An empty key matches every entry, because any string contains "", so search("")
                // returns all indexed items.
                if ("".equals(key))
                {
                    searchResult.add(items.get(index));
                }
            }
            else
            {
                // Only the text is lowercased; the key is compared exactly as given.
                text = text.toLowerCase();
                String[] temp = PinyinUtils.hanziToPinyinAndJP(text);
                String pinyin = temp[0];
                String jp = temp[1];

                if (text.contains(key) || pinyin.contains(key)
                        || jp.contains(key))
                {
                    searchResult.add(items.get(index));
                }
            }
        }

        return searchResult;
    }

    /**
     * Both collections are cleared first, so null data or a null converter leaves search returning
     * nothing.
     */
    public void setData(List data, CommonPinYinSearch.SearchDataConverter converter)
    {
        textByIndex.clear();
        items.clear();

        if (null != data && null != converter)
        {
            // we need to keep a reference to the original data to return from
            // the search query.
            items.addAll(data);

            Map<Integer, String> map = converter.convert(data);
            // A null map keeps the items but indexes no text, so no search finds them.
            if (null != map)
            {
                // this map MUST relate back to elements in the "data"
                // collection.
                textByIndex.putAll(map);
            }
        }
    }

/**
 * Maps an index in data to its searchable text; items missing from the map are never returned.
 */
public interface SearchDataConverter
{
    public Map<Integer, String> convert(List data);
}
}
