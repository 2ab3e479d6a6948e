/*
 * Turns emoticon markers in chat text into other forms and draws them. An emoticon is a two-char
 * pair: the head character 0x14 followed by a code character. Two static tables map a code to an
 * emoticon index and an index back to a code. The span builders scan text for such pairs and lay
 * an ImageSpan or EmotionSpan over both chars, caching one span per code in static maps and one
 * drawable per index behind weak references. Other methods swap pairs for symbol strings and back,
 * or turn text into bytes in which each pair stays raw.
 */
package com.tencent.msfqq2011.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.tencent.pad.qq.component.EmotionSpan;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padqq.utils.ResProvider;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

public class EmoWindow {

	/**
	 * Keyed by the code char's value; one span object is reused and attached to every text that
	 * holds that code.
	 */
	private static HashMap<Integer, ImageSpan> emoImgMap = new HashMap<Integer, ImageSpan>(); //利用ImageSpan
	private static HashMap<Integer, ImageSpan> emoImgSmallMap = new HashMap<Integer, ImageSpan>(); //利用ImageSpan(小图）
	private static HashMap<Integer, ImageSpan> emoImgEditMap = new HashMap<Integer, ImageSpan>(); //利用ImageSpan(输入框)
	private static HashMap<Integer, EmotionSpan> mEmoGifMap = new HashMap<Integer, EmotionSpan>(); //利用EmotionSpan(动态)
	/**
	 * Created lazily in getDrawableByIndex; values are weak references, so a drawable can be
	 * collected and is then rebuilt on the next request.
	 */
	private static WeakHashMap<Integer, WeakReference<Drawable>> mEmoDrawableMap;
	private static WeakHashMap<Integer, WeakReference<Drawable>> mEmoDrawableSmallMap;

	/**
	 * Shared two-char buffer that symbol2EmoCode reuses on each call.
	 */
	private static StringBuilder strTmp = new StringBuilder();

	/**
	 * Marks that the next char is an emoticon code and not ordinary text.
	 */
	public static final int EMO_HEAD_CODE = 0x14;
	public static final short EMO_MAX_NUM = 135;
	public static final short CUST_EMO_NUM = 100; // 100个自定义表情
	public static final short INTEREST_EMO_NUM = 36;
	public static final short EMOTION_BASECODE = 0x41; // 开始的码值65

	public final static int EMO_NORMAL_SIZE = 44;
	public final static int EMO_EDIT_SIZE = 32;
	public final static int EMO_SMALL_SIZE = 26;

