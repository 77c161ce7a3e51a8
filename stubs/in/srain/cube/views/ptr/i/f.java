// Stand-in for the pull-to-refresh library's styleable ids. Index 0 (the flip duration) is mapped to the
// framework's android:duration attribute, so obtainStyledAttributes works without library resources.
package in.srain.cube.views.ptr.i;

public class f {

    public static int[] PtrClassicHeader = { android.R.attr.duration };
}
