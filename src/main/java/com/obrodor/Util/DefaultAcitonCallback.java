/*
 * Implements every ActionCallback method with an empty body, so it can be passed wherever a
 * callback is required and nothing should happen.
 */
package com.obrodor.Util;

import android.app.Dialog;

import com.obrodor.bean.ItemListBean;
import com.obrodor.widget.treeview.TreeNode;

public class DefaultAcitonCallback implements ActionCallback{
    @Override
    public void run() {

    }

    @Override
    public void run(TreeNode node) {

    }

    @Override
    public void run(ItemListBean itemListBean, Dialog dialog) {

    }

    @Override
    public void run(Object itemListBean, Dialog dialog) {

    }

    @Override
    public void run(int p) {

    }
}
