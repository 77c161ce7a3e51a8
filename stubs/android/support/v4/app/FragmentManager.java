// Stand-in for the support library's FragmentManager: adds, hides and shows the fragments of an
// activity (or of a parent fragment), puts their views in their containers and carries them through
// the host's lifecycle. Committed transactions run on the main thread after the current work, or when
// the host starts, as they do on a device.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager extends ak {
    static final int CREATED = 0;
    static final int RESUMED = 1;
    static final int DESTROYED = 2;

    private final af activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = CREATED;

    FragmentManager(af activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    @Override
    public ar a() {
        return beginTransaction();
    }

    void enqueue(List<Runnable> steps) {
        pending.addAll(steps);
        handler.post(this::executePending);
    }

    void executePending() {
        while (!pending.isEmpty() && state != DESTROYED) {
            pending.remove(0).run();
        }
    }

    void add(Fragment fragment, int containerId) {
        View root = parent == null ? activity.getWindow().getDecorView() : parent.getView();
        ViewGroup container = root == null ? null : (ViewGroup) root.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + fragment);
        }
        attach(fragment, container);
    }

    /** Attaches the fragment, makes its view inside the container and brings it to this manager's state. */
    void attach(Fragment fragment, ViewGroup container) {
        // A fragment that already has a manager is skipped silently here; the support library
        // throws IllegalStateException for a fragment already added.
        if (fragment.manager != null) {
            return;
        }
        fragment.manager = this;
        fragment.activity = activity;
        added.add(fragment);
        fragment.onAttach((android.content.Context) activity);
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null) {
            if (view.getParent() == null) {
                container.addView(view);
            }
            fragment.onViewCreated(view, null);
            if (fragment.hidden) {
                view.setVisibility(View.GONE);
            }
        }
        move(fragment, state);
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden == hidden) {
            return;
        }
        fragment.hidden = hidden;
        if (fragment.view != null) {
            fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        fragment.onHiddenChanged(hidden);
    }

    void moveTo(int newState) {
        if (newState == RESUMED) {
            executePending();
        }
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            move(fragment, newState);
        }
    }

    private void move(Fragment fragment, int newState) {
        if (fragment.state == newState || fragment.state == DESTROYED) {
            return;
        }
        if (newState == RESUMED) {
            fragment.state = RESUMED;
            fragment.onResume();
        } else if (fragment.state == RESUMED) {
            fragment.state = CREATED;
            fragment.onPause();
        }
        if (newState == DESTROYED) {
            fragment.state = DESTROYED;
            if (fragment.view != null) {
                fragment.onDestroyView();
            }
            fragment.onDestroy();
        }
        if (fragment.childManager != null) {
            fragment.childManager.moveTo(newState);
        }
    }

    /**
     * Every added fragment gets each result with the request code unchanged, whereas the support
     * library delivers it only to the fragment that started the request.
     */
    void dispatchActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
