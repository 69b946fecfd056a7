/*
 * Home screen for one cloned app, opened through launch with only its package name as an argument.
 * layoutInit reads the label and icon back from the device's package manager, and shows just the
 * package name when the device has no such package. onPrepare builds a grid of two feature tiles,
 * and each tile's position decides which screen it opens. The start button asks VirtualAppManager
 * to run the package inside the engine.
 */
package com.brivono.map.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.fragment.map.MapFragment;
import com.brivono.map.fragment.walk.WalkFragment;
import com.brivono.map.hook.model.AppData;

import io.virtualapp.R;

import java.util.Arrays;

/**
 * 已添加应用的主页：图标、名称、包名、功能列表和启动按钮
 */
public class AppMainFragment extends BaseFragment {

    /**
     * Argument key that launch writes and layoutInit reads back.
     */
    private static final String PACKAGE_NAME = "package_name";

    @BindView(R.id.xi_app_icon)
    ImageView mImageView;
    @BindView(R.id.xi_app_text)
    TextView mName;
    @BindView(R.id.xi_app_package)
    TextView mPackage;
    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    /**
     * Read from the arguments in layoutInit, and used later by openApp to start the app.
     */
    private String packageName;

    /**
     * Only the package name goes in the bundle, so data's icon and label are dropped and
     * layoutInit looks them up again.
     */
    public static void launch(Context context, AppData data) {
        Bundle bundle = new Bundle();
        bundle.putString(PACKAGE_NAME, data.getPackageName());
        FragmentParameter parameter = new FragmentParameter(AppMainFragment.class, bundle);
        CommonUtils.jumpFragment(context, parameter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_main;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);
        packageName = getArguments().getString(PACKAGE_NAME);
        PackageManager pm = getContext().getPackageManager();
        // Flag 0 asks for no extra metadata. If the package is not on the device, the catch shows
        // the raw package name and leaves the title unchanged.
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            mImageView.setImageDrawable(info.loadIcon(pm));
            mName.setText(info.loadLabel(pm));
            setTitle(info.loadLabel(pm).toString());
        } catch (PackageManager.NameNotFoundException e) {
            mName.setText(packageName);
        }
        mPackage.setText(packageName);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Three columns for two tiles, so the single row keeps one slot empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new RecyclerAdapter<String>(getContext(), Arrays.asList("虚拟定位", "模拟步数")) {
            @Override
            protected void convert(ViewFinder viewFinder, String item, int position) {
                // Position picks both the icon and the click target: 0 is the location tile and
                // any other position is the step tile, so reordering the label list swaps both.
                viewFinder.setImageResource(R.id.xi_app_icon, position == 0 ? android.R.drawable.ic_menu_mylocation : android.R.drawable.ic_menu_directions);
                viewFinder.setText(R.id.xi_app_text, item);
                viewFinder.itemView.setOnClickListener(v -> {
                    if (position == 0) {
                        // MapFragment is opened with this fragment and WalkFragment with a
                        // context, which matches their two launch signatures.
                        MapFragment.launch(AppMainFragment.this);
                    } else {
                        WalkFragment.launch(getContext());
                    }
                });
            }

            @Override
            protected int getItemLayout() {
                return R.layout.holder_app;
            }
        });
    }

    @OnClick(R.id.xi_app_start)
    void openApp() {
        // Only a false return from the engine shows the toast; a start that succeeds gives no
        // feedback here.
        if (!VirtualAppManager.getInstance().launchApp(packageName)) {
            Toast.makeText(getContext(), "启动失败", Toast.LENGTH_LONG).show();
        }
    }
}
