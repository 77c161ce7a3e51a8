// Stand-in for the pull-to-refresh library's UI handler interface: told about each step of the refresh cycle.
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.a.a_2;

public interface f {

    /** Reset: the header is back at the top and the frame is idle again. */
    void a(PtrFrameLayout frame);

    /** Prepare: the header has started to come down. */
    void b(PtrFrameLayout frame);

    /** Begin: the refresh has started. */
    void c(PtrFrameLayout frame);

    /** Complete: the refresh has ended. */
    void d(PtrFrameLayout frame);

    /** The header moved; status is 1 idle, 2 pulling (prepare), 3 loading, 4 complete. */
    void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, a_2 indicator);
}
