/*
 * One hardware entry: name, code, version and the address its file is downloaded from, plus a
 * free-text remark.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 硬件信息
 */
@Data
public class HardwareInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 硬件名称
     */
    private String hardwareName;
    /**
     * 硬件编码
     */
    private String hardwareCode;
    /**
     * 版本
     */
    private String version;
    /**
     * 下载地址
     */
    private String hardwareUrl;
    private String remark;
}
