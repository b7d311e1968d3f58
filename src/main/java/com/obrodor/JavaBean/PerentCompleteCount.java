/*
 * Serializable subtype of BaseCount that adds no fields or methods.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

public class PerentCompleteCount extends BaseCount implements Serializable {

}
