// Stand-in for the LockTableView library (com.rmondjone.locktableview), written from the app's calls.
package com.rmondjone.locktableview;

/**
 * One table cell: its data (a String, or a list of sub-cells when parentType says so), the column
 * key it came from, how the app's row holders draw it (parentType), bold text and a text colour.
 */
public class TableBean {
    private Object data;
    private String columnKey;
    private int parentType;
    boolean bold;
    private int colorRes;

    public TableBean(String data) {
        this.data = data;
    }

    public TableBean(String data, boolean bold) {
        this.data = data;
        this.bold = bold;
    }

    public TableBean(String columnKey, String data) {
        this.columnKey = columnKey;
        this.data = data;
    }

    public TableBean(String columnKey, String data, int colorRes) {
        this.columnKey = columnKey;
        this.data = data;
        this.colorRes = colorRes;
    }

    public TableBean(String columnKey, boolean bold, String data) {
        this.columnKey = columnKey;
        this.bold = bold;
        this.data = data;
    }

    public TableBean(String columnKey, int parentType, Object data) {
        this.columnKey = columnKey;
        this.parentType = parentType;
        this.data = data;
    }

    public TableBean(String columnKey, int parentType, boolean bold, String data) {
        this.columnKey = columnKey;
        this.parentType = parentType;
        this.bold = bold;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getColumnKey() {
        return columnKey;
    }

    public int getParentType() {
        return parentType;
    }

    public boolean isBold() {
        return bold;
    }

    public int getColorRes() {
        return colorRes;
    }
}
