package com.a3733.gamebox.bean;

import java.io.Serializable;

/** The play/download button settings that come with a game ("button"); no screen reads its parts. */
public class ButtonInfo implements Serializable {
}
