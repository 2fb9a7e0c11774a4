package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of v2025/setting/getGameClassName. */
public class BeanGameClassName extends JBeanBase implements Serializable {

}
