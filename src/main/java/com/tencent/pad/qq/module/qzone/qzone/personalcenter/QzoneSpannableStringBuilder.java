/*
 * Collects text pieces, each paired with a span object; build joins the pieces and applies each
 * span over exactly its own piece with SPAN_INCLUSIVE_INCLUSIVE. For example, appendSpan("ab", s1)
 * then appendSpan("cde", s2) gives s1 over 0 to 2 and s2 over 2 to 5. Entry i of texts always
 * pairs with entry i of spans.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import java.util.Vector;

public class QzoneSpannableStringBuilder extends SpannableStringBuilder{
	private Vector texts  = new  Vector ();
	private Vector spans  = new  Vector ();
	private StringBuffer textBuffer = new StringBuffer();
	public SpannableString build(){
		for(int i = 0 ; i < texts.size(); i++){
			String string = (String) texts.elementAt(i);
			textBuffer.append(string);
		}
		SpannableString string = new SpannableString(textBuffer);
		int start = 0;
		int end = 0;
		for(int i = 0 ; i < texts.size(); i++){
			end = ((String) texts.elementAt(i)).length()+start;
			string.setSpan(spans.elementAt(i),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			start = end;
		}
		return string;
	}
	
	public QzoneSpannableStringBuilder appendSpan(String text , Object span){
		texts.addElement(text);
		spans.addElement(span);
		return this;
	}
}
