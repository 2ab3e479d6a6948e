/*
 * Stateless helpers shared by the QZone screens. They lazily cache a default avatar, extract image
 * URLs from HTML, clean a summary string, request the user's visited list, and fill text, count
 * and avatar views. Text shown in views passes through QzoneEmotionUtil, which turns it into
 * emotion spans. The only shared state is the cached avatar bitmap.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneRelationData;
import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QZoneTools {
    private static Bitmap mDefaultQZonePortrait60;

    /**
     * 按创建时间排序相册
     */
    public static final Comparator ALBUM_SORT_BY_CREATETIME = new AlbumDateComparator();

    /**
     * 按更新时间排序相册
     */
    public static final Comparator ALBUM_SORT_BY_UPDATETIME = new AlbumCountComparator();

    /**
     * Decodes once and rounds to 60x60 with radius 6, then every later caller gets the same cached
     * instance, and context is used only on that first call.
     */
    public static Bitmap getDefaultQZonePortrait60(Context context) {
        if (mDefaultQZonePortrait60 == null) {
            mDefaultQZonePortrait60 = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.drawable.icon_default_app_avatar_forpad);
            mDefaultQZonePortrait60 = Tools
                    .getRoundedCornerBitmap(mDefaultQZonePortrait60, 6f, 60, 60);
        }
        return mDefaultQZonePortrait60;
    }

    /**
     * 获取照片列表
     */
    public static ArrayList getImgStr(String htmlStr) {
        // The outer pattern's greedy ".*" can span several tags on one line, and the inner loop
        // still collects each src. For example, `<img src="a"><img src="b">` is one outer match
        // that yields "a" and "b".
        ArrayList pImgs = new ArrayList();
        Pattern p_image;
        Matcher m_image;
        // First finds each img tag, then pulls its src value, either quoted or ended by a quote, a
        // closing bracket or whitespace. "&amp;" is turned back into "&" so the URL can be
        // requested.
        String regEx_img = "<img.*src=(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            String imgTag = m_image.group();
            Pattern p_src;
            Matcher m_src;
            String regEx_src = "src=\"?(.*?)(\"|>|\\s+)";
            p_src = Pattern.compile(regEx_src);
            m_src = p_src.matcher(imgTag);
            while (m_src.find()) {
                String piUrl = m_src.group(1);
                pImgs.add(piUrl.replaceAll("&amp;", "&"));
            }
        }
        return pImgs;
    }

    public static String getSummary(String summary) {
        // The patterns are the two-character texts "/r" and "/n", not line breaks. All spaces and
        // "<br/>" are also removed before the emotion conversion.
        String value = summary.replaceAll("/r", "").replaceAll("/n", "")
                .replaceAll(" ", "").replaceAll("<br/>", "");
        return QzoneEmotionUtil.toShowEmoSpanMsg(value).toString();
    }
    
    public static void refreshVisitedList(QzoneCustomedHandler handler) {
        // The request bundle is tied to the handler's id, and the fetch is for the signed-in
        // account with force set to true.
        Bundle requestData = QzoneRequestDataGenerator.generatRequestData(
                handler.getHandlerId(), 2);
        long userId = QQ3.getInstance().getSelfUinLong();
        QZoneRelationData.getInstance().fetchVisitedList(String.valueOf(userId), requestData, true);
    }
    
    public static void showCommentCountView(TextView view, int commentCount) {
        // For example, 0 or a negative count hides the view, 42 shows "42" unselected, and 150
        // shows "99+" with the selected state.
        if (commentCount <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (commentCount > 99) {
                view.setText("99+");
                view.setSelected(true);
            } else {
                view.setText(String.valueOf(commentCount));
                view.setSelected(false);
            }
        }
    }
    
    public static void showTextView(TextView view, CharSequence html) {
        QzoneEmotionUtil.handleTextViewForGif(view);
        view.setText(QzoneEmotionUtil.toShowEmoSpanMsg(String.valueOf(html)));
        view.setVisibility(View.VISIBLE);
    }
    
    public static void showUserheadView(ImageView view, Bitmap headBmp) {
        // A null bitmap leaves the view unchanged; otherwise a rounded 60x60 copy is shown.
        if (headBmp != null) {
            view.setVisibility(View.VISIBLE);
            headBmp = Tools.getRoundedCornerBitmap(headBmp, 6, 60, 60);
            view.setImageBitmap(headBmp);
        }
    }
    
    
}
