/*
 * A ListView that draws section labels down a strip at its right edge when its adapter implements
 * SectionIndexer, and takes over touches that start on that strip. While the finger stays down,
 * its vertical position picks a section and the list jumps to that section's first position.
 * Registered listeners hear when such a drag starts and when it ends.
 */
package com.pelmevex.app46400.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧带字母索引条的列表：索引来自 adapter 的 SectionIndexer，按住索引条滑动时跳到对应的分组
 */
public class IndexableListView extends ListView {
    /**
     * Called in order of registration; adding the same listener twice calls it twice.
     */
    private final List<OnIndexScrollTouchListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indexing;

    public interface OnIndexScrollTouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void addOnIndexScrollTouchListener(OnIndexScrollTouchListener listener) {
        listeners.add(listener);
    }

    private float barWidth() {
        return 24 * getResources().getDisplayMetrics().density;
    }

    private Object[] sections() {
        return getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Object[] sections = sections();
        if (sections == null) return;
        // Labels share the full height equally: 26 labels on 520px give steps of 20, with
        // baselines at 14, 34, up to 514.
        float step = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText("" + sections[i], getWidth() - barWidth() / 2, step * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the down event on the strip keeps child rows from starting their own press or
        // scroll.
        return isOnBar(ev) || super.onInterceptTouchEvent(ev);
    }

    private boolean isOnBar(MotionEvent ev) {
        // Only ACTION_DOWN counts, so a drag that starts elsewhere never turns into indexing.
        return ev.getAction() == MotionEvent.ACTION_DOWN && sections() != null && ev.getX() > getWidth() - barWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isOnBar(ev)) {
            indexing = true;
            for (OnIndexScrollTouchListener listener : listeners) listener.onTouchDown();
        }
        if (!indexing) return super.onTouchEvent(ev);
        Object[] sections = sections();
        // Maps the finger to a section and clamps it, so dragging above or below the list picks
        // the first or last section: y 130 on 520px with 26 sections gives 6.
        int section = Math.max(0, Math.min(sections.length - 1, (int) (ev.getY() * sections.length / getHeight())));
        setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
        // Up or cancel ends indexing after the last jump, so later gestures scroll normally again.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            indexing = false;
            for (OnIndexScrollTouchListener listener : listeners) listener.onTouchUp();
        }
        // Every event of an indexing drag is consumed, so the list does not scroll meanwhile.
        return true;
    }
}
