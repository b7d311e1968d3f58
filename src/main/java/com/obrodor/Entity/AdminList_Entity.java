/*
 * Plain data holder for an item with an id, an image string, a title and a boolean flag, each
 * exposed through a getter and a setter, all four set by the single constructor.
 */
package com.obrodor.Entity;

public class AdminList_Entity {
    int id;
    String img;
    String title;
    /**
     * The false initializer is always overwritten by the constructor argument.
     */
    boolean isoks=false;
    public AdminList_Entity(int id,String img,String title,boolean isoks){
        this.id=id;
        this.img=img;
        this.title=title;
        this.isoks=isoks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isoks() {
        return isoks;
    }

    public void setIsoks(boolean isoks) {
        this.isoks = isoks;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
