/*
 * StateHolder packs many unrelated small helpers into one class that has two untyped slots,
 * primary and secondary, and an integer kind. Each constructor fills the slots in its own way.
 * Each method then casts the slots to the types its constructor stored, for example a grouped LRU
 * list, a keyed lock map, gradient color stops, a protobuf extension writer, fragment lifecycle
 * dispatch, emoji span collection and scroll-container lookup. A caller must only use methods that
 * match the constructor it used. Otherwise the casts fail with ClassCastException, or with
 * NullPointerException where a slot was left null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The interface methods further down reuse the same two slots, so each one only works on an
 * instance built by the matching constructor.
 */
public final class StateHolder implements FailureCallback, EmojiMatchCallback, FileTreeListener, BitmapCallback, KeyedMemoryCache {
    /**
     * Chosen once at construction; toString and onFailure branch on it, and the single-int
     * constructor uses it to decide which containers to preallocate.
     */
    public final int kind;
    /**
     * Holds whatever the active constructor stored; methods cast it without checking.
     */
    public Object primary;
    /**
     * Second slot, which is often a cache, watcher, pointer to the current item or secondary
     * container that goes with primary.
     */
    public Object secondary;

    public StateHolder(int kind) {
        this.kind = kind;
        // Only kinds 6, 7, 8, 23 and 24 get dedicated containers; every other kind falls through
        // to two empty weak references.
        switch (kind) {
            case 6:
                this.primary = new LinkedList();
                break;
            case 7:
                this.primary = new FlagState(true);
                this.secondary = new FlagState(true);
                break;
            case 8:
                this.primary = new HashMap();
                // Kind 8 pairs a map from key to WriteLock with a pool that releaseLock refills
                // with freed locks.
                this.secondary = new ObjectPool(25);
                break;
            case 23:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                break;
            case 24:
                // Kind 24 stores a keyless GroupEntry that acts as the sentinel of a circular
                // doubly linked list; traversals stop when they come back to it, and the HashMap
                // in secondary gives direct lookup by key.
                this.primary = new GroupEntry(null);
                this.secondary = new HashMap();
                break;
            default:
                // These empty weak references are what findScrollContainer and clearIfReferences
                // read; get() on them returns null until something replaces them.
                this.primary = new WeakReference(null);
                this.secondary = new WeakReference(null);
                break;
        }
    }

    /**
     * Leaves both slots null, so the caller must assign them before using any method.
     */
    public StateHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The argument order is reversed compared with the next constructor: the Comparable goes into
     * secondary, not primary.
     */
    public StateHolder(Comparable secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public StateHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 15 holds exactly one animation form: a view Animation in primary, or an Animator
     * wrapped in an AnimatorSet in secondary, with the other slot null.
     */
    public StateHolder(Animation animation) {
        this.kind = 15;
        this.primary = animation;
        this.secondary = null;
    }

    public StateHolder(Animator animator) {
        this.kind = 15;
        this.primary = null;
        // The single Animator is wrapped in a set so the holder always exposes an AnimatorSet for
        // that form.
        AnimatorSet set = new AnimatorSet();
        this.secondary = set;
        set.play(animator);
    }

    /**
     * Builds parallel color and stop-position arrays sized from colors. A shorter positions list
     * throws IndexOutOfBoundsException, and a null element throws NullPointerException on
     * unboxing.
     */
    public StateHolder(ArrayList colors, ArrayList positions) {
        this.kind = 22;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];

        for (int i = 0; i < size; ++i) {
            ((int[]) this.primary)[i] = (Integer) colors.get(i);
            ((float[]) this.secondary)[i] = (Float) positions.get(i);
        }

    }

