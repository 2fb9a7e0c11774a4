package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of user/user/support (like / unlike). */
public class JBeanDynamicSupport extends JBeanBase implements Serializable {

}
