/*
 * Lays out an IBookBuff's decoded text into lines that fit viewWidth pixels, measuring each
 * character with Utility.getWidthChar and the given TextPaint. Results are appended, without
 * clearing first, to the buffer's lines, lineInfos and lineWidths, so entry n of each list
 * describes the same line. A line ends at a newline character, or when the next character would
 * overflow the width; an overflowing printable ASCII word is moved to the next line, otherwise the
 * leftover width is spread across the line. After a hard break the next line gets a two-character
 * indent.
 */
package com.tencent.pad.qq.apps.reader.parser;

import android.text.TextPaint;

import com.tencent.pad.qq.apps.reader.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LineBreaker {

	/**
	 * Single pass with index i: startIndex is the current line's first character (-1 means none
	 * yet), currentWidth is the x of the next character, and charWidths collects {x, 0} for each
	 * character of the line.
	 */
	public static void breakText(IBookBuff buff, int viewWidth,
			TextPaint textPaint) {
		ArrayList lineInfos = buff.lineInfos;
		ArrayList lineWidths = buff.lineWidths;
		ArrayList lines = buff.lines;
		ArrayList charWidths = new ArrayList();

		int startIndex = -1;
		float currentWidth = 0;
		int column = 0;

		boolean firstLineChar = false;
		
		ArrayList tempWidthch = new ArrayList();
		int i;

		// Both replacements swap one character for one, so the indexes stored in lineInfos also
		// fit buff.text, which IBookBuff slices with them.
		String content = buff.text.replaceAll("\t", " ").replace('?', (char) 65311);
		

		for (i = 0; i < content.length(); i++) {
			char ch;
			float chWidth = 0;
			boolean readNewLine = false;
			boolean spaceFlag = false;

			// The first character seen after a break opens the next line.
			if (startIndex == -1) {
				startIndex = i;
			}

			ch = content.charAt(i);
			chWidth = Utility.getWidthChar(ch, textPaint);
			// firstLineChar is set only after a hard break, and the indent is skipped when the new
			// line begins with an ASCII or ideographic space.
			if (firstLineChar) {
				// indent the first line of a paragraph by two full-width characters
				if (ch != 32 && ch != 12288) {
					currentWidth += Utility.getWidthChar((char) 20013, textPaint) * 2;
				}
				firstLineChar = false;
			}

			// Recorded before this character's width is added, so each entry is the character's
			// left edge.
			charWidths.add(new float[] { currentWidth, 0 });

			// Hard break on line feed, carriage return or the Unicode paragraph separator.
			if (ch == 10 || ch == 13 || ch == 8233) {
				readNewLine = true;
				boolean end = true;
				// Absorbs following breaks and spaces into this line. In "ab\r\n  cd" the scan
				// stops at 'c' (index 6), storing {0, 6, 0} with text "ab\r\n  ".
				while (ch == 10 || ch == 13 || ch == 8233 || (ch == 32 || ch == 12288)) {
					if (i >= (content.length() - 1)) {
						break;
					}
					end = false;
					ch = content.charAt(++i);
					charWidths.add(new float[] { currentWidth, 0 });
				}

				if (i == (content.length() - 1))
					end = true;

				// When the scan reached the last character, i moves past it so the substring
				// includes it.
				if (end) {
					i++;
					charWidths.add(new float[] { currentWidth, 0 });
				}

				lineInfos.add(new float[] { startIndex, i, 0 });

				String text = content.substring(startIndex, i);
				text = text.replaceAll("\t", " ");

				addLine(lines, text);
				// Offsets the loop's i++ so the character that stopped the scan starts the next
				// line.
				--i;
				startIndex = -1;
				currentWidth = 0;
				// Drops the entry recorded for that next line's first character.
				charWidths.remove(charWidths.size() - 1);

				float lineChW[] = new float[text.length() << 1];
				int index = 0;

				for (Iterator it = charWidths.iterator(); it.hasNext();) {
					float chInfo[] = (float[]) it.next();

					lineChW[index++] = chInfo[0];
					lineChW[index++] = chInfo[1];
				}

				lineWidths.add(lineChW);
				charWidths.clear();
				firstLineChar = true;

			} else {
				if ((currentWidth + chWidth) > viewWidth) {
					// Looks back from i-1 for the start of the printable ASCII word being split.
					if (ch > 32 && ch < 127) {
						// move a split latin word to the next line
						tempWidthch.clear();
						boolean flag = false;
						float w = currentWidth;

						int k = i - 1;
						// Takes each word character's width off w and moves its entry to
						// tempWidthch; at the first other character the line is cut at k+1.
						// Reaching startIndex means the whole line is one word, so the entries are
						// put back and the line splits at i.
						while (k > startIndex) {
							ch = content.charAt(k);
							if (ch > 32 && ch < 127) {
								w -= Utility.getWidthChar(ch, textPaint);
								tempWidthch.add(0, charWidths.remove(charWidths.size() - 1));
								k--;
								continue;
							} else {
								i = k + 1;
								flag = true;
								if (ch == 32)
									spaceFlag = true;
								break;
							}
						}

						if (!flag) {
							charWidths.addAll(tempWidthch);
							tempWidthch.clear();
						} else {
							currentWidth = w;
						}
					}
					// A word that follows a space ends the line before the word without
					// justification: with room for "hello wor", the 'l' overflows, and the line
					// becomes "hello " while "world" starts the next.
					if (content.charAt(i) != 32 && spaceFlag) {
						charWidths.remove(charWidths.size() - 1);

						lineInfos.add(new float[] { startIndex, i, 0 });

						String text = content.substring(startIndex, i);
						addLine(lines, text);
						--i;

						float lineChW[] = new float[text.length() << 1];
						int index = 0;

						for (Iterator it = charWidths.iterator(); it.hasNext();) {
							float chInfo[] = (float[]) it.next();
							lineChW[index++] = chInfo[0];
							lineChW[index++] = chInfo[1];
						}

						lineWidths.add(lineChW);
						startIndex = -1;
						currentWidth = 0;
						charWidths.clear();

						readNewLine = true;
					}

					else {
						// spread the remaining width evenly between the characters
						column = i - startIndex - 1;
						float d = (viewWidth - currentWidth)
								/ column;
						lineInfos.add(new float[] { startIndex, i, d });
						String text = content.substring(startIndex, i);

						addLine(lines, text);
						--i;

						charWidths.remove(charWidths.size() - 1);
						float lineChW[] = new float[text.length() << 1];

						int index = 0;

						float plusd = 0;

						for (Iterator it = charWidths.iterator(); it
								.hasNext();) {
							float chInfo[] = (float[]) it.next();

							// plusd grows by d per character, so the nth character shifts right by
							// n × d.
							lineChW[index++] = chInfo[0] + plusd;
							lineChW[index++] = chInfo[1];

							plusd += d;

						}

						lineWidths.add(lineChW);
						startIndex = -1;
						currentWidth = 0;
						charWidths.clear();

						readNewLine = true;
					}
				}
			}

			// A character advances x only when no line was just emitted; the last character of
			// content closes the final line, including itself.
			if (!readNewLine) {
				currentWidth += chWidth;
				
				if (i == (content.length() - 1)) {
					lineInfos.add(new float[] { startIndex, i + 1, 0 });
					String text = content.substring(startIndex, i + 1);
					addLine(lines, text);
					float lineChW[] = new float[text.length() << 1];
					int index = 0;
					for (Iterator it = charWidths.iterator(); it.hasNext();) {
						float chInfo[] = (float[]) it.next();
						lineChW[index++] = chInfo[0];
						lineChW[index++] = chInfo[1];
					}
					lineWidths.add(lineChW);
				}
			} else {
				// A line was just emitted, so the next one starts at x 0 with no recorded edges.
				currentWidth = 0;
				charWidths.clear();
			}
		}
	}
	
	/**
	 * True for characters above 0xFF, except the curly quotes U+201C, U+201D, U+2018, U+2019 and
	 * the ellipsis U+2026.
	 */
	private static boolean isChineseChar(char ch){
		return ((ch > 0xFF) && ch != 0x201C && ch != 0x201D && ch != 0x2018
				&& ch != 0x2019 && ch != 0x2026);
	}
	
	final public static String specialC_1 = "";
	final public static String specialC_2 = "";
	final public static String specialC_3 = "";
	final public static String specialC_4 = "";
	final public static String specialC_5 = "\t";
	final public static String specialC_6 = "";



	/**
	 * Every line breakText produces is appended here as is, with no trimming.
	 */
	protected static void addLine(List lines, String stext) {
		lines.add(stext);
	}
}
