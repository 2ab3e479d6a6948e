/*
 * Renders plain-text book pages onto bitmaps. For the current page it replays lines and absolute
 * glyph positions cached by layoutText; for any other page index it reads lines and character
 * offsets straight from BookPage, from getStartPos to getEndPos inclusive, and positions them as
 * it draws. Both paths shift each character's x offset by the left margin and move the baseline
 * down by ascent, descent, lineSpacing and the page's line gap for every line. Font size changes
 * call bookPage.reload so the page breaks the text again. drawPage then adds a binding shadow on
 * left and right spread pages unless night mode is on.
 */
package com.tencent.pad.qq.apps.reader.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.tencent.pad.qq.apps.reader.Config.UserConfig;
import com.tencent.pad.qq.apps.reader.Constant;
import com.tencent.pad.qq.apps.reader.parser.BookPage;
import com.tencent.pad.qq.apps.reader.parser.BookPage.PageIndex;
import com.tencent.pad.qq.apps.reader.parser.IBook;
import com.tencent.pad.qq.apps.reader.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Renderer for plain text books
 */
public class PagePaintContextForText extends PagePaintContext {
	private int lastIndex = -1;

	private final static String LOG_TAG = "PagePaintContextForText";

	private long readTime = 0;

	private long byteCount = 0;

	/**
	 * Parallel lists filled by layoutText: entry i of linePositions holds the x,y pairs for the
	 * characters of line i.
	 */
	private volatile List lines = new ArrayList();

	private volatile List linePositions = new ArrayList();

	private String bookName;
	private String authorText;
	private String wordCountText;

	private TextPaint titlePaint = new TextPaint();

	/**
	 * Taken from the text paint; it is negative, so -ascent is the height above the baseline.
	 */
	protected float ascent;

	private Drawable leftFoldDrawable;
	private Drawable rightFoldDrawable;

	public PagePaintContextForText(Context context, BookPage page) {
		super(context, page);
		titlePaint.setAntiAlias(true);
		titlePaint.setDither(false);
		titlePaint.setTypeface(Typeface.SERIF);
		titlePaint.setFakeBoldText(true);
		titlePaint.setTextSize(20+Constant.text_size_ad);
		titlePaint.setColor(Color.BLACK);
		titlePaint.setTextAlign(Paint.Align.LEFT);

		leftFoldDrawable = context.getResources().getDrawable(
				R.drawable.left_binding_shadow);
		rightFoldDrawable = context.getResources().getDrawable(
				R.drawable.right_binding_shadow);
	}

	private void drawLines(Canvas canvas, boolean currentPage) {

		ascent = textPaint.ascent();

		float x = getLeftMargin();
		// First baseline: top padding plus the glyph height above the baseline, moved up by
		// topOffset. For example, padding 60 and ascent -19 give 79.
		float y = getTopPadding() + -ascent - topOffset;
		float[] pos;
		// Only the current page uses the cached layout, and only once layoutText has filled it;
		// otherwise positions are computed here.
		if (currentPage && lines.size() > 0) {
			drawBackground(canvas);
			int i = 0;
			for (Object oline : lines) {
				String line = (String) oline;
				canvas.drawPosText(line, (float[]) linePositions.get(i++),
						textPaint);
			}
		} else {
			int width;
			float descent;
			// Per-line advance is glyph height (-ascent + descent) plus lineSpacing; the page's
			// lineGap is added for each line inside the loop.
			float descentFix = -ascent + textPaint.descent();
			descent = descentFix;
			descentFix = lineSpacing;
			descent = descent + descentFix;
			String line;
			int length;
			int i;
			drawBackground(canvas);
			i = bookPage.getStartPos();
			width = bookPage.getEndPos();
			length = width;
			long bytesRead = bookPage.getBytesRead();
			// endPos is inclusive, so the last line of the range is drawn too.
			for (int t = i; t <= length; t++) {
				float lineGap = bookPage.getLineGap();
				pos = bookPage.getCharPositions(t);
				float[] temp = new float[pos.length];
				line = bookPage.getLine(t);
				byteCount += line.getBytes().length;
				char c;
				String ch;
				float charWidth;
				// pos holds interleaved x,y pairs, so p / 2 is the character index; only the x
				// values are kept, and y is replaced by the current baseline.
				for (int p = 0; p < pos.length; p += 2) {
					temp[p] = x
							+ pos[p];
					temp[p + 1] = y;
					ch = line.substring(p / 2, p / 2 + 1);
					c = ch.charAt(0);
					charWidth = Utility.getWidthChar(c,
							textPaint);
					bytesRead += ch.getBytes().length;
				}
				descentFix = descent + lineGap;
				y += descentFix;
				canvas.drawPosText(line, temp, textPaint);
			}
		}//end else

	}
	

