/*
 * Describes one key in a keyboard grid: its starting cell, its span in rows and columns, its label
 * and its code. All values are fixed at construction, since the class has getters and no setters.
 */
package com.privilin.hmcp.virtual.bean;

public class HmVirKeyboardInfoBean {
    int row;
    int column;

    int rowNum;

    int columnNum;

    String key;

    int code;

    public HmVirKeyboardInfoBean(int row, int column, int rowNum, int columnNum, String key, int code){
       this.row = row;
       this.column = column;
       this.rowNum = rowNum;
       this.columnNum = columnNum;
       this.key = key;
       this.code = code;
    }

    /**
     * Single-cell shorthand that delegates with a span of one row and one column.
     */
    public HmVirKeyboardInfoBean(int row, int column, String key, int code){
        this(row, column, 1, 1, key, code);
    }


    public int getCode() {
        return code;
    }

    public int getColumn() {
        return column;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public String getKey() {
        return key;
    }

    public int getRow() {
        return row;
    }

    public int getRowNum() {
        return rowNum;
    }
}