    /**
     * Two colors get stops at 0 and 1, spreading them across the whole gradient.
     */
    public StateHolder(int startColor, int endColor) {
        this.kind = 22;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    /**
     * Three colors are spaced evenly, with the middle color exactly halfway at 0.5.
     */
    public StateHolder(int startColor, int centerColor, int endColor) {
        this.kind = 22;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * primary keeps the iterator over the extension fields and secondary keeps the next entry
     * still to write, or stays null when there are none. writeFieldsUntil moves both forward.
     */
    public StateHolder(MessageWithExtensions message) {
        this.kind = 19;
        ExtensionSet extensions = message.extensions;
        Iterator iterator = ((FieldEntrySet) extensions.fields.entrySet()).iterator();
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = iterator.next();
        }
    }

    /**
     * The callback list is copy-on-write, so the dispatch methods iterate over a snapshot while
     * registrations may change concurrently.
     */
    public StateHolder(FragmentCoordinator coordinator) {
        this.kind = 16;
        this.primary = coordinator;
        this.secondary = new CopyOnWriteArrayList();
    }

    public StateHolder(String name, Function1 callback) {
        this.kind = 14;
        // getClass() is called only to fail fast with NullPointerException on a null name.
        name.getClass();
        this.primary = name;
        this.secondary = callback;
    }

    /**
     * Kind 4 collects StorageEntry objects into primary as visitFile is called for each file under
     * the storage's directory.
     */
    public StateHolder(DiskFileStorage storage) {
        this.kind = 4;
        this.secondary = storage;
        this.primary = new ArrayList();
    }

    /**
     * Attaches a watcher to the field, then installs a single shared editable factory on it. The
     * factory is created once under double-checked locking, so concurrent first calls still end
     * with one instance.
     */
    public StateHolder(EditText editText) {
        this.kind = 12;
        this.primary = editText;
        EmojiInputWatcher watcher = new EmojiInputWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        if (WatcherEditableFactory.instance == null) {
            synchronized (WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();

                    try {
                        // The class is looked up without being initialized; if the lookup fails
                        // for any reason the factory is still created and published.
                        WatcherEditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // the watcher class is optional; the factory works without it
                    }

                    WatcherEditableFactory.instance = factory;
                }
            }
        }

        // Every EditText handled here gets the same factory instance, whether this call created it
        // or an earlier one did.
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    public StateHolder(StateOwner owner, StateValue value) {
        this.kind = 29;
        this.primary = owner;
        // The value is wrapped so getLazyValue can hand it out on demand instead of holding it
        // directly.
        this.secondary = LazyValues.of(value);
    }

    /**
     * Counts how many times a running position reaches groupSize, resetting it each time. For
     * count 5 and groupSize 2 the position goes 1, 2→0, 1, 2→0, 1, giving 2; the one leftover item
     * does not add a group, because the final check only fires when position + 1 exceeds
     * groupSize.
     */
    public static int countGroups(int count, int groupSize) {
        int position = 0;
        int groups = 0;
        for (int i = 0; i < count; i++) {
            if (++position == groupSize) {
                groups++;
                position = 0;
            } else if (position > groupSize) {
                groups++;
                position = 1;
            }
        }
        return position + 1 > groupSize ? groups + 1 : groups;
    }

    /**
     * Applies each command in order to the EditBuffer in secondary, then builds a new EditorValue
     * from the buffer's text, selection and composition and stores it in primary. If any command
     * throws, the partly edited buffer is left as it is and a RuntimeException is raised.
     */
    public EditorValue applyEditCommands(List commands) {
        SelectionRange keptSelection = null;
        TextEditCommand command = null;
        try {
            int size = commands.size();
            for (int i = 0; i < size; ++i) {
                command = (TextEditCommand) commands.get(i);
                command.applyTo((EditBuffer) this.secondary);
            }
        } catch (Exception e) {
            // The message records the buffer's length, composition and selection at the moment of
            // failure, followed by the command list. The last command taken from the list is
            // passed to the label builder.
            StringBuilder builder = new StringBuilder();
            int length = ((EditBuffer) this.secondary).text.length();
            SelectionRange composition = ((EditBuffer) this.secondary).composition();
            EditBuffer buffer = (EditBuffer) this.secondary;
            String selection = SelectionRange.describe(RangePacking.pack(buffer.selectionStart, buffer.selectionEnd));
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + selection + "):");
            builder.append('\n');
            CollectionText.joinTo(commands, builder, "\n", null, null, new EditCommandLabel(command, this), 60);
            String message = builder.toString();
            throw new RuntimeException(message, e);
        }

        EditBuffer buffer = (EditBuffer) this.secondary;
        String content = buffer.text.toString();
        StyledText text = new StyledText(content);
        long packed = RangePacking.pack(buffer.selectionStart, buffer.selectionEnd);
        SelectionRange newSelection = new SelectionRange(packed);
        // The old value's selection decides the direction. If it was not reversed, the new range
        // is kept as packed. Otherwise the range is repacked with its max first and its min
        // second, so a range 2..5 comes out as 5..2 and the reversed direction is preserved.
        if (!SelectionRange.isReversed(((EditorValue) this.primary).selection)) {
            keptSelection = newSelection;
        }

        long selection = keptSelection != null ? keptSelection.packed : RangePacking.pack(SelectionRange.max(packed), SelectionRange.min(packed));
        SelectionRange composition = ((EditBuffer) this.secondary).composition();
        EditorValue value = new EditorValue(text, selection, composition);
        // Storing the result lets the next batch compare against this value's selection direction.
        this.primary = value;
        return value;
    }

