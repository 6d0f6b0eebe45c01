// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): plugin.IPluginModule. Messages go to the in-memory store of the io.rong.imlib stand-in.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
