package com.obrodor.JavaBean;

/**
 * A table row that can span rows and columns.
 */
public interface TableSpanVo {
    Integer getRowspan();

    Integer getColspan();

    void setRowspan(Integer rowspan);

    void setColspan(Integer colspan);
}
