package com.a3733.gamebox.bean.closed_beta;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of api/internal_test/getTestMemList. */
public class JBeanClosedBetaMemberList extends JBeanBase implements Serializable {

}
