/*
 * Holds one menu entry's label and optional icon resource, and Lombok's @Data supplies its
 * accessors.
 */
package com.obrodor.widget.custom_operation_popwindow;

import lombok.Data;

@Data
public class TypeSelect {
    private String item;
    /**
     * -1 marks an entry without an icon.
     */
    private int itemResId = -1;

    public TypeSelect(String item) {
        this.item = item;
    }

    public TypeSelect(String item, int itemResId) {
        this.item = item;
        this.itemResId = itemResId;
    }
}
