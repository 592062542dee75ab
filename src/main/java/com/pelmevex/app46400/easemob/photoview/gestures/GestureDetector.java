/*
 * Touch handler contract: takes MotionEvents, reports whether a scale or drag is under way, and
 * notifies one registered listener.
 */
package com.pelmevex.app46400.easemob.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