	/**
	 * 表情数量(107个)
	 * */
	static public final short EMO_NUM = 107;
	/**
	 * code to id
	 */
	public final static short TransferTab_code2idx[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 33, 40, 19, 43, 21, 9, 20, 106, 35, 10, 25, 24, 1, 0, 23, 0, 69, 0, 0, 0, 0, 47, 0,
			95, 0, 71, 96, 38, 0, 77, 0, 0, 60, 8, 57, 0, 28, 74, 59, 76, 0, 0, 75, 0, 0, 68, 52, 53, 0, 0, 32, 12, 0,
			13, 22, 26, 2, 37, 50, 7, 0, 0, 45, 66, 58, 0, 0, 0, 0, 0, 0, 54, 15, 3, 18, 30, 31, 81, 82, 42, 83, 34, 11,
			49, 84, 39, 78, 5, 4, 67, 0, 80, 16, 70, 0, 55, 27, 6, 85, 86, 87, 46, 88, 44, 89, 48, 14, 90, 41, 36, 91,
			51, 17, 61, 92, 93, 29, 62, 56, 63, 73, 72, 65, 94, 64, 97, 98, 99, 100, 79, 101, 102, 103, 104, 105, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * id to code
	 */
	public final static short TransferTab_idx2code[] = {
			/*01-05*/ 0x4e, 0x4d, 0x79, 0x8a, 0x99,
			/*06-10*/ 0x98, 0xa2, 0x7c, 0x62, 0x46,
			/*11-15*/ 0x4a, 0x93, 0x74, 0x76, 0xab,
			/*16-20*/ 0x89, 0x9d, 0xb1, 0x8b, 0x43,
			/*21-25*/ 0x47, 0x45, 0x77, 0x4f, 0x4c,
			/*26-30*/ 0x4b, 0x78, 0xa1, 0x65, 0xb5,
			/*31-35*/ 0x8c, 0x8d, 0x73, 0x41, 0x92,
			/*36-40*/ 0x49, 0xae, 0x7a, 0x5c, 0x96,
			/*41-45*/ 0x42, 0xad, 0x90, 0x44, 0xa8,
			/*46-50*/ 0x7f, 0xa6, 0x56, 0xaa, 0x94,
			/*51-55*/ 0x7b, 0xb0, 0x6f, 0x70, 0x88,
			/*56-60*/ 0xa0, 0xb7, 0x63, 0x81, 0x67,
			/*61-65*/ 0x61, 0xb2, 0xb6, 0xb8, 0xbd,
			/*66-70*/ 0xbb, 0x80, 0x9a, 0x6e, 0x51,
			/*71-75*/ 0x9e, 0x5a, 0xba, 0xb9, 0x66,
			/*76-80*/ 0x6b, 0x68, 0x5e, 0x97, 0xc2,
			/*81-85*/ 0x9c, 0x8e, 0x8f, 0x91, 0x95,
			/*86-90*/ 0xa3, 0xa4, 0xa5, 0xa7, 0xa9,
			/*91-95*/ 0xac, 0xaf, 0xb3, 0xb4, 0xbc,
			/*96-100*/ 0x58, 0x5b, 0xbe, 0xbf, 0xc0,
			/*101-105*/ 0xc1, 0xc3, 0xc4, 0xc5, 0xc6,
			/*106-107*/ 0xc7, 0x48
	};

	/**
	 * Loaded when the class initialises, so an application context must exist by then; it is
	 * indexed by emoticon index.
	 */
	static public final String[] EMO_FAST_SYMBOL = BaseApplication.getContext().getResources()
			.getStringArray(R.array.emo_fast_symbol);

	//把String转换成字节流
	public static byte[] decodeEmo(String s) {
		// Null input gives null; otherwise chars become UTF-8 bytes, except emoticon pairs.
		if (s == null)
			return null;

		int len = s.length();
		// Four bytes per char, which is the most char2utf8 writes for one char.
		byte[] utf = new byte[len << 2];

		int i = 0;  //i is available index of utf
		for (int k = 0; k < len; k++) {
			char c = s.charAt(k);
			if (c == 0x14 && k + 1 < len) {
				utf[i++] = (byte) c;
				c = s.charAt(k + 1);
				utf[i++] = (byte) c;
				k++;
				continue;
			}
			i += char2utf8(c, utf, i);
		}
		// Trims the buffer to the bytes actually written.
		byte[] ret = new byte[i];
		System.arraycopy(utf, 0, ret, 0, ret.length);
		return ret;
	}

	//编码消息
	public static byte[] encodeEmo(byte[] msg) {
		char def;
		// Works in place and returns the same array; each byte after a 0x14 is replaced by its
		// index from TransferTab_code2idx.
		for (int i = 0; i < msg.length; i++) {
			if ((def = (char) msg[i]) == 0x14 && i + 1 < msg.length) {
				// Reads the signed byte as unsigned, e.g. byte -96 gives (-96+256)%256 = 160.
				def = (char) ((((int) msg[i + 1] + 256) % 256) & 0x000000ff);
				msg[i + 1] = (byte) TransferTab_code2idx[def];
				// Skips the converted byte so it cannot be taken for another head.
				i++;
			}
		}
		return msg;
	}

	//把表情序号替换成emocode
	public static String idToEmoCode(String s) {
		// Null or empty input comes back unchanged.
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		StringBuilder str = new StringBuilder(s);
		char c;
		int num = str.length();

		for (int i = 0; i < num; i++) {
			if (((c = str.charAt(i)) == EMO_HEAD_CODE) && (i < str.length() - 1)) {
				// Only a char whose value is below the idx2code table length is treated as an
				// index and replaced by its code; otherwise the pair is left as it is.
				if ((c = str.charAt(i + 1)) < TransferTab_idx2code.length) {
					c = str.charAt(i + 1);
					str.replace(i + 1, i + 2, String.valueOf((char) TransferTab_idx2code[(int) c]));

					// Replacement keeps the length, so the fixed bound num stays valid; this skips
					// the converted char.
					i++;
				}
			}
		}
		return str.toString();
	}

	//获取对应的表情
	public static Drawable getDrawable(int emoCode) {
		// emoCode must be a valid index into TransferTab_code2idx, or the array access throws.
		return getDrawableByIndex(TransferTab_code2idx[emoCode]);
	}

	public static Drawable getDrawableSmall(int emoCode) {
		// Only on P1000 does it use the small-size cache; elsewhere it returns the normal
		// drawable.
		if (PadApp.isP1000()) {
			return getDrawableByIndexSmall(TransferTab_code2idx[emoCode]);
		} else {
			return getDrawable(emoCode);
		}
	}

	public static Drawable getDrawableByIndex(int idx) {
		// The cache is created on first use.
		if (mEmoDrawableMap == null) {
			mEmoDrawableMap = new WeakHashMap<Integer, WeakReference<Drawable>>();
		}

		BitmapDrawable d = null;
		WeakReference<Drawable> r = mEmoDrawableMap.get(idx);
		if (r != null) {
			d = (BitmapDrawable) r.get();
		}

		// Rebuilds when the weak reference was cleared or the bitmap is gone; bounds are set only
		// on creation.
		if (d == null || d.getBitmap() == null) {
			d = new BitmapDrawable(BaseApplication.getContext().getResources(), ResProvider.getInstance().a(idx));
			mEmoDrawableMap.put(idx, new WeakReference<Drawable>(d));
			d.setBounds(0, 0, EMO_NORMAL_SIZE, EMO_NORMAL_SIZE);
		}
		return d;
	}

	public static Drawable getDrawableByIndexSmall(int idx) {
		// Same scheme as getDrawableByIndex, with its own cache and the small size.
		if (mEmoDrawableSmallMap == null) {
			mEmoDrawableSmallMap = new WeakHashMap<Integer, WeakReference<Drawable>>();
		}

		BitmapDrawable d = null;
		WeakReference<Drawable> r = mEmoDrawableSmallMap.get(idx);
		if (r != null) {
			d = (BitmapDrawable) r.get();
		}

		if (d == null || d.getBitmap() == null) {
			d = new BitmapDrawable(BaseApplication.getContext().getResources(), ResProvider.getInstance().a(idx));
			mEmoDrawableSmallMap.put(idx, new WeakReference<Drawable>(d));
			d.setBounds(0, 0, EMO_SMALL_SIZE, EMO_SMALL_SIZE);
		}
		return d;
	}

	public static String dealString(String s) {
		String ret = null;
		// Null input, or an unsupported encoding, returns null.
		if (s != null) {
			try {
				byte[] b = s.getBytes("utf-8");
				// Each byte 13 becomes 10; multi-byte UTF-8 sequences never contain bytes below
				// 0x80, so only real CR chars change, e.g. "\r\n" becomes "\n\n".
				for (int i = 0; i < b.length; i++)
					if (b[i] == 13)
						b[i] = 10;
				ret = new String(b, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return ret;
	}

	//把代码加工成ImageSpan类型
	public static CharSequence emoCodeToSpan(CharSequence str) {

		// Empty input is returned unwrapped, not as a Spannable.
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		Spannable sp = new SpannableString(str);
		char c;
		int num = sp.length();
		for (int i = 0; i < num; i++) {
			// A head at the last position has no code char and is left as plain text.
			if (((c = sp.charAt(i)) == EMO_HEAD_CODE) && (i < sp.length() - 1)) {
				if ((c = sp.charAt(i + 1)) > 0x00FF || c < 0) // 越界检查
					continue;

				// One span per code, shared across every text this returns.
				ImageSpan imageSpan = emoImgMap.get((int) c);
				if (imageSpan == null) {
					imageSpan = new ImageSpan(getDrawable(c), "", ImageSpan.ALIGN_BOTTOM);
					emoImgMap.put((int) c, imageSpan);
				}

				// The size is set again on every use; the edit variant keeps its own spans and
				// drawables in emoImgEditMap.
				imageSpan.getDrawable().setBounds(0, 0, EMO_NORMAL_SIZE, EMO_NORMAL_SIZE);
				// The span covers both the head and the code; i++ then skips the code.
				sp.setSpan(imageSpan, i, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				i++;


			}
		}
		return sp;
	}

	//把代码加工成ImageSpan类型（输入框）
	public static CharSequence emoCodeToSpanForEditText(CharSequence str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}

		Spannable sp = new SpannableString(str);
		char c;
		int num = sp.length();
		for (int i = 0; i < num; i++) {
			if (((c = sp.charAt(i)) == EMO_HEAD_CODE) && (i < sp.length() - 1)) {
				c = sp.charAt(i + 1);
				// Also checks the table length because getDrawable indexes TransferTab_code2idx
				// with c.
				if (c > 0x00FF || c >= TransferTab_code2idx.length) // 越界检查
					continue;
				ImageSpan imageSpan = emoImgEditMap.get((int) c);

				if (imageSpan == null) {
					// newDrawable gives a separate instance, so the 32-pixel bounds set below do
					// not resize the drawable cached in mEmoDrawableMap.
					imageSpan = new ImageSpan(getDrawable(c).getConstantState().newDrawable(), "", ImageSpan.ALIGN_BOTTOM);
					emoImgEditMap.put((int) c, imageSpan);
				}
				imageSpan.getDrawable().setBounds(0, 0, EMO_EDIT_SIZE, EMO_EDIT_SIZE);
				sp.setSpan(imageSpan, i, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				i++;
			}
		}

		return sp;
	}

	// 把代码加工成ImageSpan类型
	public static CharSequence emoCodeToSpanSmall(CharSequence str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		Spannable sp = new SpannableString(str);
		char c;
		int num = sp.length();
		for (int i = 0; i < num; i++) {
			if (((c = sp.charAt(i)) == EMO_HEAD_CODE) && (i < sp.length() - 1)) {
				if ((c = sp.charAt(i + 1)) > 0x00FF || c < 0) // 越界检查
					continue;

				ImageSpan imageSpan = emoImgSmallMap.get((int) c);
				if (imageSpan == null) {
					// The drawable comes from the cache picked by device, but its bounds are
					// forced to the small size below.
					imageSpan = new ImageSpan(getDrawableSmall(c), "", ImageSpan.ALIGN_BOTTOM);
					emoImgSmallMap.put((int) c, imageSpan);
				}

				imageSpan.getDrawable().setBounds(0, 0, EMO_SMALL_SIZE, EMO_SMALL_SIZE);
				sp.setSpan(imageSpan, i, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				i++;
			}
		}
		return sp;
	}

	//把代码加工成EmotionSpan类型
	public static CharSequence emoCodeToSpanGIF(CharSequence str) {
		// On P1000 it falls back to static image spans.
		if (PadApp.isP1000()) {
			return emoCodeToSpan(str);
		}

		if (TextUtils.isEmpty(str)) {
			return str;
		}

		Spannable sp = new SpannableString(str);
		char c;
		int num = sp.length();
		for (int i = 0; i < num; i++) {
			if (((c = sp.charAt(i)) == EMO_HEAD_CODE) && (i < sp.length() - 1)) {
				if ((c = sp.charAt(i + 1)) > 0x00FF || c < 0) // 越界检查
					continue;

				EmotionSpan emotionSpan = mEmoGifMap.get((int) c);
				if (emotionSpan == null) {
					// Built from ResProvider.b for the code's emoticon index.
					emotionSpan = new EmotionSpan(ResProvider.getInstance().b(TransferTab_code2idx[c]));
					mEmoGifMap.put((int) c, emotionSpan);
				}

				sp.setSpan(emotionSpan, i, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				i++;
			}
		}
		return sp;
	}

	//把代码加工成ImageSpan type
	public static CharSequence idToSpan(int idx) {
		// idx must be within TransferTab_idx2code; the pair built for it is then turned into a
		// span.
		return EmoWindow.emoCodeToSpan(EmoWindow.idToEmoCode(idx));
	}

	public static CharSequence idToSpanForEditText(int idx) {
		return EmoWindow.emoCodeToSpanForEditText(EmoWindow.idToEmoCode(idx));
	}

	public static CharSequence idToSpanGIF(int idx) {
		return EmoWindow.emoCodeToSpanGIF(EmoWindow.idToEmoCode(idx));
	}

	//把EmoCode加工成Symbol类型
	public static String EmoCode2Symbol(String text) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}

		StringBuilder str = new StringBuilder(text);
		char c;
		int num = str.length();

		for (int i = 0; i < num; i++) {
			if (((c = str.charAt(i)) == EMO_HEAD_CODE) && (i < str.length() - 1)) {
				c = str.charAt(i + 1);
				// Skips codes past the table and indexes with no symbol entry.
				if (c >= TransferTab_code2idx.length || TransferTab_code2idx[(int) c] >= EMO_FAST_SYMBOL.length) // 越界检查
					continue;
				String tmp = EMO_FAST_SYMBOL[TransferTab_code2idx[(int) c]];
				int repLen = 2;
				// The two-char pair is replaced by a symbol of any length.
				str.replace(i, i + repLen, tmp);
				// Moves i past the inserted text and refreshes num because the length changed; a
				// 3-char symbol at i=5 leaves i=7, so scanning resumes at 8.
				i += tmp.length() - 1;
				num = str.length();
			}
		}
		return str.toString();

	}

	//把Symbol加工成EmoCode类型
	public static String symbol2EmoCode(String text) {
		// Fixes the head at position 0; each pass writes only the code char.
		strTmp.setLength(2);
		strTmp.setCharAt(0, (char) EMO_HEAD_CODE);

		// Symbols are replaced in index order, each in every place it occurs; EMO_FAST_SYMBOL
		// needs at least EMO_NUM entries and text must not be null.
		for (int i = 0; i < EMO_NUM; i++) {
			strTmp.setCharAt(1, (char) TransferTab_idx2code[i]);
			text = text.replace(EMO_FAST_SYMBOL[i], strTmp.toString());
		}

		return text;
	}

	/**
	 * Returns how many bytes it wrote; the caller must leave four bytes free after offset.
	 */
	private static int char2utf8(char ic, byte[] to, int offset) {
		int ret;
		if (ic < 0x0080) {// 0******* is 1 byte utf8
			to[0 + offset] = (byte) ic;
			ret = 1;
		} else if (ic < 0x800) {// 110***** is 2 byte utf8
			to[0 + offset] = (byte) (0xC0 | ((ic >> 6) & 0x1f));
			to[1 + offset] = (byte) (0x80 | (ic & 0x3f));
			ret = 2;
		} else if (ic < 0x10000) {// 1110**** is 3 byte utf8
			to[0 + offset] = (byte) (0xE0 | ((ic >> 12) & 0x0f));
			to[1 + offset] = (byte) (0x80 | ((ic >> 6) & 0x3f));
			to[2 + offset] = (byte) (0x80 | ((ic) & 0x3f));
			ret = 3;
		} else if (ic < 0x200000) {// 11110*** is 4 byte utf8
			to[0 + offset] = (byte) (0xF0 | ((ic >> 18) & 0x07));
			to[1 + offset] = (byte) (0x80 | ((ic >> 12) & 0x3f));
			to[2 + offset] = (byte) (0x80 | ((ic >> 6) & 0x3f));
			to[3 + offset] = (byte) (0x80 | ((ic) & 0x3f));
			ret = 4;
		} else
			//4,5,6不需要
			ret = 0;

		return ret;
	}

	/**
	 * No bounds check; idx must be a valid index into TransferTab_idx2code.
	 */
	public static String idToEmoCode(int idx) {
		char[] c = new char[]{EMO_HEAD_CODE, (char) TransferTab_idx2code[idx]};
		return new String(c);
	}

}
