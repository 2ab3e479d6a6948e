/*
 * Tracks which lines of the input's previous buffer make up the visible page and moves that range
 * on page turns. Line breaking uses metrics read from the renderer: its usable height divided by
 * its line spacing gives lines per page, stored in the buffer's pageStart, and the leftover height
 * is spread as lineGap. startPos and endPos are inclusive line indices. Page turns return result
 * codes and may load another segment or start a background prefetch. setRender and setSource must
 * run before loading, since most methods use render or readerInput.
 */
package com.tencent.pad.qq.apps.reader.parser;

import java.io.IOException;
import java.util.List;

/**
 * @description this class control interactions between BookTxtBuff &
 *              IReaderPageRender
 */
public class BookTxtPage extends BookPage {

	public static final String LOG_TAG = "BookTxtPage";

	/**
	 * Set when a backward turn reaches the very start; the next forward turn then clears it and
	 * returns 0 without moving.
	 */
	private boolean skipNext; // page position need to be changed

	private int startPos = 0;
	private int endPos = -1;

	public IReaderInput readerInput = null;



	/**
	 * Despite the names, these hold the line spacing, the usable width and the usable height in
	 * pixels, as read in updateMetrics.
	 */
	private float pageHeightFloat = -1; // line height reported by the render

	private int pageLines = -1;

	private int pageHeightInt = -1;

	private float lineGap = 0; // each page with multiple lines have the same
								// average line gap

	Object lock = new Object();

	private void updateMetrics() {
		pageHeightFloat = render.getLineSpacing();
		pageHeightInt = render.getPageWidth();

		pageLines = render.getLineCount();

	}

	private int loadNextSegment() {
		if (readerInput != null) {
			try {
				if (readerInput.hasNext()) {
					loadBuffer(readerInput, 0, false);
					resetRange();
					return 1;
				} else
					return 2;
			} catch (IOException e) {
			}
		}
		return 2;
	}

	@Override
	public long getByteOffsetAt(double percentage) {
		return (long) (getTotalBytes() * percentage);
	}

	@Override
	public List getPageItems(int startPos, int endPos) {
		// An empty list is returned as is; otherwise endPos + 1 makes the inclusive end work with
		// subList.
		return readerInput.prevBuffer.lines.size() == 0 ? readerInput.prevBuffer.lines
                : readerInput.prevBuffer.lines
                .subList(startPos, endPos + 1);
	}

	public void breakTextIntoPages(IBookBuff currentBuffer) {
		updateMetrics();
		LineBreaker.breakText(currentBuffer, pageHeightInt,
                render.getTextPaint());
		// For example, height 680 and spacing 33.3 give 20 lines; the leftover 680 % 33.3 ≈ 14
		// spread over 19 gaps gives ≈ 0.74 px. When only one line fits, the divisor is 0 and float
		// division gives Infinity or NaN.
		currentBuffer.pageStart = (int) (pageLines / pageHeightFloat);
		lineGap = (pageLines % pageHeightFloat)
				/ (currentBuffer.pageStart - 1);
	}

	@Override
	public void setRender(IReaderPageRender render) {
		this.render = render;
	}

	@Override
	public void setSource(ISource source) {
		if (source != null && source instanceof IReaderInput) {
			readerInput = (IReaderInput) source;
		}
	}

	@Override
	public void loadBuffer(ISource source, int bufferIndex,
			boolean shouldReload) {

		// Index 0 selects the previous buffer and any other index the next buffer.
		IReaderInput input = (IReaderInput) source;

		IBookBuff buffer;
		// before locating, need to break text in buffer into pages
		if (bufferIndex == 0)
			buffer = input.prevBuffer;
		else
			buffer = input.nextBuffer;

		buffer.load(input, shouldReload, bufferIndex);

		boolean isEnd = input.isEnd();

		// A buffer already marked complete is not broken into lines again.
		if (buffer == null || buffer.complete)
			return;

		breakTextIntoPages(buffer);

		// Order of attempts: fill from the input, then load into it, then restart from the
		// beginning on reload, then load the next segment, otherwise mark the buffer complete.
		boolean filled = input.fillBuffer(buffer, bufferIndex);
		if (filled || input.loadBuffer(buffer)) {
			buffer.complete = true;
			if (shouldReload && !filled)
				getFileOffset(buffer);
		} else if (shouldReload) {
			if (input.isStart())
				loadBuffer(input, 0, shouldReload);
		} else if (!isBufferEnd(buffer)) {
			loadNextSegment();
		} else {
			buffer.complete = true;
		}
	}

	@Override
	public void setSkipNext(boolean skipNext) {
		this.skipNext = skipNext;
	}

	@Override
	public boolean hasInput() {
		return readerInput != null;
	}

	@Override
	public boolean seek(long offset, boolean skip) throws IOException {
		return readerInput.seek(offset, skip);
	}

	@Override
	public float[] getCharPositions(int pageStartPos) {
		return readerInput.prevBuffer.getLineWidths(pageStartPos);
	}

	@Override
	public float getLineGap() {
		return this.lineGap;
	}

	public int getFileOffset(IBookBuff buffer) {
		return buffer.getByteLength(readerInput.getBook().getDescription());
	}

	@Override
	public String getLine(int pageStartPos) {
		return readerInput.prevBuffer.getLine(pageStartPos);
	}

	public int getPageLength() {
		return readerInput.prevBuffer.pageStart;
	}

	@Override
	public void resetRange() {
		startPos = 0;
		// Shows the first page; a buffer shorter than a page clamps the end. With 20 lines per
		// page and 12 lines, endPos is 11.
		endPos = startPos + getPageLength() > getLineCount() ? getLineCount() - 1
                : startPos + getPageLength() - 1;
	}

