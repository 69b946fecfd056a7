/*
 * Subclasses supply getLayoutId and override the two hooks. Both hooks run inside onCreateView, so
 * bound fields and mViewFinder are ready there, though the view is not yet attached. The class
 * owns one reusable progress dialog. Its title, finish and back helpers go through getActivity, so
 * they only work while the fragment is attached.
 */
package com.garvarel.library;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvarel.library.viewholder.ViewFinder;

/**
 * ReuseActivity承载的页面：加载getLayoutId()，绑定视图，然后依次layoutInit、onPrepare
 */
public abstract class BaseFragment extends Fragment {

    protected ViewFinder mViewFinder;
    private Unbinder unbinder;
    private ProgressDialog mLoading;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the hooks so @BindView fields are set when layoutInit runs; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mViewFinder = new ViewFinder(view);
        layoutInit(inflater, savedInstanceState);
        onPrepare();
        return view;
    }

    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
    }

    protected void onPrepare() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog before the views go, so a dialog left open does not outlive
        // them.
        hideLoading();
        // Nulls the bound fields, so subclasses must not touch them after this point.
        unbinder.unbind();
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    public void setTitle(int title) {
        getActivity().setTitle(title);
    }

    /**
     * 标题栏返回键的显示
     */
    public void setHomeTitle(int visibility) {
        // getActionBar is null under themes without an action bar, and then nothing happens.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(visibility == View.VISIBLE);
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (mLoading == null) {
            // Created once and reused, so repeated calls only change the message; hideLoading
            // dismisses it but keeps it for next time.
            mLoading = new ProgressDialog(getActivity());
        }
        mLoading.setMessage(message);
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    public void finish() {
        getActivity().finish();
    }

    public void onBackPressed() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and passed to the activity's own back handling; any other key returns
        // false and stays unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }
}
