/*
 * A serializable, Lombok-generated data holder for a device type record, carrying its own columns
 * alongside the creating/updating user objects and the related problem-item and dictionary lists.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so the nested
 * lists and user objects take part in equality and string output.
 */
@Data
public class DeviceTypeEntity implements Serializable {

    /**
     * Keep this fixed: changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Integer deleteFlag;

    private String monthTableNoName ;

    private String monthTableVersionName ;

    private Long id ;

    private String deviceTypeCode ;

    private String deviceTypeName ;

    private String deviceCheckItemId ;

    private String preMaintenanceProjectId ;

    private String completeEquipmentInspectionProjectId ;

    private String companyId ;

    private String remark ;

    private String status ;

    private Long deviceTypeId ;

    private Date createTime ;

    private Date updateTime ;

    private String protectRunningTime ;

    private String protectNaturalTime ;

    private Long createUserId ;

    private Long updateUserId ;

    private SysUserBo createUser ;

    private SysUserBo updateUser ;

    private String typeName ;

    private String monthTableNo ;

    private String monthTableVersion ;

    private String statusName ;

    private String problemItemName ;

    private String problemItemIds ;

    /**
     * Any element types stored in these lists must also be serializable for the entity itself to
     * serialize.
     */
    private List<ProblemItemEntity> problemItemList ;

    private List<DictionaryDataEntity> checkItemList ;

    private List<DictionaryDataEntity> preMaintenanceProjectList ;

    private List<DictionaryDataEntity> completeEquipmentInspectionProjectList ;

}
