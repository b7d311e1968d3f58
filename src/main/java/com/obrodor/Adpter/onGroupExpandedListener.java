/*
 * Callback that takes the position of a group that has been expanded.
 */
package com.obrodor.Adpter;

public interface onGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
