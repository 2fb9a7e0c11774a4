/*
 * Serializable holder of a user's login, test-id and SVIP flags, an SVIP expiry value, a play
 * duration and a platform system time. All six fields are set together by the only constructor and
 * can be changed one at a time through setters.
 */
package com.a3733.lib_solvevia.bean;

import java.io.Serializable;

/**
 * 用户信息类
 */
public class UserInfo implements Serializable {

  /**
   * 用户是否登录
   */
  private boolean isLogin;

  /**
   * 是否为测试id
   */
  private boolean isTestId;

  /**
   * 用户是否是SVIP
   */
  private boolean isSvipUser;

  /**
   * 用户SVIP到期时间
   */
  private long userSvipMaturityDate;

  /**
   * 游戏中duration
   */
  private long playTime;

  /**
   * 应用平台系统时间
   */
  private long systemDate;

  /**
   * Arguments follow the field order; the expiry, playTime and systemDate are all long, so
   * swapping two of them still compiles and is not caught here.
   */
  public UserInfo(boolean isLogin, boolean isTestId, boolean isSvipUser,
      long userSvipMaturityDate, long playTime, long systemDate) {
    this.isLogin = isLogin;
    this.isTestId = isTestId;
    this.isSvipUser = isSvipUser;
    this.userSvipMaturityDate = userSvipMaturityDate;
    this.playTime = playTime;
    this.systemDate = systemDate;
  }

  public long getPlayTime() {
    return playTime;
  }

  public long getSystemDate() {
    return systemDate;
  }

  public long getUserSvipMaturityDate() {
    return userSvipMaturityDate;
  }

  public boolean isLogin() {
    return isLogin;
  }

  public boolean isSvipUser() {
    return isSvipUser;
  }

  public boolean isTestId() {
    return isTestId;
  }

  public void setLogin(boolean login) {
    isLogin = login;
  }

  public void setPlayTime(long playTime) {
    this.playTime = playTime;
  }

  public void setSvipUser(boolean svipUser) {
    isSvipUser = svipUser;
  }

  public void setSystemDate(long systemDate) {
    this.systemDate = systemDate;
  }

  public void setTestId(boolean testId) {
    isTestId = testId;
  }

  public void setUserSvipMaturityDate(long userSvipMaturityDate) {
    this.userSvipMaturityDate = userSvipMaturityDate;
  }
}
