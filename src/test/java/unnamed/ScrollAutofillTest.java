/*
 * Robolectric tests cover two StateHolder roles. The first finds a ScrollView, either inside a
 * weakly held ScrollHostLayout kept in primary or by walking a view tree. The second creates
 * virtual autofill ids under a view through a content capture session. The lookup test reuses one
 * holder, so each step depends on the reference the step before left in primary.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentCaptureOptions;
import android.content.Context;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureManager;
import android.view.contentcapture.IContentCaptureManager;
import android.view.contentcapture.MainContentCaptureSession;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollAutofillTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scrollContainerIsFoundThroughTheHostOrTheWalk() {
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        ScrollView walked = new ScrollView(context);
        column.addView(walked);
        root.addView(column);
        StateHolder lookup = new StateHolder(0);
        assertSame(walked, lookup.findScrollContainer(root));

        ScrollHostLayout host = new ScrollHostLayout(context);
        ScrollView hosted = new ScrollView(context);
        host.addView(new TextView(context));
        host.addView(hosted);
        // Once primary weakly holds host, the result is the ScrollView inside host, even though
        // host is not under root. The leading TextView shows that non-scroll children are passed
        // over.
        lookup.primary = new WeakReference<>(host);
        assertSame(hosted, lookup.findScrollContainer(root));

        // A different ScrollHostLayout instance leaves the reference alone; only the held host
        // itself clears it.
        lookup.clearIfReferences(new ScrollHostLayout(context));
        assertSame(host, ((WeakReference) lookup.primary).get());
        lookup.clearIfReferences(host);
        assertNull(((WeakReference) lookup.primary).get());

        // The reference is now cleared, so the walk runs over plain, which has only a TextView,
        // and the result is null.
        FrameLayout plain = new FrameLayout(context);
        plain.addView(new TextView(context));
        assertNull(lookup.findScrollContainer(plain));
    }

    @Test
    public void virtualIdSitsUnderTheViewsId() {
        // The session is built around a ContentCaptureManager with the binder interface's Default
        // implementation, only so the holder has a session to mint ids from.
        MainContentCaptureSession session = new MainContentCaptureSession(null,
                new ContentCaptureManager(context, new IContentCaptureManager.Default(), new ContentCaptureOptions(null)), null, null);
        View view = new View(context);
        // Virtual id 5 becomes a long virtual id that keeps the view id of the view's own autofill
        // id.
        AutofillId id = new StateHolder(0, session, view).newAutofillId(5L);
        assertTrue(id.isVirtualLong());
        assertEquals(5L, id.getVirtualChildLongId());
        assertEquals(view.getAutofillId().getViewId(), id.getViewId());
    }
}
