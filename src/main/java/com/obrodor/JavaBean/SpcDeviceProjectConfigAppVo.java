/*
 * Groups main config data, device details, errors and product info; the check status starts false.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates accessors, equals, hashCode and toString here.
 */
@Data
@ToString
public class SpcDeviceProjectConfigAppVo implements Serializable {

    //检查状态
    Boolean checkStatus=false;
    //主数据
    private SpcDeviceProjectConfigMainAppVo mainVo;
    //设备VO
    private SpcDeviceVo spcDeviceAppVo;
    //错误池
    private List<SpcDeviceErrorAppVo> spcDeviceErrorAppVoList;

    //产品信息
    private ProductEntity productEntity;

}
