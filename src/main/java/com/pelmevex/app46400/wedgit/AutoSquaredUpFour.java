/*
 * Lays out up to four images in a square whose side equals the given width. setDatas rebuilds the
 * child views, and the measure and layout passes derive a one- or two-column grid from the child
 * count. One image fills the square, two split it left and right, and three or four form a
 * two-by-two grid.
 */
package com.pelmevex.app46400.wedgit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;

import java.util.List;

/**
 * 正方形里最多放四张图：一张占满，两张左右各半，三四张田字格
 */
public class AutoSquaredUpFour extends ViewGroup {

    public AutoSquaredUpFour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<PaiRecommendEntity.DataEntity.ListEntity.ImagesEntity> images) {
        // Old children are removed first so repeated calls do not stack images; anything past the
        // fourth image is ignored.
        removeAllViews();
        for (int i = 0; i < images.size() && i < 4; i++) {
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            view.setImageURI(Uri.parse("" + images.get(i).getUrl()));
            addView(view);
        }
    }

    private int columns() {
        return getChildCount() == 1 ? 1 : 2;
    }

    private int rows() {
        return getChildCount() <= 2 ? 1 : 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; the view is always as tall as it is wide.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // With width 600 and three images, columns and rows are both 2, so each child is
            // 300×300; with two images each child is 300×600.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size / columns(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size / rows(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = (r - l) / columns();
        int height = (b - t) / rows();
        for (int i = 0; i < getChildCount(); i++) {
            // Cells fill row by row: index 2 of a two-column grid goes to x 0 and one cell down,
            // so with three images the fourth cell stays empty.
            int x = i % columns() * width;
            int y = i / columns() * height;
            getChildAt(i).layout(x, y, x + width, y + height);
        }
    }
}
