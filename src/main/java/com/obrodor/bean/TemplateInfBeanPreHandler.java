package com.obrodor.bean;

/**
 * Has a single abstract method, so a lambda can implement preHandle.
 */
public interface TemplateInfBeanPreHandler {
    /**
     * 确定是否继续处理
     * @return true-继续,false-停止
     */
    boolean preHandle();
}
