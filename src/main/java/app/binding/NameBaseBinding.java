/*
 * Holds a name input field, its wrapping TextInputLayout and the current NameHandler for a
 * concrete binding; the two views are fixed at construction, while the handler field stays
 * writable and starts as null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.handler.NameHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NameBaseBinding extends ViewDataBinding {

    public final TextInputEditText nameEditText;
    public final TextInputLayout nameInputLayout;

    public NameHandler mNameHandler;

    public NameBaseBinding(Object component, View root, int localFieldCount, TextInputEditText nameEditText, TextInputLayout nameInputLayout) {
        super(component, root, localFieldCount);
        this.nameEditText = nameEditText;
        this.nameInputLayout = nameInputLayout;
    }
}
