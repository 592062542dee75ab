/*
 * Whitespace-only strings count as empty because trim removes them first; e.g. " \t" is empty.
 */
package com.pelmevex.app46400.util;

/**
 * 字符串工具
 */
public class StringUtils {
    /**
     * null、空串和只有空白都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