    public StateValue getLazyValue() {
        // Unwraps the lazy holder set up by the kind-29 constructor; calling this on another kind
        // fails the cast.
        return (StateValue) ((LazyValue) this.secondary).getValue();
    }

    @Override
    public CachedRef get(Object key) {
        // Lookup goes to the wrapped cache in primary. On both a hit and a miss the tracker in
        // secondary is touched the same way, and the ref is returned as is, which is null on a
        // miss.
        CachedRef ref = ((KeyedMemoryCache) this.primary).get(key);
        CacheTracker tracker = (CacheTracker) this.secondary;
        if (ref == null) {
            switch (tracker.variant) {
                case 0:
                    // A key of any type other than ImageCacheKey throws ClassCastException here,
                    // even though the interface accepts any Object.
                    key = (ImageCacheKey) key;
                    tracker.listener.getClass();

                    return ref;
                default:
                    key = (ImageCacheKey) key;
                    tracker.listener.getClass();

                    return ref;
            }
        } else {
            switch (tracker.variant) {
                case 0:
                    key = (ImageCacheKey) key;
                    tracker.listener.getClass();
                    break;
                default:
                    key = (ImageCacheKey) key;
                    tracker.listener.getClass();
            }

            return ref;
        }
    }

    @Override
    public CachedRef put(Object key, CachedRef ref) {
        // The same key-type and listener checks as get are done before the entry is stored in the
        // wrapped cache.
        CacheTracker tracker = (CacheTracker) this.secondary;
        switch (tracker.variant) {
            case 0:
                key = (ImageCacheKey) key;
                tracker.listener.getClass();
                break;
            default:
                key = (ImageCacheKey) key;
                tracker.listener.getClass();
        }

        // Returns whatever the wrapped cache returns for the put.
        return ((KeyedMemoryCache) this.primary).put(key, ref);
    }

    @Override
    public boolean contains(KeyPredicate predicate) {
        // Delegates straight to the wrapped cache; the tracker is not consulted here.
        return ((KeyedMemoryCache) this.primary).contains(predicate);
    }

    @Override
    public int removeMatching(KeyFilter filter) {
        // Returns the wrapped cache's count of removed entries, again without touching the
        // tracker.
        return ((KeyedMemoryCache) this.primary).removeMatching(filter);
    }

    @Override
    public Object getResult() {
        // Returns null when handleMatch never added a span; otherwise it returns the wrapper
        // created on the first match.
        return (WrappedSpannable) this.primary;
    }

