/*
 * Stores how many rows and columns a table cell spans, as nullable Integers, and implements the
 * TableSpanVo setters for them. Two instances are equal when both spans match, with null matching
 * only null; hashCode is built from the same two fields so it agrees with equals. canEqual lets a
 * subclass refuse equality with objects that are not of its own kind.
 */
package com.obrodor.JavaBean;

public abstract class AbstractTableSpanVo implements TableSpanVo{


    /**
     * The rowspan attribute specifies the number of
     * rows a cell should span.
     * 规定单元格可横跨的行数
     */
    private Integer rowspan;

    /**
     * The colspan attribute specifies the number of
     * columns a cell should span.
     * 规定单元格可横跨的列数
     */
    private Integer colspan;
    /**
     * Called on the other object in equals, so a subclass that overrides this to require its own
     * type makes equality fail in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AbstractTableSpanVo;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractTableSpanVo)) return false;
        AbstractTableSpanVo other = (AbstractTableSpanVo) o;
        // Asking the other side as well keeps equals symmetric when a subclass has narrowed
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        Integer this$rowspan = this.getRowspan();
        Integer other$rowspan = other.getRowspan();
        if (this$rowspan == null ? other$rowspan != null : !this$rowspan.equals(other$rowspan)) return false;
        Integer this$colspan = this.getColspan();
        Integer other$colspan = other.getColspan();
        if (this$colspan == null ? other$colspan != null : !this$colspan.equals(other$colspan)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Integer $rowspan = this.getRowspan();
        // A null span adds 43 instead of a value hash; with both spans null the result is
        // (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($rowspan == null ? 43 : $rowspan.hashCode());
        Integer $colspan = this.getColspan();
        result = result * PRIME + ($colspan == null ? 43 : $colspan.hashCode());
        return result;
    }
    @Override
    public void setColspan(Integer colspan) {
        this.colspan = colspan;
    }

    @Override
    public void setRowspan(Integer rowspan) {
        this.rowspan = rowspan;
    }

    @Override
    public String toString() {
        return "AbstractTableSpanVo(rowspan=" + this.getRowspan() + ", colspan=" + this.getColspan() + ")";
    }
    public Integer getRowspan() {
        return this.rowspan;
    }

    public Integer getColspan() {
        return this.colspan;
    }
}
