// Stand-in for the pull-to-refresh library's position indicator: the header's last and current offsets.
package in.srain.cube.views.ptr.a;

public class a_2 {

    private int lastPos;
    private int currentPos;

    /** Last position, before the latest move. */
    public int l() {
        return lastPos;
    }

    /** Current position (how far the header is pulled down, in pixels). */
    public int m() {
        return currentPos;
    }

    /** Used by PtrFrameLayout on each move. */
    public void moveTo(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }
}
