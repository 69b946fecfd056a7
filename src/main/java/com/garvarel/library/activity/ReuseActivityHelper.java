/*
 * Puts the page named by a FragmentParameter into the ReuseActivity's content container, reusing a
 * fragment that the FragmentManager has already restored.
 */
package com.garvarel.library.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.R;

public class ReuseActivityHelper {

    private ReuseActivity activity;

    public ReuseActivityHelper(ReuseActivity activity) {
        this.activity = activity;
    }

    /**
     * 取回被系统恢复的页面，没有则新建并放进容器
     */
    public BaseFragment ensureFragment(FragmentParameter parameter) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The class name doubles as the tag, so after recreation the restored fragment is found
        // here instead of a second one being added.
        Fragment fragment = manager.findFragmentByTag(parameter.mFragmentClass);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, parameter.mFragmentClass, parameter.mArgs);
            // commit() runs later, so the returned fragment is not attached yet; the activity's
            // layout must contain xi_reuse_content.
            manager.beginTransaction().add(R.id.xi_reuse_content, fragment, parameter.mFragmentClass).commit();
        }
        // The named class must extend BaseFragment, or this cast throws ClassCastException.
        return (BaseFragment) fragment;
    }
}
