/*
 * Extends the project config view with a parent config id and an integer delete marker.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SpcDeviceProjectConfigSnapshotVo extends SpcDeviceProjectConfigVo implements Serializable {
    /**
     * Fixed serialization version identifier.
     */
    private static final long serialVersionUID=1L;

    //配置id
    private Long parentId;
    //删除标记
    private Integer appDelete;
}
