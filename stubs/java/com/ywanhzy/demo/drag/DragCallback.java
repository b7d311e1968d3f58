// Stand-in for the drag-menu demo module (com.ywanhzy.demo), written from the app's calls.
package com.ywanhzy.demo.drag;

/** Told when a DragGridView starts and ends dragging an item. */
public interface DragCallback {
    void startDrag(int position);

    void endDrag(int position);
}
