package com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter;

/**
 * The adapter reference is kept but not read by this class.
 */
public class  VideoAdapter$Item
{			
	final VideoAdapter adapter;
	
	public String category;
	public String title;
	public String description;
	/**
	 * Any object is accepted; it is turned into a cover address through string concatenation.
	 */
	public Object image;
	
	public VideoAdapter$Item(VideoAdapter videoAdapter, String category, String title, String description, 
			Object image)
	{
		adapter = videoAdapter;
		
		this.category = category;
		this.title = title;
		this.description = description;
		this.image = image;
	}
}
