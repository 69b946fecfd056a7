/*
 * Plays a short scale-up animation on a view around its center.
 */
package com.garvarel.library.helper.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationManager {

    /**
     * 以中心放大视图，level越大放得越大(每级5%)并停在放大后
     */
    public static void startAnim(Context context, View view, int level) {
        // Each level adds 5%: level 0 gives 1.0 (no visible change), level 4 gives 1.2, and a
        // negative level shrinks the view. Every call starts again from 1.0.
        float scale = 1f + level * 0.05f;
        ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        // Keeps the final scale after the animation ends; the view's layout size does not change.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
