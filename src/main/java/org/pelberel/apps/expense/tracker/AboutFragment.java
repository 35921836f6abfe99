package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.o_2;
import androidx.lifecycle.l_2;

import internal.Intrinsics;

import viewbinding.SimpleBinding;

public final class AboutFragment extends o_2 {
    public SimpleBinding binding;

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = m().inflate(R.layout.fragment_about, container, false);
        WebView webView = (WebView) l_2.f(view, R.id.web_view);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.web_view)));
        }
        FrameLayout root = (FrameLayout) view;
        this.binding = new SimpleBinding(root, webView, 4);
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void J() {
        this.M = true;
        this.binding = null;
    }

    @Override
    public final void T(View view, Bundle bundle) {
        // Requires the binding set by H(). Loads a page bundled in the app's assets.
        Intrinsics.checkNotNullParameter(view, "view");
        SimpleBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((WebView) binding.child).loadUrl("file:///android_asset/html/about.html");
    }
}
