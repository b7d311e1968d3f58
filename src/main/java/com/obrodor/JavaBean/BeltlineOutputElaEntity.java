/*
 * Carries one belt line output reading, with its current and total counts and its hardware report
 * and creation times, plus display fields: names, on, off, run, fault, standby and production
 * durations, and OEE. Gson maps the five reading fields after id from snake_case keys. Lombok
 * @Data generates the accessors.
 */
package com.obrodor.JavaBean;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 流水线产量数据表
 */
@Data
public class BeltlineOutputElaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Gson reads and writes this field under the key beltline_id rather than under its Java name.
     */
    @SerializedName("beltline_id")
    private String beltlineId;

    @SerializedName("current_output")
    private Long currentOutput;

    @SerializedName("total_output")
    private Long totalOutput;

    @SerializedName("hardware_report_time")
    private Date hardwareReportTime;

    @SerializedName("create_time")
    private Date createTime;

    //流水线名称
    private String beltlineName;

    //公司名称
    private String companyName;

    //部门名称
    private String departmentName;

    //开机时间
    private String onSec;

    //开机时间（秒）
    private Long onSecL;

    //关机时间
    private String offTime;

    //关机时间（秒）
    private Long offTimeL;

    //自动运行时间
    private String autorunSec;

    //自动运行时间（秒）
    private Long autorunSecL;

    //故障 放行时间
    private String freeturnSec;

    //故障 放行时间（秒）
    private Long freeturnSecL;

    //待机时间
    private String standbySec;
    private Long standbySecL;

    //生产时间
    private String produceSec;
    private Long produceSecL;

    //OEE
    private String oee;

    private String startTime;

    private String endTime;

    private String deviceName;

    /**
     * Fills only the reading fields, so the name, duration and OEE fields stay null until their
     * setters are called.
     */
    public BeltlineOutputElaEntity(Long id, String beltlineId, Long currentOutput, Long totalOutput, Date hardwareReportTime, Date createTime) {
        this.id = id;
        this.beltlineId = beltlineId;
        this.currentOutput = currentOutput;
        this.totalOutput = totalOutput;
        this.hardwareReportTime = hardwareReportTime;
        this.createTime = createTime;
    }

    /**
     * Writing the six-argument constructor removes the implicit no-argument one, so it is declared
     * here to keep creation without arguments possible.
     */
    public BeltlineOutputElaEntity() {
    }

}
