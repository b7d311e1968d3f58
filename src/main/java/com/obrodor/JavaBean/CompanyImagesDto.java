/*
 * Holds one image record, which carries its id, owner id, name, path and type, and Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyImagesDto implements Serializable {

    private Long id;
    private Long dataId;
    private String imageName;
    private String imagePath;
    private Integer type;//图片类型
    /**
     * Sets only name and path, leaving id, dataId and type null.
     */
    public CompanyImagesDto(String imageName, String imagePath) {
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    public CompanyImagesDto() {
    }
}
