package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** An installed app reported to api/integral/installedApps; also a local database entity. */
public class BeanMakeGold implements Serializable {

}
