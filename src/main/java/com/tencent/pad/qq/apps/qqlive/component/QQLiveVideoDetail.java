/*
 * Shows the detail screen for one video. The constructor inflates the layout, binds every view and
 * starts a DetailLoader on a new thread. bindDetail then fills the text views, star rating,
 * episode panel and cover image from a loaded detail record. setScore turns the score text into
 * five star images, and a CoverImageLoadTask fetches the cover. getIntegerText and getDecimalText
 * read back what setScore displayed.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;

import java.util.Timer;

public class QQLiveVideoDetail implements SecondaryContentBase {
    /**
     * Detail loading timeout in milliseconds, 30 seconds.
     */
    public static final int GET_DETAIL_TIMEOUT = 30*1000;  // 30 seconds.

    // UI
    private TextView titleView;
    private ImageView coverImage;
    private TextView subtitleView, castView;
    private TextView yearView, statusView;
    private TextView areaView;
    private TextView descView;
    private TextView tagView;
    
    private ImageView starOne, starTwo, starThree, starFour, starFive;
    private TextView scoreIntegerView, scoreDecimalView;
    private ImageView favoriteButton;

    private QQLiveEpisodeShowView episodeView;

    // Handlers
    DetailTimeoutTask detailHolder;
    Timer timeoutTimer = new Timer();

    /**
     * Starts at 0 and is replaced by the detail's typeId in bindDetail; types 1 to 3 count as
     * complete series, and 2 and 3 also get the episode panel.
     */
    private int episodeType;

    Object lock = new Object();

    // Contexts
    Context context;
    String videoId, videoTitle;
    View rootView;

    public QQLiveVideoDetail(Context context, String videoId, String videoTitle) {
        this.context = context;
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        episodeType = 0;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.qqlive_video_detail, null);

        bindViews(rootView);

        // Called last, after bindViews has set every view field that bindDetail writes.
        loadVideoDetail();
    }

    /**
     * Looks up every view by id in the inflated layout and attaches a PlayClickListener to the
     * favorite image.
     */
    private void bindViews(View container) {
        titleView = (TextView) container.findViewById(R.id.detail_title);
        coverImage = (ImageView) container.findViewById(R.id.detail_cover_img);
        subtitleView = (TextView) container.findViewById(R.id.detail_subtitle);
        castView = (TextView) container.findViewById(R.id.detail_cast_full);
        yearView = (TextView) container.findViewById(R.id.detail_year);
        statusView = (TextView) container.findViewById(R.id.detail_status);
        areaView = (TextView) container.findViewById(R.id.detail_area);
        descView = (TextView) container.findViewById(R.id.detail_description);

        starOne = (ImageView) container.findViewById(R.id.detail_star_one);
        starTwo = (ImageView) container.findViewById(R.id.detail_star_two);
        starThree = (ImageView) container.findViewById(R.id.detail_star_three);
        starFour = (ImageView) container.findViewById(R.id.detail_star_four);
        starFive = (ImageView) container.findViewById(R.id.detail_star_five);

        scoreIntegerView = (TextView) container.findViewById(R.id.detail_score_integer);
        scoreDecimalView = (TextView) container.findViewById(R.id.detail_score_decimal);

        favoriteButton = (ImageView) container.findViewById(R.id.detail_favorite_button);
        episodeView = (QQLiveEpisodeShowView) container.findViewById(R.id.detail_episode_view);
        tagView = (TextView) container.findViewById(R.id.detail_tag);

        favoriteButton.setOnClickListener(new PlayClickListener(this));
    }
    
    /**
     * Sets the star slot just past the full stars: half-lit when the score has a half step, empty
     * otherwise.
     */
    private void setStarImage(ImageView image, boolean half) {
    	if (half) {
    		image.setImageResource(R.drawable.qqlive_star_half);
    	} else {
    		image.setImageResource(R.drawable.qqlive_star_null);
    	}
    }

    /**
     * Must run on the UI thread, since it writes to views; the title comes from the constructor
     * argument, not from the detail record.
     */
    void bindDetail(JSONSturct.MTVCDetail detail, Config.PlayerVideoItems items) {
    	titleView.setText(videoTitle);
        subtitleView.setText(detail.secondTitle);
        yearView.setText(detail.year);
        areaView.setText(detail.area);
        descView.setText(detail.desc);
        tagView.setText(detail.edition);
        
        setScore(detail.score);

        episodeType = detail.typeId;
        // Types 1, 2 and 3 show the full-episode status; any other type shows the update status
        // and also puts the cast label in the cast view.
        if (episodeType == 1 || episodeType == 2 || episodeType == 3) {
        	String status = context.getString(R.string.full_episode);
        	statusView.setText(status);
        } else {
        	String status = context.getString(R.string.update_episode);
        	String cast = context.getString(R.string.cast_title);
            statusView.setText(status);
            castView.setText(cast);
        }

        // Only types 2 and 3 bind the episode panel with the title, type, video id and play items;
        // type 1 and other types hide it.
        if (episodeType == 2 || episodeType == 3) {
            episodeView.setVisibility(View.VISIBLE);
            episodeView.bind(videoTitle, episodeType, videoId, items);
        } else {
            episodeView.setVisibility(View.GONE);
        }
        
        // A new task per call loads the picture at detail.pic into the cover view.
        CoverImageLoadTask task = new CoverImageLoadTask(this);
        task.execute(coverImage, detail.pic);
    }
    
    /**
     * Score text such as "7.5" is split at the dot, giving integer 7 and decimal 5, so the score
     * is 7.5. The half-point star value is 7.5 / 2 = 3.75, which lights 3 full stars and a
     * half-lit fourth. If there is no dot, the whole text is the integer and the decimal is 0. Null or
     * empty input leaves the views unchanged.
     */
    private void setScore(String scoreStr) {
    	if (scoreStr == null || scoreStr.length() <= 0) {
    		return;
    	}
    	
    	int dotIndex = scoreStr.indexOf(".");
    	// Text starting with a dot, such as ".5", gives an empty integer part, so the integer
    	// stays 0.
    	String scoreIntegerStr = dotIndex < 0 ? scoreStr : scoreStr.substring(0, dotIndex);
    	String scoreDecimalStr = dotIndex < 0 ? "" : scoreStr.substring(dotIndex + 1, scoreStr.length());
    	
    	int scoreInteger = 0;
    	int scoreDecimal = 0;
    	
		if (scoreIntegerStr != null && scoreIntegerStr.length() > 0) {
			// parseInt throws NumberFormatException on non-digit text such as "N/A", and it is not
			// caught here.
			scoreInteger = Integer.parseInt(scoreIntegerStr);
		}
		if (scoreDecimalStr != null && scoreDecimalStr.length() > 0) {
			scoreDecimal = Integer.parseInt(scoreDecimalStr);
		}
		
		// The decimal digits are read as a whole integer and divided by 10, so "8.0" gives 8 +
		// 0/10 = 8.0.
		float fScore = scoreInteger + ((float)scoreDecimal / 10);
		float fScoreStar = fScore / 2.0f;
		int iScoreStar = (int)fScoreStar;
		boolean isStarHalf = false; //是否为半颗点亮的星星
		// 8.0 / 2 = 4.0 has no fraction, so four stars are full and the fifth is empty; 7.0 / 2 =
		// 3.5 marks the fourth star half.
		if (fScoreStar - iScoreStar != 0) {
			isStarHalf = true;
		}
		
    	scoreIntegerView.setText(scoreInteger + "");
    	// The decimal view always shows a dot, so "8" is displayed as 8 and .0.
    	scoreDecimalView.setText("." + scoreDecimal);
    	
    	// Only 0 to 5 are handled: a score of 12 or more gives 6 or higher and leaves all five
    	// star images unchanged.
    	switch (iScoreStar) {
		case 0: //未点亮任何星星
			starTwo.setImageResource(R.drawable.qqlive_star_null);
			starThree.setImageResource(R.drawable.qqlive_star_null);
			starFour.setImageResource(R.drawable.qqlive_star_null);
			starFive.setImageResource(R.drawable.qqlive_star_null);
			break;
		case 1:
			starOne.setImageResource(R.drawable.qqlive_star_all);
			setStarImage(starTwo, isStarHalf);
			starThree.setImageResource(R.drawable.qqlive_star_null);
			starFour.setImageResource(R.drawable.qqlive_star_null);
			starFive.setImageResource(R.drawable.qqlive_star_null);
			break;
		case 2:
			starOne.setImageResource(R.drawable.qqlive_star_all);
			starTwo.setImageResource(R.drawable.qqlive_star_all);
			setStarImage(starThree, isStarHalf);
			starFour.setImageResource(R.drawable.qqlive_star_null);
			starFive.setImageResource(R.drawable.qqlive_star_null);
			break;
		case 3:
			starOne.setImageResource(R.drawable.qqlive_star_all);
			starTwo.setImageResource(R.drawable.qqlive_star_all);
			starThree.setImageResource(R.drawable.qqlive_star_all);
			setStarImage(starFour, isStarHalf);
			starFive.setImageResource(R.drawable.qqlive_star_null);
			break;
		case 4:
			starOne.setImageResource(R.drawable.qqlive_star_all);
			starTwo.setImageResource(R.drawable.qqlive_star_all);
			starThree.setImageResource(R.drawable.qqlive_star_all);
			starFour.setImageResource(R.drawable.qqlive_star_all);
			setStarImage(starFive, isStarHalf);
			break;
		// Reached for scores from 10 up to below 12, lighting all five stars with no half star.
		case 5:
			starOne.setImageResource(R.drawable.qqlive_star_all);
			starTwo.setImageResource(R.drawable.qqlive_star_all);
			starThree.setImageResource(R.drawable.qqlive_star_all);
			starFour.setImageResource(R.drawable.qqlive_star_all);
			starFive.setImageResource(R.drawable.qqlive_star_all);
			break;
		}
    	
    }
    
    

    private void loadVideoDetail() {
        Thread t = new Thread(new DetailLoader(this));
        t.setName("QQLiveVideoDetail_updateVideoDetail");
        t.start();
    }

    @Override
    public void showError() {
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDestroy2() {
    }

    @Override
    public void onRefresh2() {
    }
    
    /**
     * Returns whatever the integer view displays, which is the last value setScore wrote if it
     * ran.
     */
    public String getIntegerText() {
    	return scoreIntegerView.getText().toString();
    }
    
    public String getDecimalText() {
    	return scoreDecimalView.getText().toString();
    }
}
