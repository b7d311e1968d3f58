/*
 * Carries one name/value pair linked to a record through recordId, with Lombok supplying
 * accessors, toString, equals and hashCode.
 */
package com.obrodor.JavaBean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class CascadeRecordSubEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long recordId;
    private String rsVal;
    private String rsName;
}
