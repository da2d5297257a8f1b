/*
 * Builds three NumberPicker wheels side by side in an AlertDialog over a list of provinces, where
 * each province holds cities and each city holds county names. Changing the province refills the
 * cities, which in turn refills the counties, and each refill resets the lower wheel to its first
 * entry. Wheel positions are indices into these lists, and confirm reads them back to pass names
 * to the listener. setHideCounty has to be called before show, which uses it to hide the wheel.
 */
package com.ixvafen.muliao.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / county picker: three wheels in a dialog, the lower ones following the upper.
 */
public class AddressPicker {
    private final Activity activity;
    private final List<Province> data;
    private boolean hideCounty;
    private OnAddressPickListener listener;
    private NumberPicker provinceView, cityView, countyView;

    public AddressPicker(Activity activity, List<Province> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provinceView = wheel(layout);
        cityView = wheel(layout);
        countyView = wheel(layout);
        String[] names = new String[data.size()];
        // There must be at least one province, because fill sets the maximum to the length minus
        // one.
        for (int i = 0; i < names.length; i++) names[i] = data.get(i).name;
        fill(provinceView, names);
        provinceView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCity();
            }
        });
        cityView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounty();
            }
        });
        // setValue does not fire the change listeners, so the first fill for the first province is
        // done by hand before the dialog appears.
        fillCity();
        // The county wheel is still filled, only hidden, so city changes keep refilling it.
        if (hideCounty) countyView.setVisibility(android.view.View.GONE);
        new AlertDialog.Builder(activity).setTitle("选择地区").setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        City city = city();
                        // With no counties the wheel holds one blank entry, so the empty check
                        // returns null instead of reading an entry from an empty list.
                        String county = hideCounty || city.area.isEmpty() ? null : city.area.get(countyView.getValue());
                        if (listener != null) listener.onAddressPicked(data.get(provinceView.getValue()).name, city.name, county);
                    }
                }).show();
    }

    private City city() {
        return data.get(provinceView.getValue()).city.get(cityView.getValue());
    }

    private void fillCity() {
        // Each province needs at least one city; an empty list would give fill a maximum of -1.
        List<City> cities = data.get(provinceView.getValue()).city;
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).name;
        fill(cityView, names);
        fillCounty();
    }

    private void fillCounty() {
        List<String> area = city().area;
        // An empty county list becomes one blank entry, so the wheel always has a valid range.
        fill(countyView, area.isEmpty() ? new String[]{""} : area.toArray(new String[0]));
    }

    private NumberPicker wheel(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(activity);
        // Keeps the wheel's inner text field from taking focus, so values can only be scrolled,
        // not typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 gives each visible wheel an equal share of the row.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void fill(NumberPicker picker, String[] values) {
        // The displayed names are cleared before the range changes, so the picker never holds a
        // name array shorter than its new range; for example, when going from 3 cities to 5, the
        // old 3 names would not cover values 0 to 4.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Resets the wheel to its first entry; setValue does not call the change listener, which
        // is why fillCity calls fillCounty itself.
        picker.setValue(0);
    }

    public interface OnAddressPickListener {
        /** county is null when counties are hidden. */
        void onAddressPicked(String province, String city, String county);
    }

    public static class Province {
        public String name;
        public List<City> city = new ArrayList<>();
    }

    public static class City {
        public String name;
        public List<String> area = new ArrayList<>();
    }
}
