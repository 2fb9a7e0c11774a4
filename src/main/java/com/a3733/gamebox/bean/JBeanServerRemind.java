package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of api/server/remind. */
public class JBeanServerRemind extends JBeanBase implements Serializable {

}
