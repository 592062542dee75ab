package com.pelmevex.app46400.entity.pai;

/**
 * 话题排行榜，每条和最新话题一样
 */
public class PaiTopicRankEntity extends PaiNewTopicEntity {
}
