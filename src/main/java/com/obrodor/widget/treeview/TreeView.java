package com.obrodor.widget.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a TreeNode tree as an indented list (getView() gives the view to add). The mark before a
 * parent expands or collapses it. A tap on a row hands the node to the callback. Items are
 * selectable unless setItemSelectable(false): a tap on a row's check box toggles the node's
 * selection (with its children when setSelectedChild(true)) and then calls click().
 */
public class TreeView {

    private final TreeNode root;
    private final Context context;
    private final MyNodeViewFactory factory;
    private final DefaultAcitonCallback callback;
    private final RecyclerView recyclerView;
    private final Adapter adapter = new Adapter();
    private final List<TreeNode> visible = new ArrayList<>();
    private boolean itemSelectable = true;
    private boolean selectedChild = true;

    public TreeView(TreeNode root, Context context, MyNodeViewFactory factory, DefaultAcitonCallback callback) {
        this.root = root;
        this.context = context;
        this.factory = factory;
        this.callback = callback;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshTreeView();
    }

    public View getView() {
        return recyclerView;
    }

    /**
     * Called after a selection changed; override to follow it.
     */
    public void click() {
    }

    public void setItemSelectable(boolean itemSelectable) {
        this.itemSelectable = itemSelectable;
        refreshTreeView();
    }

    public void setSelectedChild(boolean selectedChild) {
        this.selectedChild = selectedChild;
    }

    public void refreshTreeView() {
        visible.clear();
        addVisible(root);
        adapter.notifyDataSetChanged();
    }

    private void addVisible(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            visible.add(child);
            if (child.isExpanded()) {
                addVisible(child);
            }
        }
    }

    public void expandAll() {
        for (TreeNode node : getAllNodes()) {
            node.setExpanded(true);
        }
        refreshTreeView();
    }

    public void collapseAll() {
        for (TreeNode node : getAllNodes()) {
            node.setExpanded(false);
        }
        refreshTreeView();
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void deselectAll() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean selected) {
        for (TreeNode node : getAllNodes()) {
            node.setSelected(selected);
        }
        refreshTreeView();
    }

    /**
     * Every node under the root, parents before their children.
     */
    public List<TreeNode> getAllNodes() {
        List<TreeNode> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    private void collect(TreeNode node, List<TreeNode> list) {
        for (TreeNode child : node.getChildren()) {
            list.add(child);
            collect(child, list);
        }
    }

    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> list = new ArrayList<>();
        for (TreeNode node : getAllNodes()) {
            if (node.isSelected()) {
                list.add(node);
            }
        }
        return list;
    }

    private void select(TreeNode node, boolean selected) {
        node.setSelected(selected);
        if (selectedChild) {
            for (TreeNode child : node.getChildren()) {
                select(child, selected);
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<MyNodeViewFactory.NodeViewHolder> {

        @Override
        public MyNodeViewFactory.NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return factory.createViewHolder(context);
        }

        @Override
        public void onBindViewHolder(final MyNodeViewFactory.NodeViewHolder holder, int position) {
            final TreeNode node = visible.get(position);
            factory.bind(holder, node, itemSelectable);
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    node.setExpanded(!node.isExpanded());
                    refreshTreeView();
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(node, !node.isSelected());
                    refreshTreeView();
                    click();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.run(node);
                }
            });
        }

        @Override
        public int getItemCount() {
            return visible.size();
        }
    }
}
