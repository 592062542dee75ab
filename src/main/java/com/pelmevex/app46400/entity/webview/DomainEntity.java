/*
 * Plain holder for a response with an integer return code, a text message and a nested data
 * object; the accessors store and return fields without any checks.
 */
package com.pelmevex.app46400.entity.webview;

public class DomainEntity {

    private int ret;
    private String text;
    private DataEntity data;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Nested data holder with a single integer, allow, which stays 0 until it is set.
     */
    public static class DataEntity {

        private int allow;

        public void setAllow(int allow) {
            this.allow = allow;
        }

        public int getAllow() {
            return allow;
        }
    }
}
