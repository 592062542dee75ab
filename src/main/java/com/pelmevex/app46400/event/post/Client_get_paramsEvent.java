/*
 * Event bundling the parameters of one thread as plain fields: the ints fid, tid and authorid, a
 * title, two int flags, three share strings, a reply count kept as a string and a total page
 * count. Both constructors take the first ten values in the same order, and only the longer one
 * also sets totalPage. Every field also has a setter, so an instance stays mutable after it is
 * built.
 */
package com.pelmevex.app46400.event.post;

/**
 * 获得帖子详情参数
 */
public class Client_get_paramsEvent {

    private int fid;
    private int tid;
    private int authorid;
    private String threadTitle;
    /**
     * 0：没有评论， 1：评论
     */
    private int isping;
    /**
     * 0：没有收藏，1：已收藏
     */
    private int isfavor;
    private String sharelink;
    private String shareimg;
    private String sharecontent;

    /**
     * The reply count is held as a String and never parsed, so a non-numeric value passes through
     * unchanged.
     */
    private String replynum;
    /**
     * totalPage has no slot in the ten-argument constructor and stays 0 there unless setTotalPage
     * is called later.
     */
    private int totalPage;

    /**
     * Argument order matters: isping and isfavor are adjacent ints, as are fid, tid and authorid,
     * so swapped values still compile and are stored in the wrong fields.
     */
    public Client_get_paramsEvent(int fid, int tid, int authorid, String threadTitle, int isping, int isfavor, String sharelink, String shareimg, String sharecontent, String replynum) {
        this.fid = fid;
        this.tid = tid;
        this.authorid = authorid;
        this.threadTitle = threadTitle;
        this.isping = isping;
        this.isfavor = isfavor;
        this.sharelink = sharelink;
        this.shareimg = shareimg;
        this.sharecontent = sharecontent;
        this.replynum = replynum;
    }

    /**
     * Makes the same assignments as the ten-argument form and takes totalPage as the eleventh
     * argument.
     */
    public Client_get_paramsEvent(int fid, int tid, int authorid, String threadTitle, int isping, int isfavor, String sharelink, String shareimg, String sharecontent, String replynum, int totalPage) {
        this.fid = fid;
        this.tid = tid;
        this.authorid = authorid;
        this.threadTitle = threadTitle;
        this.isping = isping;
        this.isfavor = isfavor;
        this.sharelink = sharelink;
        this.shareimg = shareimg;
        this.sharecontent = sharecontent;
        this.replynum = replynum;
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getAuthorid() {
        return authorid;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public int getIsping() {
        return isping;
    }

    public void setIsping(int isping) {
        this.isping = isping;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }
}
