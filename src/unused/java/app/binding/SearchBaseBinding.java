/*
 * Holds the search row's root ConstraintLayout, text field, button and TextInputLayout as fixed
 * views, along with a SearchHandler that starts null; a concrete binding passes the four views in
 * the order this constructor lists them, which differs from their slot order in the mapped array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.handler.SearchHandler;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatEditText searchEditText;
    public final ImageButton searchIb;
    public final TextInputLayout searchInputLayout;

    public SearchHandler mSearchHandler;

    public SearchBaseBinding(Object component, View root, int intValue, ConstraintLayout rootLayout, AppCompatEditText searchEditText, ImageButton searchIb, TextInputLayout searchInputLayout) {
        super(component, root, intValue);
        this.rootLayout = rootLayout;
        this.searchEditText = searchEditText;
        this.searchIb = searchIb;
        this.searchInputLayout = searchInputLayout;
    }
}
