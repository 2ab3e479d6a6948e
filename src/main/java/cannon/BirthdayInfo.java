/*
 * Birthday entry made of uin, nick, a send flag and a birthday string. It is read and written as
 * required tags 1 to 4 and displayed under labels equal to its field names.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BirthdayInfo extends JceStruct {

    public long uin = 0L;

    public String nick = "";

    public boolean isSend = true;

    public String birthday = "";

    /**
     * Passes each declared default back through its setter, so every field keeps its initializer;
     * isSend starts true while the others start at zero or empty.
     */
    public BirthdayInfo() {
        this.setUin(this.uin);
        this.setNick(this.nick);
        this.setIsSend(this.isSend);
        this.setBirthday(this.birthday);
    }
    public BirthdayInfo(long uin, String nick, boolean isSend, String birthday) {
        this.setUin(uin);
        this.setNick(nick);
        this.setIsSend(isSend);
        this.setBirthday(birthday);
    }

    public String className() {
        return "cannon.BirthdayInfo";
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    public long getUin() {
        return uin;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Delegates to the superclass clone; on CloneNotSupportedException the assert fails when
     * assertions are on, and null is returned otherwise.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public boolean isSend() {
        return isSend;
    }

    /**
     * 显示StringBuilder
     * @param sb 用于显示的StringBuilder
     * @param level 嵌套结构缩进用
     */
    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.uin, "uin");
        _ds.display(this.nick, "nick");
        _ds.display(this.isSend, "isSend");
        _ds.display(this.birthday, "birthday");
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Casts the argument to BirthdayInfo and compares all four fields in tag order with
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        BirthdayInfo birthdayInfo = (BirthdayInfo) o;
        return (
            JceUtil.equals(this.uin, birthdayInfo.uin)&&

            JceUtil.equals(this.nick, birthdayInfo.nick)&&

            JceUtil.equals(this.isSend, birthdayInfo.isSend)&&

            JceUtil.equals(this.birthday, birthdayInfo.birthday)

        );
    }

    /**
     * 读取结构体
     * @param _is 输入流
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // All four tags are required, so input must carry tags 1 to 4; they are read in the same
        // order writeTo writes them.
        this.setUin(_is.read(this.uin,1, true));

        this.setNick(_is.readString(2, true));

        this.setIsSend(_is.read(this.isSend,3, true));

        this.setBirthday(_is.readString(4, true));

    }

    /**
     * 输出结构体
     * @param _os 输出流
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // There are no null checks here, so nick and birthday are handed to the stream whatever
        // their value.
        _os.write(this.uin, 1);

        _os.write(this.nick, 2);

        _os.write(this.isSend, 3);

        _os.write(this.birthday, 4);

    }

}
