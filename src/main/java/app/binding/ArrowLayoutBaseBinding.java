package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the arrow layout's three views. The subclass supplies them from its bindings array.
 */
public abstract class ArrowLayoutBaseBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIv;
    public final RelativeLayout arrowLayout;
    public final RelativeLayout rootLayout;

    public ArrowLayoutBaseBinding(Object component, View root, int intValue, AppCompatImageView pArrowIv, RelativeLayout pArrowLayout, RelativeLayout pRootLayout) {
        super(component, root, intValue);
        this.arrowIv = pArrowIv;
        this.arrowLayout = pArrowLayout;
        this.rootLayout = pRootLayout;
    }
}
