package com.obrodor.ui.spc.measuredata_tableview.model;

import lombok.Data;

/**
 * A row of the table: the record's id, the label shown at the row's start, and the record's
 * operateStatus; a record whose status is set and is not "0" has been revoked (cancel).
 */
@Data
public class RowHeader {
    private String id;
    private String data;
    private String operateStatus;
    private boolean checked;

    public RowHeader(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public RowHeader(String id, String data, String operateStatus) {
        this(id, data);
        this.operateStatus = operateStatus;
    }

    public boolean isCancel() {
        return Cell.isCancel(operateStatus);
    }
}
