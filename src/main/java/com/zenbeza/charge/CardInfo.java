/*
 * Holds a transit card's number and balance, plus an optional serial and last record; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.zenbeza.charge;

import java.io.Serializable;

import lombok.Data;

/**
 * 交通卡信息，读卡任务完成时回调给 onFinish
 */
@Data
public class CardInfo implements Serializable {
    private String cardNo;
    private String balance;//余额
    private String appSerial;//应用序列号
    private String lastRecord;//上次交易记录

    public CardInfo(String cardNo, String balance) {
        this.cardNo = cardNo;
        this.balance = balance;
    }

    /**
     * @param balance 余额，单位分
     */
    public CardInfo(String cardNo, long balance, String appSerial, String lastRecord) {
        // The long balance is stored as its decimal string, so 1250 becomes "1250", with no
        // conversion to yuan.
        this(cardNo, String.valueOf(balance));
        this.appSerial = appSerial;
        this.lastRecord = lastRecord;
    }
}
