/*
 * Holds one title and value pair, built by the two-argument constructor.
 */
package com.obrodor.JavaBean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 测量详细的右侧
 **/
@Data
@AllArgsConstructor
public class SpcMeasureDataRight {
    private String title;
    private String value;
}
