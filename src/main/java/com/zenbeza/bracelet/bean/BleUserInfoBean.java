package com.zenbeza.bracelet.bean;

import java.io.Serializable;

/**
 * 用户信息，ZenbezaSDK.init(Application, BleUserInfoBean) 保存
 */
public class BleUserInfoBean implements Serializable {
}
