/*
 * Holds the icon, the container and the two text views of an info row, together with the InfoItem
 * they display; the views are fixed at construction, and mInfo starts null until it is assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.InfoItem;

public abstract class InfoBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout infoLayout;
    public final TextView titleTv;
    public final TextView subtitleTv;

    public InfoItem mInfo;

    public InfoBaseBinding(Object component, View root, int intValue, ImageView icon, LinearLayout infoLayout, TextView titleTv, TextView subtitleTv) {
        super(component, root, intValue);
        this.icon = icon;
        this.infoLayout = infoLayout;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
    }
}
