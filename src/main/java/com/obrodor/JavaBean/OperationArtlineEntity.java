/*
 * A process route reduced to its id and name.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 工艺路线
 */
@Data
public class OperationArtlineEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 工艺路线名称
     */
    private String artlineName;
}
