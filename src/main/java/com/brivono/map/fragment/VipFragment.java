/*
 * Lets the user pick one of three membership plans, pay for it through the Alipay pay manager, and
 * then extend the account's VIP expiry using server time. The three plan tiles and the year hint
 * show which plan is selected through their background drawable levels. The click handlers set
 * `select`, and that index picks both the price from `money` and the duration from `time`.
 * `onClickPay` builds the order description from the cached user. Only a result status of "9000"
 * leads to `setVIP`, which fetches network time, stores the new expiry on the user info, uploads
 * it, and closes the fragment once the upload succeeds.
 */
package com.brivono.map.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.api.NetworkTimeApi;
import com.garvarel.library.api.QServiceApi;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.brivono.pay.PayManager;
import com.brivono.pay.alipay.PayInfo;

import io.virtualapp.R;

public class VipFragment extends BaseFragment {

    @BindView(R.id.xi_vip_select1)
    FrameLayout frameLayout1;
    @BindView(R.id.xi_vip_select2)
    FrameLayout frameLayout2;
    @BindView(R.id.xi_vip_select3)
    FrameLayout frameLayout3;
    @BindView(R.id.tv_year_hint)
    TextView textView;

    /**
     * Milliseconds in one day: 24*60*60*1000 = 86,400,000.
     */
    private long DAY = 24*60*60*1000;
    /**
     * Plan durations indexed by `select`: 1, 31 and 365 days. Index 2 gives 86,400,000 × 365 =
     * 31,536,000,000 ms, which needs a long rather than an int.
     */
    private long[] time={DAY,DAY*31,DAY*365};
    /**
     * Prices are parallel to `time`, so index 1 charges 19 for 31 days.
     */
    private float[] money={8.8f,19,89};
    /**
     * Starts at 2 to match onPrepare, which highlights the third tile as the default plan.
     */
    private int select=2;
    private UserInfo userInfo;

    public static void launch(Fragment fragment) {
        Bundle bundle = new Bundle();
        FragmentParameter parameter = new FragmentParameter(VipFragment.class, bundle);
        CommonUtils.jumpFragment(fragment, parameter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);
        setTitle("会员");
        // Cached once here and used by both onClickPay and setVIP. A null user makes onClickPay
        // fall back to the app name and makes setVIP do nothing.
        userInfo=UserInfoManager.getInstance().getUserInfo();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Level 1 marks a tile as selected. The default tile must start at level 1 because click3
        // only redraws when its tile is at level 0.
        frameLayout3.getBackground().setLevel(1);
    }

    @OnClick(R.id.xi_vip_select1)
    void click1() {
        // `select` is assigned even when this tile is already highlighted, while the backgrounds
        // change only on a real switch.
        select=0;
        if (frameLayout1.getBackground().getLevel() == 0) {
            frameLayout1.getBackground().setLevel(1);
            frameLayout2.getBackground().setLevel(0);
            frameLayout3.getBackground().setLevel(0);
            // The year hint background goes to level 1 for the day and month plans, and back to
            // level 0 only in click3 for the yearly plan.
            textView.getBackground().setLevel(1);
        }
    }

    @OnClick(R.id.xi_vip_select2)
    void click2() {
        select=1;
        if (frameLayout2.getBackground().getLevel() == 0) {
            frameLayout1.getBackground().setLevel(0);
            frameLayout2.getBackground().setLevel(1);
            frameLayout3.getBackground().setLevel(0);
            textView.getBackground().setLevel(1);
        }
    }

    @OnClick(R.id.xi_vip_select3)
    void click3() {
        select=2;
        if (frameLayout3.getBackground().getLevel() == 0) {
            frameLayout1.getBackground().setLevel(0);
            frameLayout2.getBackground().setLevel(0);
            frameLayout3.getBackground().setLevel(1);
            textView.getBackground().setLevel(0);
        }
    }

    //支付

    @OnClick(R.id.xi_vip_pay)
    void onClickPay() {
        String str="";
        try {
            // Any failure in this block, such as getId on a null userInfo, falls to the catch, and
            // the description becomes just the app name.
            String xsChannel=  getResources().getString(R.string.xs_channel);
            String id=userInfo.getId();
            str=getResources().getString(R.string.app_name)+" 用户ID:" + id+xsChannel;
        } catch (Exception e){
            str=getResources().getString(R.string.app_name);
        }
        // The amount is read from money[select] when the button is clicked, and the same `select`
        // is passed to setVIP inside the callback.
        PayManager.getInstance().payAlipa(getActivity(), new PayInfo("付款", money[select], str))
                .done(result -> {
                    // Only the exact status string "9000" counts as paid. Any other status shows
                    // the failure toast and leaves the VIP time unchanged.
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_LONG).show();
                        setVIP(select);
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_LONG).show();
                    }
                }).fail(call -> {
            Toast.makeText(getActivity(), "支付异常", Toast.LENGTH_LONG).show();
        });
    }

    /**
     * The new expiry is server time plus the plan duration, not an extension of any existing
     * expiry. For example, select 1 gives serviceTime + 2,678,400,000 ms (31 days).
     */
    public void setVIP(int select) {
        try{
        // The term starts from the time returned by the network time API, not from the device
        // clock.
        NetworkTimeApi.getServiceTime().done(serviceTime -> {
            if (userInfo != null) {
                Long vipTime = serviceTime + time[select];
                userInfo.setVipTime(vipTime);
                QServiceApi.getInstance().uploadUserInfo(userInfo, new QServiceApi.CallBack() {
                    @Override
                    public void onSuccess() {
                        // The fragment closes only after the upload succeeds. On failure it stays
                        // open and shows a toast with the exception text.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(getActivity(), "保存数据异常"+e.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        }catch (Exception e) {
        }
    }

}
