// Stand-in data for AMap location and POI search (com.amap.api.*): the map server is not rebuilt.
// A small place list; the location stand-in names a fix after its nearest entry and PoiSearch
// searches the list by keyword and distance.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    /** name, street, district, city, province, latitude, longitude */
    private static final Object[][] DATA = {
            {"天安门广场", "东长安街", "东城区", "北京市", "北京市", 39.9055, 116.3976},
            {"故宫博物院", "景山前街4号", "东城区", "北京市", "北京市", 39.9163, 116.3972},
            {"王府井步行街", "王府井大街", "东城区", "北京市", "北京市", 39.9110, 116.4108},
            {"中关村广场", "中关村大街", "海淀区", "北京市", "北京市", 39.9834, 116.3156},
            {"北京西站", "莲花池东路118号", "丰台区", "北京市", "北京市", 39.8946, 116.3215},
            {"人民广场", "人民大道", "黄浦区", "上海市", "上海市", 31.2304, 121.4737},
            {"外滩", "中山东一路", "黄浦区", "上海市", "上海市", 31.2400, 121.4900},
            {"东方明珠", "世纪大道1号", "浦东新区", "上海市", "上海市", 31.2397, 121.4998},
            {"徐家汇", "肇嘉浜路", "徐汇区", "上海市", "上海市", 31.1950, 121.4374},
            {"广州塔", "阅江西路222号", "海珠区", "广州市", "广东省", 23.1066, 113.3245},
            {"天河体育中心", "天河路299号", "天河区", "广州市", "广东省", 23.1375, 113.3248},
            {"北京路步行街", "北京路", "越秀区", "广州市", "广东省", 23.1253, 113.2690},
            {"华强北", "华强北路", "福田区", "深圳市", "广东省", 22.5450, 114.0850},
            {"世界之窗", "深南大道9037号", "南山区", "深圳市", "广东省", 22.5364, 113.9731},
            {"深圳北站", "致远中路", "龙华区", "深圳市", "广东省", 22.6093, 114.0295},
            {"西湖", "龙井路1号", "西湖区", "杭州市", "浙江省", 30.2429, 120.1489},
            {"杭州东站", "天城路1号", "上城区", "杭州市", "浙江省", 30.2905, 120.2127},
            {"天府广场", "人民南路一段", "青羊区", "成都市", "四川省", 30.6571, 104.0657},
            {"春熙路", "春熙路", "锦江区", "成都市", "四川省", 30.6552, 104.0808},
    };

    public static final class Place {
        public final String name, street, district, city, province;
        public final double lat, lng;

        Place(Object[] row) {
            name = (String) row[0];
            street = (String) row[1];
            district = (String) row[2];
            city = (String) row[3];
            province = (String) row[4];
            lat = (Double) row[5];
            lng = (Double) row[6];
        }

        public String address() {
            return (province.equals(city) ? city : province + city) + district + street;
        }
    }

    private Places() {
    }

    public static List<Place> all() {
        List<Place> list = new ArrayList<>();
        for (Object[] row : DATA) list.add(new Place(row));
        return list;
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng)) best = p;
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
