/*
 * Holds one belt-line status report as a Lombok data bean that Gson can fill from snake_case JSON,
 * and derives a key by adding the report's epoch milliseconds to its id.
 */
package com.obrodor.JavaBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class TerminalStatusInfoElaEntity implements Serializable  {

    private static final long serialVersionUID = 1L;

    private long stayTime;
    private Long id;

    /**
     * Gson reads and writes these three fields under the snake_case names given; the other fields
     * keep their own names.
     */
    @SerializedName("beltline_id")
    private String beltlineId;
    @SerializedName("status_report_time")
    private Date statusReportTime;
    @SerializedName("status")
    private String status;
    private Long reportTimeAndId;

    /**
     * Report time in epoch milliseconds plus id, e.g. 1000 + 5 = 1005; the stored field is
     * ignored. Returns null when either is null.
     */
    public Long getReportTimeAndId() {
        if (this.statusReportTime == null || this.id == null) {
            return null;
        }
        return this.statusReportTime.getTime() + this.id;
    }

    /**
     * Sets only the four reported values; stayTime stays 0 and the stored reportTimeAndId stays
     * null.
     */
    public TerminalStatusInfoElaEntity(Long id, String beltlineId, Date statusReportTime, String status) {
        this.id = id;
        this.beltlineId = beltlineId;
        this.statusReportTime = statusReportTime;
        this.status = status;
    }
}
