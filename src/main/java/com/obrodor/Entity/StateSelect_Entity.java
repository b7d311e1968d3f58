package com.obrodor.Entity;

/**
 * One selectable permission in a role's list: id, name, image and whether it is selected.
 */
public class StateSelect_Entity {
    int id;
    String name;
    String img;
    boolean select;

    public StateSelect_Entity(int id, String name, String img, boolean select) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
