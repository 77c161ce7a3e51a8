package com.talrabex.celuechaogu.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.talrabex.celuechaogu.activity.BaseTitleActivity;

/** Test-only title activity that shows one fragment, as the tab shell does. */
public class FragmentHost extends BaseTitleActivity {
    static Fragment next;
    Fragment fragment;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        fragment = next;
        getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commit();
        return frame;
    }
}
