/*
 * Returns a BaseDeviceProduct carrying the given type and default capabilities; every type string,
 * including null, gets the same defaults.
 */
package com.zenbeza.hw.devicetype;

import com.zenbeza.hw.devicetype.pojo.BaseDeviceProduct;

/**
 * 按设备类型（同步参数时设备上报的5个字符）创建设备产品
 */
public class DeviceProductFactory {

    public static BaseDeviceProduct createDeviceProduct(String deviceType) {
        BaseDeviceProduct product = new BaseDeviceProduct();
        product.deviceType = deviceType;
        return product;
    }
}
