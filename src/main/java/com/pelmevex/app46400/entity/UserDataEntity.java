/*
 * Persists a user's profile and session as a row of the UserData table through ActiveAndroid. Each
 * @Column field maps to the named column, and Model supplies saving, loading and the row id. The
 * row carries profile text, counters, login and third-party tokens, bbs cookie parts and a push
 * switch, all reached through getters and setters.
 */
package com.pelmevex.app46400.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserData")
public class UserDataEntity extends Model{
	/**
	 * 用户名
	 */
	@Column(name = "username")
	private String username;
	/**
	 * 昵称
	 */
	@Column(name = "nickname")
    private String nickname;
	/**
	 * 头像图片地址
	 */
	@Column(name = "faceurl")
	private String faceurl;
	/**
	 * 背景图片
	 */
	@Column(name = "cover")
	private int cover;
	/**
	 * 性别
	 */
	@Column(name = "gender")
	private int gender;
	/**
	 * 手机号码
	 */
	@Column(name = "phone")
	private String phone;
	/**
	 * 个性签名
	 */
	@Column(name = "sign")
	private String sign;
	/**
	 * Kept as a string, so its format is whatever the caller stores; no parsing or checking
	 * happens here.
	 */
	@Column(name = "birthday")
	private String birthday;
	/**
	 * 邮件
	 */
	@Column(name = "email")
	private String email;
	/**
	 * 等级
	 */
	@Column(name = "level")
	private String level;
	/**
	 * 环信账号相关的东东
	 */
	@Column(name = "easemob")
	private String easemob;
	/**
	 * 关注数量
	 */
	@Column(name = "follows")
	private int follows;
	/**
	 * 粉丝数量
	 */
	@Column(name = "fans")
	private int fans;
	/**
	 * VIP 标识 
	 */
	@Column(name = "vipid")
	private int vipid;
	/**
	 * bbs 字段
	 */
	@Column(name = "bbscookiename")
	private String bbscookiename ;
	
	/**
	 * Cookie value paired with bbscookiename; its getter also turns null into an empty string.
	 */
	@Column(name = "bbscookievalue")
	private String bbscookievalue ;
	
	/**
	 * Unlike the two cookie fields, getBbstoken returns this field as it is, so it can be null.
	 */
	@Column(name = "bbstoken")
	private String bbstoken ;
	/**
	 * 是否开启推送
	 */
	@Column(name = "allowpush")
	private int allowpush;
	
	/**
	 * 登录令牌
	 */
	@Column(name = "login_token")
	private String login_token;
	/**
	 * 服务器id
	 */
	@Column(name = "uid")
	private int uid;
	/**
	 * 第三方应用令牌
	 */
	@Column(name = "third_app_token")
	private String third_app_token;
	/**
	 * 金币
	 */
	@Column(name = "money")
	private int money;
	/**
	 * 威望
	 */
	@Column(name = "rvrc")
	private int rvrc;
	
	public int getHas_received() {
		return has_received;
	}
	public void setHas_received(int has_received) {
		this.has_received = has_received;
	}

	private int has_received;
	
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public int getRvrc() {
		return rvrc;
	}
	public void setRvrc(int rvrc) {
		this.rvrc = rvrc;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}
	public void setCover(int cover) {
		this.cover = cover;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setEasemob(String easemob) {
		this.easemob = easemob;
	}
	public void setFollows(int follows) {
		this.follows = follows;
	}
	public void setFans(int fans) {
		this.fans = fans;
	}
	public void setVipid(int vipid) {
		this.vipid = vipid;
	}
	public void setBbscookiename(String bbscookiename) {
		this.bbscookiename = bbscookiename;
	}
	public void setBbscookievalue(String bbscookievalue) {
		this.bbscookievalue = bbscookievalue;
	}
	public void setAllowpush(int allowpush) {
		this.allowpush = allowpush;
	}
	public void setLogin_token(String login_token) {
		this.login_token = login_token;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setThird_app_token(String third_app_token) {
		this.third_app_token = third_app_token;
	}
	

	public String getUsername() {
		return username;
	}
	public String getFaceurl() {
		return faceurl;
	}
	public int getCover() {
		return cover;
	}
	public int getGender() {
		return gender;
	}
	public String getPhone() {
		return phone;
	}
	public String getSign() {
		return sign;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getEmail() {
		return email;
	}
	public String getLevel() {
		return level;
	}
	public String getEasemob() {
		return easemob;
	}
	public int getFollows() {
		return follows;
	}
	public int getFans() {
		return fans;
	}
	public int getVipid() {
		return vipid;
	}
	public String getBbscookiename() {
		
		// Returns "" in place of null, so a row with no stored cookie name still yields a non-null
		// string.
		return bbscookiename != null ? bbscookiename : "";
	}
	public String getBbscookievalue() {
		return bbscookievalue != null ? bbscookievalue : "";
	}
	public int getAllowpush() {
		return allowpush;
	}
	public String getLogin_token() {
		return login_token;
	}
	/**
	 * uid is the int server id; ActiveAndroid's own row id is separate and comes from Model.
	 */
	public int getUid() {
		return uid;
	}
	public String getThird_app_token() {
		return third_app_token;
	}

	public String getBbstoken() {
		return bbstoken;
	}

	public void setBbstoken(String bbstoken) {
		this.bbstoken = bbstoken;
	}
}
