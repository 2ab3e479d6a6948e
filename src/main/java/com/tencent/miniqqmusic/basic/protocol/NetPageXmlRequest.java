/*
 * Builds the XML body for an online page request. Setters fill optional fields and buildXml
 * assembles them in a fixed order. A negative group or flag, a null typeId or a null extraXml
 * leaves that element out.
 */
package com.tencent.miniqqmusic.basic.protocol;

/**
 * Request for a page of an online list: the request type (cid), the list's group and type, and
 * the range of items wanted.
 */
public class NetPageXmlRequest {

    private final String reqType;
    /**
     * -1 means unset, and any value of zero or more is sent.
     */
    private int group = -1;
    private String typeId;
    private int flag = -1;
    private int startIndex;
    private int endIndex;
    private String extraXml;

    public NetPageXmlRequest(String reqType) {
        this.reqType = reqType;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    /** XML appended inside the root as it is. */
    public void setExtraXml(String extraXml) {
        this.extraXml = extraXml;
    }

    public String buildXml() {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
        // reqType is written without escaping, unlike typeId.
        sb.append("<cid>").append(reqType).append("</cid>");
        if (group >= 0) {
            sb.append("<group>").append(group).append("</group>");
        }
        if (typeId != null) {
            sb.append("<typeid>").append(XmlReader.encode(typeId)).append("</typeid>");
        }
        if (flag >= 0) {
            sb.append("<flag>").append(flag).append("</flag>");
        }
        // start and end are always sent, as 0 when never set. For example, setStartIndex(0) and
        // setEndIndex(19) give a start of 0 and an end of 19.
        sb.append("<start>").append(startIndex).append("</start>");
        sb.append("<end>").append(endIndex).append("</end>");
        if (extraXml != null) {
            sb.append(extraXml);
        }
        sb.append("</root>");
        return sb.toString();
    }
}
