/*
 * Holds one warm-up configuration record as a plain serializable bean. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString, so every field below takes part in equality
 * and string output.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class WarmUpConfigEntity implements Serializable {

    /**
     * A fixed id stops Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long companyId;
    private String departmentId;
    private Integer warmUpType;
    private String beltlineId;
    private String deviceId;
    /**
     * Times are kept as Strings, so no format or ordering check happens here.
     */
    private String startTime;
    private String endTime;
    private String warmUpTime;
    private String auditStatus;
    private String auditTime;
    private Long auditUserId;
    private Long createUserId;
    private Long updateUserId;
    private String createTime;
    private String updateTime;
    private Integer deleteFlag;


    private String departmentName;
    private String departmentNum;
    private String beltlineNum;
    private String beltlineName;
    private String deviceNum;
    private String deviceName;
    private String terminalNum;
    private String terminalName;
    private String createUserName;
    private String updateUserName;
    private String auditUserName;
    private String departmentDeleteFlag;

    /**
     * Starts false rather than null, so a newly built instance reads unchecked until set.
     */
    private Boolean checkStatus = false;


}
