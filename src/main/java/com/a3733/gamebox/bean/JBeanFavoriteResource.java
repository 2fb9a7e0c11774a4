package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the collect request made from a comment. */
public class JBeanFavoriteResource extends JBeanBase implements Serializable {

}
