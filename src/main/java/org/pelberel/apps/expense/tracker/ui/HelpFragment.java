/*
 * Shows the help page, an HTML file bundled in the app's assets, in a WebView from the fragment's
 * layout.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.pelberel.apps.expense.tracker.R;

public class HelpFragment extends Fragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up after onCreateView has run, so the WebView from the inflated layout is already
        // in the activity's view tree.
        WebView webView = getActivity().findViewById(R.id.help_web_view);
        webView.loadUrl("file:///android_asset/html/help.html");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

}
