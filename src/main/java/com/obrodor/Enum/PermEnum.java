/*
 * Lists permission actions, each carrying a display label in its public name field. That field is
 * separate from the built-in name() method: ADD.name() returns ADD, while ADD.name holds the label
 * passed to the constructor. The field is public and not final, so a reassignment is seen
 * process-wide.
 */
package com.obrodor.Enum;

public enum PermEnum {
    ADD("新增"),
    EDIT("修改"),
    DELETE("删除"),
    LOOK("查看"),
    CHECK("审核"),
    REPAIR("维修"),
    DISPATCHING("派工"),
    FINISH("完工"),
    GET("领取"),
    SUBMIT("报工"),
    PKG("包装"),
    MULTIPKG("批量包装"),
    INBOUND("入库"),
    ENTER_INSPECTION("入检验库"),
    ENDWORK("结束派工单"),
    PAUSEWORK("暂停派工单"),
    CONTINUEWORK("继续派工单"),
    SUBMITFIRST("首件报工"),
    SUBMITMORE("量产报工"),
    DISTRIBUTION("分配"),
    DEALWITH("处理"),
    ARCHIVE("归档"),
    ENDCASE("结案"),
    CANCEL("取消"),
    PICKING("领料"),
    QRCODE("二维码"),
    ICARD("标识卡"),
    FILL("补登点检"),
    DEVICECONFIG("点检设备配置"),
    QUIT("退料"),
    FINISHPICKING("结束领料单"),
    DEVICETRANS("设备转移"),
    DEVICERESUME("设备履历"),
    TALLYDAILY("日点检状态"),
    USER_QRCODE("人员二维码"),
    SUBMIT_QRCODE("报工二维码"),
    PERMISSION_CONFIG("权限配置"),
    WORK_AREA("工作区域"),
    ROLE_MAN("角色人员"),
    UPDATESOFT("升级软件"),
    RESET("重启"),
    SPCCONFIG("配置下发"),
    REPORT_AND_CHECK("报工并审核"),
    NROMAL_FINISH("正常完工");

    public String name;

    PermEnum(String name) {
        this.name = name;
    }
}
