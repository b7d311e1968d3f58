/*
 * A serializable name and content pair; Lombok @Data supplies accessors, equals, hashCode and
 * toString.
 */
package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 名称和内容
 */
@Data
public class ItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String content;
}
