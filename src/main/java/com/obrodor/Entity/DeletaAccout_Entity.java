package com.obrodor.Entity;

/**
 * One row of the account list: image and title.
 */
public class DeletaAccout_Entity {
    int img;
    String title;

    public DeletaAccout_Entity(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
