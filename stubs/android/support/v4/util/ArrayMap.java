// Stand-in for the support library's ArrayMap: the app only uses it as a Map.
package android.support.v4.util;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
