package com.pelmevex.app46400.event.upload;

/**
 * 上传用户头像成功的事件
 */
public class UploadUserAvatarSuccessEvent {
}
