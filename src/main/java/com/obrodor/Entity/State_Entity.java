/*
 * Pairs a line name with its status string, both set by the constructor and changeable through
 * setters.
 */
package com.obrodor.Entity;

public class State_Entity {
    String beltline_name;
    String beltline_status;

    /**
     * No null checks: either argument may be null and is stored as given.
     */
    public State_Entity(String beltline_name, String beltline_status){
        this.beltline_name=beltline_name;
        this.beltline_status=beltline_status;
    }

    public String getBeltline_name() {
        return beltline_name;
    }

    public void setBeltline_name(String beltline_name) {
        this.beltline_name = beltline_name;
    }

    public String getBeltline_status() {
        return beltline_status;
    }

    public void setBeltline_status(String beltline_status) {
        this.beltline_status = beltline_status;
    }
}
