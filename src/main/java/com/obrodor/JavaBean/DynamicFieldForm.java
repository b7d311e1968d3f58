/*
 * Holds the settings sent for one dynamic field, such as its ordering, display flags and custom
 * user and role ids; Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DynamicFieldForm implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;

    private Long tableId;

    private Long infoId;

    private Long editTabId;

    private String companyId;

    private Integer orderVal;

    private Integer displayVal;

    private Long fieldId;

    private Integer customType;

    private Integer apply;

    private Integer realDisplayVal;

    private List<Long> customUserId;

    private List<Long> customRoleId;
}