	/**
	 * Centres the wrapped book name from a third of the way down the page, then draws the author
	 * block from three quarters down and the word count below it; lines wrap at pageWidth - 56.
	 */
	private void drawTitleBlock(Canvas canvas) {
		loadBookInfo();

		titlePaint.setTextSize(24+Constant.text_size_ad);
		float ascent = titlePaint.ascent();
		List sl = Utility
				.textWarp(bookName, titlePaint, pageWidth - 56);
		float y = pageHeight / 3;
		for (Object oline : sl) {
			char[] cch = (char[]) oline;
			float cwidth = titlePaint.measureText(cch, 0, cch.length);
			float sx = (pageWidth - cwidth) / 2;
			canvas.drawText(cch, 0, cch.length, sx, y, titlePaint);
			y += -ascent + titlePaint.descent() + lineSpacing;
		}

		// author and word count
		titlePaint.setTextSize(18+Constant.text_size_ad);
		ascent = titlePaint.ascent();
		sl = Utility
				.textWarp(authorText, titlePaint, pageWidth - 56);
		float sx = 28;
		// A one-line author text is centred; longer texts start at x = 28.
		if (sl.size() == 1) {
			char[] cch = (char[]) sl.get(0);
			float cwidth = titlePaint.measureText(cch, 0, cch.length);
			sx = (pageWidth - cwidth) / 2;
		}
		float ab = titlePaint.measureText("作者:");
		y = pageHeight * 3 / 4;
		for (int i = 0; i < sl.size(); i++) {
			canvas.drawText((char[]) sl.get(i), 0,
					((char[]) sl.get(i)).length, sx, y, titlePaint);
			y += -ascent + titlePaint.descent() + lineSpacing;
			// After the first line, x moves left by the width of the author label, so the lines
			// that follow are indented by a different amount.
			if (i == 0)
				sx -= ab;

		}

		float wordCountLen = titlePaint.measureText(wordCountText,
				0, wordCountText.length());
		sx = (pageWidth - wordCountLen) / 2;
		canvas.drawText(wordCountText, sx, y, titlePaint);
	}

	/**
	 * Left pages get the shadow at their right edge and right pages at their left edge, each drawn
	 * at the drawable's intrinsic width and the full page height; other indexes and night mode
	 * draw nothing.
	 */
	private void drawFoldShadow(Canvas canvas, PageIndex pageIndex) {
		if (UserConfig.getNightMode(context.getApplicationContext()))
			return;
		if (pageIndex == PageIndex.current_left
				|| pageIndex == PageIndex.previous_left
				|| pageIndex == PageIndex.next_left) {
			leftFoldDrawable.setBounds(pageWidth
					- leftFoldDrawable.getIntrinsicWidth(), 0, pageWidth,
					pageHeight);
			leftFoldDrawable.draw(canvas);
		} else if (pageIndex == PageIndex.current_right
				|| pageIndex == PageIndex.previous_right
				|| pageIndex == PageIndex.next_right) {
			rightFoldDrawable.setBounds(0, 0, rightFoldDrawable
					.getIntrinsicWidth(), pageHeight);
			rightFoldDrawable.draw(canvas);

		}
	}

