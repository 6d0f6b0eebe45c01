/*
 * Stand-in for AndroidX ViewBinding's runtime interface (androidx.databinding:viewbinding), which
 * Maven Central does not serve. The generated binding classes under
 * com.velnetro.risense.databinding implement it.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
