package com.pelmevex.app46400.easemob.photoview.gestures;

/**
 * Interface definition for callbacks to be invoked when the user performs a
 * 'dragging' or 'scaling' touch event.
 * 
 */
public interface OnGestureListener {

    /**
     * Callback for when the user 'drags' across the screen.
     * 
     * @param dx Difference in x position since the last callback
     * @param dy Difference in y position since the last callback
     */
    void onDrag(float dx, float dy);

    /**
     * Callback for when the user 'flings' across the screen.
     * 
     * @param startX x position that the fling started at
     * @param startY y position that the fling started at
     * @param velocityX velocity in the 'x' axis
     * @param velocityY velocity in the 'y' axis
     */
    void onFling(float startX, float startY, float velocityX,
            float velocityY);

    /**
     * Callback for when the user scales the image.
     * 
     * @param scaleFactor the amount to scale by
     * @param focusX focal point x position
     * @param focusY focal point y position
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
