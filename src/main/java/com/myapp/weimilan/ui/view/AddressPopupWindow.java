/*
 * Keeps three WheelViews in step. The province wheel drives the city wheel, which drives the area
 * wheel; each step builds a fresh ArrayWheelAdapter and sets a position on it. The wheels' current
 * positions are the only selection state: currentCity reads them back, and the sure button turns
 * them into names for the listener. Empty data at any level yields an empty wheel rather than a
 * lookup into an empty list.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.weimilan.binding.ChangeAddressPopBinding;
import com.myapp.weimilan.ui.view.wheel.WheelView;
import com.myapp.weimilan.ui.view.wheel.adapters.ArrayWheelAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks province, city and district on three wheels from assets/province.json. The given names
 * are selected at start when the data holds them, else the first entries.
 */
public class AddressPopupWindow extends PopupWindow {

    public interface OnAddressListener {
        void onClick(String province, String city, String area);
    }

    /**
     * The shape Gson fills from province.json: each province holds its cities, and each city holds
     * a list of area names.
     */
    static class Province {
        String name;
        List<City> city;
    }

    static class City {
        String name;
        List<String> area;
    }

    private final ChangeAddressPopBinding binding;
    private final List<Province> provinces;
    private OnAddressListener listener;

    public AddressPopupWindow(Context context, String province, String city, String area) {
        super(context);
        binding = ChangeAddressPopBinding.inflate(LayoutInflater.from(context));
        // Loaded before any wheel is built; a missing file or a null parse result gives an empty
        // list, so provinces is not null once the constructor returns.
        provinces = load(context);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).name;
        }
        binding.provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, provinceNames));
        // indexOf gives -1 for an unknown or null name, and max with 0 turns that into the first
        // province.
        int provinceIndex = Math.max(0, indexOf(provinceNames, province));
        binding.provinceWheel.setCurrentItem(provinceIndex);
        // The caller's city and area names are used only here; every later change passes null, so
        // the first city and area get selected.
        showCities(context, provinceIndex, city, area);

        // A new province rebuilds its city and area wheels at their first items, because the
        // listener passes null names.
        binding.provinceWheel.addChangingListener((wheel, oldValue, newValue) ->
                showCities(context, newValue, null, null));
        binding.cityWheel.addChangingListener((wheel, oldValue, newValue) ->
                showAreas(context, currentCity(), null));
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.sureButton.setOnClickListener(v -> {
            City selected = currentCity();
            // With no selectable city (no provinces, or a province without cities), nothing is
            // reported, but the window still closes.
            if (listener != null && selected != null) {
                // A city with no areas reports an empty area name instead of indexing an empty
                // list.
                String areaName = selected.area.isEmpty() ? ""
                        : selected.area.get(binding.areaWheel.getCurrentItem());
                listener.onClick(provinces.get(binding.provinceWheel.getCurrentItem()).name,
                        selected.name, areaName);
            }
            dismiss();
        });
    }

    public void setAddresskListener(OnAddressListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the wheel positions back onto the data; returns null when there are no provinces or the
     * current province has no cities.
     */
    private City currentCity() {
        if (provinces.isEmpty()) {
            return null;
        }
        List<City> cities = provinces.get(binding.provinceWheel.getCurrentItem()).city;
        return cities.isEmpty() ? null : cities.get(binding.cityWheel.getCurrentItem());
    }

    private void showCities(Context context, int provinceIndex, String city, String area) {
        // With no provinces, provinceIndex is ignored and the city wheel gets an empty array.
        List<City> cities = provinces.isEmpty() ? new ArrayList<>() : provinces.get(provinceIndex).city;
        String[] cityNames = new String[cities.size()];
        for (int i = 0; i < cityNames.length; i++) {
            cityNames[i] = cities.get(i).name;
        }
        setItems(context, binding.cityWheel, cityNames, city);
        // currentCity reads the position setItems has just set, so the area wheel follows that
        // selection.
        showAreas(context, currentCity(), area);
    }

    private void showAreas(Context context, City city, String area) {
        String[] areaNames = city == null ? new String[0] : city.area.toArray(new String[0]);
        setItems(context, binding.areaWheel, areaNames, area);
    }

    private static void setItems(Context context, WheelView wheel, String[] items, String selected) {
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, items));
        wheel.setCurrentItem(Math.max(0, indexOf(items, selected)));
    }

    private static int indexOf(String[] items, String name) {
        for (int i = 0; i < items.length; i++) {
            // equals with a null argument is false, so a null name matches nothing and ends in -1.
            if (items[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static List<Province> load(Context context) {
        // The asset is read as UTF-8 and closed by try-with-resources; only IOException is caught
        // here, so a parse exception from Gson leaves the method uncaught.
        try (Reader reader = new InputStreamReader(context.getAssets().open("province.json"), StandardCharsets.UTF_8)) {
            // The TypeToken keeps the List<Province> element type so Gson builds Province objects;
            // Gson returns null for empty input, which becomes an empty list.
            List<Province> list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {}.getType());
            return list != null ? list : new ArrayList<>();
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
