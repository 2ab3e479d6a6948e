/*
 * Buffer for plain-text books holding raw bytes, decoded text and the lines broken from it with
 * their character positions and widths. locate maps the page's first line back to a file byte
 * offset, load with reload only clears the line data so it can be broken again, and getPageIndex
 * removes the last line.
 */
package com.tencent.pad.qq.apps.reader.parser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class BookTxtBuff extends IBookBuff {


	public BookTxtBuff() {
		super();
		bytes = new byte[BUFF_SIZE];
		lines = new ArrayList();

		lineInfos = new ArrayList();
		lineWidths = new ArrayList();
	}

	@Override
	public long locate(BookPage pageControl, IReaderInput readerInput,
			int start, String encoding) {
		long num = 0;
		int startPos;
		// The first float stored for a line is its character index in text; the prefix before it
		// is re-encoded to count bytes and added to the buffer's file offset. Start 0 or an
		// out-of-range index uses an empty prefix, and an unknown encoding falls back to offset.
		if (this.lineInfos.size() > 0 && (startPos = pageControl.getStartPos()) > 0
				&& startPos < this.lineInfos.size()) {
			float[] temp = (float[]) this.lineInfos.get(startPos);
			start = (int) (temp[0]);
		} else {
			start = 0;
		}
		String sb = this.text.substring(0, start);
		try {
			byte[] allBytes = sb.getBytes(encoding);
			num = allBytes.length + offset;
		} catch (UnsupportedEncodingException e) {
			num = offset;
		}
		return num;
	}

	/**
	 * A reload (new font size, new position) breaks the text into lines again.
	 */
	@Override
	public void load(IReaderInput input, boolean reload, int bufferIndex) {
		if (reload) {
			lines.clear();
			lineInfos.clear();
			lineWidths.clear();
			complete = false;
		}
	}

	/**
	 * True once the cached bytes reach within one byte of the given position.
	 */
	public boolean isEnd(long currentPosition) {
		return offset + cachedByteLength >= currentPosition - 1;
	}

	/**
	 * The copy shares the same byte array and text but gets fresh, empty line lists from the
	 * constructor.
	 */
	@Override
	public BookTxtBuff clone() {
		BookTxtBuff buffer = new BookTxtBuff();
		buffer.bytes = bytes;
		buffer.cachedByteLength = cachedByteLength;
		buffer.offset = offset;
		buffer.text = text;
		return buffer;
	}

	/**
	 * Drops the last line while more than one is left.
	 * 
	 * @return 1 if a line was removed, else 0
	 */
	@Override
	public int getPageIndex() {
		int index = 1;
		if (getLineCount() > 1)
			lines.remove(getLineCount() - 1);
		else
			index = 0;
		return index;
	}

}
