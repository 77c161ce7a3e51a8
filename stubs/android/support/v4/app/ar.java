// Stand-in for the support library's FragmentTransaction under its shortened names: a(id, fragment)
// adds, b hides, c shows, h commits. The steps run in order when the transaction is carried out.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class ar {
    final FragmentManager manager;
    final List<Runnable> steps = new ArrayList<>();

    ar(FragmentManager manager) {
        this.manager = manager;
    }

    public ar a(final int containerId, final Fragment fragment) {
        steps.add(() -> manager.add(fragment, containerId));
        return this;
    }

    public ar b(final Fragment fragment) {
        steps.add(() -> manager.setHidden(fragment, true));
        return this;
    }

    public ar c(final Fragment fragment) {
        steps.add(() -> manager.setHidden(fragment, false));
        return this;
    }

    public int h() {
        manager.enqueue(steps);
        return 0;
    }
}
