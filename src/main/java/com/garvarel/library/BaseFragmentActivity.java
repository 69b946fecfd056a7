/*
 * Base activity that shows the action bar's up arrow and treats a tap on it as Back, so a screen
 * closes the same way from either control.
 */
package com.garvarel.library;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.WindowManager;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the theme has no action bar, and then no up arrow is shown.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 透明状态栏时，内容让出状态栏的高度
     */
    protected void setStatusHeight() {
        // Padding is added only for a translucent status bar. For example, a 24dp bar at density 3
        // pushes the content down 72 pixels.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            findViewById(android.R.id.content).setPadding(0, getResources().getDimensionPixelSize(id), 0, 0);
        }
    }
}
