// Stand-in for the support library's FragmentTransaction under its full names.
package android.support.v4.app;

public class FragmentTransaction extends ar {

    FragmentTransaction(FragmentManager manager) {
        super(manager);
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        a(containerId, fragment);
        return this;
    }

    public int commit() {
        return h();
    }
}
