package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Java bean with nested matching data stream format for fabric post-treatment parameter pairing data
 */
@Data
public class ProductProcessingNameValueDto implements Serializable {
    /**
     * Assemble post-treatment parameter sets and related parameter lists
     */
    private NameProcessingDto nameEntity;


    /**
     * Parameter collection and parameter value list
     */
    @EqualsAndHashCode(callSuper = true)
    @Data
    public static class NameProcessingDto extends DictionaryDataEntity{
        /**
         * Values for this parameter name. Equality compares this list in order, along with the
         * inherited dictionary fields.
         */
        private List<DictionaryDataEntity> valueEntites;
    }


}
