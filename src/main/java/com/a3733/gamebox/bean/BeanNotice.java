package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A notice the server sends with its settings ("notice"). */
public class BeanNotice implements Serializable {

}
