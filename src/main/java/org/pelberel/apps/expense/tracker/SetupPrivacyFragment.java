/*
 * Inflates the privacy step of first-run setup with data binding and passes itself to the layout,
 * whose button leads on to the next screen.
 */
package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.SetupPrivacyBinding;

/**
 * Second screen of the first-run setup; its button (see SetupPrivacyBindingImpl) opens the
 * configuration screen.
 */
public final class SetupPrivacyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SetupPrivacyBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_privacy, container, false);
        binding.setFragment(this);
        // Bound to the view lifecycle, so observation in the layout ends with the view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
