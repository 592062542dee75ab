package com.pelmevex.app46400.event.reward;

/**
 * Describe: 强制刷新金币等级
 */
public class RequestGoldLevelEvent {
}
