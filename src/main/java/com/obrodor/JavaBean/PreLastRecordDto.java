/*
 * Holds a mutable bean of ids, display strings and one nested dictionary entity, with Lombok
 * generating the no-argument constructor, accessors, equals, hashCode and toString; unlike
 * PreDeviceResultDto it is not Serializable.
 */
package com.obrodor.JavaBean;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class PreLastRecordDto {

    /**
     * Every field is an object type, so each one stays null until set.
     */
    private Long id;
    private Long deviceId;
    private Long itemId;
    private Long deviceTypeId;
    private Long recordId;
    private Long duraingTimeSec;
    private Long diff;
    private Long companyId;
    private String departmentName;
    private String deviceTypeName;
    private String deviceName;
    private String lastPreUserName;
    private String lastProtectTime;
    private DictionaryDataEntity dataEntity;
    private String planProtectTime;
    private String duraingTimeShow;

}
