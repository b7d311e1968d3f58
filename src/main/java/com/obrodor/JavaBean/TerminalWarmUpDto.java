/*
 * Carries one terminal's company, belt line, device and warm-up details as a serializable Lombok
 * bean with generated getters, setters, equals and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class TerminalWarmUpDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyId;
    private String companyCode;
    private String companyName;
    private String terminalId;
    private String terminalNum;
    private String terminalName;
    private int onlineStatus;
    private String beltlineId;
    private String beltlineName;
    private String beltlineStatus;
    private String deviceId;
    private String deviceName;
    private String warmUpStatus;
    /**
     * Both constructors leave this false, since neither assigns it.
     */
    private boolean selected = false;
    private Long warmUpTime;
    private String warmUpIngStatus;

    /**
     * Sets six fields only; the company fields, onlineStatus, beltlineId, beltlineStatus, deviceId
     * and warmUpStatus keep their defaults (null, or 0 for onlineStatus).
     */
    public TerminalWarmUpDto(String terminalId, String terminalNum, String beltlineName, String deviceName,
            Long warmUpTime, String warmUpIngStatus) {
        this.terminalId = terminalId;
        this.terminalNum = terminalNum;
        this.beltlineName = beltlineName;
        this.deviceName = deviceName;
        this.warmUpTime = warmUpTime;
        this.warmUpIngStatus = warmUpIngStatus;
    }
}
