/*
 * Shows the user's non-system installed packages so one can be picked for installing into the
 * virtual environment. getAppList loads the packages through a deferred task and pairs each kept
 * package with an enabled flag in mInstall. That flag is false when AppListManager already lists
 * the package. The result is handed to AppListAdapter. Tapping an enabled row builds an AppInfo
 * and calls VirtualAppManager.startInstall; on success it posts the add event and closes the
 * screen.
 */
package com.brivono.map.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.utils.ArrayUtils;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.utils.XLog;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.app.AppListManager;
import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.event.AppEvent;
import com.brivono.map.hook.model.AppInfo;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

public class AppAddFragment extends BaseFragment {

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    private AppListAdapter mAppListAdapter;
    private List<PackageInfo> mData;
    /**
     * Parallel to mData by index: entry i is true when package i may still be added and false when
     * it is already in installList; convert reads it by adapter position.
     */
    private List<Boolean> mInstall;
    /**
     * Package names already installed, read once in layoutInit before any isInstall lookup.
     */
    private List<String> installList;



    public static void launch(Context context) {
        FragmentParameter parameter = new FragmentParameter(AppAddFragment.class, new Bundle());
        CommonUtils.jumpFragment(context, parameter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_add;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);

        setTitle("选择应用");
        mData = new ArrayList<>();
        mInstall = new ArrayList<>();
        installList = AppListManager.getInstance().getInstallList();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        mAppListAdapter = new AppListAdapter(getContext(), mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAppListAdapter);
        // Runs after the adapter is attached, so the loaded list can be shown with
        // notifyDataSetChanged.
        getAppList();
    }


    /**
     * Linear scan using String.equals over installList; returns false when ArrayUtils reports the
     * list empty.
     */
    public boolean isInstall(String packageName) {
        boolean installed = false;
        if (!ArrayUtils.isEmpty(installList)) {
            for (String temp : installList) {
                if (temp.equals(packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }


    private void getAppList() {
        showLoading();
        // The when block produces the filtered list, which done copies into mData; fail logs the
        // error, shows a toast and drops the loading view.
        UiKit.defer().when(() -> {
            PackageManager packageManager = getContext().getPackageManager();
            List<PackageInfo> allPackages = packageManager.getInstalledPackages(0);
            List<PackageInfo> list = new ArrayList<>();
            for (PackageInfo item : allPackages) {
                //排除系统应用
                if ((item.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // mInstall is appended in the same branch as list so the two stay aligned; for
                    // example, if the third kept package is already in installList, mInstall index
                    // 2 is false.
                    list.add(item);
                    if (isInstall(item.packageName)) {
                        mInstall.add(false);
                    } else {
                        mInstall.add(true);
                    }
                }
            }
            return list;
        }).done(data -> {
            hideLoading();
            // Clearing before addAll replaces the contents instead of appending, and keeps mData
            // the same list object the adapter was given.
            mData.clear();
            mData.addAll(data);
            mAppListAdapter.notifyDataSetChanged();
        }).fail(throwable -> {
            XLog.d("读取应用列表失败:" + throwable.toString());
            Toast.makeText(getContext(), "读取应用列表失败:" + throwable.toString(), Toast.LENGTH_LONG).show();
            hideLoading();
        });
    }

    public class AppListAdapter extends RecyclerAdapter<PackageInfo> {

        private ColorMatrix mColorMatrix = new ColorMatrix();
        private ColorMatrixColorFilter mColorMatrixColorFilter;


        public AppListAdapter(Context context, List<PackageInfo> mDataSet) {
            super(context, mDataSet);
            // Saturation 0 makes the filter draw icons in greyscale; it is built once and shared
            // by every row.
            mColorMatrix.setSaturation(0);
            mColorMatrixColorFilter = new ColorMatrixColorFilter(mColorMatrix);
        }


        /**
         * Builds the AppInfo passed to startInstall: label, icon and package name from the
         * package, fastOpen true, cloneCount 0, and path from the APK source directory. If that
         * lookup throws, path keeps whatever default AppInfo gives it.
         */
        private AppInfo getAppInfo(PackageInfo item) {
            AppInfo info = new AppInfo();
            info.name = item.applicationInfo.loadLabel(getContext().getPackageManager()).toString();
            info.icon = item.applicationInfo.loadIcon(getContext().getPackageManager());
            info.fastOpen = true;
            info.packageName = item.packageName;
            info.cloneCount = 0;
            try {
                info.path = getContext().getPackageManager().getApplicationInfo(item.packageName, 0).sourceDir;
            } catch (Exception e) {

            }
            return info;
        }


        @Override
        protected void convert(ViewFinder viewFinder, PackageInfo item, int position) {

            // Disables the row and label for packages already installed; the value is set on every
            // bind because row views are reused.
            viewFinder.setEnabled(R.id.xi_app_layout,mInstall.get(position));
            viewFinder.setEnabled(R.id.xi_app_text,mInstall.get(position));

            ImageView imageView = viewFinder.getView(R.id.xi_app_icon);
            // Null clears the greyscale filter that a recycled view may still carry from an
            // installed package.
            imageView.setColorFilter(mInstall.get(position) ? null : mColorMatrixColorFilter);
            viewFinder.setImageResource(R.id.xi_app_icon, item.applicationInfo.loadIcon(getContext().getPackageManager()));
            viewFinder.setText(R.id.xi_app_text, item.applicationInfo.loadLabel(getContext().getPackageManager()).toString());
            viewFinder.setOnClickListener(R.id.xi_app_layout, (View v) -> {
                showLoading("正在添加应用,请稍后...");
                // Only a true result counts as success: it posts the add event, which
                // AppListFragment uses to reload, then finishes this screen, while false keeps the
                // screen open. Both paths hide the loading view.
                VirtualAppManager.getInstance().startInstall(getAppInfo(item)).done((Boolean result) -> {
                    if(result) {
                        Toast.makeText(getContext(),"安装成功",Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(AppEvent.EVENT_APP_ADD());
                        finish();
                    }else{
                        Toast.makeText(getContext(),"安装失败",Toast.LENGTH_LONG).show();
                    }
                    hideLoading();
                    XLog.e("startInstall:done ");

                }).fail((Throwable e) -> {
                    Toast.makeText(getContext(),"安装失败"+e.toString(),Toast.LENGTH_LONG).show();
                    hideLoading();
                    XLog.e("startInstall:fail "+e.toString());
                });
            });
        }

        @Override
        protected int getItemLayout() {
            return R.layout.holder_app_list;
        }
    }
}
