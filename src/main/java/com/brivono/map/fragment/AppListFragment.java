/*
 * Home grid of apps installed in the virtual environment, with a trailing add cell and
 * drag-to-delete. updata loads the installed list from AppRepositoryImpl, stores it in
 * AppListManager and rebuilds mData with a null entry at the end, which the adapter draws as the
 * add button. Tapping a cell opens AppMainFragment for that app, or AppAddFragment for the last
 * cell. Long-pressing an app starts a drag that the ItemTouchHelper callback tracks against the
 * delete bar; releasing over the bar asks for confirmation and removes the app through
 * VirtualAppManager. An add event from the event bus triggers a reload.
 */
package com.brivono.map.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.helper.animation.AnimationManager;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.view.recyclerView.GridSpacingItemDecoration;
import com.garvarel.library.view.recyclerView.OnRecyclerItemClickListener;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.app.AppListManager;
import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.event.AppEvent;
import com.brivono.map.fragment.setting.SettingFragment;
import com.brivono.map.hook.AppDataSource;
import com.brivono.map.hook.AppRepositoryImpl;
import com.brivono.map.hook.model.AppData;
import com.brivono.map.widget.dialog.TextDialog;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AppListFragment extends BaseFragment {

    /**
     * Column count, shared by the grid layout manager and the spacing decoration so they agree.
     */
    private final static int COUNT = 3;

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    @BindView(R.id.xi_delete_layout)
    TextView mDeleteLayout;

    private AppAdapter mAppAdapter;
    private List<AppData> mData;
    private TextDialog mRemoveDialog;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set during a drag by onChildDraw when the dragged item's bottom reaches the delete bar, and
     * read by clearView on release.
     */
    private boolean isRemove;


    public static void launch(Context context) {
        FragmentParameter parameter = new FragmentParameter(AppListFragment.class, new Bundle());
        CommonUtils.jumpFragment(context, parameter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_list;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);
        // Registered here and unregistered in onDestroy, so onEvent receives add events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        setHomeTitle(View.GONE);
        setTitle(R.string.app_name);
        mData = new ArrayList<>();
        // The null sentinel is the add cell. Adding it before any load lets the grid show it at
        // once, and every path that rebuilds mData re-appends it last.
        mData.add(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        mAppAdapter = new AppAdapter(getContext(), mData);
        GridLayoutManager layoutManage = new GridLayoutManager(getContext(), COUNT);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(COUNT, 3, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManage);
        recyclerView.setAdapter(mAppAdapter);
        // Drag is started by hand from onItemLongClick because isLongPressDragEnabled returns
        // false, which lets the add cell be left out.
        mItemTouchHelper = new ItemTouchHelper(callback);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getLayoutPosition();
                // The last position holds the null add cell, so it opens the add screen instead of
                // an app.
                if (position == mAppAdapter.getItemCount() - 1) {
                    AppAddFragment.launch(getContext());
                } else {
                    AppMainFragment.launch(getContext(), mAppAdapter.getData(position));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getLayoutPosition() != mAppAdapter.getItemCount() - 1)
                    mItemTouchHelper.startDrag(vh);
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        updata();
    }

    private void updata() {
        showLoading();
        UiKit.defer().when(() -> {
            // Loads the installed list in the deferred task; done publishes it to AppListManager,
            // which AppAddFragment reads to grey out packages already added.
            AppDataSource appRepository = new AppRepositoryImpl(getContext());
            return appRepository.getInstalledList();
        }).done(data -> {
            AppListManager.getInstance().putAppList(data);
            hideLoading();
            mData.clear();
            mData.addAll(data);
            // Re-appends the add cell after the data; with two apps, mData becomes app1, app2,
            // null, so index 2 is the add cell.
            mData.add(null);
            mAppAdapter.notifyDataSetChanged();
        }).fail(throwable -> {
            // On failure the grid falls back to just the add cell, so the user can still add apps.
            mData.clear();
            mData.add(null);
            mAppAdapter.notifyDataSetChanged();
            Toast.makeText(getContext(), "获取列表失败" + throwable.toString(), Toast.LENGTH_LONG).show();
            hideLoading();
        });
    }

    @OnClick(R.id.back_tv)
    void onClickUser() {
        SettingFragment.launch(this);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // Only add events trigger a reload; delete events are ignored here. The virtual_check
        // preference is first reset to an empty string, as the delete path also does.
        if (event != null && event.getType() == AppEvent.EVENT_ID_ADD) {
            AppSharePreferenceMgr.put(AppUtils.getContext(), "virtual_check", "");
            updata();
        }
    }

    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        // Reused scratch array for getLocationOnScreen, which writes x and y into indexes 0 and 1.
        int[] location = new int[2];

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // Grid cells may be dragged in all four directions; the swipe flags are 0, so
                // swiping is disabled.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returns true without reordering mData, so the drag only serves the delete gesture
            // and the list order stays the same.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }


        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.clearAnimation();
            mDeleteLayout.setVisibility(View.GONE);
            // When a drag ends, the delete bar is hidden. If the released item is an app and
            // isRemove was set, a confirmation dialog is shown for it.
            int position = viewHolder.getLayoutPosition();
            if (position != mAppAdapter.getItemCount() - 1 && isRemove) {
                // The dialog is created once and reused; each release replaces its title, text and
                // click listener.
                if (mRemoveDialog == null)
                    mRemoveDialog = new TextDialog(getContext());

                String text = "删除【" + mAppAdapter.getData(position).getName() + "】之后，" + getContext().getResources().getString(R.string.app_name) + "中其应用数据也会被清除,确认要删除该应用吗?";
                mRemoveDialog.setTitle("删除APP");
                mRemoveDialog.setText(text);
                mRemoveDialog.setOnPromptClickListener((d, which) -> {
                    // Only which == 1 proceeds. A true result reloads through updata, which hides
                    // the loading view itself, while false or a failure hides it here.
                    if (which == 1) {
                        AppSharePreferenceMgr.put(AppUtils.getContext(), "virtual_check", "");
                        mRemoveDialog.dismiss();
                        showLoading("正在删除，请稍后...");
                        VirtualAppManager.getInstance().startRemove(mAppAdapter.getData(position)).done((Boolean result) -> {
                            if (result) {
                                updata();
                                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_LONG).show();
                            } else {
                                hideLoading();
                                Toast.makeText(getContext(), "删除失败", Toast.LENGTH_LONG).show();
                            }
                        }).fail((Throwable e) -> {
                            Toast.makeText(getContext(), "删除异常", Toast.LENGTH_LONG).show();
                            hideLoading();
                        });
                    }
                });
                mRemoveDialog.show();
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state, such as a started drag, plays the library animation on the
            // picked item; the delete bar is shown on every call.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                AnimationManager.startAnim(getContext(), viewHolder.itemView, 3);
            }
            mDeleteLayout.setVisibility(View.VISIBLE);
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            // Only an active drag updates isRemove; later draws after release leave it as last
            // set.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
                final View view = viewHolder.itemView;
                view.getLocationOnScreen(location);
                // Compares the dragged item's bottom edge with a line one bar height above the
                // delete bar's top. For example, an item top of 1500 and height of 200 give Y
                // 1700; a bar top of 1800 and height of 120 give base 1680; since 1700 >= 1680,
                // isRemove is set and the release prompt text is shown.
                int Y = location[1] + view.getHeight();
                mDeleteLayout.getLocationOnScreen(location);
                final int base = location[1] - mDeleteLayout.getHeight();
                Log.e("AppFragment", "Y=" + Y + "    baseLine=" + base);
                if (Y >= base) {
                    mDeleteLayout.setText("松开即可删除");
                    isRemove = true;
                } else {
                    mDeleteLayout.setText("拖动到此处删除");
                    isRemove = false;
                }
            }
        }
    };

    public class AppAdapter extends RecyclerAdapter<AppData> {

        public AppAdapter(Context context, List<AppData> mDataSet) {
            super(context, mDataSet);
        }

        @Override
        protected void convert(ViewFinder viewFinder, AppData item, int position) {
            // A null item is the trailing add cell, drawn with the add icon and label instead of
            // app data.
            if (item == null) {
                viewFinder.setImageResource(R.id.xi_app_icon, R.mipmap.app_add);
                viewFinder.setText(R.id.xi_app_text, "添加分身APP");
            } else {
                viewFinder.setImageResource(R.id.xi_app_icon, item.getIcon());
                viewFinder.setText(R.id.xi_app_text, item.getName());
            }
        }

        @Override
        protected int getItemLayout() {
            return R.layout.holder_app;
        }
    }
}
