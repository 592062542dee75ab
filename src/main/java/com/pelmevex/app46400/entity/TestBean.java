/*
 * Pairs an int address with a name, both exposed through getters only.
 */
package com.pelmevex.app46400.entity;

/**
 * SimpleAdapter 的示例数据
 */
public class TestBean {
    private int address;
    private String name;

    public int getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
