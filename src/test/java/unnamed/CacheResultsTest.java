/*
 * Drives StateHolder in three roles: as a cache over a MapMemoryCache tracked by a CacheTracker,
 * as an image-load callback that resumes a PendingContinuation, and as a location failure handler
 * that logs and then resumes with null. Robolectric supplies Bitmap, Uri and Log, and ShadowLog
 * records what was logged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CacheResultsTest {
    /**
     * Kind 0 with a MapMemoryCache as primary and a variant-0 tracker whose listener the caller
     * picks; a null listener is the failing case.
     */
    private static StateHolder cache(Object listener) {
        return new StateHolder(0, new MapMemoryCache(), new CacheTracker(0, listener));
    }

    @Test
    public void cachePassesThroughToTheWrappedCache() {
        StateHolder cache = cache("listener");
        CachedRef first = new CachedRef("one");
        CachedRef second = new CachedRef("two");
        cache.put(new ImageCacheKey("a"), first);
        cache.put(new ImageCacheKey("b"), second);
        // ImageCacheKey is equal by URI, so new key instances find the stored references, and a
        // key that was never put gives null.
        assertSame(first, cache.get(new ImageCacheKey("a")));
        assertSame(second, cache.get(new ImageCacheKey("b")));
        assertNull(cache.get(new ImageCacheKey("c")));
        assertTrue(cache.contains(key -> key.equals(new ImageCacheKey("b"))));
        // removeMatching returns how many entries it removed, here one, the entry for key a.
        assertEquals(1, cache.removeMatching(key -> key.equals(new ImageCacheKey("a"))));
        assertNull(cache.get(new ImageCacheKey("a")));
        assertFalse(cache.contains(key -> key.equals(new ImageCacheKey("a"))));
    }

    @Test
    public void cacheRejectsOtherKeysAndAMissingListener() {
        // A String key fails with ClassCastException, and a null listener makes both get and put
        // fail with NullPointerException.
        assertThrows(ClassCastException.class, () -> cache("listener").get("a"));
        assertThrows(ClassCastException.class, () -> cache("listener").put("a", new CachedRef(1)));
        assertThrows(NullPointerException.class, () -> cache(null).get(new ImageCacheKey("a")));
        assertThrows(NullPointerException.class, () -> cache(null).put(new ImageCacheKey("a"), new CachedRef(1)));
    }

    @Test
    public void imageResultsResumeTheContinuation() {
        PendingContinuation continuation = new PendingContinuation();
        // Kind 0 with the continuation as primary and the image URI as secondary; the URI ends the
        // failure message.
        StateHolder callback = new StateHolder(0, continuation, Uri.parse("file:///a.png"));
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        callback.onBitmap(bitmap);
        assertSame(bitmap, continuation.result);

        CodedException coded = new CodedException("coded", null);
        // A CodedException becomes the direct cause of an ImageLoadException, which is delivered
        // inside a FailureResult.
        callback.onFailure(coded);
        Throwable error = ((FailureResult) continuation.result).exception;
        assertTrue(error instanceof ImageLoadException);
        assertEquals("Could not load the image: file:///a.png", error.getMessage());
        assertSame(coded, error.getCause());

        IOException io = new IOException("io");
        // Any other exception is first wrapped in an UnexpectedException, and that becomes the
        // delivered exception's cause.
        callback.onFailure(io);
        Throwable cause = ((FailureResult) continuation.result).exception.getCause();
        assertTrue(cause instanceof UnexpectedException);
        assertSame(io, cause.getCause());
    }

    @Test
    public void locationFailureLogsAndResumesWithNull() {
        PendingContinuation continuation = new PendingContinuation();
        continuation.result = "pending";
        // Kind 21 with the module state as primary: a failure is logged at WARN under
        // ModuleLogger.TAG with the module prefix and the stack trace, and the continuation
        // resumes with null.
        new StateHolder(21, new LocationModuleState(new ModuleLogger()), continuation).onFailure(new IOException("gone"));
        assertNull(continuation.result);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(ModuleLogger.TAG).get(0);
        assertEquals(Log.WARN, item.type);
        assertTrue(item.msg.startsWith("[expo-location] GMS location task failed\njava.io.IOException: gone"));

        continuation.result = "pending";
        // With no logger the continuation still resumes with null, and the tag keeps its single
        // earlier entry.
        new StateHolder(21, new LocationModuleState(null), continuation).onFailure(new IOException("gone"));
        assertNull(continuation.result);
        assertEquals(1, ShadowLog.getLogsForTag(ModuleLogger.TAG).size());
    }
}
