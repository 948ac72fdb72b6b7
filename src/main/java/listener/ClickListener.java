/*
 * Adapts View.OnClickListener to a handler that also receives a fixed integer id, so one handler
 * can serve many views and tell them apart.
 */
package listener;

import android.view.View;

/**
 * The click listener a data binding gives its views: each click is passed on to the binding with
 * the source id the listener was made with.
 */
public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler listener;
    private final int sourceId;

    /**
     * listener must not be null, because onClick calls it without a check.
     */
    public ClickListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
