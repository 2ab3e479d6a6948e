/*
 * Click handler for a friend's info tab. The Qzone entry opens a login URL for the buddy in the
 * built-in browser. The recent mood row and the recent blog row each pack their item into a Bundle
 * and push a sub-tab. Any other view does nothing, and so does a tap when the needed data is null.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Bundle;
import android.view.View;

import cannon.BlogTitle;
import cannon.Mood;

import com.tencent.pad.qq.apps.browser.QQBrowserApp;

class FriendInfoClickListener
    implements android.view.View.OnClickListener
{

    final TabShowFriendInfo info;

    FriendInfoClickListener(TabShowFriendInfo info)
    {
        this.info = info;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.buddy_detail_qzone_entry: 
            if (info.buddyItem != null)
            {
                String url = info.buildLoginUrl(String.valueOf(info.buddyItem.getUin()));
                QQBrowserApp.openUrl(url, true);
                return;
            }
            break;

        case R.id.recentMoodLayout: 
            Mood mood1 = info.buddyDetail.getMood();
            if (mood1 != null)
            {
                Bundle bundle1 = new Bundle();
                // The mood's own uin goes under "buid" and the shown buddy's uin under "uin", so
                // sub-tab 109 receives both.
                bundle1.putLong("buid", mood1.uin);
                bundle1.putString("moodid", mood1.tid);
                bundle1.putString("moodimage1", mood1.richval1);
                bundle1.putString("MOOD_TEXT", mood1.content);
                bundle1.putString("MOOD_USERNAME", mood1.nickname);
                bundle1.putInt("publishdate", mood1.pubdate);
                bundle1.putLong("uin", info.buddyItem.getUinAsLong());
                info.pushSubTab(109, bundle1);
                return;
            }
            break;

        case R.id.recentBlogLayout: 
            BlogTitle blogtitle = info.buddyDetail.getBlogTitle();
            if (blogtitle != null)
            {
                Bundle bundle = new Bundle();
                // Sub-tab 108 receives the blog id, title, date, author uin and the shown buddy's
                // uin in the same way.
                bundle.putInt("blogid", blogtitle.blogid);
                bundle.putString("title", blogtitle.title);
                bundle.putInt("publishdate", blogtitle.pubdate);
                bundle.putLong("authorid", blogtitle.uin);
                bundle.putLong("uin", info.buddyItem.getUinAsLong());
                info.pushSubTab(108, bundle);
                return;
            }
            break;
        }
    }
}
