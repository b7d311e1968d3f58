package com.obrodor.JavaBean;

import java.io.Serializable;

/**
 * 子工单数量
 */
public class ChildCompleteCount extends BaseCount implements Serializable{
}
