/*
 * SAX callbacks that build a Nation, Province, District and County tree from a city-list XML
 * document. startElement creates a node for its level from the ID, en and ch attributes, plus zip
 * for districts and counties, and keeps it in the field for that level. Counties are attached to
 * the open district at once, while provinces and districts are attached to their parent only when
 * their end tag arrives. The three fields carry the open ancestors between callbacks, and
 * getNation returns the finished tree once parsing ends.
 */
package com.tencent.pad.qq.widget.weather;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class CityListXmlHandler extends DefaultHandler {
    public static final String TAG = "CityListXmlHandler";
    
    private static final String NATION = "nation";
    private static final String PROVINCE = "province";
    private static final String DISTRICT = "district";
    private static final String COUNTY = "county";
    private static final String ZIP = "zip";
    private static final String ID = "ID";
    private static final String EN = "en";
    private static final String CH = "ch";
    
    private Nation nation;
    private Province province;
    private District district;
   
    
    public Nation getNation() {
        return this.nation;
    }

    public void endDocument() {
    }

    public void endElement(String uri, String localName, String qName) {
        // A province is attached only after its end tag, when all its districts have already
        // closed into it; the field is then cleared so the next province starts fresh.
        if (PROVINCE.equals(localName)) {
            if (nation != null) {
                if (nation.provinces == null) {
                    nation.provinces = new ArrayList();
                }
                nation.provinces.add(province);
                province = null;
            }
        }
        else if (DISTRICT.equals(localName)) {
            // A district that closes with no open province is not attached, and the next district
            // start overwrites it.
            if (province != null) {
                if (province.districts == null) {
                    province.districts = new ArrayList();
                }
                province.districts.add(district);
                district = null;
            }
        }
    }

    public void startDocument() {
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // A later nation element replaces the earlier one, so getNation returns only the last
        // nation in the document.
        if (NATION.equals(localName)) {
            nation = new Nation();
            
            nation.id = attributes.getValue(ID);
            nation.englishName = attributes.getValue(EN);
            nation.chineseName = attributes.getValue(CH);
        }
        else if (PROVINCE.equals(localName)) {
            province = new Province();
            
            province.id = attributes.getValue(ID);
            province.englishName = attributes.getValue(EN);
            province.chineseName = attributes.getValue(CH);
        }
        else if (DISTRICT.equals(localName)) {
            district = new District();
            
            district.id = attributes.getValue(ID);
            district.englishName = attributes.getValue(EN);
            district.chineseName = attributes.getValue(CH);
            district.zipCode = attributes.getValue(ZIP);
        }
        else if (COUNTY.equals(localName)) {
            // A county attaches to whatever district the field holds; with none open, the county
            // is built but dropped.
            District d = district;
            County county = new County();
            
            county.id = attributes.getValue(ID);
            county.englishName = attributes.getValue(EN);
            county.chineseName = attributes.getValue(CH);
            county.zipCode = attributes.getValue(ZIP);
            
            if (d != null) {
                if (d.counties == null) {
                    d.counties = new ArrayList();
                }
                d.counties.add(county);
            }
        }
    }
}
