// Stand-in for the support library's FragmentManager under its shortened name: a() begins a transaction.
package android.support.v4.app;

public abstract class ak {
    public abstract ar a();
}
