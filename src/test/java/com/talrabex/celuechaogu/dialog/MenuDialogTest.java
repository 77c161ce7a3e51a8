/*
 * Shows a MenuDialog with two entries on a bare activity, then checks that picking the second one
 * reports position 1 to the listener and dismisses the dialog.
 */
package com.talrabex.celuechaogu.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogTest {

    @Test
    public void choosingAnItemClosesTheMenuAndReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuDialog dialog = new MenuDialog(activity, new String[]{"相册", "拍照"});
        // A one-element array lets the lambda record the position. The value -1 means the listener
        // was never called.
        final int[] chosen = {-1};
        dialog.setItemClickListener((parent, position) -> chosen[0] = position);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.fixedHeightListview);
        // The list is measured and laid out by hand so that it has a size before its items are
        // read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("拍照", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_content)).getText());
        list.performItemClick(null, 1, 0);
        // The listener call and the dismissal are checked only after pending main-looper work has
        // run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
