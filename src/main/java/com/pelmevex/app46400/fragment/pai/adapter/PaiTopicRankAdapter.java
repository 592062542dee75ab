/*
 * Reuses PaiNewTopicAdapter's rows, footer and click handling unchanged; the only difference is
 * that rank numbers are shown.
 */
package com.pelmevex.app46400.fragment.pai.adapter;

import android.content.Context;
import android.os.Handler;

import com.pelmevex.app46400.entity.pai.PaiTopicRankEntity;

import java.util.List;

/**
 * 话题排行榜：和最新话题一样，多显示名次
 */
public class PaiTopicRankAdapter extends PaiNewTopicAdapter {

    /**
     * @param mytopicnum 我的话题数（排行榜页没有传值，不显示）
     */
    public PaiTopicRankAdapter(Context context, List<PaiTopicRankEntity.DataEntity> infos, String mytopicnum, Handler handler) {
        super(context, infos, handler);
        // Read by the parent's onBindViewHolder, which then shows the 1-based position in tv_rank.
        showRank = true;
    }
}
