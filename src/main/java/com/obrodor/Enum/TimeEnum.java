/*
 * Three constants with no fields or methods; their ordinals are DATE 0, TIME 1, BOTH 2.
 */
package com.obrodor.Enum;

public enum TimeEnum {
    DATE,TIME,BOTH
}
