/*
 * Base adapter that inflates the same layout for every row into a ViewFinder and hands each bound
 * row to the subclass's convert, together with its item and position.
 */
package com.garvarel.library.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvarel.library.viewholder.ViewFinder;

import java.util.List;

/**
 * 单一布局的列表适配器，子类只需给出布局和convert
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<ViewFinder> {

    protected Context mContext;
    /**
     * Held by reference, not copied: changes to the caller's list show up once the adapter is
     * notified.
     */
    protected List<T> mDataSet;

    public RecyclerAdapter(Context context, List<T> mDataSet) {
        this.mContext = context;
        this.mDataSet = mDataSet;
    }

    protected abstract void convert(ViewFinder viewFinder, T item, int position);

    protected abstract int getItemLayout();

    public T getData(int position) {
        return mDataSet.get(position);
    }

    @Override
    public ViewFinder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView adds the view itself.
        return new ViewFinder(LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewFinder holder, int position) {
        convert(holder, getData(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls getData on it.
        return mDataSet == null ? 0 : mDataSet.size();
    }
}
