// Replacement for the unserved library com.android.support (the kernel of SmartRefreshLayout, served
// on Maven Central, is built against it): hands on to the androidx class of the same job.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
