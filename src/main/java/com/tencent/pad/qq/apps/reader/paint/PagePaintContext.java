/*
 * Holds the page size, margins, background and text paints that book page renderers share, and
 * derives from them the usable area that the page model asks for when it breaks text into lines.
 * The constructor registers itself as the BookPage's renderer, so the page can later read line
 * spacing, usable width and usable height back from it. drawPage wraps the bitmap in a canvas and
 * hands it to the subclass's drawContent, while drawPageBackgroundOnly paints only the background.
 * Each margin and padding getter adds Constant.footpage_ad to its base value.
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

import com.tencent.pad.qq.apps.reader.Constant;
import com.tencent.pad.qq.apps.reader.parser.BookPage;
import com.tencent.pad.qq.apps.reader.parser.BookPage.PageIndex;
import com.tencent.pad.qq.apps.reader.parser.IReaderPageRender;
import com.tencent.pad.qq.apps.reader.parser.PageCache;

/**
 * @description Base renderer for book pages
 */
public abstract class PagePaintContext implements IReaderPageRender {
	protected Paint paint;

	protected Drawable background;

	protected int pageWidth;

	protected int pageHeight;

	protected Context context;

	protected TextPaint textPaint;

	/**
	 * Extra pixels added on top of the font's own spacing in getLineSpacing.
	 */
	protected float lineSpacing = 10;

	protected BookPage bookPage;

	/**
	 * Top edge of the background drawable's bounds in drawBackground; subclasses also subtract it
	 * from the first baseline.
	 */
	protected int topOffset = 0;

	protected int rightMargin = 80;
	protected int leftMargin = 80;
	protected int topPadding = 60;
	protected int bottomPadding = 60;
	
	public PageCache pageCache;

	public PagePaintContext(Context context, BookPage page) {
		this.context = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(false);
		textPaint.setTypeface(Typeface.SANS_SERIF);
		textPaint.setTextSize(20);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.LEFT);

		bookPage = page;
		// From here on the page reads its layout metrics through this renderer.
		bookPage.setRender(this);
	}

	public int getColor() {
		return paint == null ? Color.WHITE : paint.getColor();
	}

	public abstract void setTextSize(float textSize);

	/**
	 * Dropping the drawable makes drawBackground fall back to filling with this colour.
	 */
	public void setBackgroundColor(int backgroundColor) {
		background = null;
		paint.setColor(backgroundColor);
	}

	public void setPageSize(int pageWidth, int pageHeight) {
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
	}

	public void drawPage(Bitmap bitmap, PageIndex page) {
		Canvas canvas = new Canvas(bitmap);
		drawContent(canvas, page);
	}

	/**
	 * A drawable takes priority over the colour fill; its bounds start at topOffset, while the
	 * colour fill always starts at 0.
	 */
	public void drawBackground(Canvas canvas) {
		if (background != null) {
			background.setBounds(0, topOffset, getWidth(), getHeight());
			background.draw(canvas);
		} else if (paint != null) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
	}

	protected abstract void drawContent(Canvas canvas, PageIndex page);

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setPageCache(PageCache pageCache){
		this.pageCache = pageCache;
	}
	
	public int getRightMargin() {
		return rightMargin +  Constant.footpage_ad;
	}

	public void drawPageBackgroundOnly(Bitmap bitmap, PageIndex page) {
		Canvas canvas = new Canvas(bitmap);
		drawBackground(canvas);
	}

	public abstract boolean setFontSize(int fontSize);

	public abstract boolean setLayoutSize(int width, int height);


	public int getLeftMargin() {
		return leftMargin +Constant.footpage_ad;
	}

	public abstract void setTextColor(int id);

	public int getTopPadding() {
		return this.topPadding + Constant.footpage_ad;
	}

	public int getBottomPadding() {
		return this.bottomPadding + Constant.footpage_ad;
	}

	/**
	 * Returns a height in pixels, not a number of lines: with pageHeight 800 and both paddings 60
	 * (plus footpage_ad 0) it gives 680, which BookTxtPage divides by the line spacing.
	 */
	@Override
	public int getLineCount() {
		return pageHeight - getTopPadding() - getBottomPadding();
	}

	@Override
	public int getPageWidth() {
		// Before setPageSize has run, the width is 0, so this returns 0 rather than a negative
		// width.
		return pageWidth == 0 ? 0 : pageWidth - getLeftMargin() - getRightMargin();
	}

	@Override
	public float getLineSpacing() {
		// Baseline-to-baseline height: the paint's font spacing plus the fixed extra lineSpacing.
		return lineSpacing + textPaint.getFontSpacing();
	}

	public int getWidth() {
		return pageWidth;
	}

	public int getHeight() {
		return pageHeight;
	}

	/**
	 * Last pixel column that still lies inside the right margin.
	 */
	public int getRightEdge() {
		return pageWidth - getRightMargin() - 1;
	}

	public abstract float decreaseFontSize();

	public abstract float increaseFontSize();

	public abstract int getTotalHeight();

	public abstract void layoutText();


	public abstract void clearLayout();

	public abstract BookPage getBookPage();


	
	
}
