/*
 * Holds five vote counts and converts them to and from the JCE tagged binary format. writeTo and
 * readFrom number the fields from tag 1 to tag 5, so vote1Count travels at tag 1 and vote5Count at
 * tag 5, and tag 0 is not used; both methods must keep that mapping. display prints the same five
 * values, but under lowercase labels such as vote1count.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VoteDetail extends JceStruct
{

    public VoteDetail()
    {
        vote1Count = 0;
        vote2Count = 0;
        vote3Count = 0;
        vote4Count = 0;
        vote5Count = 0;
        setVote1Count(vote1Count);
        setVote2Count(vote2Count);
        setVote3Count(vote3Count);
        setVote4Count(vote4Count);
        setVote5Count(vote5Count);
    }

    /**
     * The counts are zeroed and then set from the arguments through the setters; no range is
     * checked, so negative counts are stored as given.
     */
    public VoteDetail(int vote1Count, int vote2Count, int vote3Count, int vote4Count, int vote5Count)
    {
        this.vote1Count = 0;
        this.vote2Count = 0;
        this.vote3Count = 0;
        this.vote4Count = 0;
        this.vote5Count = 0;
        setVote1Count(vote1Count);
        setVote2Count(vote2Count);
        setVote3Count(vote3Count);
        setVote4Count(vote4Count);
        setVote5Count(vote5Count);
    }

    public String className()
    {
        return "acs.VoteDetail";
    }

    public void setVote1Count(int vote1Count)
    {
        this.vote1Count = vote1Count;
    }

    public int getVote1Count()
    {
        return vote1Count;
    }

    public void setVote2Count(int vote2Count)
    {
        this.vote2Count = vote2Count;
    }

    public int getVote2Count()
    {
        return vote2Count;
    }

    public void setVote3Count(int vote3Count)
    {
        this.vote3Count = vote3Count;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Returns whatever super.clone() produces; if it throws, the assert fails when
            // assertions are enabled, and null is returned otherwise.
            o = super.clone();
        }
        catch(CloneNotSupportedException cloneNotSupportedException)
        {
            assert false;
        }
        return o;
    }

    public int getVote3Count()
    {
        return vote3Count;
    }

    public void setVote4Count(int vote4Count)
    {
        this.vote4Count = vote4Count;
    }

    public void display(StringBuilder sb, int l)
    {
        // The labels use lowercase count, for example vote3Count is shown as vote3count, so search
        // display output by these labels rather than by the field names.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(vote1Count, "vote1count");
        jceDisplayer.display(vote2Count, "vote2count");
        jceDisplayer.display(vote3Count, "vote3count");
        jceDisplayer.display(vote4Count, "vote4count");
        jceDisplayer.display(vote5Count, "vote5count");
    }

    public int getVote4Count()
    {
        return vote4Count;
    }

    public void setVote5Count(int vote5Count)
    {
        this.vote5Count = vote5Count;
    }

    public boolean equals(Object obj)
    {
        VoteDetail voteDetail = (VoteDetail) obj;
        // All five counts must match under JceUtil.equals; evaluation stops at the first count
        // that differs.
        return JceUtil.equals(vote1Count, voteDetail.vote1Count) && 
               JceUtil.equals(vote2Count, voteDetail.vote2Count) && 
               JceUtil.equals(vote3Count, voteDetail.vote3Count) && 
               JceUtil.equals(vote4Count, voteDetail.vote4Count) && 
               JceUtil.equals(vote5Count, voteDetail.vote5Count);
    }

    public int getVote5Count()
    {
        return vote5Count;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each count is read from the tag equal to its number with the required flag set, and the
        // current value only selects the int overload.
        setVote1Count(jceinputstream.read(vote1Count, 1, true));
        setVote2Count(jceinputstream.read(vote2Count, 2, true));
        setVote3Count(jceinputstream.read(vote3Count, 3, true));
        setVote4Count(jceinputstream.read(vote4Count, 4, true));
        setVote5Count(jceinputstream.read(vote5Count, 5, true));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(vote1Count, 1);
        jceoutputstream.write(vote2Count, 2);
        jceoutputstream.write(vote3Count, 3);
        jceoutputstream.write(vote4Count, 4);
        jceoutputstream.write(vote5Count, 5);
    }

    public int vote1Count;
    public int vote2Count;
    public int vote3Count;
    public int vote4Count;
    public int vote5Count;
}
