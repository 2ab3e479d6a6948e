/*
 * Middle level of the area tree, holding the counties read for one district. It copies them into a
 * caller's list, finds one by its Chinese name, and renders the district with its counties nested,
 * either as text or through an XmlSerializer.
 */
package com.tencent.pad.qq.widget.weather;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class District extends Area {
    public List counties;
    
    public boolean hasChildren() {
        return counties != null && counties.size() > 0;
    }

    /**
     * The target list is cleared first, so afterwards it holds exactly this district's non-null
     * counties in order; a null target does nothing.
     */
    public void collectCounties(List counties) {
        if (counties != null) {
            counties.clear();
            int count = this.counties != null ? this.counties.size() : 0;
            for (int i = 0; i < count; i++) {
                County o = (County) this.counties.get(i);
                if (o != null) {
                    counties.add(o);
                }
            }
        }
    }
    
    public County findCounty(String name) {
        County county = null;
        
        // A null or empty name, or a district with no counties, gives null without searching.
        if (name != null && name.length() != 0 && counties!= null && counties.size() > 0) {
            for (Iterator it = counties.iterator(); it.hasNext();) {
                Object o = it.next();
                // Matching is exact string equality on the Chinese name, and the first match in
                // list order is returned.
                if (((County) o).chineseName.equals(name)) {
                    county = (County) o;
                    break;
                }
            }
        }
        
        return county;
    }
    
    public String toString() {
        StringBuilder buf = new StringBuilder();
        
        buf.append("<district ").append("\t");
        buf.append("ID=").append("\"").append(id).append("\"\t");
        buf.append("EN=").append("\"").append(englishName).append("\"\t");
        buf.append("CH=").append("\"").append(chineseName).append("\"\t");
        // Unlike County's line, the district tag stays open here and is closed only after its
        // counties are appended.
        buf.append("ZIP=").append("\"").append(zipCode).append("\">");
        buf.append("\r\n");
        
        int count = counties != null ? counties.size() : 0;
        for (int i = 0; i < count; i++) {
            County o = (County) counties.get(i);
            if (o != null) {
                buf.append(o.toString());
            }
        }
       
        buf.append("</district>\r\n");
        
        return buf.toString();
    }
    
    /**
     * Null fields become empty attribute values, and counties are written inside the district
     * element in list order, skipping null entries.
     */
    public void writeXml(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "district");
        xmlSerializer.attribute("", "ID", id != null ? id : "");
        xmlSerializer.attribute("", "en", englishName != null ? englishName : "");
        xmlSerializer.attribute("", "ch", chineseName != null ? chineseName : "");
        xmlSerializer.attribute("", "zip", zipCode != null ? zipCode : "");
        
        int count = counties != null ? counties.size() : 0;
        for (int i = 0; i < count; i++) {
            Object o = counties.get(i);
            if (o != null) {
                ((County) o).writeXml(xmlSerializer);
            }
        }
        
        xmlSerializer.endTag("", "district");
    }
}
