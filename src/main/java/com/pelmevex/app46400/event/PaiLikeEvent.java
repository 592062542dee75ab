/*
 * Like-state event holding a list position, an int like flag and a hot-fragment flag. The
 * two-argument constructor sets the position and the like state but leaves fromHotFragment false.
 */
package com.pelmevex.app46400.event;

public class PaiLikeEvent {

    public PaiLikeEvent(int position, int is_like) {
        this.position = position;
        this.is_like = is_like;
    }

    /**
     * The no-argument form leaves position and is_like at 0, so a new instance reads as not liked.
     */
    public PaiLikeEvent() {
        super();
    }
    /**
     * 位置信息防止数组越界
     */
    private int position;
    /**
     * 0 未点赞 1 已点赞
     */
    private int is_like;

    private boolean fromHotFragment;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public boolean isFromHotFragment() {
        return fromHotFragment;
    }

    public void setFromHotFragment(boolean fromHotFragment) {
        this.fromHotFragment = fromHotFragment;
    }
}
