// Stand-in for AndroidPicker (cn.qqtheme.framework), written from the app's calls: province, city and
// county wheels over the list the app gives; confirm hands the three picked areas (city or county is
// null where the list has none) to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends ConfirmPicker {

    private final List<Province> provinces;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker countyWheel;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
        provinceWheel = addWheel();
        cityWheel = addWheel();
        countyWheel = addWheel();
        fill(provinceWheel, names(provinces), 0);
        fillCities();
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
            }
        });
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas == null ? 0 : areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    private static <T> T at(List<T> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private void fillCities() {
        Province province = at(provinces, provinceWheel.getValue());
        fill(cityWheel, names(province == null ? null : province.getCities()), 0);
        fillCounties();
    }

    private void fillCounties() {
        Province province = at(provinces, provinceWheel.getValue());
        City city = province == null ? null : at(province.getCities(), cityWheel.getValue());
        fill(countyWheel, names(city == null ? null : city.getCounties()), 0);
    }

    @Override
    protected void onSubmit() {
        Province province = at(provinces, provinceWheel.getValue());
        if (province == null || listener == null) {
            return;
        }
        City city = at(province.getCities(), cityWheel.getValue());
        County county = city == null ? null : at(city.getCounties(), countyWheel.getValue());
        listener.onAddressPicked(province, city, county);
    }

    public void setShadowVisible(boolean visible) {
        // the stand-in draws no shadow over the wheels
    }

    public void setTextSizeAutoFit(boolean autoFit) {
        // the wheels keep the platform's text size
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
