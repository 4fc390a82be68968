package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * A layout that holds the screen's scrolling view among its children.
 */
public class ScrollHostLayout extends FrameLayout {
    public ScrollHostLayout(Context context) {
        super(context);
    }

    /**
     * The first ScrollView or NestedScrollView among the children, or null.
     */
    public ViewGroup getScrollContainer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollView || child instanceof NestedScrollView) {
                return (ViewGroup) child;
            }
        }
        return null;
    }
}
