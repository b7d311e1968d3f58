/*
 * Lombok @Data bean linking a record id and device id to the device entity and a nested record
 * DTO.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompleteRecordDevicesDto implements Serializable {
    private Long id;

    private Long recordId;

    private Long deviceId;

    private DeviceEntity deviceEntity;

    private CompleteEquipmentRecordDto lastRecord;

}
