/*
 * Hosts one BaseFragment whose setup comes from a FragmentParameter, read from the launching
 * Intent or, after the system recreates the activity, from saved state. The parameter supplies
 * enter and exit animations and an optional result that finish() hands back to the caller. Key
 * events and activity results go to the hosted fragment, and back presses reach it after the base
 * class.
 */
package com.garvarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.BaseFragmentActivity;
import com.garvarel.library.R;

/**
 * 组件化内核
 */
public class ReuseActivity extends BaseFragmentActivity {

    private FragmentParameter mFragmentParameter;
    private BaseFragment baseFragment;
    private ReuseActivityHelper helper;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the parameter lets onCreate rebuild the same fragment after the process is
        // killed; the key must match the one read in onCreate.
        outState.putParcelable("", mFragmentParameter);//防止被杀
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The parameter is read before super.onCreate so the helper exists before the base class
        // runs its setup; a fresh launch decodes it from the Intent, a recreation takes it from
        // the bundle.
        mFragmentParameter = savedInstanceState == null ? FragmentParameter.deserialization(getIntent()) :
                savedInstanceState.getParcelable("");

        if (mFragmentParameter != null) {
            helper = new ReuseActivityHelper(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reuse_layout);

        if (helper != null && mFragmentParameter != null) {
            // Entries 0 and 1 of mAnimationDefaultRes are used here and entries 2 and 3 in
            // finish(), so the array needs at least four entries.
            overridePendingTransition(mFragmentParameter.mAnimationDefaultRes[0],
                    mFragmentParameter.mAnimationDefaultRes[1]);

            baseFragment = helper.ensureFragment(mFragmentParameter);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        setStatusHeight();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (null != baseFragment) {
            baseFragment.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (baseFragment != null) {
            return baseFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (mFragmentParameter != null) {
            // A result is set only when mResultCode differs from -9991; otherwise no result is set
            // here.
            if (mFragmentParameter.mResultCode != -9991) {
                setResult(mFragmentParameter.getResultCode(), mFragmentParameter.getResultParams());
            }
        }
        super.finish();
        if (mFragmentParameter != null) {
            overridePendingTransition(mFragmentParameter.mAnimationDefaultRes[2],
                    mFragmentParameter.mAnimationDefaultRes[3]);
        }
    }

    public void setFragmentParameter(FragmentParameter mFragmentParameter) {
        this.mFragmentParameter = mFragmentParameter;
    }

    public Fragment getCurrentFragment() {
        return baseFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes below 0x00010000 go straight to the hosted fragment, e.g. 5 reaches it, while
        // 0x00010005, or any code when no fragment is hosted, goes to the base class.
        if (requestCode < 0x00010000 && getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
