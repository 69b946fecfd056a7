/*
 * buildOrderParamMap builds a map that buildOrderParam and getSign both read. Both must get the
 * same map, because the timestamp and trade number are fixed when the map is built, and a rebuilt
 * map would not match an earlier signature.
 */
package com.brivono.pay.alipay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 支付宝app支付的订单串：参数按key排序，值做URL编码；签名(RSA2)取未编码的同一组参数
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(PayInfo payInfo) {
        // A HashMap's order does not matter, because join sorts the keys.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", AlipayManager.APPID);
        // total_amount takes PayInfo's float through string concatenation, so 0.01f becomes 0.01
        // and 30f becomes 30.0.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + payInfo.getMoney() + "\",\"subject\":\"" + payInfo.getSubject() + "\",\"body\":\"" + payInfo.getBody()
                + "\",\"out_trade_no\":\"" + getOutTradeNo() + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        // The time is formatted in the device's default time zone; the CHINA locale fixes only
        // digits and format symbols.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * "sign=" + 编码后的签名；私钥不可用时签名为空
     */
    public static String getSign(Map<String, String> map, String rsaKey) {
        String sign = "";
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            // rsaKey must be a Base64 PKCS#8 private key, and SHA256WithRSA here matches the RSA2
            // sign_type in the map.
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
            // Signs the same sorted key=value pairs as buildOrderParam, but with raw values, as
            // UTF-8 bytes.
            signature.update(join(map, false).getBytes("UTF-8"));
            // The signature is Base64 with no line breaks, then URL-encoded once so that '+', '/'
            // and '=' survive in the order string.
            sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
        }
        return "sign=" + sign;
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting makes the output independent of map order; for example, the keys version, app_id
        // and charset come out as app_id=…&charset=…&version=….
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // '&' goes only between pairs, so neither end has one, and an empty map gives an empty
            // string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // In encode mode URLEncoder turns a space into '+' and escapes reserved
                // characters, so 'a b:c' becomes 'a+b%3Ac'.
                sb.append(key).append('=').append(encode ? URLEncoder.encode(map.get(key), "UTF-8") : map.get(key));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /**
     * 商户订单号：时间加随机数
     */
    private static String getOutTradeNo() {
        // Ten time digits are followed by a random value from 0 to 99999 with no padding, so the
        // number is 11 to 15 characters long.
        return new SimpleDateFormat("MMddHHmmss", Locale.CHINA).format(new Date()) + new Random().nextInt(100000);
    }
}
