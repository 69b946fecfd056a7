/*
 * Shows the step-simulation settings screen, which holds two numeric entry fields, a hint text and
 * one start/stop button. onPrepare fills the hint text and restores the running state from two
 * shared-preference keys. openApp toggles that state. Starting saves the typed values under those
 * keys. Stopping overwrites both keys with "0", which onPrepare reads as not running. The isStart
 * flag and the preferences must agree, because the button label and the enabled state of the
 * fields are derived from both.
 */
package com.brivono.map.fragment.walk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.app.AppSharePreferenceMgr;

import io.virtualapp.R;

public class WalkFragment extends BaseFragment {
    @BindView(R.id.xi_app_1)
    EditText et1;
    @BindView(R.id.xi_app_2)
    EditText et2;
    @BindView(R.id.xi_app_text)
    TextView textView;

    /**
     * Tracks whether the simulation is on; openApp flips it on each valid click, and onPrepare
     * sets it only when both saved values are non-zero.
     */
    boolean isStart = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_walk;
    }

    /**
     * Opens this screen through the library's fragment-jump helper with an empty argument bundle.
     */
    public static void launch(Context context) {
        FragmentParameter parameter = new FragmentParameter(WalkFragment.class, new Bundle());
        CommonUtils.jumpFragment(context, parameter);
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);
        this.setTitle("模拟步数");
    }

    /**
     * Preference keys for the two saved inputs; a stored "0" in either key means stopped.
     */
    public static final String VIRTUAL_WALK1 = "virtual_walk1";
    public static final String VIRTUAL_WALK2 = "virtual_walk2";
    @Override
    public void onPrepare() {
        super.onPrepare();
        // Each hint line is followed by "\n\r", including the last, so three hints give three line
        // breaks.
        String[] hints = getResources().getStringArray(R.array.sport_hint);
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < hints.length; i++) {
            s.append(hints[i] + "\n\r");
        }

        textView.setText(s.toString());
        try {
            // Both keys default to "0", so a fresh install parses to 0 and the fields stay
            // editable. Text that fails to parse throws into the empty catch and leaves the screen
            // idle.
            int v1 = Integer.parseInt(AppSharePreferenceMgr.get(AppUtils.getContext(), VIRTUAL_WALK1, "0").toString());
            int v2 = Integer.parseInt(AppSharePreferenceMgr.get(AppUtils.getContext(), VIRTUAL_WALK2, "0").toString());
            // a saved non-zero pair means the simulation is still running
            if (v1 != 0 && v2 != 0) {
                isStart = true;
                mViewFinder.setBackgroundResource(R.id.xi_app_start, R.drawable.btn_gray_small_round);
                mViewFinder.setText(R.id.xi_app_start, "暂停模拟");
                et1.setEnabled(false);
                et2.setEnabled(false);
                et1.setText("" + v1);
                et2.setText("" + v2);

            }
        } catch (Exception e) {

        }

    }

    /**
     * Runs on a click of the start button, forwarded by the generated binding.
     */
    @OnClick(R.id.xi_app_start)
    void openApp() {

        // Both fields must be non-empty before the state can change; otherwise only a toast is
        // shown and isStart is unchanged.
        if (TextUtils.isEmpty(et1.getText().toString()) || TextUtils.isEmpty(et2.getText().toString())) {
            Toast.makeText(getContext(), "请输出参数", Toast.LENGTH_LONG).show();

        } else {
            // Flipping before the branch means the branch below describes the new state, not the
            // old one.
            isStart = !isStart;
            if (isStart) {
                Toast.makeText(getContext(), "步数设置完成,启动应用,开始走步", Toast.LENGTH_LONG).show();

                mViewFinder.setBackgroundResource(R.id.xi_app_start, R.drawable.btn_gray_small_round);
                mViewFinder.setText(R.id.xi_app_start, "暂停模拟");
                et1.setEnabled(false);
                et2.setEnabled(false);

                // The raw field text is saved, so entering 0 in either field saves a pair that
                // onPrepare will later read as stopped.
                AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_WALK1, et1.getText().toString());
                AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_WALK2, et2.getText().toString());

            } else {
                et1.setEnabled(true);
                et2.setEnabled(true);

                mViewFinder.setBackgroundResource(R.id.xi_app_start, R.drawable.btn_red_small_round);
                mViewFinder.setText(R.id.xi_app_start, "开始模拟");

                // Writing "0" rather than removing the keys keeps onPrepare's parse working and
                // makes it report the stopped state.
                AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_WALK1, "0");
                AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_WALK2, "0");
            }

        }
    }
}
