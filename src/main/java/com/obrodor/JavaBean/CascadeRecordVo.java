/*
 * Holds one cascade record: company, department, alarm type and item, users to notify, linked
 * alarm IDs and a list of sub-entities. Lombok @Data generates the accessors, which cover only the
 * fields declared here.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 联动记录实体.
 * 
 *
 */
@Data
public class CascadeRecordVo extends TableVo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public CascadeRecordVo() {
    }

    private Long id;

    /**
     * 企业ID
     */
    private Long companyId;

    /**
     * 部门ID
     */
    private String departmentId;

    private Long alarmType;

    private String alarmItem;

    private String notifyUserIds;

    private String notifyUserNames;

    private Long cascadeAlarmId;

    private Long cascadeAlarmValId;
    private List<CascadeRecordSubEntity> cascadeRecordSubVoList ;

    private String departmentName;

    private String alarmTypeShow;

    private String alarmItemShow;

}
