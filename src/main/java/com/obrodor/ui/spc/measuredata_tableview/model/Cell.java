package com.obrodor.ui.spc.measuredata_tableview.model;

import lombok.Data;

/**
 * A cell: its column id, its value, its column title and the row's operateStatus (see RowHeader).
 */
@Data
public class Cell {
    private String id;
    private Object data;
    private String title;
    private String operateStatus;
    private boolean checked;

    public Cell(String id, Object data, String title) {
        this.id = id;
        this.data = data;
        this.title = title;
    }

    public Cell(String id, Object data, String title, String operateStatus) {
        this(id, data, title);
        this.operateStatus = operateStatus;
    }

    /**
     * The value, or null when there is none.
     */
    public Object getContent() {
        return data;
    }

    public boolean isCancel() {
        return isCancel(operateStatus);
    }

    static boolean isCancel(String operateStatus) {
        return operateStatus != null && operateStatus.length() > 0 && !"0".equals(operateStatus);
    }
}
