/*
 * Tests the walk simulation settings, the settings row that leads to membership, the membership
 * purchase, the user record, and the Alipay order string. The walk screen keeps its two parameters
 * in the app's shared preferences, which saved() reads back, so a reopened screen restores itself
 * from them. The user record is a JSON file in a cos folder under the app's data directory (the
 * parent of getFilesDir), with a path built from a region, QServiceCfg.configBucket and
 * QServiceCfg.userinfoCosPath. userObject() points at that file so tests can read what was written
 * and plant records of their own.
 */
package io.virtualapp;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivono.map.fragment.VipFragment;
import com.brivono.map.fragment.walk.WalkFragment;
import com.brivono.map.view.FunctionItem;
import com.brivono.pay.alipay.OrderInfoUtil2_0;
import com.brivono.pay.alipay.PayInfo;
import com.brivono.pay.alipay.PayResult;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.api.QServiceApi;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.FileUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MemberTest extends AppTest {

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Unset keys read as "0", so "0" means either that nothing was saved or that "0" was saved.
     */
    private static String saved(String key) {
        return AppSharePreferenceMgr.get(RuntimeEnvironment.getApplication(), key, "0");
    }

    private static File userObject() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "cos/ap-guangzhou/" + QServiceCfg.configBucket + "/" + QServiceCfg.userinfoCosPath);
    }

    @Test
    public void stepsStartPauseAndShowTheRunningStateAgain() throws Exception {
        ReuseActivity walk = open(WalkFragment.class);
        View screen = walk.getWindow().getDecorView();
        assertTrue(text(screen, R.id.xi_app_text).startsWith("1.第一个参数为每分钟步数\n\r2."));
        EditText et1 = walk.findViewById(R.id.xi_app_1), et2 = walk.findViewById(R.id.xi_app_2);
        // Only the first parameter is filled in, so the start is refused with a toast and nothing
        // is saved.
        et1.setText("60");
        walk.findViewById(R.id.xi_app_start).performClick();
        assertEquals("请输出参数", toast());
        assertEquals("0", saved(WalkFragment.VIRTUAL_WALK1));

        et2.setText("1000");
        // This releases the click debounce from the refused start; otherwise the second start
        // click would be dropped.
        settle();
        walk.findViewById(R.id.xi_app_start).performClick();
        // Starting saves both parameters, locks the inputs and turns the button into a pause
        // button.
        assertEquals("1000", saved(WalkFragment.VIRTUAL_WALK2));
        assertFalse(et1.isEnabled());
        assertEquals("暂停模拟", text(screen, R.id.xi_app_start));

        // A new screen restores the running state and the values from preferences.
        ReuseActivity reopened = open(WalkFragment.class);
        assertEquals("暂停模拟", text(reopened.getWindow().getDecorView(), R.id.xi_app_start));
        assertEquals("60", text(reopened.getWindow().getDecorView(), R.id.xi_app_1));
        // Pausing makes the first parameter read "0" again and unlocks the inputs.
        reopened.findViewById(R.id.xi_app_start).performClick();
        assertEquals("0", saved(WalkFragment.VIRTUAL_WALK1));
        assertTrue(reopened.findViewById(R.id.xi_app_1).isEnabled());

        // A first parameter that is not a number does not restore the running state, even with a
        // second parameter saved.
        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), WalkFragment.VIRTUAL_WALK1, "六十");
        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), WalkFragment.VIRTUAL_WALK2, "1000");
        assertEquals("开始模拟", text(open(WalkFragment.class).getWindow().getDecorView(), R.id.xi_app_start));
    }

    @Test
    public void settingsRowOpensMembership() throws Exception {
        // The list is reached through the splash, and back_tv on the list leads to settings.
        ReuseActivity list = startApp();
        list.findViewById(R.id.back_tv).performClick();
        ReuseActivity settings = next(list);
        FunctionItem row = settings.findViewById(R.id.xi_setting_vip);
        assertEquals("会员", text(row, R.id.xi_app_text));
        assertEquals("开通会员", text(row, R.id.xi_app_package));
        // An enabled row keeps xi_app_test hidden.
        assertEquals(View.GONE, row.findViewById(R.id.xi_app_test).getVisibility());
        row.performClick();
        // The membership screen is the fragment hosted by the activity that the row started.
        assertTrue(next(settings).getBaseFragment() instanceof VipFragment);

        // A row built through a Robolectric attribute set with enable set to false shows
        // xi_app_test, changes its text colour to 0xFFBFC1C4 and disables itself.
        FunctionItem disabled = new FunctionItem(settings, Robolectric.buildAttributeSet().addAttribute(R.attr.enable, "false").build());
        assertEquals(View.VISIBLE, disabled.findViewById(R.id.xi_app_test).getVisibility());
        assertEquals(0xFFBFC1C4, ((TextView) disabled.findViewById(R.id.xi_app_text)).getCurrentTextColor());
        assertFalse(disabled.isEnabled());
    }

    /**
     * Reads the background drawable level of each option and of the year hint; the tests treat
     * level 1 as selected or shown and 0 as not. A view without a background would throw
     * NullPointerException here.
     */
    private static int[] levels(ReuseActivity vip) {
        int[] ids = {R.id.xi_vip_select1, R.id.xi_vip_select2, R.id.xi_vip_select3, R.id.tv_year_hint};
        int[] levels = new int[4];
        for (int i = 0; i < 4; i++) {
            Drawable background = vip.findViewById(ids[i]).getBackground();
            levels[i] = background.getLevel();
        }
        return levels;
    }

    @Test
    public void membershipPaysThroughAlipayAndExtendsTheUser() throws Exception {
        // A local HTTP server on port 18080 answers every path with 204 and no body (length -1); a
        // backlog of 0 means the system default. create throws if the port is already taken.
        HttpServer timeServer = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        timeServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        timeServer.start();
        try {
            ReuseActivity vip = open(VipFragment.class);
            // At first the third option is selected and the year hint is at level 0. Choosing the
            // first option raises both that option and the hint, and choosing the third puts them
            // back.
            assertArrayEquals(new int[]{0, 0, 1, 0}, levels(vip));
            vip.findViewById(R.id.xi_vip_select1).performClick();
            assertArrayEquals(new int[]{1, 0, 0, 1}, levels(vip));
            // This releases the click debounce before the next option click.
            settle();
            vip.findViewById(R.id.xi_vip_select3).performClick();
            assertArrayEquals(new int[]{0, 0, 1, 0}, levels(vip));
            settle();
            vip.findViewById(R.id.xi_vip_pay).performClick();
            // Payment ends in a toast. The loop polls up to 3000 times at 10 ms each, about 30
            // seconds, idling the main looper on each pass, and stops at the first toast.
            for (int i = 0; i < 3000 && toast() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("支付失败", toast());
            // The payment failed, so the user's vipTime stays 0.
            assertEquals(0, UserInfoManager.getInstance().getUserInfo().getVipTime());

            // The current time is cut to whole seconds (12345 ms becomes 12000), so a vipTime
            // stored at second precision within this second still compares as not earlier.
            long before = System.currentTimeMillis() / 1000 * 1000;
            VipFragment fragment = (VipFragment) vip.getBaseFragment();
            // setVIP is called directly to take the success path without a real payment.
            fragment.setVIP(1);
            settle();
            long vipTime = UserInfoManager.getInstance().getUserInfo().getVipTime();
            // setVIP(1) must add 31 days, that is 31 × 24 × 3600 × 1000 = 2,678,400,000 ms, to a
            // time between before and now.
            assertTrue(vipTime - 31L * 24 * 3600 * 1000 >= before && vipTime - 31L * 24 * 3600 * 1000 <= System.currentTimeMillis());
            // The stored record must hold that same vipTime, so the change reached the file, and
            // the screen then closes.
            assertTrue(FileUtils.readFile(userObject().getPath(), "UTF-8").toString().contains("\"vipTime\":" + vipTime));
            assertTrue(vip.isFinishing());

            // Moving the cos folder aside and creating a plain file in its place makes writes
            // under that path fail. Both steps must succeed for the check to mean anything.
            File store = new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "cos");
            assertTrue(store.renameTo(new File(store.getPath() + ".old")) && store.createNewFile());
            fragment.setVIP(2);
            settle();
            // The failed save is reported by a toast that starts with the save-error text.
            assertTrue(toast().startsWith("保存数据异常"));
        } finally {
            timeServer.stop(0);
        }
    }

    @Test
    public void startFetchesConfigAndUserUploadingTheDefaultWhenMissing() throws Exception {
        // With no record stored, the first getInstance gives a user keyed by UserInfo.getkey()
        // with vipTime 0, and that default is written, so the file equals its toString().
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(UserInfo.getkey(), user.getId());
        assertEquals(0, user.getVipTime());
        assertEquals(user.toString(), FileUtils.readFile(userObject().getPath(), "UTF-8").toString());
        assertNotNull(AppConfigManager.getInstance().getAppConfig());

        // Plants a record with another id and a vipTime of 123.
        FileUtils.writeFile(userObject().getPath(), "{\"id\":\"u1\",\"vipTime\":123}");
        // No settle follows, so getUserInfo has to update the manager before it returns.
        QServiceApi.getInstance().getUserInfo();
        assertEquals(123, UserInfoManager.getInstance().getUserInfo().getVipTime());
    }

    @Test
    public void orderStringIsSortedEncodedAndSignedOverTheSameParameters() throws Exception {
        // The float 19f shows up as "19.0" in the order's total_amount.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(new PayInfo("付款", 19f, "分身定位 用户ID:u1"));
        String order = OrderInfoUtil2_0.buildOrderParam(params);
        // Keys come out in sorted order, and biz_content is URL-encoded, so it holds no raw '&'.
        assertTrue(order.matches("app_id=YOUR_ALIPAY_APP_ID&biz_content=[^&]+&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=[^&]+&version=1.0"));
        assertTrue(URLDecoder.decode(order, "UTF-8").contains("\"total_amount\":\"19.0\",\"subject\":\"付款\",\"body\":\"分身定位 用户ID:u1\""));
        // With a string that is not a key, getSign returns just "sign=" with no signature after
        // it.
        assertEquals("sign=", OrderInfoUtil2_0.getSign(params, "YOUR_RSA_PRIVATE_KEY"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // A fresh 2048-bit RSA private key, passed as its PKCS#8 encoding in Base64.
        String sign = OrderInfoUtil2_0.getSign(params, Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT));
        Signature verifier = Signature.getInstance("SHA256WithRSA");
        verifier.initVerify(keys.getPublic());
        // The signature covers the URL-decoded order string in UTF-8, that is, the same parameters
        // before encoding.
        verifier.update(URLDecoder.decode(order, "UTF-8").getBytes("UTF-8"));
        // substring(5) drops "sign=", and the rest is URL-decoded and then Base64-decoded before
        // SHA256withRSA verification.
        assertTrue(verifier.verify(Base64.decode(URLDecoder.decode(sign.substring(5), "UTF-8"), Base64.DEFAULT)));

        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "用户取消");
        // PayResult takes resultStatus from the answer map.
        assertEquals("6001", new PayResult(answer).getResultStatus());
    }
}
