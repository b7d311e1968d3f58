package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Java Bean is used to transmit the post-treatment parameter data set of finished product fabric
 */
@Data
public class ProductProcessingParametersDto implements Serializable {

    private Long id;
    private Long productId;
    /**
     * Identification of shaping parameters of finished fabrics
     */
    private Long parameterId;
    /**
     * The name of shaping parameters for finished fabrics
     */
    private String parameterName;
    /**
     * Identification of the set value of shaping parameters for finished fabrics
     */
    private Long parameterValueId;
    /**
     * Reshaping parameter settings for finished fabrics
     */
    private String parameterValue;
    /**
     * Minimum fluctuation range value
     */
    private String minValue;
    /**
     *Maximum fluctuation range value
     */
    private String maxValue;
    /**
     * Date is mutable, and the Lombok accessors pass the same instance in and out, so callers
     * share it.
     */
    private Date createTime;
    private Date updateTime;
    private Long createUserId;
    private Long updateUserId;
    /**
     * Finished fabric shaping parameters a name value
     */
    private DictionaryDataEntity nameEntity;
    /**
     * Setup of finished fabric shaping parameters
     */
    private DictionaryDataEntity valueEntity;
}
