/*
 * Tree node holding a snapshot project, its value list and child nodes of the same type.
 */
package com.obrodor.JavaBean;

import java.util.List;

import lombok.Data;

@Data
public class ProjectInfoDto {
    private SnapshotProjectEntity snapshotProjectEntity;
    private List<ValVo> valVoList;
    private List<ProjectInfoDto> child;
}
