package com.pelmevex.app46400.entity.pai;

/**
 * 总活跃用户，每条和24小时活跃一样
 */
public class PaiTotalActiveEntity extends Pai24hActiveEntity {
}
