package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Data the SVIP web page sends to the app through the JS bridge. */
public class SVIPWebReceiveData implements Serializable {

}
