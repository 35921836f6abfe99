/*
 * Shows a page bundled with the app in a WebView. onCreateView() inflates the layout, requires its
 * web_view child and keeps both in a binding. onViewCreated() loads the page through that binding,
 * and onDestroyView() drops it.
 */
package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.databinding.WebContainerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends Fragment {
    public WebContainerBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.fragment_about, container, false);
        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
        // A layout without web_view fails at once, with that view's resource name in the message,
        // rather than with a later null dereference.
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.web_view)));
        }
        // The cast assumes the layout's root view is a FrameLayout. A different root throws
        // ClassCastException.
        FrameLayout root = (FrameLayout) view;
        this.binding = new WebContainerBinding(root, webView);
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the old view hierarchy be released. binding stays null until
        // the next onCreateView().
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires the binding set by onCreateView(). Loads a page bundled in the app's assets.
        Intrinsics.checkNotNullParameter(view, "view");
        WebContainerBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.webView.loadUrl("file:///android_asset/html/about.html");
    }
}
