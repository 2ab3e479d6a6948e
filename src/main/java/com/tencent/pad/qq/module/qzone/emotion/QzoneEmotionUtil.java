package com.tencent.pad.qq.module.qzone.emotion;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.tencent.msfqq2011.utils.EmoWindow;

import java.lang.ref.WeakReference;

/**
 * Shows the emoticons of feed texts: an emoticon is the head code 0x14 followed by its code, as the
 * IM's input writes it.
 */
public class QzoneEmotionUtil {
	private static WeakReference<TextView> target = new WeakReference<TextView>(null);

	/** The next text made by toShowEmoSpanMsg goes into view, whose emoticons redraw it. */
	public static void handleTextViewForGif(TextView view) {
		target = new WeakReference<TextView>(view);
	}

	public static CharSequence toShowEmoSpanMsg(String text) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		if (text == null) {
			return sb;
		}
		TextView view = target.get();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == EmoWindow.EMO_HEAD_CODE && i + 1 < text.length()) {
				Drawable d = null;
				try {
					d = EmoWindow.getDrawableSmall(text.charAt(i + 1) & 0xff);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (d != null) {
					if (view != null) {
						d.setCallback(view);
					}
					int start = sb.length();
					sb.append(text, i, i + 2);
					sb.setSpan(new ImageSpan(d), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					i++;
					continue;
				}
			}
			sb.append(c);
		}
		return sb;
	}
}
