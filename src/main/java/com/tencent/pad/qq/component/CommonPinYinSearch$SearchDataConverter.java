package com.tencent.pad.qq.component;

import java.util.List;
import java.util.Map;

public interface CommonPinYinSearch$SearchDataConverter
{
    /**
     * Keys must be indexes into the given list; values are the text searched for each element.
     */
    public Map<Integer, String> convert(List data);
}
