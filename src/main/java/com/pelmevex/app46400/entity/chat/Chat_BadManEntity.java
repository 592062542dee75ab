package com.pelmevex.app46400.entity.chat;

import com.pelmevex.app46400.entity.BaseResultEntity;

/**
 * 加入或移出黑名单的返回
 */
public class Chat_BadManEntity extends BaseResultEntity {
}
