/*
 * Callback whose only abstract method is the no-argument run(), so it can be written as a lambda.
 * The other run overloads, for tree nodes, item beans with a dialog, numbers, objects and success
 * flags, do nothing by default, so an implementer overrides only the ones it needs.
 * OnActionListener passes a dialog listener's onValue on to run(Object).
 */
package com.obrodor.Util;

import android.app.Dialog;

import com.obrodor.Util.dialoglistener.DialogValueListener;
import com.obrodor.bean.ItemListBean;
import com.obrodor.widget.treeview.TreeNode;

@FunctionalInterface
public interface ActionCallback {
    void run();

    default void run(TreeNode treeNode){}

    default void run(ItemListBean itemListBean, Dialog dialog){}

    default void run(int num){}

    default void run(Object object){}

    default void run(boolean isSuccess){}

    default void run(Object object, Dialog dialog){}

    /**
     * A dialog's value listener written as run(Object).
     */
    interface OnActionListener extends DialogValueListener {
        void run(Object object);

        @Override
        default void onValue(Object value) {
            run(value);
        }
    }
}
