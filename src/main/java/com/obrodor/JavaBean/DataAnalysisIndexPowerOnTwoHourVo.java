/*
 * Holds four Integer values, each paired with a String of ids, plus two industry-comparison
 * strings, on top of what DataAnalysisBaseVo carries; @Data generates getters, equals, hashCode
 * and toString, and the hand-written setters replace the ones Lombok would otherwise generate.
 */
package com.obrodor.JavaBean;

import lombok.Data;

import java.io.Serializable;

@Data
public class DataAnalysisIndexPowerOnTwoHourVo extends DataAnalysisBaseVo implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    public void setValue1(Integer value1)
    {
        this.value1 = value1;
    }

    private Integer value1;


    public void setValue1Ids(String value1Ids)
    {
        this.value1Ids = value1Ids;
    }

    private String value1Ids;


    public void setValue2(Integer value2)
    {
        this.value2 = value2;
    }

    private Integer value2;


    public void setValue2Ids(String value2Ids)
    {
        this.value2Ids = value2Ids;
    }

    private String value2Ids;


    public void setValue3(Integer value3)
    {
        this.value3 = value3;
    }

    private Integer value3;


    public void setValue3Ids(String value3Ids)
    {
        this.value3Ids = value3Ids;
    }

    private String value3Ids;


    public void setValue4(Integer value4)
    {
        this.value4 = value4;
    }

    private Integer value4;


    public void setValue4Ids(String value4Ids)
    {
        this.value4Ids = value4Ids;
    }

    private String value4Ids;
    /**
     * 与同类企业相比
     */
    private String industryDifference;
    /**
     * 与同类企业相比百分比
     */
    private String industryDifferencePercent;
}
