/*
 * Finds views inside one item view by id and remembers them, so repeated binds of a recycled row
 * skip findViewById; the setters are shortcuts built on getView.
 */
package com.garvarel.library.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 按id查找并缓存视图，既做列表的ViewHolder，也给页面设置视图
 */
public class ViewFinder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public ViewFinder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Each id is looked up only on its first request, so the cache goes stale if the item's
        // children are replaced later.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, which reads as not cached, so the lookup repeats on the
            // next call.
            mViews.put(id, view);
        }
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setImageResource(int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
    }

    public void setEnabled(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
