package com.zenbeza.charge.huada;

import java.io.Serializable;

/**
 * 一条交易明细
 */
public class TransactionDetailBean implements Serializable {
    public String transactionNumber;//交易序号
    public float overdraftFacility;//透支限额
    public String amount;//金额，元，保留2位小数
    public String transactionType;//交易类型
    public String terminalNumber;//终端编号
    public String date;//yyyyMMdd
    public String time;//HHmmss
}
