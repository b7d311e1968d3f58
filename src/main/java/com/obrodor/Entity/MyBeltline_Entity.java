/*
 * Plain data holder for a production line record: an id, a name, a workshop id, a status string,
 * an allowed start and end time held as long values, and an operate string. All seven fields are
 * set together by the single constructor, and each has its own getter and setter.
 */
package com.obrodor.Entity;

/**
 *  我的产线
 */
public class MyBeltline_Entity {


    /**
     * id : 52
     * beltline_name : sad-555
     * workshop_id : 16
     * onoff : 离线
     */
    int id;
    String beltline_name;
    int workshop_id;
    String onoff;
    /**
     * Start and end of an allowed window stored as longs; the code fixes no unit and does not
     * require the start to precede the end.
     */
    long allow_start_time;
    long allow_end_time;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    String operate;

    public long getAllow_start_time() {
        return allow_start_time;
    }

    public void setAllow_start_time(long allow_start_time) {
        this.allow_start_time = allow_start_time;
    }

    public long getAllow_end_time() {
        return allow_end_time;
    }

    public void setAllow_end_time(long allow_end_time) {
        this.allow_end_time = allow_end_time;
    }



    /**
     * Arguments follow field declaration order with operate last; this constructor is the only way
     * to build an instance.
     */
    public MyBeltline_Entity(int id, String beltline_name, int workshop_id, String onoff, long allow_start_time, long allow_end_time, String operate){
        this.id=id;
        this.beltline_name=beltline_name;
        this.workshop_id=workshop_id;
        this.onoff=onoff;
        this.allow_start_time=allow_start_time;
        this.allow_end_time=allow_end_time;
        this.operate=operate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBeltline_name() {
        return beltline_name;
    }

    public void setBeltline_name(String beltline_name) {
        this.beltline_name = beltline_name;
    }

    public int getWorkshop_id() {
        return workshop_id;
    }

    public void setWorkshop_id(int workshop_id) {
        this.workshop_id = workshop_id;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }
}
