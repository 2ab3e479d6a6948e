/*
 * Stage for Qzone scenes that maps a scene id to one of three scene kinds, releases album
 * thumbnails when its stages are cleared, and limits itself to a single scene once created.
 */
package com.tencent.pad.qq.stages;

import android.content.Context;
import android.os.Bundle;

import com.tencent.pad.qq.mainframe.QQStageManager;
import com.tencent.pad.qq.mainframe.base.QQStageBase;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.module.qzone.qq.ui.AlbumListAdapter;
import com.tencent.pad.qq.scenes.QZoneHomePage;
import com.tencent.pad.qq.scenes.QzoneFeedAboutMeScene;
import com.tencent.pad.qq.scenes.QzoneFeedFriendsScene;

public class QZoneStage extends QQStageBase
{
    /**
     * Ids 0 and 3 both select the friends feed, and ids 1 and 2 the about-me feed; createScene
     * treats each pair alike.
     */
    public static final long SCENE_FRIENDS_TRENDS1 = 0L; // 好友动态
    public static final long SCENE_MY_TRENDS1 = 1L;      // 关于我的动态
    public static final long SCENE_MY_TRENDS2 = 2L;      // 关于我的动态
    public static final long SCENE_FRIENDS_TRENDS2 = 3L;

    public QZoneStage(Context context, QQStageManager qqStageManager) {
        super(context, qqStageManager);
    }

    @Override
    protected QQStageSceneBase createScene(long id, Bundle args, Object... params) {
        QQStageSceneBase qqStageSceneBase;

        if (id == SCENE_MY_TRENDS1 || id == SCENE_MY_TRENDS2) {
            qqStageSceneBase = new QzoneFeedAboutMeScene(context, this);
        } else if (id == SCENE_FRIENDS_TRENDS1 || id == SCENE_FRIENDS_TRENDS2) {
            qqStageSceneBase = new QzoneFeedFriendsScene(context, this, params);
        } else {
            // Any other id goes to a home page that receives the id itself, so id 10001 builds
            // QZoneHomePage(context, this, 10001).
            qqStageSceneBase = new QZoneHomePage(context, this, id);
        }
        return qqStageSceneBase;
    }

    @Override
    public void clearStages() {
        super.clearStages();
        // Runs after the base stages are cleared and drops the thumbnails held by
        // AlbumListAdapter.
        AlbumListAdapter.destroyThumbnail();
    }

    @Override
    public String getStageName() {
        return "stage_qzone";
    }

    @Override
    public void markCreated() {
        super.markCreated();

        // 最多容纳1个QzoneScene，其内部已经自己管理自己
        setMaxSceneCount(1);
    }
}
