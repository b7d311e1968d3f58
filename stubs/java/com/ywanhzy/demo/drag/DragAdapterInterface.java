// Stand-in for the drag-menu demo module (com.ywanhzy.demo), written from the app's calls.
package com.ywanhzy.demo.drag;

/** Adapter of a DragGridView: moves the item at dragPosition to dropPosition. */
public interface DragAdapterInterface {
    void reOrder(int dragPosition, int dropPosition);
}
