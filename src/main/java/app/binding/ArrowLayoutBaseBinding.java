/*
 * Holds the three views of an arrow layout as final fields, which a concrete binding fills once at
 * construction from its mapped view array: rootLayout is the root, and arrowLayout and arrowIv are
 * found by id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ArrowLayoutBaseBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIv;
    public final RelativeLayout arrowLayout;
    public final RelativeLayout rootLayout;

    public ArrowLayoutBaseBinding(Object component, View root, int localFieldCount, AppCompatImageView arrowIv, RelativeLayout arrowLayout, RelativeLayout rootLayout) {
        super(component, root, localFieldCount);
        this.arrowIv = arrowIv;
        this.arrowLayout = arrowLayout;
        this.rootLayout = rootLayout;
    }
}
