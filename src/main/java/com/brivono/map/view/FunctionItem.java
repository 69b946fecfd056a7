/*
 * Builds a compound row from the function_item layout: an icon, a name, a label and an extra text
 * view. The constructor inflates that row into this LinearLayout and caches the child views. It
 * then applies any XML attributes through the same setters callers use. setEnable switches the row
 * between a normal look and a disabled look by changing the name color, the extra view's
 * visibility and the icon's color filter.
 */
package com.brivono.map.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.virtualapp.R;

public class FunctionItem extends LinearLayout {
    private ImageView mImageView;
    private TextView mName;
    private TextView mText;
    private TextView mTest;
    /**
     * Built once in the constructor and reused on every disable, so toggling makes no new filter.
     */
    private ColorMatrixColorFilter mColorMatrixColorFilter;

    public FunctionItem(Context context) {
        this(context, null);
    }

    public FunctionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, the first with null attributes, so the
     * XML block is skipped for rows made in code.
     */
    public FunctionItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.function_item, this);
        mImageView = findViewById(R.id.xi_app_icon);
        mName = findViewById(R.id.xi_app_text);
        mText = findViewById(R.id.xi_app_package);
        mTest = findViewById(R.id.xi_app_test);

        // grayscale filter used for the disabled icon
        ColorMatrix mColorMatrix = new ColorMatrix();
        // Saturation 0 removes all color, so the filter turns the icon gray.
        mColorMatrix.setSaturation(0);
        mColorMatrixColorFilter = new ColorMatrixColorFilter(mColorMatrix);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FunctionItem);
            setName(array.getText(R.styleable.FunctionItem_name));
            setLable(array.getText(R.styleable.FunctionItem_lable));
            // A missing icon attribute gives resource id 0, which is passed to setImageResource
            // as-is.
            setIcon(array.getResourceId(R.styleable.FunctionItem_icon, 0));
            // Rows default to enabled when the attribute is absent.
            setEnable(array.getBoolean(R.styleable.FunctionItem_enable,true));
            array.recycle();
        }
    }

    /**
     * Sets both the view's own enabled flag and the visuals, so clicks and appearance change
     * together; unlike the other setters it returns nothing and cannot be chained.
     */
    public void setEnable(boolean isEnable){

        if (!isEnable){
            setEnabled(false);
            mName.setTextColor(getResources().getColor(R.color.xc_FFBFC1C4));
            // The extra text view is shown only in the disabled state and hidden with GONE
            // otherwise, so it takes no space when enabled.
            mTest.setVisibility(VISIBLE);
            mImageView.setColorFilter(mColorMatrixColorFilter);
        }else {
            setEnabled(true);
            mName.setTextColor(getResources().getColor(R.color.xc_333333));
            mTest.setVisibility(GONE);
            mImageView.setColorFilter(null);
        }

    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public FunctionItem setName(CharSequence name) {
        mName.setText(name);
        return this;
    }

    public FunctionItem setLable(CharSequence lable) {
        mText.setText(lable);
        return this;
    }

    public FunctionItem setLableColor(@ColorRes int colorRes) {
        mText.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public FunctionItem setIcon(@DrawableRes int r) {
        mImageView.setImageResource(r);
        return this;
    }
}
