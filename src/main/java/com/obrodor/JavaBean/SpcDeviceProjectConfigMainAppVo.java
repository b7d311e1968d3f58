/*
 * Extends the project config view with a snapshot id and separate OK and NG counts.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SpcDeviceProjectConfigMainAppVo extends SpcDeviceProjectConfigVo implements Serializable {

    //快照id
    private Long projectConfigSnapshotId;

    //数量计数
    private Integer okCount;
    private Integer ngCount;


}
