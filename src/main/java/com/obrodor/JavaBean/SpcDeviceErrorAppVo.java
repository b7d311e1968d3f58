/*
 * Lombok @Data bean pairing an error code and display text with the error and error-group
 * dictionary entries.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 机器维修app
 * 
 *
 */
@Data
public class SpcDeviceErrorAppVo  implements Serializable{
    private String errorCode;
    private String errorShow;
    private DictionaryDataEntity error;
    private DictionaryDataEntity errorGroup;
}
