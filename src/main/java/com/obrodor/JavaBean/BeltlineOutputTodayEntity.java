/*
 * Holds a belt line's output for the current day, with the counts kept as Strings; Lombok
 * generates only getters and setters.
 */
package com.obrodor.JavaBean;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

/**
 * 流水线当天产量数据
 */
@Getter
@Setter
public class BeltlineOutputTodayEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String beltlineId;
    private String currentOutput;
    private String totalOutput;
    private Date hardwareReportTime;
    private Date createTime;
}
