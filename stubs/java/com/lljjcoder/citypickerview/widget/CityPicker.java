/*
 * Stand-in for lljjcoder's CityPickerView (com.lljjcoder.citypickerview, not on Maven Central), a
 * province/city/district picker. This one shows a dialog at the bottom of the screen with a title
 * bar (cancel, title, confirm) and three lists side by side, filled from the small region list in
 * Regions. Picking a province fills the cities and picks the first, picking a city fills the
 * districts likewise. Confirm closes the dialog and calls onSelected(province, city, district,
 * district code). The lists do not wrap around, so the cyclic settings change nothing, and the
 * district list always shows, as the app asks.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private int visibleItems = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        /** List text size in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        /** The province picked when the dialog opens; the first one when not in the list. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /** How many rows each list shows at once. */
        public Builder visibleItemsCount(int count) {
            visibleItems = count;
            return this;
        }

        /** Space above and below each row's text, in dp. */
        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder b;
    private final Map<String, Map<String, List<String[]>>> regions = Regions.load();
    private OnCityItemClickListener listener;
    private ListView provinceList, cityList, districtList;
    private final List<String> provinces = new ArrayList<>(regions.keySet());
    private final List<String> cities = new ArrayList<>();
    private final List<String> districts = new ArrayList<>();
    private String province, city;
    private int district;

    private CityPicker(Builder builder) {
        b = builder;
    }

    /** Read when confirm is tapped, so it may be set after show(). */
    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = createDialog();
        pickProvince(b.province, b.city, b.district);
        dialog.show();
    }

    private Dialog createDialog() {
        Context c = b.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", b.cancelTextColor);
        TextView title = barText(b.title, "#000000");
        TextView confirm = barText("确定", b.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(c);
        provinceList = list(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickProvince(provinces.get(position), null, null);
            }
        });
        cityList = list(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickCity(cities.get(position), null);
            }
        });
        districtList = list(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = position;
            }
        });
        provinceList.setAdapter(adapter(provinces));
        cityList.setAdapter(adapter(cities));
        districtList.setAdapter(adapter(districts));
        int height = b.visibleItems * rowHeight();
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(districtList, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(lists);

        final Dialog d = new Dialog(c);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                String[] picked = regions.get(province).get(city).get(district);
                listener.onSelected(province, city, picked[0], picked[1]);
            }
        });
        return d;
    }

    private void pickProvince(String name, String cityName, String districtName) {
        province = provinces.contains(name) ? name : provinces.get(0);
        provinceList.setItemChecked(provinces.indexOf(province), true);
        cities.clear();
        cities.addAll(regions.get(province).keySet());
        ((ArrayAdapter<?>) cityList.getAdapter()).notifyDataSetChanged();
        pickCity(cityName, districtName);
    }

    private void pickCity(String name, String districtName) {
        city = cities.contains(name) ? name : cities.get(0);
        cityList.setItemChecked(cities.indexOf(city), true);
        districts.clear();
        for (String[] d : regions.get(province).get(city)) {
            districts.add(d[0]);
        }
        ((ArrayAdapter<?>) districtList.getAdapter()).notifyDataSetChanged();
        district = Math.max(0, districts.indexOf(districtName));
        districtList.setItemChecked(district, true);
    }

    private TextView barText(String text, String color) {
        TextView t = new TextView(b.context);
        t.setText(text);
        t.setTextColor(Color.parseColor(color));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setGravity(Gravity.CENTER);
        int pad = dp(12);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private ListView list(AdapterView.OnItemClickListener onClick) {
        ListView l = new ListView(b.context);
        l.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        l.setOnItemClickListener(onClick);
        return l;
    }

    private ArrayAdapter<String> adapter(List<String> items) {
        return new ArrayAdapter<String>(b.context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) convertView;
                if (t == null) {
                    t = new TextView(getContext());
                    t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
                    t.setGravity(Gravity.CENTER);
                    t.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
                    t.setTextColor(b.textColor);
                    StateListDrawable bg = new StateListDrawable();
                    bg.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0xFFE0E0E0));
                    t.setBackground(bg);
                }
                t.setText(getItem(position));
                return t;
            }
        };
    }

    private int rowHeight() {
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize, b.context.getResources().getDisplayMetrics());
        return (int) (text * 1.4f) + 2 * dp(b.itemPadding);
    }

    private int dp(int value) {
        return (int) (value * b.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
