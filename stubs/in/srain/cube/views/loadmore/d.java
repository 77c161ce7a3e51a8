// Stand-in for the load-more add-on's handler interface: asked to load the next page.
package in.srain.cube.views.loadmore;

public interface d {

    /** Load the next page; report the result with LoadMoreListViewContainer.a(empty, hasMore). */
    void a(a_2 container);
}
