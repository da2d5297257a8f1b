// Stand-in for AnyLayer's AnimHelper (per.goweii.anylayer): not served for android.support.
package per.goweii.anylayer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimHelper {

    /** Slides the view up from below its own bottom edge. */
    public static void startBottomInAnim(View target, long duration) {
        slide(target, 1f, 0f, duration);
    }

    /** Slides the view down out of sight. */
    public static void startBottomOutAnim(View target, long duration) {
        slide(target, 0f, 1f, duration);
    }

    private static void slide(View target, float from, float to, long duration) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        target.startAnimation(anim);
    }
}
