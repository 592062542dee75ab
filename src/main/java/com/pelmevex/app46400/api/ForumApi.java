package com.pelmevex.app46400.api;

/**
 * 论坛接口
 */
public class ForumApi<T> {
}
