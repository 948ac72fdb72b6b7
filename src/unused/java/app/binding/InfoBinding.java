/*
 * Renders an InfoItem into an info row. mapBindings fills four slots from layout tags alone, since
 * the id table is null, and the constructor clears those tags and calls H. setInfo, or setVariable
 * with id 3, stores the item, sets dirty bit 0 and calls z. l then takes and clears the flags and,
 * when bit 0 or bit 1 is set, reads the icon, colours, texts and four spacings from the item and
 * pushes them into the views through the binding adapters. r reports whether any flag is still
 * set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adapters.ImageBindingAdapter;
import app.adapters.SpacingBindingAdapter;
import app.adapters.TextBindingAdapter;
import app.model.InfoItem;
import app.resources.ContextResourceUtil;
import app.util.AppUtils;
import java.util.List;

public class InfoBinding extends InfoBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Null because every view is reached through its layout tag, not through an id.
        sViewsWithIds = null;
    }

    /**
     * All bits are set until H overwrites the value with 2 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public InfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public InfoBinding(DataBindingComponent  bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, slot 1 the icon, slot 2 the subtitle and slot 3 the title, so
        // the last two appear swapped relative to the parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // Clears the tags on all four views once they have been mapped.
        this.icon.setTag((Object) null);
        this.infoLayout.setTag((Object) null);
        this.titleTv.setTag((Object) null);
        this.subtitleTv.setTag((Object) null);

        setRootTag(root);
        this.H();
    }

    public void H() {
        synchronized (this) {
            // Bit 1 marks a full refresh; l treats it like a changed item, so the first pass
            // writes the views even if no item was ever set.
            this.mDirtyFlags = 2L;
        }
        this.z();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false and leaves mInfo as it was.
        if (3 == variableId) {
            this.setInfo((InfoItem) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setInfo(InfoItem pInfo) {
        this.mInfo = pInfo;
        synchronized(this) {
            // OR keeps a pending bit 1 from H instead of replacing it.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.z();
    }

    @Override
    public void l() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a setInfo that arrives during
            // the update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InfoItem info = this.mInfo;
        // Masks both bits. After construction the flags are 2, and 2 & 3 = 2, so the views are
        // filled; after setInfo alone they are 1, and 1 & 3 = 1.
        long infoChanged = dirtyFlags & 3L;
        // Starts null so that it is still null when the spacing list is null, which safeUnbox
        // later turns into 0.
        Integer spacingTopValue = null;
        Drawable iconDrawable = null;
        int spacingStart = 0;
        String subtitle;
        String title;
        int subtitleColor;
        int titleColor;
        int spacingEnd;
        int spacingBottom;
        int spacingTop;
        if (infoChanged != 0L) {
            int iconRes;
            List<Integer> spacing;
            int subtitleColorRes;
            int titleColorRes;
            // A null item gives resource ids of 0, null texts and a null spacing list, and these
            // are passed on unchanged to the resolver and adapter calls.
            if (info != null) {
                iconRes = info.getIconRes();
                spacing = info.getSpacing();
                subtitle = info.getSubtitle();
                subtitleColorRes = info.getSubtitleColor();
                titleColorRes = info.getTitleColor();
                title = info.getTitle();
            } else {
                title = null;
                spacing = null;
                subtitle = null;
                iconRes = 0;
                subtitleColorRes = 0;
                titleColorRes = 0;
            }
            // Resolves the icon and both colours from their resource ids through the context; with
            // a null item every id is 0.
            iconDrawable = ContextResourceUtil.getDrawable(this.p().getContext(), iconRes);
            subtitleColor = ContextResourceUtil.getColor(this.p().getContext(), subtitleColorRes);
            titleColor = ContextResourceUtil.getColor(this.p().getContext(), titleColorRes);
            Integer spacingEndValue;
            Integer spacingBottomValue;
            Integer spacingStartValue;
            // spacing list order: start, top, end, bottom (in dp)
            if (spacing != null) {
                // The list needs at least four entries, or get throws IndexOutOfBoundsException.
                spacingTopValue = spacing.get(1);
                spacingEndValue = spacing.get(2);
                spacingBottomValue = spacing.get(3);
                spacingStartValue = spacing.get(0);
            } else {
                spacingStartValue = null;
                spacingEndValue = null;
                spacingBottomValue = null;
            }
            // safeUnbox turns a missing value into 0. For example, a list of [16, 8, 16, 0] gives
            // start 16, top 8, end 16 and bottom 0 dp, and each value is then converted to pixels
            // by dpToPx.
            int spacingTopDp = safeUnbox(spacingTopValue);
            int spacingEndDp = safeUnbox(spacingEndValue);
            int spacingBottomDp = safeUnbox(spacingBottomValue);
            int spacingStartDp = safeUnbox(spacingStartValue);
            spacingTop = AppUtils.dpToPx(this.p().getContext(), spacingTopDp);
            spacingEnd = AppUtils.dpToPx(this.p().getContext(), spacingEndDp);
            spacingBottom = AppUtils.dpToPx(this.p().getContext(), spacingBottomDp);
            spacingStart = AppUtils.dpToPx(this.p().getContext(), spacingStartDp);
        } else {
            // These defaults only satisfy definite assignment; when infoChanged is zero, the block
            // below is skipped and none of them reaches a view.
            title = null;
            subtitle = null;
            spacingTop = 0;
            spacingEnd = 0;
            subtitleColor = 0;
            titleColor = 0;
            spacingBottom = 0;
        }

        // Uses the same test as above, so the views are written only when the values were just
        // computed.
        if (infoChanged != 0L) {
            ImageBindingAdapter.setDrawable(this.icon, iconDrawable);
            SpacingBindingAdapter.setStart(this.infoLayout, spacingStart);
            SpacingBindingAdapter.setTop(this.infoLayout, spacingTop);
            SpacingBindingAdapter.setEnd(this.infoLayout, spacingEnd);
            SpacingBindingAdapter.setBottom(this.infoLayout, spacingBottom);
            TextBindingAdapter.setText(this.titleTv, title);
            // setTextColor receives the resolved colour value, not the resource id.
            this.titleTv.setTextColor(titleColor);
            TextBindingAdapter.setText(this.subtitleTv, subtitle);
            this.subtitleTv.setTextColor(subtitleColor);
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldData, int fieldId) {
        return false;
    }
}
