/*
 * Stand-in for the Baidu search SDK (not served): answers are computed from the place list in Places.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Places {

    /**
     * name|province|city|district|street|latitude|longitude; an empty city is a nationwide name without a point.
     */
    private static final String[] LIST = {
            "天安门广场|北京市|北京市|东城区|东长安街|39.9087|116.3975",
            "故宫博物院|北京市|北京市|东城区|景山前街4号|39.9163|116.3972",
            "北京西站|北京市|北京市|丰台区|莲花池东路118号|39.8949|116.3214",
            "北京南站|北京市|北京市|丰台区||39.8652|116.3786",
            "颐和园|北京市|北京市|海淀区|新建宫门路19号|39.9999|116.2755",
            "中国银行北京分行|北京市|北京市|西城区|复兴门内大街2号|39.9072|116.3552",
            "东方明珠|上海市|上海市|浦东新区|世纪大道1号|31.2397|121.4998",
            "上海火车站|上海市|上海市|静安区|秣陵路303号|31.2495|121.4554",
            "外滩|上海市|上海市|黄浦区||31.2400|121.4900",
            "广州塔|广东省|广州市|海珠区|阅江西路222号|23.1066|113.3245",
            "广州火车站|广东省|广州市|越秀区|环市西路159号|23.1490|113.2570",
            "中国银行||||||",
    };

    public static List<String[]> all() {
        List<String[]> places = new ArrayList<>();
        for (String line : LIST) {
            places.add(line.split("\\|", -1));
        }
        return places;
    }

    public static LatLng point(String[] place) {
        return place[5].isEmpty() ? null : new LatLng(Double.parseDouble(place[5]), Double.parseDouble(place[6]));
    }

    /**
     * The place with a point that is nearest to latLng.
     */
    public static String[] nearest(LatLng latLng) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : all()) {
            LatLng p = point(place);
            if (p != null) {
                double d = Math.pow(p.latitude - latLng.latitude, 2) + Math.pow(p.longitude - latLng.longitude, 2);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
        }
        return nearest;
    }
}
