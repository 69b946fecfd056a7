/*
 * Starts a ReuseActivity that shows the page a FragmentParameter describes, passing the parameter
 * as an intent extra under FragmentParameter.KEY.
 */
package com.garvarel.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;

public class CommonUtils {

    /**
     * 在新的ReuseActivity中打开parameter指定的页面
     */
    public static void jumpFragment(Context context, FragmentParameter parameter) {
        Intent intent = new Intent(context, ReuseActivity.class).putExtra(FragmentParameter.KEY, parameter);
        // Only an Activity can receive a result, using the parameter's request code; a negative
        // code such as the default -1 starts the activity with no result coming back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, parameter.getRequestCode());
        } else {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and no
            // result is delivered on this path.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void jumpFragment(Fragment fragment, FragmentParameter parameter) {
        // The fragment must be attached, because its context builds the intent; the result comes
        // back to the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getContext(), ReuseActivity.class).putExtra(FragmentParameter.KEY, parameter);
        fragment.startActivityForResult(intent, parameter.getRequestCode());
    }
}
