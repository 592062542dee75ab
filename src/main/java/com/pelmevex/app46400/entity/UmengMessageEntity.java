/*
 * Plain bean holding a message type code, follower and post counts, and a side avatar string with
 * its own count. It has only getters and setters, so unset ints read as 0 and the avatar reads as
 * null.
 */
package com.pelmevex.app46400.entity;

public class UmengMessageEntity {
	private int type;
	private int follower_num;
	private int post_num;
	private String side_avatar;
	private int side_num;

	public int getSide_num() {
		return side_num;
	}

	public void setSide_num(int side_num) {
		this.side_num = side_num;
	}

	public String getSide_avatar() {
		return side_avatar;
	}

	public void setSide_avatar(String side_avatar) {
		this.side_avatar = side_avatar;
	}

	public int getPost_num() {
		return post_num;
	}

	public void setPost_num(int post_num) {
		this.post_num = post_num;
	}

	public int getFollower_num() {
		return follower_num;
	}

	public void setFollower_num(int follower_num) {
		this.follower_num = follower_num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
	
}
