package com.zenbeza.bracelet.bean;

/**
 * 提醒参数（闹钟、喝水、久坐），写入提醒命令第4字节之后
 */
public class BaseRemindParam {
    public byte querysetflag;//0 设置提醒，1 查询提醒
    public byte remindType;//提醒类型，见 BraceletNewDevice 的 *_REMIND
    public byte isOpen;//1 开启，0 关闭

    public byte[] toByteArrayParam() {
        return new byte[]{remindType, isOpen};
    }
}
