/*
 * Follow-change event carrying a name string, a logo string, an int fid, an int follow state, a
 * flag for the all-platform source and a child index. Every field is read and written through
 * plain accessors and defaults to null, 0 or false.
 */
package com.pelmevex.app46400.event;

public class PlatFollowEvent {

    private String fname;

    private String flogo;

    private int fid;

    /**
     * The follow state is an int rather than a boolean, so senders and receivers must agree on its
     * values; it starts at 0.
     */
    private int isFollow;

    private boolean fromSourceByAllPlat;

    /**
     * 二级联通接口渠道筛选
     */
    private int childPlatIndex;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFlogo() {
        return flogo;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }
}
