/*
 * Carries a horoscope reading for one sign as a JCE struct of twelve string fields under tags 1 to
 * 12. readFrom requires only the sign name at tag 1 and treats tags 2 to 12 as optional. writeTo
 * mirrors that: it always writes astro and writes each other field only when non-null. equals,
 * display and clone walk the same twelve fields in the same order, so a new field must be added to
 * each of them and to both stream methods under a fresh tag.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
    星座信息
*/
public final class AstroInfo extends JceStruct {

    /**
        星座名称
    */
    public String astro = "";

    /**
        日期
    */
    public String date = "";

    /**
        概况
    */
    public String general = "";

    /**
        爱情
    */
    public String love = "";

    /**
        工作
    */
    public String work = "";

    /**
        财富
    */
    public String wealth = "";

    /**
        身体
    */
    public String health = "";

    /**
        幸运颜色
    */
    public String luckColor = "";

    /**
        幸运数字
    */
    public String luckNum = "";

    /**
        速配星座
    */
    public String match = "";

    /**
        描述
    */
    public String describe = "";

    /**
        URL
    */
    public String url = "";

    /**
     * The initializers run first, so every field ends up as the empty string rather than null. A
     * default AstroInfo therefore writes all twelve tags.
     */
    public AstroInfo() {
        setAstro(astro);
        setDate(date);
        setGeneral(general);
        setLove(love);
        setWork(work);
        setWealth(wealth);
        setHealth(health);
        setLuckColor(luckColor);
        setLuckNum(luckNum);
        setMatch(match);
        setDescribe(describe);
        setUrl(url);
    }

    /**
     * Stores the arguments as given. Passing null for any field except astro only omits that tag
     * in writeTo, while astro is written under tag 1 with no null check.
     */
    public AstroInfo(String astro, String date, String general, String love, String work, String wealth, String health, String luckColor,
                     String luckNum, String match, String describe, String url) {
        setAstro(astro);
        setDate(date);
        setGeneral(general);
        setLove(love);
        setWork(work);
        setWealth(wealth);
        setHealth(health);
        setLuckColor(luckColor);
        setLuckNum(luckNum);
        setMatch(match);
        setDescribe(describe);
        setUrl(url);
    }

    /**
     * Returns a fixed name with an "iphone." prefix instead of the Java package-qualified class
     * name.
     */
    public String getClassName() {
        return "iphone.AstroInfo";
    }

    public void setAstro(String astro) {
        this.astro = astro;
    }

    public String getAstro() {
        return this.astro;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return this.date;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public String getGeneral() {
        return this.general;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getLove() {
        return this.love;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getWork() {
        return this.work;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getWealth() {
        return this.wealth;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getHealth() {
        return this.health;
    }

    public void setLuckColor(String luckColor) {
        this.luckColor = luckColor;
    }

    public String getLuckColor() {
        return this.luckColor;
    }

    public void setLuckNum(String luckNum) {
        this.luckNum = luckNum;
    }

    public String getLuckNum() {
        return this.luckNum;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getMatch() {
        return this.match;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object o) {
        // Casts the argument to AstroInfo, then compares all twelve strings through
        // JceUtil.equals, short-circuiting on the first difference.
        AstroInfo t = (AstroInfo) o;
        return (
                   JceUtil.equals(this.astro, t.astro)
                   && JceUtil.equals(this.date, t.date)
                   && JceUtil.equals(this.general, t.general)
                   && JceUtil.equals(this.love, t.love)
                   && JceUtil.equals(this.work, t.work)
                   && JceUtil.equals(this.wealth, t.wealth)
                   && JceUtil.equals(this.health, t.health)
                   && JceUtil.equals(this.luckColor, t.luckColor)
                   && JceUtil.equals(this.luckNum, t.luckNum)
                   && JceUtil.equals(this.match, t.match)
                   && JceUtil.equals(this.describe, t.describe)
                   && JceUtil.equals(this.url, t.url)

               );
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Appends the twelve fields with their names into sb at the given level, in tag order.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.astro, "astro");
        _os.display(this.date, "date");
        _os.display(this.general, "general");
        _os.display(this.love, "love");
        _os.display(this.work, "work");
        _os.display(this.wealth, "wealth");
        _os.display(this.health, "health");
        _os.display(this.luckColor, "luckColor");
        _os.display(this.luckNum, "luckNum");
        _os.display(this.match, "match");
        _os.display(this.describe, "describe");
        _os.display(this.url, "url");
    }

    @Override
    public Object clone() {
        // Returns the superclass clone. On CloneNotSupportedException the assert fires only when
        // assertions are enabled; otherwise null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Only tag 1 is read as required. The reads of tags 2 to 12 that follow are optional and
        // overwrite the matching fields with whatever the stream yields.
        this.setAstro(_is.readString(1, true));
        this.setDate(_is.readString(2, false));
        this.setGeneral(_is.readString(3, false));
        this.setLove(_is.readString(4, false));
        this.setWork(_is.readString(5, false));
        this.setWealth(_is.readString(6, false));
        this.setHealth(_is.readString(7, false));
        this.setLuckColor(_is.readString(8, false));
        this.setLuckNum(_is.readString(9, false));
        this.setMatch(_is.readString(10, false));
        this.setDescribe(_is.readString(11, false));
        this.setUrl(_is.readString(12, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers here must stay identical to those in readFrom. Changing one on a single side
        // makes peers put the value in a different field.
        _os.write(this.astro, 1);
        // Each optional field is written only when non-null. For example, an object whose date was
        // set to null emits tags 1 and 3 to 12 and skips tag 2.
        if (this.date != null) {
            _os.write(this.date, 2);
        }
        if (this.general != null) {
            _os.write(this.general, 3);
        }
        if (this.love != null) {
            _os.write(this.love, 4);
        }
        if (this.work != null) {
            _os.write(this.work, 5);
        }
        if (this.wealth != null) {
            _os.write(this.wealth, 6);
        }
        if (this.health != null) {
            _os.write(this.health, 7);
        }
        if (this.luckColor != null) {
            _os.write(this.luckColor, 8);
        }
        if (this.luckNum != null) {
            _os.write(this.luckNum, 9);
        }
        if (this.match != null) {
            _os.write(this.match, 10);
        }
        if (this.describe != null) {
            _os.write(this.describe, 11);
        }
        if (this.url != null) {
            _os.write(this.url, 12);
        }
    }


}
