/*
 * Holds one material trace log record: ids, operation type, weight and size counts, and display
 * names, plus a nested trace and a nested log of the same class; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString over every field.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class MaterialTraceLogDto implements Serializable {
    /**
     * A boxed Boolean set to false, so a new instance reports false rather than null until a
     * setter changes it.
     */
    private Boolean checkStatus = false;
    private Long id;
    private Long traceId;
    private String traceNum;
    private Long oldProductId;
    private Long newProductId;
    private String toTraceIds;
    private String fromTraceIds;
    private Long combinedTraceId;
    private Integer opType;
    private Integer opTypeDis;
    private Long preTraceLogId;
    private Long stayTime;
    private Long dataId;
    private Long createUserId;
    private Date createTime;
    private Long updateUserId;
    private Date updateTime;
    private Integer typeQueryed;
    private String departmentIds;
    private String operateOrderIds;
    private String beltlineIds;
    private String houseIds;
    private String locationIds;
    private String beWeightCount;
    private String beSizeCount;
    private String afWeightCount;
    private String afSizeCount;
    private Long configStayTime;
    private String createUserName;
    private String stayTimeName;
    private String opTypeName;
    private String departmentNames;
    private String operateOrderNames;
    private String beltlineNames;
    private String houseNames;
    private String locationNames;
    private String info;
    private MaterialTraceDto traceInfo;
    /**
     * Another instance of this class, so the generated equals, hashCode and toString descend into
     * it and into any preLogInfo it holds in turn.
     */
    private MaterialTraceLogDto preLogInfo;
}
