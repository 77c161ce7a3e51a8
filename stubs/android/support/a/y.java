// Stand-in for the support library's y annotation, NonNull under its shortened name (no behaviour; it only marks code).
package android.support.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface y {
}