    @Override
    public void visitFile(File file) {
        // Keeps a file only when its parsed info has ".cnt" in primary; the entry is built from
        // the file and the string in the info's secondary slot. Files that fail to parse return
        // null and are skipped.
        StateHolder info = DiskFileStorage.parseFileInfo((DiskFileStorage) this.secondary, file);
        if (info != null && info.primary == ".cnt") {
            ((ArrayList) this.primary).add(new StorageEntry(file, (String) info.secondary));
        }

    }

    @Override
    public void beforeDirectory(File file) {
    }

    @Override
    public void afterDirectory(File file) {
    }

    @Override
    public boolean handleMatch(CharSequence text, int start, int end, EmojiGlyph glyph) {
        // Glyphs with the 4 flag bit set get no span. The method returns true in both branches.
        if ((glyph.flags & 4) > 0) {
            return true;
        } else {
            // The spannable is created lazily on the first styled match, so text with no matches
            // never gets wrapped.
            if (this.primary == null) {
                Spannable spannable;
                // Text that is already Spannable is used directly, so spans land on the caller's
                // object; any other CharSequence is copied into a new SpannableString.
                if (text instanceof Spannable) {
                    spannable = (Spannable) text;
                } else {
                    spannable = new SpannableString(text);
                }

                this.primary = new WrappedSpannable(spannable);
            }

            SpanFactory factory = (SpanFactory) this.secondary;
            // getClass() is called only to throw NullPointerException if no span factory was
            // supplied.
            factory.getClass();
            GlyphSpan span = new GlyphSpan(glyph);

            ((WrappedSpannable) this.primary).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        ((PendingContinuation) this.primary).resumeWith(bitmap);
    }

    @Override
    public void onFailure(Exception e) {
        // Kind 21 treats a failed location task as a missing value rather than an error. Every
        // other kind reports an image load failure for the URI held in secondary.
        switch (this.kind) {
            case 21:
                ModuleLogger logger = ((LocationModuleState) this.primary).logger;
                if (logger != null) {
                    // Logging is skipped when no logger is set, but the continuation is still
                    // resumed below so the waiter never hangs.
                    logger.log(LogLevel.Warn, "[expo-location] GMS location task failed", e);
                }

                ((PendingContinuation) this.secondary).resumeWith(null);
                break;
            default:
                PendingContinuation continuation = (PendingContinuation) this.primary;
                String uri = ((Uri) this.secondary).toString();
                CodedException cause;
                // Coded exceptions are kept as the cause; anything else is wrapped in
                // UnexpectedException first.
                if (e instanceof CodedException) {
                    cause = (CodedException) e;
                } else {
                    cause = new UnexpectedException(e);
                }

                String message = "Could not load the image: ".concat(uri);
                ImageLoadException error = new ImageLoadException(message, cause);
                // The error is wrapped in a failure result so the continuation resumes
                // exceptionally instead of with a value.
                continuation.resumeWith(new FailureResult(error));
        }
    }

    /**
     * Runs the action right away once a target is present in secondary; until then actions are
     * appended to the kind-6 list in primary, and this method never applies the queued ones.
     */
    public void applyOrQueue(PendingAction action) {
        Object target = this.secondary;
        if (target != null) {
            action.apply(target);
        } else {
            ((LinkedList) this.primary).add(action);
        }
    }

    public void clearCounts() {
        ((SparseIntArray) this.primary).clear();
    }

    public AutofillId newAutofillId(long virtualId) {
        // Virtual autofill ids are only created from API 29 (Q) on; earlier versions get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSession session = (ContentCaptureSession) this.primary;
            AutofillIdWrapper parentId = ViewSupport.getAutofillId((View) this.secondary);
            // Throws NullPointerException if the view has no autofill id wrapper, before the
            // session is asked for a child id.
            Objects.requireNonNull(parentId);
            return ContentCaptureSupport.newAutofillId(session, (AutofillId) parentId.value, virtualId);
        }
        return null;
    }

