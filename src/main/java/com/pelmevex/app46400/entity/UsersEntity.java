/*
 * Wraps a user response: a result code, message text and the UserDataEntity profile; unset fields
 * read as 0 or null.
 */
package com.pelmevex.app46400.entity;

/**
 * 用户实体
 */
public class UsersEntity  {

	private int ret;

	private String text;

	private UserDataEntity data;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setData(UserDataEntity data) {
		this.data = data;
	}

	public int getRet() {
		return this.ret;
	}

	public String getText() {
		return this.text;
	}

	public UserDataEntity getData() {
		return this.data;
	}

}
