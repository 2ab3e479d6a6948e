/*
 * Leaf of the area tree: it has no children, and collectCounties leaves the caller's list
 * untouched instead of clearing it. It can render itself as a text line or write itself as an
 * empty county element through an XmlSerializer.
 */
package com.tencent.pad.qq.widget.weather;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class County extends Area {

    public boolean hasChildren() {
        return false;
    }

    public void collectCounties(List counties) {
    }
    
    public String toString() {
        StringBuilder buf = new StringBuilder();
        
        buf.append("<county ").append("\t");
        buf.append("ID=").append("\"").append(id).append("\"\t");
        buf.append("EN=").append("\"").append(englishName).append("\"\t");
        buf.append("CH=").append("\"").append(chineseName).append("\"\t");
        buf.append("ZIP=").append("\"").append(zipCode).append("\"\\>\r\n");
        
        return buf.toString();
    }
    
    /**
     * Null fields are written as empty attribute values, so each written county carries all four
     * attributes; the serializer must already have its output set.
     */
    public void writeXml(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "county");
        xmlSerializer.attribute("", "ID", id != null ? id : "");
        xmlSerializer.attribute("", "en", englishName != null ? englishName : "");
        xmlSerializer.attribute("", "ch", chineseName != null ? chineseName : "");
        xmlSerializer.attribute("", "zip", zipCode != null ? zipCode : "");
        xmlSerializer.endTag("", "county");
    }
}
