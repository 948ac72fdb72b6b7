/*
 * Holds a progress bar, an action button and their root layout as fixed views, plus a LoadingState
 * and a MoreViewHolder in public fields that start null; a concrete subclass supplies the three
 * views through this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.model.LoadingState;
import app.viewholder.MoreViewHolder;

public abstract class ProgressBaseBinding extends ViewDataBinding {

    public LoadingState mProgressInfo;
    public MoreViewHolder mViewModel;

    public final ProgressBar progressBar;
    public final ImageButton actionButton;
    public final RelativeLayout rootLayout;

    public ProgressBaseBinding(Object component, View root, int intValue, ProgressBar progressBar, ImageButton actionButton, RelativeLayout rootLayout) {
        super(component, root, intValue);

        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }
}
