/*
 * Region list for the stand-in CityPicker (lljjcoder CityPickerView ships a full list of China's
 * regions; this is a small sample). One district per line: province, city, district and its
 * administrative division code, separated by spaces.
 */
package com.lljjcoder.citypickerview.widget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Regions {
    private static final String DATA = ""
            + "山东省 济南市 历下区 370102\n"
            + "山东省 济南市 市中区 370103\n"
            + "山东省 济南市 槐荫区 370104\n"
            + "山东省 青岛市 市南区 370202\n"
            + "山东省 青岛市 市北区 370203\n"
            + "山东省 青岛市 黄岛区 370211\n"
            + "山东省 淄博市 淄川区 370302\n"
            + "山东省 淄博市 张店区 370303\n"
            + "山东省 淄博市 博山区 370304\n"
            + "山东省 淄博市 临淄区 370305\n"
            + "山东省 淄博市 周村区 370306\n"
            + "北京市 北京市 东城区 110101\n"
            + "北京市 北京市 西城区 110102\n"
            + "北京市 北京市 朝阳区 110105\n"
            + "上海市 上海市 黄浦区 310101\n"
            + "上海市 上海市 徐汇区 310104\n"
            + "广东省 广州市 越秀区 440104\n"
            + "广东省 广州市 天河区 440106\n"
            + "广东省 深圳市 福田区 440304\n"
            + "广东省 深圳市 南山区 440305\n";

    /** province -> city -> districts, each district as {name, code}, in list order. */
    static Map<String, Map<String, List<String[]>>> load() {
        Map<String, Map<String, List<String[]>>> provinces = new LinkedHashMap<>();
        for (String line : DATA.split("\n")) {
            String[] f = line.split(" ");
            Map<String, List<String[]>> cities = provinces.get(f[0]);
            if (cities == null) {
                cities = new LinkedHashMap<>();
                provinces.put(f[0], cities);
            }
            List<String[]> districts = cities.get(f[1]);
            if (districts == null) {
                districts = new ArrayList<>();
                cities.put(f[1], districts);
            }
            districts.add(new String[]{f[2], f[3]});
        }
        return provinces;
    }
}
