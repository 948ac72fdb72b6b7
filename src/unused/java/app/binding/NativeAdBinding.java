/*
 * Abstract data-binding base for a native ad card. It fixes the ad LinearLayout, the CardView and
 * the outer RelativeLayout as final fields, and leaves a String label and a StringViewHolder
 * presenter as mutable slots.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.viewholder.StringViewHolder;

public abstract class NativeAdBinding extends ViewDataBinding {

    public String label;
    public StringViewHolder adPresenter;

    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final CardView adRootLayout;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The arguments after the first three go straight into the fields in declaration order,
     * without null checks.
     */
    public NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout adLayout, CardView adRootLayout, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.adRootLayout = adRootLayout;
        this.rootLayout = rootLayout;
    }

}