	public boolean isBufferEnd(IBookBuff buffer) {
		return buffer.isAtStart();

	}

	public float getLineHeightAt(int index) {
		return readerInput.prevBuffer.getLineSpacing(index);
	}

	@Override
	public void updateRangeToEnd() {
		// Within one buffer's worth of input the start is aligned to a page boundary so it matches
		// forward paging: 45 lines, 20 per page gives 40..44. Otherwise the last full page is
		// shown, 25..44.
		if (readerInput.getPosition() <= IBookBuff.BUFF_SIZE) {
			int pageLines = getPageLength();

			int totalLines = getLineCount();

			startPos = (totalLines - 1) - (totalLines - 1) % pageLines;
			startPos = startPos >= 0 ? startPos : 0;

			endPos = startPos + pageLines > totalLines ? totalLines - 1
                    : startPos + pageLines - 1;
		} else {
			startPos = getLineCount() - getPageLength() >= 0 ? getLineCount()
					- getPageLength() : 0;
			endPos = getLineCount() - 1;
		}

	}

	@Override
	public int getStartPos() {
		return startPos;
	}

	@Override
	public int getEndPos() {
		return endPos;
	}

	// Result codes: 0 page moved, 1 another segment loaded, 2 load failed,
	// 3 page not moved
	@Override
	public int turnToNextPage() {
		
		if (skipNext) {
			skipNext = false;
			return 0;
		}

		int total = getLineCount();
		boolean filled = false;
		// The next page still fits in the buffer: with 20 per page, 0..19 of 45 lines becomes
		// 20..39; from 20..39 the sum 59 is not below 45, so the buffer is filled instead.
		if (endPos + getPageLength() < total) {
			startPos += getPageLength();
			endPos = endPos + getPageLength() < getLineCount() ? startPos
					+ getPageLength() - 1
					: getLineCount() - 1;
			return 0;
		}

		filled = readerInput.fillBuffer(readerInput.prevBuffer, 0);

		if (filled) {
			// After a fill, any remaining partial page becomes the page (40..44); if the last line
			// is already shown, 3 means the page did not move.
			if (endPos < total - 1) {
				startPos += getPageLength();
				endPos = total - 1;
			} else {
				return 3;
			}
			return 0;
		} else {
			return loadNextChunkSync();
		}

	}

	@Override
	public int turnToPreviousPage() {
		// While a forward skip is pending, backward turns are refused.
		if (skipNext) {
			return 3;
		}
		if (startPos - getPageLength() >= 0) {
			startPos -= getPageLength();
			endPos = startPos + getPageLength() - 1;
			return 0;
		}

		// Despite the method name, this asks whether the buffer is at the start of the input.
		boolean isStart = isBufferEnd(readerInput.prevBuffer);

		if (isStart) {
			if (startPos > 0) {
				startPos = 0;
				endPos = startPos + getPageLength() - 1;
				return 0;
			}
			// At offset 0 the turn reports success but arms skipNext, so the next forward turn is
			// swallowed and the same page stays shown.
			if (!skipNext && getOffset() == 0) {
				skipNext = true;
				return 0;
			}
		} else {
			if (readerInput != null) {
				try {
					if (readerInput.hasNext()) {
						loadBuffer(readerInput, 0, false);
						// After loading the earlier segment, the last page of its lines is shown.
						endPos = getLineCount() - 1;
						startPos = endPos - getPageLength() + 1;
						startPos = startPos >= 0 ? startPos : 0;
						return 1;
					} else
						return 2;
				} catch (IOException e) {
				}
			}
			return 2;
		}
		return 3;
	}

	@Override
	public long getTotalBytes() {
		return readerInput.getPosition();
	}

	@Override
	public void startPrefetch() {
		IBookBuff buffer = readerInput.prevBuffer;
		if (!readerInput.fillBuffer(buffer, 0)) {
			// Prefetching starts only when the buffer could not be filled, and it runs
			// NextChunkTask on a low-priority thread.
			Thread newThreadNext = new Thread(new NextChunkTask(this),
					"BookTxtPage_newThreadNext");
			newThreadNext.setPriority(Thread.MIN_PRIORITY);
			newThreadNext.start();
		}
	}

	@Override
	public void reload() {
		// Positions the input at this page, loads the buffer again with reload so lines are
		// re-broken with the new metrics, and shows the first page.
		readerInput.seekPage(this);
		loadBuffer(readerInput, 0, true);
		resetRange();
	}

	@Override
	public String getSourceName() {
		return readerInput == null ? "" : readerInput.getBook().getFileName();
	}


	@Override
	public Double getProgressRatio() {
		double ratio = (double) readerInput.getPageOffset(this)
				/ readerInput.getPosition();
		// Clamped so the reported progress never exceeds 1.
		return ratio > 1 ? 1 : ratio;
	}

	@Override
	public int getLineCount() {
		return readerInput.prevBuffer.getLineCount();
	}

	@Override
	public boolean isSkipNext() {
		return skipNext;
	}


	@Override
	public long getBytesRead() {
		return readerInput == null ? 0 : readerInput.getPageOffset(this);
	}

	@Override
	public IReaderInput getInput() {
		return readerInput;
	}


	/**
	 * Synchronized on this page; the start check is also read under lock, then the buffer is
	 * reloaded, prefetch starts and the first page is shown.
	 */
	public synchronized int loadNextChunkSync() {
		if (readerInput == null)
			return 2;
		boolean isStarted = false; 

		synchronized (lock) {
			isStarted = readerInput.isStart();
		}

		if (isStarted) {
			loadBuffer(readerInput, 0, true);
			startPrefetch();
			resetRange();
			return 1;
		} else
			return 2;
	}

}
