// Stand-in for the BottomDialog library (me.curzbin.library), written from the app's calls: one menu
// entry of the dialog, read back by its title.
package me.curzbin.library;

public class Item {

    private final String title;

    public Item(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
