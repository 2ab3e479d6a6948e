/*
 * A response struct with fifteen Jce-tagged fields. Tags 0 to 2 (a byte flag, a string and an int)
 * are required; tags 3 to 14 are optional. readFrom decodes the tags in ascending order. For each
 * list, map and nested struct it builds a static template the first time, so the stream knows
 * which element types to decode. writeTo emits the same tags in the same order: it leaves out
 * optional object fields that are null but always writes the int fields. The category and
 * voteScore fields on tags 13 and 14 have no setters or getters and are read and written directly.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ResGetSoftDetail
        extends JceStruct
{
    /**
     * Template for tag 3: a list whose single empty-string element marks the elements as strings.
     */
    static ArrayList cache_picItems;
    /**
     * Template for the nested Software struct on tag 4.
     */
    static Software cache_soft;
    /**
     * Template for tag 5: one Integer-to-String entry fixing the key and value types.
     */
    static Map cache_labels;
    /**
     * Template for tag 6: a list whose single Certified element sets the element type.
     */
    static ArrayList cache_certifiedList;
    /**
     * Template for tag 7, a string list built the same way as the tag 3 template but kept as a
     * separate object.
     */
    static ArrayList cache_oriPicItems;
    /**
     * Template for tag 10. Tag 11 uses its own VoteDetail template, although both have the same
     * type.
     */
    static VoteDetail cache_appVoteDetail;
    static VoteDetail cache_pkgVoteDetail;

    /**
     * Defaults are zero for the numeric fields, an empty description and null for every list, map
     * and struct. category and voteScore are set to 0 in their declarations.
     */
    public ResGetSoftDetail()
    {
        hasComment = 0;
        description = "";
        nCommentCount = 0;
        picItems = null;
        soft = null;
        labels = null;
        certifiedList = null;
        oriPicItems = null;
        pkgVoteCount = 0;
        pkgVoteScore = 0;
        appVoteDetail = null;
        pkgVoteDetail = null;
        pkgVoteSummary = 0;
    }

    /**
     * Parameters follow tags 0 to 12 in order, from byte0 as hasComment to l as pkgVoteSummary.
     * category and voteScore are not parameters and stay 0.
     */
    public ResGetSoftDetail(byte byte0, String s, int i, ArrayList arraylist, Software software, Map map, ArrayList arraylist1, ArrayList arraylist2, int j, int k, VoteDetail votedetail, VoteDetail votedetail1, int l)
    {
        hasComment = 0;
        description = "";
        nCommentCount = 0;
        picItems = null;
        soft = null;
        labels = null;
        certifiedList = null;
        oriPicItems = null;
        pkgVoteCount = 0;
        pkgVoteScore = 0;
        appVoteDetail = null;
        pkgVoteDetail = null;
        pkgVoteSummary = 0;
        setHasComment(byte0);
        setDescription(s);
        setNCommentCount(i);
        setPicItems(arraylist);
        setSoft(software);
        setLabels(map);
        setCertifiedList(arraylist1);
        setOriPicItems(arraylist2);
        setPkgVoteCount(j);
        setPkgVoteScore(k);
        setAppVoteDetail(votedetail);
        setPkgVoteDetail(votedetail1);
        setPkgVoteSummary(l);
    }

    public String className()
    {
        return "acs.ResGetSoftDetail";
    }

    public void setHasComment(byte byte0)
    {
        hasComment = byte0;
    }

    public byte getHasComment()
    {
        return hasComment;
    }

    public void setDescription(String s)
    {
        description = s;
    }

    public String getDescription()
    {
        return description;
    }

    public void setNCommentCount(int i)
    {
        nCommentCount = i;
    }

    public int getNCommentCount()
    {
        return nCommentCount;
    }

    public void setPicItems(ArrayList arraylist)
    {
        picItems = arraylist;
    }

    public ArrayList getPicItems()
    {
        return picItems;
    }

    public void setSoft(Software software)
    {
        soft = software;
    }

    public Software getSoft()
    {
        return soft;
    }

    public void setLabels(Map map)
    {
        labels = map;
    }

    public Map getLabels()
    {
        return labels;
    }

    public void setCertifiedList(ArrayList arraylist)
    {
        certifiedList = arraylist;
    }

    public ArrayList getCertifiedList()
    {
        return certifiedList;
    }

    public void setOriPicItems(ArrayList arraylist)
    {
        oriPicItems = arraylist;
    }

    public ArrayList getOriPicItems()
    {
        return oriPicItems;
    }

    public void setPkgVoteCount(int i)
    {
        pkgVoteCount = i;
    }

    public int getPkgVoteCount()
    {
        return pkgVoteCount;
    }

    public void setPkgVoteScore(int i)
    {
        pkgVoteScore = i;
    }

    public int getPkgVoteScore()
    {
        return pkgVoteScore;
    }

    public void setAppVoteDetail(VoteDetail votedetail)
    {
        appVoteDetail = votedetail;
    }

    public VoteDetail getAppVoteDetail()
    {
        return appVoteDetail;
    }

    public void setPkgVoteDetail(VoteDetail votedetail)
    {
        pkgVoteDetail = votedetail;
    }

    public VoteDetail getPkgVoteDetail()
    {
        return pkgVoteDetail;
    }

    public void setPkgVoteSummary(int i)
    {
        pkgVoteSummary = i;
    }

    public int getPkgVoteSummary()
    {
        return pkgVoteSummary;
    }

    /**
     * The assert fires only when assertions are enabled; otherwise clone returns null.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException _ex)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Prints all fifteen fields in tag order, including category and voteScore, which have no
     * accessors.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(hasComment, "hasComment");
        jcedisplayer.display(description, "description");
        jcedisplayer.display(nCommentCount, "nCommentCount");
        jcedisplayer.display(picItems, "picItems");
        jcedisplayer.display(soft, "soft");
        jcedisplayer.display(labels, "labels");
        jcedisplayer.display(certifiedList, "certifiedList");
        jcedisplayer.display(oriPicItems, "oriPicItems");
        jcedisplayer.display(pkgVoteCount, "pkgVoteCount");
        jcedisplayer.display(pkgVoteScore, "pkgVoteScore");
        jcedisplayer.display(appVoteDetail, "appVoteDetail");
        jcedisplayer.display(pkgVoteDetail, "pkgVoteDetail");
        jcedisplayer.display(pkgVoteSummary, "pkgVoteSummary");
        jcedisplayer.display(this.category, "category");
        jcedisplayer.display(this.voteScore, "voteScore");
    }

    public boolean equals(Object obj)
    {
        // The argument must be a ResGetSoftDetail, or the cast throws.
        ResGetSoftDetail resgetsoftdetail = (ResGetSoftDetail)obj;
        return JceUtil.equals(hasComment, resgetsoftdetail.hasComment) && JceUtil.equals(description, resgetsoftdetail.description) && JceUtil.equals(nCommentCount, resgetsoftdetail.nCommentCount) && JceUtil.equals(picItems, resgetsoftdetail.picItems) && JceUtil.equals(soft, resgetsoftdetail.soft) && JceUtil.equals(labels, resgetsoftdetail.labels) && JceUtil.equals(certifiedList, resgetsoftdetail.certifiedList) && JceUtil.equals(oriPicItems, resgetsoftdetail.oriPicItems) && JceUtil.equals(pkgVoteCount, resgetsoftdetail.pkgVoteCount) && JceUtil.equals(pkgVoteScore, resgetsoftdetail.pkgVoteScore) && JceUtil.equals(appVoteDetail, resgetsoftdetail.appVoteDetail) && JceUtil.equals(pkgVoteDetail, resgetsoftdetail.pkgVoteDetail) && JceUtil.equals(pkgVoteSummary, resgetsoftdetail.pkgVoteSummary);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tags 0 to 2 are required, so the stream throws if any of them is missing. The passed
        // field value only selects the overload.
        setHasComment(jceinputstream.read(hasComment, 0, true));
        setDescription(jceinputstream.readString(1, true));
        setNCommentCount(jceinputstream.read(nCommentCount, 2, true));
        if(cache_picItems == null)
        {
            cache_picItems = new ArrayList();
            cache_picItems.add("");
        }
        // Optional list of strings decoded with the shared template. Reading continues in
        // ascending tag order after the three required tags.
        setPicItems((ArrayList)jceinputstream.read(cache_picItems, 3, false));
        if(cache_soft == null)
            cache_soft = new Software();
        // The nested Software struct is decoded with its template, which is created on first use.
        setSoft((Software)jceinputstream.read(cache_soft, 4, false));
        if(cache_labels == null)
        {
            cache_labels = new HashMap();
            cache_labels.put(Integer.valueOf(0), "");
        }
        // Optional map keyed by Integer, with String values, read using the template built just
        // above.
        setLabels((Map)jceinputstream.read(cache_labels, 5, false));
        if(cache_certifiedList == null)
        {
            cache_certifiedList = new ArrayList();
            cache_certifiedList.add(new Certified());
        }
        // Optional list of Certified structs.
        setCertifiedList((ArrayList)jceinputstream.read(cache_certifiedList, 6, false));
        if(cache_oriPicItems == null)
        {
            cache_oriPicItems = new ArrayList();
            cache_oriPicItems.add("");
        }
        // Optional string list on tag 7. It uses its own template, separate from the one for tag
        // 3.
        setOriPicItems((ArrayList)jceinputstream.read(cache_oriPicItems, 7, false));
        // For an optional int, the current value is the fallback. If tag 8 is absent, pkgVoteCount
        // keeps what it held, which is 0 on a fresh instance; the same applies to tag 9.
        setPkgVoteCount(jceinputstream.read(pkgVoteCount, 8, false));
        setPkgVoteScore(jceinputstream.read(pkgVoteScore, 9, false));
        if(cache_appVoteDetail == null)
            cache_appVoteDetail = new VoteDetail();
        // Tags 10 and 11 decode into the same struct type, but each uses its own template.
        setAppVoteDetail((VoteDetail)jceinputstream.read(cache_appVoteDetail, 10, false));
        if(cache_pkgVoteDetail == null)
            cache_pkgVoteDetail = new VoteDetail();
        setPkgVoteDetail((VoteDetail)jceinputstream.read(cache_pkgVoteDetail, 11, false));
        setPkgVoteSummary(jceinputstream.read(pkgVoteSummary, 12, false));
        // Assigned directly rather than through a setter. Passing this.category as the default
        // means an absent tag 13 leaves the value unchanged. For example, a fresh instance reading
        // a message without tag 13 keeps category at 0.
        this.category = jceinputstream.read(this.category, 13, false);
        // Same pattern for tag 14: if the tag is absent, voteScore keeps its current value.
        this.voteScore = jceinputstream.read(this.voteScore, 14, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Tags 0 to 2 are written unconditionally, matching the required reads in readFrom.
        jceoutputstream.write(hasComment, 0);
        jceoutputstream.write(description, 1);
        jceoutputstream.write(nCommentCount, 2);
        // Null optional objects are skipped, so their tags are absent and the optional reads on
        // tags 3 to 7 accept that.
        if(picItems != null)
            jceoutputstream.write(picItems, 3);
        if(soft != null)
            jceoutputstream.write(soft, 4);
        if(labels != null)
            jceoutputstream.write(labels, 5);
        if(certifiedList != null)
            jceoutputstream.write(certifiedList, 6);
        if(oriPicItems != null)
            jceoutputstream.write(oriPicItems, 7);
        // Int fields are always written, even when 0, so tags 8 and 9 appear in every encoded
        // message.
        jceoutputstream.write(pkgVoteCount, 8);
        jceoutputstream.write(pkgVoteScore, 9);
        if(appVoteDetail != null)
            jceoutputstream.write(appVoteDetail, 10);
        // Tag 11 is skipped when null, just like tag 10.
        if(pkgVoteDetail != null)
            jceoutputstream.write(pkgVoteDetail, 11);
        jceoutputstream.write(pkgVoteSummary, 12);
        // category and voteScore are always written as tags 13 and 14 after pkgVoteSummary,
        // keeping the ascending order that readFrom expects.
        jceoutputstream.write(this.category, 13);
        jceoutputstream.write(this.voteScore, 14);
    }

    public byte hasComment;
    public String description;
    public int nCommentCount;
    public ArrayList picItems;
    public Software soft;
    public Map labels;
    public ArrayList certifiedList;
    public ArrayList oriPicItems;
    public int pkgVoteCount;
    public int pkgVoteScore;
    public VoteDetail appVoteDetail;
    public VoteDetail pkgVoteDetail;
    public int pkgVoteSummary;

    /**
     * Not set by either constructor. It starts at 0 and changes only through direct assignment or
     * readFrom.
     */
    public int category = 0;

    public int voteScore = 0;
}
