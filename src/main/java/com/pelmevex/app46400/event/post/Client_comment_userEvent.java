/*
 * Event carrying three strings, pid, r_authorid and r_author, which are all set by its only
 * constructor. There is no no-argument constructor, so every instance gets all three values up
 * front, and each can still be replaced later through its setter.
 */
package com.pelmevex.app46400.event.post;

/**
 * 内嵌js点击评论
 */
public class Client_comment_userEvent {

    private String pid;
    private String r_authorid;
    private String r_author;

    public Client_comment_userEvent(String pid, String r_authorid, String r_author) {
        this.pid = pid;
        this.r_authorid = r_authorid;
        this.r_author = r_author;
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getR_authorid() {
        return r_authorid;
    }

    public void setR_authorid(String r_authorid) {
        this.r_authorid = r_authorid;
    }

    public String getR_author() {
        return r_author;
    }

    public void setR_author(String r_author) {
        this.r_author = r_author;
    }


}
