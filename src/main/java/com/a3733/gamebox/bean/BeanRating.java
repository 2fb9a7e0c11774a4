package com.a3733.gamebox.bean;

import java.io.Serializable;

/** The rating summary that comes with a comment list ("rating"); no screen reads its parts. */
public class BeanRating implements Serializable {
}
