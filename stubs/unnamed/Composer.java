package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Jetpack Compose's Composer (ComposerImpl with its slot table and Recomposer): a
 * positional slot table of groups. Each group keeps its remembered values by call order, its child
 * groups, and (for a node group) the Android view it emitted. A group found at the same position
 * with the same key is reused; another key replaces it. After a pass the views of every node group
 * are put into their parent node's ViewGroup in order. A state write invalidates the restart
 * scopes that read it, and the main looper re-runs their blocks.
 */
public final class Composer {
    /** Key of the group that startReusableNode opens. */
    private static final int NODE_KEY = 125;

    /** The composer now composing on the main thread, for state reads. */
    static Composer current;

    /** Hash of the keys of the open groups, as Compose's compound key. */
    public long compoundKeyHash;
    /** True while the current group is new, so its nodes must be created and its slots filled. */
    public boolean inserting;

    final View host;
    final LocalValueMap locals;
    private final Group root;
    private final ArrayDeque<Frame> stack = new ArrayDeque<>();
    private final ArrayDeque<RestartScope> scopes = new ArrayDeque<>();
    private final LinkedHashSet<RestartScope> invalid = new LinkedHashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean scheduled;
    private boolean disposed;

    /** One group of the slot table. */
    static final class Group {
        final int key;
        final Group parent;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        Object node;
        RestartScope scope;
        boolean fresh = true;
        boolean removed;

        Group(int key, Group parent) {
            this.key = key;
            this.parent = parent;
        }
    }

    /** Read position inside an open group. */
    private static final class Frame {
        final Group group;
        int slot;
        int child;
        final long keyHash;

        Frame(Group group, int child, long keyHash) {
            this.group = group;
            this.child = child;
            this.keyHash = keyHash;
        }
    }

    /** host is the ViewGroup the top-level views go into; locals are what consume reads. */
    public Composer(ViewGroup host, LocalValueMap locals) {
        this.host = host;
        this.locals = locals;
        this.root = new Group(0, null);
        this.root.node = host;
    }

    /** Runs content as the whole composition (first time or again) and puts the views in place. */
    public void compose(Function2 content) {
        runAt(root, 0, 0L, () -> content.invoke(this, 0));
    }

    /** Stops recomposing; later state writes are ignored. */
    public void dispose() {
        // Remembered values are never sent onRemembered or onForgotten, unlike Compose's handling
        // of RememberObserver, so disposing releases nothing they hold.
        disposed = true;
        synchronized (invalid) {
            invalid.clear();
        }
    }

    private void runAt(Group parent, int child, long keyHash, Runnable body) {
        Composer previous = current;
        current = this;
        stack.clear();
        scopes.clear();
        stack.push(new Frame(parent, child, keyHash));
        compoundKeyHash = keyHash;
        inserting = parent.fresh && parent != root;
        try {
            body.run();
        } finally {
            stack.clear();
            current = previous;
            root.fresh = false;
        }
        placeViews(root);
    }

    // ---- groups ----

    private Group startGroup(int key) {
        Frame frame = stack.peek();
        List<Group> children = frame.group.children;
        Group group = frame.child < children.size() ? children.get(frame.child) : null;
        if (group == null || group.key != key) {
            if (group != null) {
                children.remove(frame.child);
                discard(group);
            }
            group = new Group(key, frame.group);
            children.add(frame.child, group);
        }
        frame.child++;
        stack.push(new Frame(group, 0, compoundKeyHash));
        compoundKeyHash = Long.rotateLeft(compoundKeyHash, 3) ^ key;
        inserting = group.fresh;
        return group;
    }

    /** Opens a group that is kept or replaced as a whole by its key. */
    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    /** Closes the current group; isNode tells that it was opened by startReusableNode. */
    public void end(boolean isNode) {
        Frame frame = stack.pop();
        Group group = frame.group;
        while (group.children.size() > frame.child) {
            discard(group.children.remove(group.children.size() - 1));
        }
        while (group.slots.size() > frame.slot) {
            group.slots.remove(group.slots.size() - 1);
        }
        group.fresh = false;
        compoundKeyHash = frame.keyHash;
        Frame parent = stack.peek();
        inserting = parent != null && parent.group.fresh && parent.group != root;
    }

    /** Keeps everything left in the current group as it is. */
    public void skipToGroupEnd() {
        Frame frame = stack.peek();
        frame.child = frame.group.children.size();
        frame.slot = frame.group.slots.size();
    }

    private void discard(Group group) {
        group.removed = true;
        if (group.scope != null) {
            synchronized (invalid) {
                invalid.remove(group.scope);
            }
        }
        for (Group child : group.children) {
            discard(child);
        }
    }

    // ---- restart groups ----

