/*
 * Holds one user's account and profile data as read from JSON by Gson. Each field is tied to its
 * JSON key by @SerializedName, not by its Java name, and the class is Serializable so the object
 * can also go through Java serialization. Values come in three ways: Gson filling fields after the
 * no-arg constructor, the long all-fields constructor, or the setters. They go out through the
 * getters. No method checks or combines values; getPlayTime is the only one that changes what it
 * returns, swapping null for an empty string. Several boolean fields can be read or written under
 * two method names.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanUser implements Serializable {

	/**
	 * The fixed serialVersionUID lets Java-serialized copies written by one build still be read
	 * after fields are added; changing this number makes such copies throw InvalidClassException
	 * on read.
	 */
	private static final long serialVersionUID = 845614538598639656L;

	private Long id;

	/**
	 * userId is a String kept apart from the numeric id; each is set on its own, and nothing here
	 * keeps the two consistent.
	 */
	@SerializedName("user_id")
	private String userId;

	@SerializedName("username")
	private String username;

	@SerializedName("nickname")
	private String nickname;

	@SerializedName("email")
	private String email;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("avatar")
	private String avatar;

	/**
	 * Boolean fields such as this one take JSON true or false. Gson reads a JSON string with
	 * Boolean.parseBoolean, so any text other than "true" becomes false, and a numeric 0 or 1
	 * under such a key fails the whole parse.
	 */
	@SerializedName("avatar_review")
	private boolean avatarReview;

	@SerializedName("token")
	private String token;

	@SerializedName("reg_time")
	private String regTime;

	@SerializedName("is_official")
	private boolean isOfficial;

	@SerializedName("new_user")
	private boolean newUser;

	/**
	 * The JSON key is "is_vip" but the field is isSvip, so Gson mapping depends only on the
	 * annotation. Renaming the field leaves JSON parsing intact but changes the Java-serialized
	 * form, and older serialized copies then lose this value.
	 */
	@SerializedName("is_vip")
	private boolean isSvip;

	/**
	 * vipEndTime and svipTime are separate longs filled from separate keys; nothing here derives
	 * one from the other.
	 */
	@SerializedName("vip_end_time")
	private long vipEndTime;

	@SerializedName("clocked_in")
	private boolean clockedIn;

	@SerializedName("gold")
	private int gold;

	/**
	 * ptb and ptb_fake are Strings, so Gson keeps a JSON number such as 12.50 as the text "12.50".
	 * An int field like gold would reject that fractional value and fail the parse.
	 */
	@SerializedName("ptb")
	private String ptb;
	@SerializedName("ptb_fake") private String ptb_fake;

	@SerializedName("lijin")
	private int lijin;

	@SerializedName("coupon")
	private int coupon;

	/**
	 * The exp fields and the pay fields below share one shape: a sum, a next value, a level
	 * number, and the name, color and image strings for that level. None of them is computed here;
	 * each comes straight from its own key.
	 */
	@SerializedName("exp_sum")
	private int expSum;

	@SerializedName("exp_next")
	private int expNext;

	@SerializedName("exp_level")
	private int expLevel;

	@SerializedName("exp_level_name")
	private String expLevelName;

	@SerializedName("exp_level_color")
	private String expLevelColor;

	@SerializedName("exp_level_img")
	private String expLevelImg;

	@SerializedName("pay_sum")
	private int paySum;

	@SerializedName("pay_next")
	private int payNext;

	@SerializedName("pay_level")
	private int payLevel;

	@SerializedName("pay_level_name")
	private String payLevelName;

	@SerializedName("pay_level_color")
	private String payLevelColor;

	@SerializedName("pay_level_img")
	private String payLevelImg;

	/**
	 * playTime may be null after parsing or after setPlayTime(null); getPlayTime hides that by
	 * returning "".
	 */
	@SerializedName("playtime")
	private String playTime;

	@SerializedName("country_code")
	private int countryCode;

	@SerializedName("sviptime")
	private long svipTime;

	@SerializedName("is_visitor")
	private boolean isVisitor;

	@SerializedName("is_sign")
	private boolean isSign;

	@SerializedName("total_clock_days")
	private int totalClockDays;

	@SerializedName("extra_get_gold")
	private int extraGetGold;

	/**
	 * frequentGames stays null when the key is absent and is not a parameter of the full
	 * constructor. Java serialization of a user holding games needs the list and every BeanGame in
	 * it to be serializable.
	 */
	@SerializedName("frequent_games")
	private List<BeanGame> frequentGames;


	@SerializedName("auth_status")
	private int authStatus;

	@SerializedName("wx_nickname")
	private String wxNickname;

	@SerializedName("price_info")
	private String priceInfo;

	@SerializedName("agent_id")
	private String agentId;

	@SerializedName("agent_name")
	private String agentName;

	@SerializedName("wx_info_id")
	private String wxInfoId;

	@SerializedName("msg")
	private String msg;

	/**
	 * isCwkMember, is_sqk_member, isSecurity, isPwd and smsLogin are ints, not booleans, so Gson
	 * expects JSON numbers (or numeric strings) under these keys; a JSON true or false here fails
	 * the parse.
	 */
	@SerializedName("is_cwk_member")
	private int isCwkMember;

	@SerializedName("cwk_remain_days")
	private int cwkRemainDays;

	@SerializedName("sqk_remain_days")
	private int sqkRemainDays;

	@SerializedName("is_sqk_member")
	private int is_sqk_member;

	@SerializedName("is_security")
	private int isSecurity;

	@SerializedName("security_pwd_msg")
	private String security_pwd_msg;

	@SerializedName("is_pwd")
	private int isPwd;

	@SerializedName("is_hw")
	private boolean isHw;

	@SerializedName("sms_login")
	private int smsLogin;

	@SerializedName("bang_email")
	private boolean bangEmail;

	@SerializedName("user_from")
	private String userFrom;

	/**
	 * The field isNewBackUser is reachable through four methods: getIsNewBackUser, isNewBackUser,
	 * setIsNewBackUser and setNewBackUser.
	 */
	@SerializedName("new_back_user")
	private boolean isNewBackUser;

	@SerializedName("is_hmy_vip")
	private boolean isHmyVip;

	@SerializedName("avatar_pendant")
	private String avatarPendant;

	@SerializedName("nickname_change")
	private String nicknameChange;

	@SerializedName("duration")
	private int duration;

	/**
	 * Gson creates instances through this constructor and then fills only the keys present in the
	 * JSON, so any absent key leaves its field at null, 0 or false.
	 */
	public BeanUser() {
	}

	/**
	 * Takes every field except newUser, userFrom and frequentGames, which stay false, null and
	 * null until set. Many neighbouring parameters share a type, so swapping two String or int
	 * arguments still compiles and silently fills the wrong fields.
	 */
	public BeanUser(Long id, String userId, String username, String nickname, String email, String mobile, String avatar, boolean avatarReview, String token, String regTime, boolean isOfficial, boolean isSvip, long vipEndTime, boolean clockedIn, int gold, String ptb, String ptb_fake, int lijin, int coupon, int expSum, int expNext, int expLevel, String expLevelName, String expLevelColor, String expLevelImg, int paySum, int payNext, int payLevel, String payLevelName, String payLevelColor, String payLevelImg, String playTime, int countryCode, long svipTime, boolean isVisitor, boolean isSign, int totalClockDays, int extraGetGold, int authStatus, String wxNickname, String priceInfo, String agentId, String agentName, String wxInfoId, String msg, int isCwkMember, int cwkRemainDays, int sqkRemainDays, int is_sqk_member, int isSecurity, String security_pwd_msg, int isPwd, boolean isHw, int smsLogin, boolean bangEmail, boolean isNewBackUser, boolean isHmyVip, String avatarPendant, String nicknameChange, int duration) {
		this.id = id;
		this.userId = userId;
		this.username = username;
		this.nickname = nickname;
		this.email = email;
		this.mobile = mobile;
		this.avatar = avatar;
		this.avatarReview = avatarReview;
		this.token = token;
		this.regTime = regTime;
		this.isOfficial = isOfficial;
		this.isSvip = isSvip;
		this.vipEndTime = vipEndTime;
		this.clockedIn = clockedIn;
		this.gold = gold;
		this.ptb = ptb;
		this.ptb_fake = ptb_fake;
		this.lijin = lijin;
		this.coupon = coupon;
		this.expSum = expSum;
		this.expNext = expNext;
		this.expLevel = expLevel;
		this.expLevelName = expLevelName;
		this.expLevelColor = expLevelColor;
		this.expLevelImg = expLevelImg;
		this.paySum = paySum;
		this.payNext = payNext;
		this.payLevel = payLevel;
		this.payLevelName = payLevelName;
		this.payLevelColor = payLevelColor;
		this.payLevelImg = payLevelImg;
		this.playTime = playTime;
		this.countryCode = countryCode;
		this.svipTime = svipTime;
		this.isVisitor = isVisitor;
		this.isSign = isSign;
		this.totalClockDays = totalClockDays;
		this.extraGetGold = extraGetGold;
		this.authStatus = authStatus;
		this.wxNickname = wxNickname;
		this.priceInfo = priceInfo;
		this.agentId = agentId;
		this.agentName = agentName;
		this.wxInfoId = wxInfoId;
		this.msg = msg;
		this.isCwkMember = isCwkMember;
		this.cwkRemainDays = cwkRemainDays;
		this.sqkRemainDays = sqkRemainDays;
		this.is_sqk_member = is_sqk_member;
		this.isSecurity = isSecurity;
		this.security_pwd_msg = security_pwd_msg;
		this.isPwd = isPwd;
		this.isHw = isHw;
		this.smsLogin = smsLogin;
		this.bangEmail = bangEmail;
		this.isNewBackUser = isNewBackUser;
		this.isHmyVip = isHmyVip;
		this.avatarPendant = avatarPendant;
		this.nicknameChange = nicknameChange;
		this.duration = duration;
	}

	public String getAgentId() {
		return agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAvatarPendant() {
		return avatarPendant;
	}

	public boolean getAvatarReview() {
		return avatarReview;
	}

	public boolean getBangEmail() {
		return bangEmail;
	}

	public boolean getClockedIn() {
		return clockedIn;
	}

	public int getCountryCode() {
		return countryCode;
	}

	public int getCoupon() {
		return coupon;
	}

	public int getCwkRemainDays() {
		return cwkRemainDays;
	}

	public int getDuration() {
		return duration;
	}

	public String getEmail() {
		return email;
	}

	public int getExpLevel() {
		return expLevel;
	}

	public String getExpLevelColor() {
		return expLevelColor;
	}

	public String getExpLevelImg() {
		return expLevelImg;
	}

	public String getExpLevelName() {
		return expLevelName;
	}

	public int getExpNext() {
		return expNext;
	}

	public int getExpSum() {
		return expSum;
	}

	public int getExtraGetGold() {
		return extraGetGold;
	}

	public List<BeanGame> getFrequentGames() {
		return frequentGames;
	}

	public int getGold() {
		return gold;
	}

	/**
	 * Returns null when no id was parsed or set; assigning the result to a primitive long then
	 * throws NullPointerException on unboxing.
	 */
	public Long getId() {
		return id;
	}

	public int getIsCwkMember() {
		return isCwkMember;
	}

	/**
	 * getIsHmyVip and isHmyVip return the same field; setHmyVip and setIsHmyVip both write it.
	 */
	public boolean getIsHmyVip() {
		return isHmyVip;
	}

	public boolean getIsHw() {
		return isHw;
	}

	/**
	 * getIsNewBackUser and isNewBackUser read the same field and may be used interchangeably.
	 */
	public boolean getIsNewBackUser() {
		return isNewBackUser;
	}

	public boolean getIsOfficial() {
		return isOfficial;
	}

	public int getIsPwd() {
		return isPwd;
	}

	public int getIsSecurity() {
		return isSecurity;
	}

	public boolean getIsSign() {
		return isSign;
	}

	public boolean getIsSvip() {
		return isSvip;
	}

	public boolean getIsVisitor() {
		return isVisitor;
	}

	public int getIs_sqk_member() {
		return is_sqk_member;
	}

	public int getLijin() {
		return lijin;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * getNewUser and isNewUser both read newUser; setNewUser is its only writer, since the full
	 * constructor does not take it.
	 */
	public boolean getNewUser() {
		return newUser;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNicknameChange() {
		return nicknameChange;
	}

	public int getPayLevel() {
		return payLevel;
	}

	public String getPayLevelColor() {
		return payLevelColor;
	}

	public String getPayLevelImg() {
		return payLevelImg;
	}

	public String getPayLevelName() {
		return payLevelName;
	}

	public int getPayNext() {
		return payNext;
	}

	public int getPaySum() {
		return paySum;
	}

	/**
	 * Substitutes "" for null so callers can show or concatenate the value without a null check;
	 * the other String getters return null as stored.
	 */
	public String getPlayTime() {
		return playTime == null ? "" : playTime;
	}

	public String getPriceInfo() {
		return priceInfo;
	}

	public String getPtb() {
		return ptb;
	}

	public String getPtb_fake() {
		return ptb_fake;
	}

	public String getRegTime() {
		return regTime;
	}

	public String getSecurity_pwd_msg() {
		return security_pwd_msg;
	}

	public int getSmsLogin() {
		return smsLogin;
	}

	public int getSqkRemainDays() {
		return sqkRemainDays;
	}

	public long getSvipTime() {
		return svipTime;
	}

	public String getToken() {
		return token;
	}

	public int getTotalClockDays() {
		return totalClockDays;
	}

	public String getUserFrom() {
		return userFrom;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public long getVipEndTime() {
		return vipEndTime;
	}

	public String getWxInfoId() {
		return wxInfoId;
	}

	public String getWxNickname() {
		return wxNickname;
	}

	public boolean isHmyVip() {
		return isHmyVip;
	}

	public boolean isNewBackUser() {
		return isNewBackUser;
	}

	public boolean isNewUser() {
		return newUser;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvatarPendant(String avatarPendant) {
		this.avatarPendant = avatarPendant;
	}

	public void setAvatarReview(boolean avatarReview) {
		this.avatarReview = avatarReview;
	}

	public void setBangEmail(boolean bangEmail) {
		this.bangEmail = bangEmail;
	}

	public void setClockedIn(boolean clockedIn) {
		this.clockedIn = clockedIn;
	}

	public void setCountryCode(int countryCode) {
		this.countryCode = countryCode;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}

	public void setCwkRemainDays(int cwkRemainDays) {
		this.cwkRemainDays = cwkRemainDays;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExpLevel(int expLevel) {
		this.expLevel = expLevel;
	}

	public void setExpLevelColor(String expLevelColor) {
		this.expLevelColor = expLevelColor;
	}

	public void setExpLevelImg(String expLevelImg) {
		this.expLevelImg = expLevelImg;
	}

	public void setExpLevelName(String expLevelName) {
		this.expLevelName = expLevelName;
	}

	public void setExpNext(int expNext) {
		this.expNext = expNext;
	}

	public void setExpSum(int expSum) {
		this.expSum = expSum;
	}

	public void setExtraGetGold(int extraGetGold) {
		this.extraGetGold = extraGetGold;
	}

	public void setFrequentGames(List<BeanGame> frequentGames) {
		this.frequentGames = frequentGames;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	/**
	 * Writes the same field as setIsHmyVip, so the two setters overwrite each other's value.
	 */
	public void setHmyVip(boolean hmyVip) {
		isHmyVip = hmyVip;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsCwkMember(int isCwkMember) {
		this.isCwkMember = isCwkMember;
	}

	public void setIsHmyVip(boolean isHmyVip) {
		this.isHmyVip = isHmyVip;
	}

	public void setIsHw(boolean isHw) {
		this.isHw = isHw;
	}

	/**
	 * Does the same assignment as setNewBackUser.
	 */
	public void setIsNewBackUser(boolean newBackUser) {
		isNewBackUser = newBackUser;
	}

	public void setIsOfficial(boolean official) {
		isOfficial = official;
	}

	public void setIsPwd(int isPwd) {
		this.isPwd = isPwd;
	}

	public void setIsSecurity(int isSecurity) {
		this.isSecurity = isSecurity;
	}

	public void setIsSign(boolean sign) {
		isSign = sign;
	}

	public void setIsSvip(boolean svip) {
		isSvip = svip;
	}

	public void setIsVisitor(boolean visitor) {
		isVisitor = visitor;
	}

	public void setIs_sqk_member(int is_sqk_member) {
		this.is_sqk_member = is_sqk_member;
	}

	public void setLijin(int lijin) {
		this.lijin = lijin;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNewBackUser(boolean newBackUser) {
		isNewBackUser = newBackUser;
	}

	public void setNewUser(boolean newUser) {
		this.newUser = newUser;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNicknameChange(String nicknameChange) {
		this.nicknameChange = nicknameChange;
	}

	public void setPayLevel(int payLevel) {
		this.payLevel = payLevel;
	}

	public void setPayLevelColor(String payLevelColor) {
		this.payLevelColor = payLevelColor;
	}

	public void setPayLevelImg(String payLevelImg) {
		this.payLevelImg = payLevelImg;
	}

	public void setPayLevelName(String payLevelName) {
		this.payLevelName = payLevelName;
	}

	public void setPayNext(int payNext) {
		this.payNext = payNext;
	}

	public void setPaySum(int paySum) {
		this.paySum = paySum;
	}

	/**
	 * Accepts null without complaint; the getter turns a stored null into "".
	 */
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}

	public void setPtb(String ptb) {
		this.ptb = ptb;
	}

	public void setPtb_fake(String ptb_fake) {
		this.ptb_fake = ptb_fake;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public void setSecurity_pwd_msg(String security_pwd_msg) {
		this.security_pwd_msg = security_pwd_msg;
	}

	public void setSmsLogin(int smsLogin) {
		this.smsLogin = smsLogin;
	}

	public void setSqkRemainDays(int sqkRemainDays) {
		this.sqkRemainDays = sqkRemainDays;
	}

	public void setSvipTime(long svipTime) {
		this.svipTime = svipTime;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTotalClockDays(int totalClockDays) {
		this.totalClockDays = totalClockDays;
	}

	public void setUserFrom(String userFrom) {
		this.userFrom = userFrom;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVipEndTime(long vipEndTime) {
		this.vipEndTime = vipEndTime;
	}

	public void setWxInfoId(String wxInfoId) {
		this.wxInfoId = wxInfoId;
	}

	public void setWxNickname(String wxNickname) {
		this.wxNickname = wxNickname;
	}
}
