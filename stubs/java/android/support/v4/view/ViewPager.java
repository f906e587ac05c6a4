// Replacement for the unserved library com.android.support (the kernel of SmartRefreshLayout, served
// on Maven Central, is built against it): hands on to the androidx class of the same job.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/** Only tested with instanceof by the kernel; the app has no pager. */
public abstract class ViewPager extends ViewGroup {

    public ViewPager(Context context) {
        super(context);
    }
}
