/*
 * Abstract view-holding base for a web view screen: it stores seven views in final fields and
 * keeps two mutable slots for the activity and a WebViewModel. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then assigns each view from its
 * matching argument, so a swapped argument of the same type would land in the wrong field
 * unnoticed.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar;
import com.meldatro.apps.scoreboard.ui.webview.WebViewActivity;

import viewmodel.WebViewModel;

public abstract class BaseWebViewBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final LinearLayout topLayout;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final CustomToolbar toolbar;

    public final TextView toolbarTitleText;

    public final WebView webView;

    /**
     * Not set by this constructor; it stays null until something outside this class assigns it.
     */
    public WebViewActivity mActivity;

    /**
     * Like mActivity, null until assigned elsewhere.
     */
    public WebViewModel mWebViewModel;

    /**
     * Argument order differs from field order: topLayout and webView come last, after
     * toolbarTitleText. Subclasses must pass views in this order.
     */
    public BaseWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, ProgressBar progressBar, ConstraintLayout rootLayout, CustomToolbar toolbar, TextView toolbarTitleText, LinearLayout topLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
        // Each field is assigned by name rather than by position, so the later placement of
        // topLayout and webView in the argument list does not change which view each field holds.
        this.topLayout = topLayout;
        this.webView = webView;
    }
}
