// Stand-in for the support library's ArrayMap under its shortened name.
package android.support.v4.l;

import android.support.v4.util.ArrayMap;

public class a_2<K, V> extends ArrayMap<K, V> {
}
