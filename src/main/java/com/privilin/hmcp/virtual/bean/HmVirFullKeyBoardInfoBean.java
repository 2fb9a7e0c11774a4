/*
 * Describes one key on a full keyboard grid: its starting row and column, how many rows and
 * columns it spans, its label, the key list it sends and a text colour flag. Constructors that
 * take a single keycode build a one-entry key list from the name and that code. Constructors that
 * take a list keep the caller's list as given. The shorter forms default the span to one row by
 * one column. The flag forms delegate first and then set the flag.
 */
package com.privilin.hmcp.virtual.bean;

import java.util.ArrayList;
import java.util.List;

public class HmVirFullKeyBoardInfoBean {
    int row;
    int column;

    int rowNum;

    int columnNum;

    /**
     * For the single-keycode constructors this is a new one-entry list pairing name with keycode.
     * For the list constructors it is the list passed in, so later changes to that list show
     * through getKeys.
     */
    List<HmVirtualViewBean.KeysDTO> keys;

    String name;

    /**
     * Left false unless a flag constructor or setNeedChangeTxtColor sets it.
     */
    boolean needChangeTxtColor;

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int keycode){
       this.row = row;
       this.column = column;
       this.rowNum = rowNum;
       this.name = name;
       this.columnNum = columnNum;
       keys = new ArrayList<>();
       keys.add(new HmVirtualViewBean.KeysDTO(name, keycode));
    }

    /**
     * The list is stored by reference; a null argument leaves keys null, and getKeys then returns
     * null.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, List<HmVirtualViewBean.KeysDTO> keys){
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        this.keys = keys;
    }

    /**
     * Single-cell shorthand: for example (0, 2, "A", code) gives rowNum 1 and columnNum 1, with
     * one key built from "A" and code.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, String name, int keycode){
        this(row, column, 1, 1, name, keycode);
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int keycode, boolean needChangeTxtColor){
        this(row, column, rowNum, columnNum, name, keycode);
        this.needChangeTxtColor = needChangeTxtColor;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name,  List<HmVirtualViewBean.KeysDTO> keys, boolean needChangeTxtColor){
        this(row, column, rowNum, columnNum, name, keys);
        this.needChangeTxtColor = needChangeTxtColor;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, String name, int keycode, boolean needChangeTxtColor){
        this(row, column, 1, 1, name, keycode);
        this.needChangeTxtColor = needChangeTxtColor;
    }

    public int getColumn() {
        return column;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public List<HmVirtualViewBean.KeysDTO> getKeys() {
        return keys;
    }

    public String getName() {
        return name;
    }

    public int getRow() {
        return row;
    }

    public int getRowNum() {
        return rowNum;
    }

    public boolean isNeedChangeTxtColor() {
        return needChangeTxtColor;
    }

    public void setNeedChangeTxtColor(boolean needChangeTxtColor) {
        this.needChangeTxtColor = needChangeTxtColor;
    }
}
