/*
 * Plain-text book record built either from explicit file name, path, title and type or from an
 * online tag, and always reported as valid.
 */
package com.tencent.pad.qq.apps.reader.parser;

import com.tencent.pad.qq.apps.reader.online.OnlineTag;

import java.io.Serializable;

public class BookTxt extends IBook implements Serializable {
	private static final long serialVersionUID = -2212058193370545905L;


	public BookTxt(String fileName, String path, String title,
                   int fileType) {
		super();
		this.fileName = fileName;
		this.path = path;
		this.title = title;
		this.fileType = fileType;
	}

	/**
	 * Maps the tag's source to fileName, its current text path to path, and its author to title.
	 */
	public BookTxt(OnlineTag onlineTag, int fileType) {
		super();
		this.fileName = onlineTag.getSource();
		this.path = onlineTag.getCurrentTextPath();
		this.title = onlineTag.getAuthor();
		this.fileType = fileType;

	}

	@Override
	public boolean isValid() {
		return true;
	}
}
