package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of cloud/user/cancelTip. */
public class JBeanUserCancelTips extends JBeanBase implements Serializable {

}
