package com.pelmevex.app46400.entity;

/**
 * 只有 ret 和 text 的返回，带数据的返回在它上面加 data
 */
public class BaseResultEntity extends SimpleReplyEntity {
}
