/*
 * Adds a ProjectAppDto list to LibVo; Lombok skips generating this setter because a hand-written
 * one exists.
 */
package com.obrodor.JavaBean;

import java.util.List;

import lombok.Data;

@Data
public class CirculationLibVo extends LibVo {
    public void setProjectAppDtoList(List<ProjectAppDto> projectAppDtoList){
        this.projectAppDtoList = projectAppDtoList;
    }
    private List<ProjectAppDto> projectAppDtoList;
}
