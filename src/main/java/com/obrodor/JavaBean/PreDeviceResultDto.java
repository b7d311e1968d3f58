/*
 * Holds a plain mutable bean of ids, strings, two nested entities and one flag, with Lombok
 * generating the no-argument constructor, getters, setters, equals, hashCode and toString, while
 * Serializable allows Java serialization of the whole graph.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class PreDeviceResultDto implements Serializable {

    private Long id;
    private Long recordId;
    private Long deviceId;
    private Long itemId;
    private String passIf;
    private String rangeInputValue;
    private String planProtectTime;
    private Long lastRecordId;
    private String lastProtectTime;
    private String lastCreateUserName;
    private Long duraingTimeSec;
    private String duraingTimeShow;
    private DeviceEntity deviceEntity;
    private DictionaryDataEntity dataEntity;
    /**
     * Primitive, so it defaults to false rather than null, and Lombok names its getter isExpire
     * instead of getExpire.
     */
    private boolean expire;
    private Long protectType;

}
