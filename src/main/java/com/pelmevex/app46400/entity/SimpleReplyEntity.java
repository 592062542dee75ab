/*
 * Carries a bare result code and message text, both read-only.
 */
package com.pelmevex.app46400.entity;

/**
 * 只有 ret 和 text 的通用返回
 */
public class SimpleReplyEntity {
    private int ret;
    private String text;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }
}