    /** Opens a group that a state write can re-run through the scope endRestartGroup returns. */
    public Composer startRestartGroup(int key) {
        Group group = startGroup(key);
        if (group.scope == null) {
            group.scope = new RestartScope(this);
        }
        RestartScope scope = group.scope;
        scope.group = group;
        scope.keyHash = stack.peek().keyHash;
        synchronized (invalid) {
            scope.rerun = invalid.remove(scope);
        }
        scopes.push(scope);
        return this;
    }

    /** Closes a restart group; returns its scope so the caller stores the block that re-enters it. */
    public RestartScope endRestartGroup() {
        RestartScope scope = scopes.pop();
        end(false);
        return disposed ? null : scope;
    }

    /**
     * Whether a restartable body must run: when its parameters changed, or when nothing lets it
     * skip (the group is new or its scope was invalidated).
     */
    public boolean shouldExecute(int forced, boolean parametersChanged) {
        RestartScope scope = scopes.peek();
        boolean skipping = !inserting && (scope == null || !scope.rerun);
        return parametersChanged || (forced & 1) != 0 || !skipping;
    }

    // ---- slots ----

    /** The next remembered value of the current group, or ComposerConstants.EMPTY when unset. */
    public Object rememberedValue() {
        Frame frame = stack.peek();
        List<Object> slots = frame.group.slots;
        if (frame.slot >= slots.size()) {
            slots.add(ComposerConstants.EMPTY);
        }
        return slots.get(frame.slot++);
    }

    /** Replaces the value the last rememberedValue call read. */
    public void updateRememberedValue(Object value) {
        Frame frame = stack.peek();
        frame.group.slots.set(frame.slot - 1, value);
    }

    /** Stores value in the next slot; true when it differs from what the slot held. */
    public boolean changed(Object value) {
        Object stored = rememberedValue();
        if (stored == ComposerConstants.EMPTY || !Objects.equals(stored, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    // ---- nodes ----

    /** Opens the group of one node; createNode or useNode follows. */
    public void startReusableNode() {
        startGroup(NODE_KEY);
    }

    /** Creates the node of a new node group. */
    public void createNode(NodeFactory factory) {
        stack.peek().group.node = factory.create(host.getContext());
    }

    /** Keeps the node the group already has. */
    public void useNode() {
    }

    /** The node of the innermost open node group. */
    public Object currentNode() {
        for (Frame frame : stack) {
            if (frame.group.node != null) {
                return frame.group.node;
            }
        }
        return root.node;
    }

    // ---- locals ----

    public Object consume(LocalKey key) {
        // Every read goes to the one map fixed at construction, so no nested provider can override
        // a local as it can in Compose.
        return locals.get(key);
    }

    public LocalValueMap currentLocalMap() {
        return locals;
    }

    // ---- recomposition ----

    /** Records that the innermost restart scope read state. */
    void recordRead(MutableValueState state) {
        RestartScope scope = scopes.peek();
        if (scope != null) {
            state.addReader(scope);
        }
    }

    /** Marks scope for re-running and schedules a pass on the main looper. */
    void invalidate(RestartScope scope) {
        if (disposed) {
            return;
        }
        synchronized (invalid) {
            invalid.add(scope);
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        // Passes run as Handler messages on the main looper, while Compose's Recomposer waits for
        // a frame of its frame clock.
        mainHandler.post(this::recompose);
    }

    /** Re-runs the invalid scopes in the order they were marked, then puts the views in place. */
    public void recompose() {
        while (true) {
            RestartScope next = null;
            synchronized (invalid) {
                scheduled = false;
                if (!invalid.isEmpty()) {
                    // The earliest-marked scope is taken first, while Compose recomposes invalid
                    // scopes in slot-table order, outer before inner.
                    next = invalid.iterator().next();
                }
                if (next == null || disposed) {
                    invalid.clear();
                    return;
                }
                if (next.group == null || next.group.removed || next.block == null) {
                    invalid.remove(next);
                    continue;
                }
            }
            RestartScope scope = next;
            Group group = scope.group;
            runAt(group.parent, group.parent.children.indexOf(group), scope.keyHash, () -> scope.block.invoke(this, 1));
        }
    }

    // ---- views ----

    /** Puts the views of the node groups under group into its node, in order, recursively. */
    private static void placeViews(Group group) {
        ArrayList<View> views = new ArrayList<>();
        collect(group, views);
        if (group.node instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) group.node;
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                if (container.getChildAt(i) != view) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    container.addView(view, i);
                }
            }
            while (container.getChildCount() > views.size()) {
                container.removeViewAt(container.getChildCount() - 1);
            }
        }
    }

    /** The outer views of the nearest node groups under group, placing each one's own children. */
    private static void collect(Group group, List<View> out) {
        for (Group child : group.children) {
            if (child.node != null) {
                placeViews(child);
                out.add(LayoutNodes.outerView(child.node));
            } else {
                collect(child, out);
            }
        }
    }
}
