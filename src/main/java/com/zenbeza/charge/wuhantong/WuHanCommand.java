/*
 * Four fixed arrays of hex-encoded card command strings, one array per read task, plus four
 * integer codes (1 to 4) that name the same four tasks; each array holds its command constants in
 * declaration order.
 */
package com.zenbeza.charge.wuhantong;

public class WuHanCommand {
    /**
     * 镂刻的卡号
     */
    public static final String GET_ENGRAVED_NO_CMD1 = "00A40000023F00";
    public static final String GET_ENGRAVED_NO_CMD2 = "00B08A0020";
    /**
     * Holds the two constants above in order, first CMD1 then CMD2.
     */
    public static final String[] GET_ENGRAVED_NO_CMDS = {GET_ENGRAVED_NO_CMD1,
            GET_ENGRAVED_NO_CMD2};
    /**
     * 公交伪正式逻辑卡
     */
    public static final String GET_LUOJICARD_NO_CMD1 = "00A40000021001";
    /**
     * Same string as GET_CARD_BALANCE_CMD1, so the logical-card and balance sequences start
     * identically.
     */
    public static final String GET_LUOJICARD_NO_CMD2 = "0020000003123456";
    public static final String GET_LUOJICARD_NO_CMD3 = "00B095001F";
    public static final String[] GET_LUOJICARD_NO_CMDS = {GET_LUOJICARD_NO_CMD1,
            GET_LUOJICARD_NO_CMD2, GET_LUOJICARD_NO_CMD3};
    /**
     * 公交伪正式物理卡
     */
    public static final String GET_PHYSICS_NO_CMD1 = "00A4040000";
    public static final String GET_PHYSICS_NO_CMD2 = "80CA004400";
    public static final String[] GET_PHYSICS_NO_CMDS = {GET_PHYSICS_NO_CMD1,
            GET_PHYSICS_NO_CMD2};
    /**
     * 公交数据区余额
     */
    public static final String GET_CARD_BALANCE_CMD1 = "00A40000021001";
    public static final String GET_CARD_BALANCE_CMD2 = "0020000003123456";
    /**
     * Identical to GET_LUOJICARD_NO_CMD2 but declared separately, so editing one leaves the other
     * unchanged.
     */
    public static final String GET_CARD_BALANCE_CMD3 = "805C000204";
    /**
     * Differs from GET_LUOJICARD_NO_CMDS only in its third element.
     */
    public static final String[] GET_CARD_BALANCE_CMDS = {GET_CARD_BALANCE_CMD1,
            GET_CARD_BALANCE_CMD2, GET_CARD_BALANCE_CMD3};
    /**
     * 读取镂刻的卡号
     */
    public static final int READ_ENGRAVED_NO_CODE = 1;
    /**
     * 读取公交伪正式逻辑卡的卡号
     */
    public static final int READ_LUOJICARD_NO_CODE = 2;
    /**
     * 读取公交伪正式物理卡的卡号
     */
    public static final int READ_PHYSICS_NO_CODE = 3;
    /**
     * 读取公交数据区余额
     */
    public static final int READ_CARD_BALANCE_CODE = 4;
}
