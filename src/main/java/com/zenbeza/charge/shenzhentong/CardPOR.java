/*
 * Serializable result of an APDU batch, with Lombok-generated accessors; every field is kept as a
 * string.
 */
package com.zenbeza.charge.shenzhentong;

import java.io.Serializable;

import lombok.Data;

/**
 * 一组APDU指令的执行结果
 */
@Data
public class CardPOR implements Serializable {
    private String lastApdu;//最后一条指令
    private String lastApduSW;//最后一条指令的状态字
    private String APDUSum;//成功执行的指令条数
    private String lastData;//全部应答，以;分隔，后接最后的状态字
}
