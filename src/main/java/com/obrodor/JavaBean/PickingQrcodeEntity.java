/*
 * Lombok-generated accessors, equals, hashCode and toString for a serializable QR code record that
 * ties a picking-mapping configuration to the current-stage and first-stage picking order ids,
 * with creator, creation time, delete flag, company, content, image address and global id.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

/**
 * <p>
 * 拣货单二维码表
 * </p>
 *
 */
@Data
@ToString
public class PickingQrcodeEntity implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay readable as long as the field changes remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 自增id
     */
    private Long id;
    /**
     * 拣货单配置id
     */
    private Long pickingMappingId;
    /**
     * 当前环节拣货单id
     */
    private Long currentStagePickingId;
    /**
     * 首环节拣货单id
     */
    private Long startPickingId;
    /**
     * 创建人
     */
    private Long createUserId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 删除标记
     */
    private Integer deleteFlag;

    private Long companyId;

    /**
     * 二维码内容
     */
    private String content;
    /**
     * 二维码地址
     */
    private String qrcodeUrl;
    /**
     * 二维码表示的全局id
     */
    private String qrGlobalId;
}
