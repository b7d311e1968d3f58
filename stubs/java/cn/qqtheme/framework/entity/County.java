// Stand-in for AndroidPicker (cn.qqtheme.framework), written from the app's calls: a county, as parsed
// from city.json.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
