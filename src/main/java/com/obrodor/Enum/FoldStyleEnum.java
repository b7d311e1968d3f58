/*
 * Declares two field-less constants, NORMAL and WHITE, with ordinals 0 and 1.
 */
package com.obrodor.Enum;

/**
 * 折叠样式
 */

public enum FoldStyleEnum {
    NORMAL,
    WHITE
}
