// Stand-in for AndroidX's ViewBinding interface (androidx.databinding:viewbinding is not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
