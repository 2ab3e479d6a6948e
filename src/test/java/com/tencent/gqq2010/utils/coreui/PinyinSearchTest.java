package com.tencent.gqq2010.utils.coreui;

import static org.junit.Assert.assertEquals;

import com.tencent.pad.qq.component.CommonPinYinSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local search: a contact is found by the initials of its Chinese name, through the native pinyin
 * library (stubs/native/PinyinUtils.c) loaded by the app's own System.loadLibrary call.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinSearchTest {

    @Test
    public void findsContactByInitialsOfChineseName() {
        List<String> contacts = Arrays.asList("\u5f20\u4e09\u4e30", "\u674e\u56db", "Wang Wu");
        CommonPinYinSearch search = new CommonPinYinSearch(contacts, new CommonPinYinSearch.SearchDataConverter() {
            public Map<Integer, String> convert(List data) {
                Map<Integer, String> map = new HashMap<Integer, String>();
                for (int i = 0; i < data.size(); i++) {
                    map.put(i, (String) data.get(i));
                }
                return map;
            }
        });
        assertEquals(Arrays.asList("\u5f20\u4e09\u4e30"), search.search("zsf"));
        assertEquals(Arrays.asList("\u674e\u56db"), search.search("lisi"));
    }
}
