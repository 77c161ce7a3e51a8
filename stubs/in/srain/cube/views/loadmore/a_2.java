// Stand-in for the load-more add-on's container interface; the app only passes it around.
package in.srain.cube.views.loadmore;

public interface a_2 {
}
