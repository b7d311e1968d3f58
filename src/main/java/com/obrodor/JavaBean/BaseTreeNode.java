package com.obrodor.JavaBean;

import java.util.List;
import java.util.Map;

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
    /**
     * The node's record. A Map, as its readers cast it, so JsonExcludeNull leaves it as parsed.
     */
    private Map<String, Object> data;
}
