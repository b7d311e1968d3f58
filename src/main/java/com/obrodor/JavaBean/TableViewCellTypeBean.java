package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.HashMap;

import lombok.Data;

/**
 * One cell of a report table: its text, its type (which view shows it), and for a checkable cell
 * its id, whether it can be checked, whether it is, and the values carried with it.
 */
@Data
public class TableViewCellTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String data;
    private int type;
    private boolean bold;
    private String id;
    private HashMap<String, Object> map;
    private boolean canChecked;
    private boolean checked;

    public TableViewCellTypeBean(String data, int type) {
        this.data = data;
        this.type = type;
    }

    public TableViewCellTypeBean(String data, int type, boolean bold) {
        this(data, type);
        this.bold = bold;
    }

    public TableViewCellTypeBean(String data, int type, String id, boolean canChecked) {
        this(data, type);
        this.id = id;
        this.canChecked = canChecked;
    }

    public TableViewCellTypeBean(String data, int type, String id, HashMap<String, Object> map, boolean canChecked) {
        this(data, type, id, canChecked);
        this.map = map;
    }
}
