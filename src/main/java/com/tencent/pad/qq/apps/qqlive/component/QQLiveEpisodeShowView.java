/*
 * Shows a show's episodes in two grids: the left one lists number ranges such as "1-20", and the
 * right one lists the episode numbers inside one range. A small triangle image sits above the
 * right grid, centred on an anchor cell. bind splits the item names into groups of consecutive
 * entries with the same title, ignoring a trailing bracket tag. It then picks a range size so that
 * there are at most four ranges, and fills both adapters, showing the first range on the right.
 * onFinishInflate must run before bind because it creates the adapters and grids; onLayout then
 * places the indicator.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.adapter.QQLiveEpisodeAdapter;

import java.util.ArrayList;

public class QQLiveEpisodeShowView extends FrameLayout{

	/**
	 * Number of episode groups per range; computeSectionSize raises it in steps of 20.
	 */
	int sectionSize = EPISODE_SECTION_BASE_INTERVAL;
	/**
	 * EpisodeGroup entries, in the order parseEpisodes finds them.
	 */
	ArrayList sections = new ArrayList();
	/**
	 * Last character shared by every title, appended to each range label; it is emptied as soon as
	 * one title ends differently.
	 */
	private String sectionSuffix = "";
	String title = "";
	String videoId;
	private Config.PlayerVideoItems videoItems;
	private ImageView indicatorImage;
	private int indicatorHalfWidth;
	private int indicatorHalfHeight;
	private GridView leftGrid;
	private GridView rightGrid;
	private QQLiveEpisodeAdapter leftAdapter;
	QQLiveEpisodeAdapter rightAdapter;
	private View anchorView;
	private int sectionIndex = 0;
	int pendingSection = 0;
	public static final int EPISODE_SECTION_BASE_INTERVAL = 20;
	public static final int EPISODE_MAX_SECTIONS = 4;
	Context context;

	public QQLiveEpisodeShowView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initContext(context);
	}
	public QQLiveEpisodeShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initContext(context);
	}

	public QQLiveEpisodeShowView(Context context) {
		super(context);
		this.initContext(context);
	}
	
	/**
	 * Adds the group sizes of sections 0 through sectionIndex to a start of -1, giving the
	 * zero-based index of the last episode in that section. Example: sizes 3 and 2 with
	 * sectionIndex 1 give -1+3+2 = 4. An index at or past the section count returns -1.
	 */
	int countItemsBefore(int sectionIndex) {
		int itemsBefore = -1;
		int sectionCount = this.sections.size();
		if (sectionIndex < sectionCount) {
		  for (int s = 0; s <= sectionIndex; s++) {
			 EpisodeGroup group = (EpisodeGroup)this.sections.get(s);
			 if (group != null){
			   ArrayList list = group.episodes;
			   if (list != null)
				   itemsBefore = itemsBefore + group.episodes.size();
			 }
		   }
		}
		return itemsBefore;
	} 
	
	/**
	 * Cuts a trailing bracket tag, so "Name[HD]" becomes "Name". The text must end in "]", and the
	 * last "[" must come after position 0 and after any earlier "]". Otherwise the text is
	 * returned unchanged, including null.
	 */
	private String stripTrailingBracket(String text) {
		String result = text;
		if ((text != null) && (text.length() > 0))
		{
		  int strBracketPos = text.lastIndexOf("]");
		  if (strBracketPos == text.length() - 1)
		  {
			String prev = text.substring(0, strBracketPos);
			if (text.contains("[")){
				int closeBracketPos = text.lastIndexOf("[");
				if ((closeBracketPos > 0) && (closeBracketPos > prev.lastIndexOf("]"))){
					result = text.substring(0, closeBracketPos);
				}
			}
		  }
		}
		
		return result;
	}
	
	/**
	 * Labels the groups of one range, where sectionIndex counts from 1 up to EPISODE_MAX_SECTIONS.
	 * Example: 45 groups with sectionSize 20 and sectionIndex 3 cover indexes 40 to 44, labelled
	 * "41" to "45" when base1 is true. A range that starts past the end gives an empty list.
	 */
	final ArrayList buildEpisodeLabels(ArrayList sections, int sectionIndex, boolean base1) {
		ArrayList<String> labels = new ArrayList<String>();
		int episodeCount = sections.size();
		if ((episodeCount > 0) && (sectionIndex >= 1) && (sectionIndex <= EPISODE_MAX_SECTIONS)){
			int firstIndex = (sectionIndex - 1) * this.sectionSize;
			if (firstIndex <= episodeCount - 1){
				int lastIndex = sectionIndex * this.sectionSize;
				if (lastIndex > episodeCount){
					lastIndex = episodeCount;
				}
				for (int i = firstIndex; i < lastIndex; i++){
					EpisodeGroup group = (EpisodeGroup)sections.get(i);
					String label = null;
					if (base1) {
						label = (i + 1) + "";
					} else {
						label = i + "";
					}
					labels.add(label);
				}
			}
		}
		return labels;
	} 
	
	private void initContext(Context context){
		this.context = context;
		this.sectionIndex = 0;
	}
	
	/**
	 * Places the indicator over the horizontal centre of itemView, just above the right grid. When
	 * itemView is a cell of the left grid, its hit rect is relative to that grid, so the grid's
	 * left edge is added. The top sits one full indicator height above the right grid, moved down
	 * by 2 pixels. Example: grid left 10, item centre 50 and half width 8 give left 52.
	 */
	void layoutIndicator(View itemView){
		if (itemView != null){
	     this.anchorView = itemView;
	    Rect itemRect = new Rect();
	    itemView.getHitRect(itemRect);
	    
	    Rect rightGridRect = new Rect();
	    this.rightGrid.getHitRect(rightGridRect);
	    
	    Rect leftGridRect = new Rect();
	    this.leftGrid.getHitRect(leftGridRect);
	    
	    int offsetX = leftGridRect.left;
	    int left = offsetX + itemRect.centerX() - this.indicatorHalfWidth;
	    int top = rightGridRect.top - 2 * this.indicatorHalfHeight + 2;
	    this.indicatorImage.layout(left, top, left + this.indicatorImage.getWidth(), top + this.indicatorImage.getHeight());
		}
    }
	
	/**
	 * Walks names and ids in step until the shorter array ends. Each id is paired with its full
	 * name; consecutive names whose stripped titles match join one group, and a new title opens a
	 * new group appended to sections. Null or empty titles are skipped.
	 */
	private void parseEpisodes(Config.PlayerVideoItems items, int sectionIndex){
		String[] names = items.videoNames;
		String[] areaIds = items.videoIds;
		if ((names != null) && (areaIds != null)){
			String lastTitle = "";
			EpisodeGroup group = new EpisodeGroup(this);;

			// A suffix candidate is taken only when there is more than one name.
			if (names.length > 1) {
				String firstName = names[0];
				if ((firstName != null) && (firstName.length() > 0)){
					String title = stripTrailingBracket(firstName);
					sectionSuffix = title.substring(title.length() - 1);
				}
			}

			int i = 0;
			while (true) {
				if ((i >= names.length) || (i >= areaIds.length)) {
					return ;
				}
			
				String itemTitle = names[i];
				String areaId = areaIds[i];
				String title = stripTrailingBracket(itemTitle);
				if ((title != null) && (title.length() > 0)) {
					if (sectionSuffix.length() > 0) {
						String curSuffix = title.substring(title.length() - 1);
						if (!sectionSuffix.equals(curSuffix)) {
							sectionSuffix = "";
						}
					}
					
					if (lastTitle.equals(title) ) {
						Pair pair = new Pair(itemTitle, areaId);
						group.episodes.add(pair);
					} else {
						group = new EpisodeGroup(this);
						group.title = title;
						lastTitle = title;
						Pair pair = new Pair(itemTitle, areaId);
						group.episodes.add(pair);
						sections.add(group);
					}
				}
				
				i++;
			}
		}
	}
	
	/**
	 * Picks the smallest multiple of 20 that fits all groups into four ranges. Example: 85 groups
	 * need 40, because 20*4 = 80 < 85; 160 groups also fit in 40, since 40*4 is not below 160.
	 */
	private void computeSectionSize(ArrayList sections) {
		int totalCount = sections.size();
		int result = EPISODE_SECTION_BASE_INTERVAL;
		for (;result * EPISODE_MAX_SECTIONS < totalCount; ) {
			result = result + EPISODE_SECTION_BASE_INTERVAL;
		}
		this.sectionSize = result;
	} 
	
	/**
	 * Builds range labels of sectionSize groups each, with the last range ending at the group
	 * count and the suffix added to every label. Example: 45 groups with size 20 give "1-20",
	 * "21-40" and "41-45"; 10 groups give the single label "1-10".
	 */
	private ArrayList buildSectionLabels(ArrayList sections) {
        ArrayList labels = new ArrayList();
        String range = "";
        int availableSectionCount = sections.size();
        int samesectionCount = this.sectionSize;

        int index = 1;
        do {
        	if (samesectionCount >= availableSectionCount) {
        		range = index + "-" + availableSectionCount + this.sectionSuffix;
        		labels.add(range);
        	} else {
        		int from = (index - 1) * this.sectionSize + 1;
         		range = from + "-" + samesectionCount + this.sectionSuffix;
         		labels.add(range);
        		index++;
        		samesectionCount = samesectionCount + this.sectionSize;
        	}
            // Once the running end reaches the count after at least one full range, the closing
            // range is added here and the loop stops; 40 groups give "1-20" and then "21-40" from
            // this branch.
            if ((samesectionCount >= availableSectionCount) && (index > 1))
            {
          	  int from = (index - 1) * this.sectionSize + 1;
          	  labels.add(from + "-" + availableSectionCount + this.sectionSuffix);
            }
        } while (samesectionCount < availableSectionCount);
          
        return labels;
      }
	
	/**
	 * Returns the width an anti-aliased Paint measures for text, truncated to an int; text must
	 * not be null.
	 */
	public static int getTextWidth(float fontSize, String text) {
		int h = 0;
		Paint paint = new Paint(1);
		paint.setTextSize(20.0f);
		h = (int)paint.measureText(text, 0, text.length());
		return h;
	}
	
	/**
	 * Order matters: sectionSize must be computed before either label list is built. The right
	 * grid always starts with the first range, numbered from 1.
	 */
	public void bind(String title, int sectionIndex, String videoId, Config.PlayerVideoItems items) {
		this.title = title;
		this.sectionIndex = sectionIndex;
		this.videoId = videoId;
		this.videoItems = items;
		this.parseEpisodes(this.videoItems, this.sectionIndex);
		this.computeSectionSize(this.sections);

	    //assign to adapters
	    this.leftAdapter.setEpisodes(this.buildSectionLabels(this.sections));
	    ArrayList episodes = this.buildEpisodeLabels(this.sections, 1, true);
	    this.rightAdapter.setEpisodes(episodes);
	    
	    //notify data changed
	    this.leftAdapter.notifyDataSetChanged();
	    this.rightAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onFinishInflate() {
		
	    //alloc adapters
	    this.leftAdapter =  new QQLiveEpisodeAdapter(this.context);
	    this.rightAdapter = new QQLiveEpisodeAdapter(this.context);
	    
	    //get view
	    this.leftGrid = (GridView)this.findViewById(R.id.qqlive_episode_left);
	    this.rightGrid = (GridView)this.findViewById(R.id.qqlive_episode_right);

	    //binding view with adapter
	    this.leftGrid.setAdapter(this.leftAdapter);
	    this.rightGrid.setAdapter(this.rightAdapter);
	    
	    //setup indicator
	    this.indicatorImage = new ImageView(this.context);
	    this.indicatorImage.setImageResource(R.drawable.triangle_grid_down);
	    this.addView(this.indicatorImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        //binding callback
        this.leftGrid.setOnItemClickListener(new EpisodeSelectListener(this));
        this.rightGrid.setOnItemClickListener(new EpisodePlayListener(this));
        
	    super.onFinishInflate();
     }
	
	 @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	        // The half sizes are read after super.onLayout so that the indicator has real
	        // dimensions. Until an anchor is chosen, the first cell of the left grid is used; if
	        // the grid has no cells yet, layoutIndicator does nothing.
	        super.onLayout(changed, l, t, r, b);
	        this.indicatorHalfWidth = (this.indicatorImage.getWidth() / 2);
	        this.indicatorHalfHeight = (this.indicatorImage.getHeight() / 2);
	        if (this.anchorView == null){
	        	this.layoutIndicator(this.leftGrid.getChildAt(0));
	        }else {
	            this.layoutIndicator(this.anchorView);
	        }
	   }
	
}
