/*
 * Settings screen whose only action opens the membership screen. launch shows it with an empty
 * bundle. layoutInit sets the title. onPrepare, which BaseFragment calls right after, attaches the
 * click through mViewFinder, since this class has no bound fields.
 */
package com.brivono.map.fragment.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.brivono.map.fragment.VipFragment;

import io.virtualapp.R;

public class SettingFragment extends BaseFragment {

    public static void launch(Fragment fragment) {
        FragmentParameter parameter = new FragmentParameter(SettingFragment.class, new Bundle());
        CommonUtils.jumpFragment(fragment, parameter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);
        setTitle("设置");
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // mViewFinder is created before onPrepare runs, so the row can be looked up by id here.
        mViewFinder.setOnClickListener(R.id.xi_setting_vip, v -> VipFragment.launch(this));
    }
}
