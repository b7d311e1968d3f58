package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An EventBus message: its key tells the receivers what happened.
 */
@Data
public class EventBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;

    public EventBean(String key) {
        this.key = key;
    }
}
