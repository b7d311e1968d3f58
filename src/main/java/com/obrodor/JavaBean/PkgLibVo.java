/*
 * Serializable value object that ties a package record to a carrier with a per-package count, and
 * can also carry the related work order and carrier objects; Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 包件库信息表
 * </p>
 *
 */
@Data
public class PkgLibVo  implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */

    private Long id;

    /**
     * 公司id
     */

    private Long companyId;

    /**
     * 包件表id
     */

    private Long pkgId;

    /**
     * 载具id
     */

    private Long libId;

    /**
     * 每包数量
     */

    private Integer pkgCount;

    /**
     *
     * 工单信息
     */
    private DevicehouseReportOrderEntity devicehouseReportOrderEntity;

    /**
     *
     * 载具信息
     */
    private LibVo libVo;

    /**
     *
     * 暂存状态
     */
    private String tmpShow;

}
