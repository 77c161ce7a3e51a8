// Stand-in for the pull-to-refresh library's default handler: starts the refresh and says whether a pull may begin.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class e {

    /** Called when a refresh begins. */
    public abstract void a(PtrFrameLayout frame);

    /** Whether a pull may start now; by default, when the content is at its top. */
    public boolean a(PtrFrameLayout frame, View content, View header) {
        return b_2.b(frame, content, header);
    }
}
