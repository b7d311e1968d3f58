/*
 * Wraps a single image path so it can travel as its own object.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 图片
 */
@Data
public class ImageObject implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 图片路径
     */
    private String imagePath;
}
