// Replacement for the unserved library com.android.support (the kernel of SmartRefreshLayout, served
// on Maven Central, is built against it): hands on to the androidx class of the same job.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
