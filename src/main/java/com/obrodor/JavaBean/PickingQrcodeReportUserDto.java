/*
 * A system user record extended with QR code fields and a belt line name; equality and hash code
 * also cover the inherited user fields.
 */
package com.obrodor.JavaBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString

public class PickingQrcodeReportUserDto extends SysUserEntity {
    private Long qrcodeId;

    /**
     * 二维码地址
     */
    private String qrcodeUrl;
    /**
     * 二维码表示的全局id
     */
    private String qrGlobalId;
    /**
     * 二维码内容
     */
    private String content;

    /**
     * 皮带线名字
     */
    private String beltlineName;
}
