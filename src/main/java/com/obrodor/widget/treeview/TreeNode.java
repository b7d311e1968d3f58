package com.obrodor.widget.treeview;

import com.obrodor.JavaBean.BaseTreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a TreeView: id, shown value (the label), the server's data for it, its children, and
 * whether it is expanded and selected. The root (level 0) is not shown.
 */
public class TreeNode implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private Object value;
    private Object data;
    private int level;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    /**
     * Rebuilds the children from the server's tree: label as the value, the rest as they come.
     */
    public void reFreshChildren(List<BaseTreeNode> list) {
        children.clear();
        if (list == null) {
            return;
        }
        for (BaseTreeNode bean : list) {
            TreeNode node = new TreeNode(bean.getLabel());
            node.id = bean.getId();
            node.data = bean.getData();
            addChild(node);
            node.reFreshChildren(bean.getChildren());
        }
    }

    public void addChild(TreeNode node) {
        node.parent = this;
        node.level = level + 1;
        children.add(node);
    }

    public String getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }

    public int getLevel() {
        return level;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
