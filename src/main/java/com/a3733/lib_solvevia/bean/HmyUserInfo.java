/*
 * Adds a c_token string to the UserInfo class of the external com.privilin.hmcp.beans package, not
 * to this package's UserInfo.
 */
package com.a3733.lib_solvevia.bean;

/**
 * 海马云用户登录信息类
 */
public class HmyUserInfo extends com.privilin.hmcp.beans.UserInfo {

  private String c_token;

  public HmyUserInfo() {

  }

  public String getC_token() {
    return c_token;
  }

  public void setC_token(String c_token) {
    this.c_token = c_token;
  }
}
