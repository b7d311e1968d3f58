// Stand-in for the BottomDialog library (me.curzbin.library), written from the app's calls: the tap
// on a menu entry.
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
