/*
 * Click listener base whose setUi hook runs from the constructor, before subclass field
 * initializers, and again through the chainable setUi2.
 */
package com.a3733.lib_solvevia.utils;

import android.view.View;

public abstract class MyOnClickListener implements View.OnClickListener {

    public MyOnClickListener() {
        setUi();
    }

    /**
     * 默认先执行
     */
    public abstract void setUi();

    public MyOnClickListener setUi2(){
        setUi();
        return this;
    }
}
