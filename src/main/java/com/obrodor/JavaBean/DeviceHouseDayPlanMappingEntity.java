/*
 * Serializable data holder linking a day plan to a beltline, with Lombok's @Data supplying
 * accessors and toString; identity rests on beltlineId alone, not on id or dayPlanId.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

@Data
public class DeviceHouseDayPlanMappingEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int rank;
    private Long id;
    private Long dayPlanId;
    private Long beltlineId;
    private Integer planOutput;
    private String beltlineNum;
    private String beltlineName;
    private Integer reportOutput;
    private String completeRate;
    private Integer finishCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceHouseDayPlanMappingEntity that = (DeviceHouseDayPlanMappingEntity) o;
        // Two mappings with the same beltlineId are equal even when their day plans or outputs
        // differ, so a HashSet keeps one per beltline; two null beltlineIds also match.
        return Objects.equals(beltlineId, that.beltlineId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps hash-based collections
        // consistent.
        return Objects.hash(beltlineId);
    }

}
