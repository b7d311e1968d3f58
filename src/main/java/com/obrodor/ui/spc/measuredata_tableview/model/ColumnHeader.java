package com.obrodor.ui.spc.measuredata_tableview.model;

import lombok.Data;

/**
 * A column of the table: its id (the column index), its title, shown as the header text, and the
 * JSON path of the value each row shows in it.
 */
@Data
public class ColumnHeader {
    private String id;
    private String title;
    private String fd;

    public ColumnHeader(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public ColumnHeader(String id, String title, String fd) {
        this(id, title);
        this.fd = fd;
    }

    public Object getData() {
        return title;
    }
}
