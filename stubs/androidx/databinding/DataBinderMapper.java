// Stand-in for the unserved androidx data binding runtime: the layout-id -> binding lookup that
// the app's generated androidx.databinding.DataBinderMapperImpl implements.
package androidx.databinding;

import android.view.View;

/**
 * Lacks the library's multi-root getDataBinder and dependency lookups.
 */
public abstract class DataBinderMapper {

    /** The binding for the layout inflated at view, or null when layoutId has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0 when the tag names no bound layout. */
    public abstract int getLayoutId(String tag);
}
