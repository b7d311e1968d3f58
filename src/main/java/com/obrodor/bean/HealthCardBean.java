/*
 * Carries the text for one health summary card: a name, a title, an optional change and unit, and
 * a color id. Lombok @Data supplies its accessors, equals, hashCode and toString.
 */
package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class HealthCardBean implements Serializable {
    public HealthCardBean(String name, String title, String change, String unit, int colorId) {
        this.name = name;
        this.title = title;
        this.change = change;
        this.unit = unit;
        this.colorId = colorId;
    }

    public HealthCardBean(String name, String title, String change, int colorId) {
        this.name = name;
        this.title = title;
        this.change = change;
        this.colorId = colorId;
    }

    /**
     * Leaves change and unit null and colorId 0.
     */
    public HealthCardBean(String name, String title) {
        this.name = name;
        this.title = title;
    }

    private String name;
    private String title;
    private String change;
    private String unit;
    int colorId;
}
