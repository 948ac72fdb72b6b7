/*
 * Holds a point input field, its TextInputLayout and the current PointHandler for a concrete
 * binding; the views are fixed at construction, while the handler field is writable and starts as
 * null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.handler.PointHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PointBaseBinding extends ViewDataBinding {

    public final TextInputEditText pointEditText;
    public final TextInputLayout pointInputLayout;

    public PointHandler mPointHandler;

    public PointBaseBinding(Object component, View root, int localFieldCount, TextInputEditText pointEditText, TextInputLayout pointInputLayout) {
        super(component, root, localFieldCount);
        this.pointEditText = pointEditText;
        this.pointInputLayout = pointInputLayout;
    }
}
