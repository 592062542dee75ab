package com.pelmevex.app46400.easemob.domain;

/**
 * Plain holder for one video file; fields are public and set directly.
 */
public class VideoEntity {
	
	public String title; /*标题*/
	public int duration; /*时长*/
	public int size;/*大小*/
	public String filePath;/*文件地址*/
	public int ID;

}
