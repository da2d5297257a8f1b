// Stand-in for AnyLayer 2.x (per.goweii.anylayer): not served for android.support.
// A real overlay over the activity's content: dimmed background, the given layout at the given
// gravity, click listeners on child ids, dismissal on outside touch or back key.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {
    private final Activity activity;
    private int contentLayoutId;
    private int backgroundColorRes;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private IAnim contentAnim;
    private final Map<Integer, OnLayerClickListener> clicks = new LinkedHashMap<>();
    private FrameLayout overlay;
    private View content;
    private boolean shown;

    public interface IAnim {
        /** Starts the enter animation and returns its length in ms. */
        long inAnim(View target);

        /** Starts the exit animation and returns its length in ms. */
        long outAnim(View target);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer onClick(int viewId, OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public void show() {
        if (shown) return;
        shown = true;
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        if (backgroundColorRes != 0) overlay.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) dismiss();
            }
        });
        overlay.setFocusableInTouchMode(true);
        overlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) dismiss();
                return true;
            }
        });
        content = LayoutInflater.from(activity).inflate(contentLayoutId, overlay, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(content.getLayoutParams());
        lp.gravity = gravity;
        content.setClickable(true); // touches on the content do not reach the dimmed background
        overlay.addView(content, lp);
        for (final Map.Entry<Integer, OnLayerClickListener> e : clicks.entrySet()) {
            View child = content.findViewById(e.getKey());
            if (child == null) continue;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    e.getValue().onClick(AnyLayer.this, v);
                }
            });
        }
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        if (contentAnim != null) contentAnim.inAnim(content);
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        final FrameLayout gone = overlay;
        long delay = contentAnim != null ? contentAnim.outAnim(content) : 0;
        gone.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gone.getParent() != null) ((ViewGroup) gone.getParent()).removeView(gone);
            }
        }, delay);
    }
}