    /**
     * Decrements the interest count of the lock for safeKey under this object's monitor. When the
     * count reaches zero, the lock is removed from the map and returned to the pool if the pool
     * holds fewer than 10. With two interested threads, the first release leaves the count at 1
     * and the lock mapped; the second removes and pools it.
     */
    public void releaseLock(String safeKey) {
        WriteLock lock;
        synchronized (this) {
            lock = (WriteLock) ((HashMap) this.primary).get(safeKey);
            Checks.checkNotNull(lock, "Argument must not be null");
            int held = lock.interestedThreads;
            // Releasing a key nobody holds is a usage error and fails here, before any state
            // changes.
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.interestedThreads);
            }

            lock.interestedThreads = held - 1;
            if (lock.interestedThreads == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.primary).remove(safeKey);
                // The identity check guards the map's invariant that safeKey maps to the very lock
                // whose count just reached zero.
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }

                ObjectPool pool = (ObjectPool) this.secondary;
                // The pool has its own queue monitor because it can be reached from outside this
                // holder's lock.
                synchronized (pool.queue) {
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }

        // The real lock is unlocked only after the bookkeeping is done and this object's monitor
        // has been released.
        lock.lock.unlock();
    }

    /**
     * Returns the newest value stored for key, or null if none, and moves its entry to just after
     * the head. That marks it most recently used, so pollLeastRecent, which walks from head.prev,
     * reaches it last.
     */
    public Object pollForKey(PoolableKey key) {
        HashMap entries = (HashMap) this.secondary;
        GroupEntry entry = (GroupEntry) entries.get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            entries.put(key, entry);
        } else {
            // An entry already exists under an equal key, so the caller's key is not stored and is
            // offered back instead.
            key.offer();
        }

        // move the entry right after the head
        GroupEntry prev = entry.prev;
        // The entry is unlinked from its current spot and relinked after the head; the head's own
        // links change only through these pointer swaps.
        prev.next = entry.next;
        entry.next.prev = prev;
        entry.prev = (GroupEntry) this.primary;
        entry.next = entry.prev.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        int size = 0;
        if (values != null) {
            size = values.size();
        }

        if (size > 0) {
            // The last value is removed, so values come out in reverse order of insertion.
            return entry.values.remove(size - 1);
        }
        return null;
    }

    /**
     * Appends value to the list for key. A new key is linked just before the head, which is the
     * least-recently-used end, so storing a value does not count as a use.
     */
    public void putValueForKey(PoolableKey key, Object value) {
        HashMap entries = (HashMap) this.secondary;
        GroupEntry entry = (GroupEntry) entries.get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            // link the new entry right before the head
            GroupEntry head = (GroupEntry) this.primary;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            entries.put(key, entry);
        } else {
            // The map already holds an equal key, so the passed key is offered back instead of
            // being stored.
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);

    }

    /**
     * Walks from the least recently used end toward the head. Entries with no values are unlinked,
     * removed from the map and have their key offered, and the first value found is returned.
     * Example: with head, A holding [x] and B empty, B is dropped and x is returned. Null comes
     * back once the walk reaches the head.
     */
    public Object pollLeastRecent() {
        GroupEntry entry = ((GroupEntry) this.primary).prev;

        do {
            if (entry.equals(this.primary)) {
                return null;
            }

            Object key = entry.key;
            ArrayList values = entry.values;
            int size = 0;
            if (values != null) {
                size = values.size();
            }

            Object removed = null;
            if (size > 0) {
                removed = entry.values.remove(size - 1);
            }

            if (removed != null) {
                return removed;
            }

            // Unlinking changes only the neighbours' pointers, so entry.prev still points at the
            // next entry to visit.
            GroupEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            ((HashMap) this.secondary).remove(key);
            ((PoolableKey) key).offer();
            entry = entry.prev;
        } while (true);
    }

    public void clearIfReferences(ScrollHostLayout layout) {
        // Clears the weak reference only when it points at this exact layout, so a newer layout
        // stored there survives.
        WeakReference reference = (WeakReference) this.primary;
        boolean refersTo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 refersTo compares without producing a strong reference; older versions
            // fall back to get() and an identity check.
            refersTo = reference.refersTo(layout);
        } else {
            Object referent = reference.get();
            refersTo = referent != null && referent == layout;
        }

        if (refersTo) {
            ((WeakReference) this.primary).clear();
        }

    }

    /**
     * Tries three sources in order: the cached container in secondary, then the container reported
     * by the host layout in primary, then a scan of the view tree. Only the first of these sources
     * is a stored result; the other two are looked up again on every call.
     */
    public ViewGroup findScrollContainer(ViewGroup root) {
        View view = root;
        root.getClass();
        ViewGroup cached = (ViewGroup) ((WeakReference) this.secondary).get();
        if (cached != null) {
            return cached;
        }
        ScrollHostLayout host = (ScrollHostLayout) ((WeakReference) this.primary).get();
        if (host != null) {
            ViewGroup container = host.getScrollContainer();
            if (container != null) {
                return container;
            }
        }

        // follow the first child down until a scrolling view is reached
        ViewGroup found;
        while (true) {
            if (view != null) {
                // The root itself is checked first. After that only the first child of each group
                // is followed, so a scroll view sitting in a later sibling is never found.
                if (view instanceof ScrollView || view instanceof NestedScrollView) {
                    found = (ViewGroup) view;
                    break;
                }
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    if (group.getChildCount() != 0) {
                        view = group.getChildAt(0);
                        continue;
                    }
                }
            }
            // Reached when the chain ends at a non-group view or an empty group, giving null.
            found = null;
            break;
        }

        return found;
    }

    @Override
    public String toString() {
        // Only kinds 5 and 24 have a custom form; every other kind uses Object's default text.
        switch (this.kind) {
            case 5:
                return (String) this.primary + '(' + (String) this.secondary + ')';
            case 24: {
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                GroupEntry head = (GroupEntry) this.primary;
                boolean hasEntries = false;

                // Lists entries from most to least recently used as {key:count}. For key a with
                // two values and key b with none this gives "GroupedLinkedMap( {a:2}, {b:0} )".
                for (GroupEntry entry = head.next; !entry.equals(head); entry = entry.next) {
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    ArrayList values = entry.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    hasEntries = true;
                }

                if (hasEntries) {
                    // Removes the trailing ", " after the last entry; an empty list prints
                    // "GroupedLinkedMap(  )".
                    sb.delete(sb.length() - 2, sb.length());
                }

                return sb.append(" )").toString();
            }

            default: {
                return super.toString();
            }
        }
    }

    /**
     * Writes extension entries from the current one onward until it meets one numbered at or above
     * fieldNumber, then stops and leaves that entry in secondary for the next call. With entries
     * 1, 3 and 7 and a limit of 5, it writes 1 and 3 and keeps 7. Later entries are not checked,
     * so the result depends on the iterator's order.
     */
    public void writeFieldsUntil(int fieldNumber, CodedWriter output) {
        Iterator iterator = (Iterator) this.primary;
        while (true) {
            Map.Entry current = (Map.Entry) this.secondary;
            if (current == null || ((ExtensionField) current.getKey()).number >= fieldNumber) {
                return;
            }

            ExtensionField field = (ExtensionField) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            FieldKind type = field.type;
            int number = field.number;
            if (field.repeated) {
                // Repeated fields are written one tag per element; they are never packed into a
                // single length-delimited field.
                for (Object element : (List) value) {
                    if (type == FieldKind.GROUP) {
                        MessageBase message = (MessageBase) element;
                        // Group values sit between a start-group tag (wire type 3) and an
                        // end-group tag (wire type 4) that share the field number.
                        output.writeTag(number, 3);
                        message.writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }

                    output.writeTag(number, type.wireType);
                    ExtensionSet.writeElement(output, type, element);
                }
            } else if (type == FieldKind.GROUP) {
                MessageBase message = (MessageBase) value;
                output.writeTag(number, 3);
                message.writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, type.wireType);
                ExtensionSet.writeElement(output, type, value);
            }

            // Moving to the next entry, or to null at the end, is what lets the loop and later
            // calls resume from the right place.
            if (iterator.hasNext()) {
                this.secondary = iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }

    /**
     * The parent coordinator's dispatcher is notified first, always with fromChild true. The
     * event therefore climbs the whole parent chain before local callbacks are looked at. The
     * other dispatch methods below keep the same order.
     */
    public void dispatchActivityCreated(FragmentNode fragment, Bundle bundle, boolean fromChild) {
        // getClass() makes a null fragment fail with NullPointerException before any dispatcher is
        // called.
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            // The parent's dispatcher recurses through its own parent in turn, so one call reaches
            // every ancestor before returning.
            parent.requireCoordinator().lifecycleDispatcher.dispatchActivityCreated(fragment, bundle, true);
        }

        // The iterator works on a snapshot of the copy-on-write list, and only its first element
        // is examined here.
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Attach follows the same ancestor-first order as the method above, forwarding true up the
     * chain.
     */
    public void dispatchAttach(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchAttach(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    public void dispatchCreate(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentCoordinator coordinator = (FragmentCoordinator) this.primary;
        // The context is read from the coordinator's host before the parent is notified; the
        // parent walk and the callback check match the other dispatch methods.
        HostContext context = coordinator.host.context;
        FragmentNode parent = coordinator.parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchCreate(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Passes the fragment up the ancestor chain after its view has been created, using the same
     * shape as the other dispatchers.
     */
    public void dispatchViewCreated(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchViewCreated(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Ancestors hear about start before this level checks its own callback list.
     */
    public void dispatchStart(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchStart(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Resume is forwarded to ancestors first, marked as coming from a child.
     */
    public void dispatchResume(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchResume(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Pause follows the same parent-first order, with true passed to each ancestor.
     */
    public void dispatchPause(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchPause(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Stop notifies ancestors first, then looks at the first registered callback here.
     */
    public void dispatchStop(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchStop(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Save-state is forwarded upward before this level's list is checked.
     */
    public void dispatchSaveState(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchSaveState(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Destroy-view uses the same upward forwarding as the other view events.
     */
    public void dispatchDestroyView(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchDestroyView(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    public void dispatchDestroy(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentCoordinator coordinator = (FragmentCoordinator) this.primary;
        // As in dispatchCreate, the host context is read before the event is forwarded up the
        // chain.
        HostContext context = coordinator.host.context;
        FragmentNode parent = coordinator.parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchDestroy(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Detach notifies each ancestor before this level's callbacks, the same order as attach.
     */
    public void dispatchDetach(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchDetach(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    /**
     * Low-memory events take the same upward path through each parent coordinator.
     */
    public void dispatchLowMemory(FragmentNode fragment, boolean fromChild) {
        fragment.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchLowMemory(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

    public void dispatchViewStateRestored(FragmentNode fragment, View view, boolean fromChild) {
        fragment.getClass();
        // The view is null-checked too, because it is passed unchanged to every ancestor's
        // dispatcher.
        view.getClass();
        FragmentNode parent = ((FragmentCoordinator) this.primary).parent;
        if (parent != null) {
            parent.requireCoordinator().lifecycleDispatcher.dispatchViewStateRestored(fragment, view, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromChild) {
                    throw null;
                }
                throw null;
            }
            LifecycleCallbackEntry.dispatch();
        }
    }

}
