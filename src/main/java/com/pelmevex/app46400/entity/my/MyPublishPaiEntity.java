/*
 * Describes one of my published pai posts with text, time, images and a count label. The images
 * reuse the recommend list's image type, so changes to that type reach this list too.
 */
package com.pelmevex.app46400.entity.my;

import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;

import java.util.List;

/**
 * 我发布的一条拍拍
 */
public class MyPublishPaiEntity {
    /**
     * 字符串：删除事件按字符串比较
     */
    private String id;
    private String content;
    /**
     * 秒
     */
    private long dateline;
    private List<PaiRecommendEntity.DataEntity.ListEntity.ImagesEntity> images;
    /**
     * 图片张数的说明，如“共3张”
     */
    private String imgstr;

    public MyPublishPaiEntity() {
    }

    /**
     * 列表第一行“今天”：点它发布新的拍拍
     */
    public MyPublishPaiEntity(long dateline, List<PaiRecommendEntity.DataEntity.ListEntity.ImagesEntity> images) {
        // Sets only dateline and images. id and content stay null, so this row never equals a real
        // id in a string comparison.
        this.dateline = dateline;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getDateline() {
        return dateline;
    }

    public List<PaiRecommendEntity.DataEntity.ListEntity.ImagesEntity> getImages() {
        return images;
    }

    public String getImgstr() {
        return imgstr;
    }
}
