package com.obrodor.JavaBean;

import java.util.List;

import lombok.Data;

/**
 * @ClassName BaseTreeNode
 * @Description 基础树结构节点
 **/
@Data
public class BaseTreeNode implements TreeNode<BaseTreeNode> {
    private String id;
    private String parentId;
    private String label;
    private Boolean disabled;
    /**
     * Children have this same type, matching TreeNode<BaseTreeNode>.
     */
    private List<BaseTreeNode> children;
    private Object data;
}