	/**
	 * Author text comes from the book's title field; an empty name becomes "", and a blank title
	 * becomes a fixed placeholder before the labels are prefixed.
	 */
	private void loadBookInfo() {
		IBook ibook = bookPage.getInput().getBook();
		bookName = ibook.getBaseName();
		if (bookName == null)
			bookName = "";
		authorText = ibook.getTitle();
		if (authorText == null || authorText.trim().length() == 0)
			authorText = "匿名";
		authorText = "作者:" + authorText;
		wordCountText = "字数:" + ibook.getCharCount();
	}

	@Override
	public void setTextSize(float textSize) {
		textPaint.setTextSize(textSize);
	}

	@Override
	public void drawPage(Bitmap bitmap, PageIndex page) {
		Canvas canvas = new Canvas(bitmap);
		drawContent(canvas, page);
		drawFoldShadow(canvas, page);
	}

	@Override
	protected void drawContent(Canvas canvas, PageIndex pageIndex) {
		boolean isCurrentPage = false;
		// Only PageIndex.current is treated as the current page; every other index takes the
		// direct path in drawLines.
		switch (pageIndex) {
		case current:
			isCurrentPage = true;
			break;

		}
		drawLines(canvas, isCurrentPage);

	}

	@Override
	public void drawPageBackgroundOnly(Bitmap bitmap, PageIndex page) {
		Canvas canvas = new Canvas(bitmap);
		drawBackground(canvas);
		drawFoldShadow(canvas, page);
	}

	/**
	 * Returns false if the reload throws, but the new text size stays set on the paint.
	 */
	@Override
	public boolean setFontSize(int fontSize) {
		try {
			textPaint.setTextSize(fontSize);
			bookPage.reload();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Layout size is not handled by this renderer and always reports false.
	 */
	@Override
	public boolean setLayoutSize(int width, int height) {
		return false;
	}

	@Override
	public void setTextColor(int id) {
		textPaint.setColor(id);
		titlePaint.setColor(id);
	}

	/**
	 * Steps the size down by 2 px and has the page break the text again; returns the new size.
	 */
	@Override
	public float decreaseFontSize() {
		float s = textPaint.getTextSize() - 2;
		textPaint.setTextSize(s);
		bookPage.reload();
		return s;
	}

	@Override
	public float increaseFontSize() {
		float s = textPaint.getTextSize() + 2;
		textPaint.setTextSize(s);
		bookPage.reload();
		return s;
	}

	/**
	 * Uses line count times the truncated glyph height plus both paddings; lineSpacing and lineGap
	 * are not included. For example, 30 lines × 23 + 60 + 60 = 810.
	 */
	@Override
	public int getTotalHeight() {
		ascent = (int) textPaint.ascent();
		int f = (int) (-ascent + textPaint.descent());
		int total = bookPage.getLineCount()
				* f + (int) getTopPadding() + getBottomPadding();
		return total;
	}

	/**
	 * Rebuilds the cache used by drawLines for the current page; unlike drawLines, the first
	 * baseline here is not shifted by topOffset.
	 */
	@Override
	public void layoutText() {
		int starPos = bookPage.getStartPos();
		int endPos = bookPage.getEndPos();
		List temp = bookPage.getPageItems(starPos, endPos);
		clearLayout();
		ascent = textPaint.ascent();
		float sx = getLeftMargin();
		float sy = getTopPadding() + -ascent;
		float lineGap;
		for (Object oline : temp) {
			String line = (String) oline;
			lines.add(line);
			lineGap = bookPage.getLineGap();
			// Incrementing starPos keeps the character offsets in step with the line being cached.
			float[] pos = bookPage.getCharPositions(starPos++);
			float[] temps = new float[pos.length];
			for (int i = 0; i < pos.length; i += 2) {
				temps[i] = sx + pos[i];
				temps[i + 1] = sy;
			}
			linePositions.add(temps);
			sy += -ascent + textPaint.descent() + lineSpacing + lineGap;
		}
	}


	@Override
	public void clearLayout() {
		if (lines != null)
			lines.clear();
		if (linePositions != null)
			linePositions.clear();

	}

	@Override
	public BookPage getBookPage() {
		return bookPage;
	}

	@Override
	public TextPaint getTextPaint() {
		return this.textPaint;
	}
}
