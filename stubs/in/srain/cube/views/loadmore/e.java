// Stand-in for the load-more add-on's UI handler interface: the footer is told what state loading is in.
package in.srain.cube.views.loadmore;

public interface e {

    /** Loading has started. */
    void a(a_2 container);

    /** Loading has finished. */
    void a(a_2 container, boolean empty, boolean hasMore);

    /** Waiting for a tap on the footer before loading again. */
    void b(a_2 container);
}
