package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the cloud-phone FAQ request. */
public class BeanCloudFeedback extends JBeanBase implements Serializable {

}
