/*
 * Carries one material trace record between layers, adding display names, organisation and storage
 * ids and the current log entry to the fields inherited from MaterialTraceCommonDto. Lombok
 * generates its accessors and toString, plus an equals and hashCode that also compare the
 * superclass fields.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString @EqualsAndHashCode(callSuper = true)
public class MaterialTraceDto extends MaterialTraceCommonDto implements Serializable {

    private static final long serialVersionUID = -190734710746841476L;

    /**
     * Starts as false rather than null, so a new instance reads as unchecked until it is set.
     */
    private Boolean checkStatus = false;
    private Long id;
    private String traceNum;
    private Integer traceType = 1;
    private  String weightCount;
    private String sizeCount;
    private String productName;
    private String productCode;
    private String customerName;
    private String materialRequireName;
    private String materialName;
    private String crtOpTypeName;
    private String createUserName;
    private String updateUserName;
    private String restartUserName;
    private String finUserName;
    private String transferTimeName;
    private MaterialTraceLogDto currentTraceLog;
    private Long departmentId;
    private Long beltlineId;
    private Long operateOrderId;
    private Long houseId;
    private Long locationId;

}
