/*
 * Holds one string, word, encoded as required JCE tag 0. readFrom reads it back through setWord,
 * and equals, display and clone cover only that field.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 搜索框联想支持
 *
 */
public final class ReqSuggestSearch extends JceStruct
{
	public String word;

	/**
	 * word defaults to an empty string, so a default object still has a value for its required
	 * tag.
	 */
	public ReqSuggestSearch()
	{
		this.word = "";
	}

	public ReqSuggestSearch(String word)
	{
		this.word = word;
	}

    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.word, 0);
	}

    @Override
	public void readFrom(JceInputStream _is)
	{
		// The tag is required, so a stream without it is rejected.
		this.setWord(_is.readString(0, true));
	}

    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.word, "word");
	}

    @Override
	public boolean equals(Object o)
	{
		ReqSuggestSearch temp = (ReqSuggestSearch) o;
		return JceUtil.equals(this.word, temp.word);
	}

	public String getClassName() 
	{
		return "acs.ReqSuggestSearch";
	}

    @Override
	public Object clone()
	{
		Object o = null;
		try {
		    o = super.clone();
		} 
		catch (CloneNotSupportedException e) {
		    assert false;
		}
		return o;
	}

	public void setWord(String word)
	{
		this.word = word;
	}
	
    public String getWord()
    {
        return this.word;
    }

}
