/*
 * Shows a static about page: onCreateView inflates the fragment layout, then onActivityCreated
 * finds the web view and loads a bundled HTML asset into it.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.pelberel.apps.expense.tracker.R;

public class AboutFragment extends Fragment {

	private static String aboutUrl = "file:///android_asset/html/about.html";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The web view is looked up through the activity, so it has to be part of the activity's
		// view hierarchy by the time onActivityCreated runs.
		WebView aboutView = (WebView) getActivity().findViewById(R.id.about_web_view);
		aboutView.loadUrl(aboutUrl);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		return view;
	}
}
