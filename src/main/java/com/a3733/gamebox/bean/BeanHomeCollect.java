package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A home collection (passed to the comment list as an argument). */
public class BeanHomeCollect implements Serializable {

}
