/*
 * Declares six constants with no fields or methods, EDIT through DATEDOUBLE.
 */
package com.obrodor.Enum;

public enum DialogTypeEnum {
    EDIT,
    CLICK,
    DATE,
    MUTICLICK,
    TREE,
    DATEDOUBLE
}
