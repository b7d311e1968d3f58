// Stand-in for AndroidPicker (cn.qqtheme.framework), written from the app's calls: what a province,
// city and county share, an area code and a name (the fields of the app's city.json).
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
