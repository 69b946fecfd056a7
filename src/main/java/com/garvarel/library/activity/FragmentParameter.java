/*
 * Carries what ReuseActivity needs to show a page: the fragment class by name, its arguments, a
 * request code, result fields and four animation ids. It travels between activities as a
 * Parcelable intent extra. The Parcel constructor and writeToParcel must handle the fields in the
 * same order, and CREATOR is how Android rebuilds the object when deserialization reads the extra
 * back.
 */
package com.garvarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * ReuseActivity要打开的页面：页面类、参数、请求码和返回结果
 */
public class FragmentParameter implements Parcelable {

    public static final String KEY = "fragment_parameter";

    /**
     * Kept as a class name rather than a Class, so it can be written to a Parcel and later passed
     * to Fragment.instantiate.
     */
    public String mFragmentClass;
    public Bundle mArgs;
    public int mRequestCode = -1;
    /**
     * getResultCode returns this starting value unchanged unless something assigns the field.
     */
    public int mResultCode = -9991;
    public Intent mResultParams;
    /**
     * 进入、退出动画：打开时[0][1]，关闭时[2][3]
     */
    public int[] mAnimationDefaultRes = {android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out};

    public FragmentParameter(Class<? extends Fragment> fragmentClass, Bundle args) {
        mFragmentClass = fragmentClass.getName();
        mArgs = args;
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, bundle, two ints, the Intent, then
     * the int array; reordering either side mixes up the fields.
     */
    protected FragmentParameter(Parcel in) {
        mFragmentClass = in.readString();
        // Uses this class's loader so that Parcelable values inside the arguments can be rebuilt.
        mArgs = in.readBundle(getClass().getClassLoader());
        mRequestCode = in.readInt();
        mResultCode = in.readInt();
        mResultParams = in.readParcelable(Intent.class.getClassLoader());
        mAnimationDefaultRes = in.createIntArray();
    }

    public static FragmentParameter deserialization(Intent intent) {
        // Returns null for a null intent, and also when the intent has no extra under KEY.
        return intent == null ? null : (FragmentParameter) intent.getParcelableExtra(KEY);
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getResultParams() {
        return mResultParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFragmentClass);
        dest.writeBundle(mArgs);
        dest.writeInt(mRequestCode);
        dest.writeInt(mResultCode);
        dest.writeParcelable(mResultParams, flags);
        dest.writeIntArray(mAnimationDefaultRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FragmentParameter> CREATOR = new Creator<FragmentParameter>() {
        @Override
        public FragmentParameter createFromParcel(Parcel in) {
            return new FragmentParameter(in);
        }

        @Override
        public FragmentParameter[] newArray(int size) {
            return new FragmentParameter[size];
        }
    };
}
