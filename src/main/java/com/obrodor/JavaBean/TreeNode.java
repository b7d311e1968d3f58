/*
 * Lets a node type expose its id, parent id and settable children so trees can be assembled.
 */
package com.obrodor.JavaBean;

import java.util.List;

/**
 * 树型节点
 */
public interface TreeNode<T> {

    /**
     * 获取节点标识
     */
    String getId();

    /**
     * 获取父节点标识
     */
    String getParentId();

    /**
     * 获取子节点
     */
    List<T> getChildren();

    void setChildren(List<T> children);
}
