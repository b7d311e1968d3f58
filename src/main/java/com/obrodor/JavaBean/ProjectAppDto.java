/*
 * Lombok-generated accessors hold a project snapshot's id, name and integer status for the project
 * library application table.
 */
package com.obrodor.JavaBean;

import lombok.Data;

/**
 * 项目库应用表
 */
@Data
public class ProjectAppDto {
    private Long snapshotId;

    private String snapshotProjectName;

    private Integer status;
}
