/*
 * Serializable per-day entry of a month plan: Lombok generates the accessors, while equality and
 * hashing are written by hand and use only the day string.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import lombok.Data;

@Data
public class DeviceHouseMonthDayPlanEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long monthPlanId;
    private String day;
    /**
     * Starts at 0 instead of null when no value is set.
     */
    private Integer planOutput = 0;
    private Date createTime;
    private Integer reportOutput;
    private String completeRate;
    private Long finishCount;
    private Integer hasConfigDayPlan;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceHouseMonthDayPlanEntity that = (DeviceHouseMonthDayPlanEntity) o;
        // Entries for the same day compare equal regardless of id, monthPlanId or outputs, and
        // hashCode uses that same field.
        return Objects.equals(day, that.day);
    }

    @Override
    public int hashCode() {
        return Objects.hash(day);
    }

}
