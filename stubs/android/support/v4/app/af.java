// Stand-in for the support library's FragmentActivity under its shortened name: an activity that hosts
// support fragments through getSupportFragmentManager().
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class af extends Activity {
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this, null);
        }
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().executePending();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().moveTo(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fragments drop straight to CREATED here; the support library only pauses them now and
        // stops them in onStop.
        getSupportFragmentManager().moveTo(FragmentManager.CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().moveTo(FragmentManager.DESTROYED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().dispatchActivityResult(requestCode, resultCode, data);
    }
}
