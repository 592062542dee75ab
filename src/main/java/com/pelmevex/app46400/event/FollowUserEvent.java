/*
 * Event object carrying an int follow state, a list position and three flags that mark which list
 * the event came from. Every field starts at false or 0 and is read and written through plain
 * accessors.
 */
package com.pelmevex.app46400.event;

public class FollowUserEvent {

    /**
     * The three entry flags are independent booleans, so nothing stops more than one of them being
     * true.
     */
    private boolean enterFrom24Active;

    private boolean enterFromTotalActive;

    private boolean enterFromZanActive;

    private int position;

    private int isFollow;

    /**
     * isFollow and getIsFollow return the same field, and both setFollow and setIsFollow write it,
     * so either pair can be used.
     */
    public int isFollow() {
        return isFollow;
    }

    public void setFollow(int follow) {
        isFollow = follow;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEnterFrom24Active() {
        return enterFrom24Active;
    }

    public void setEnterFrom24Active(boolean enterFrom24Active) {
        this.enterFrom24Active = enterFrom24Active;
    }

    public boolean isEnterFromTotalActive() {
        return enterFromTotalActive;
    }

    public void setEnterFromTotalActive(boolean enterFromTotalActive) {
        this.enterFromTotalActive = enterFromTotalActive;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isEnterFromZanActive() {
        return enterFromZanActive;
    }

    public void setEnterFromZanActive(boolean enterFromZanActive) {
        this.enterFromZanActive = enterFromZanActive;
    }
}
