/*
 * Inflates the first setup screen through data binding and hands the fragment itself to the
 * layout. The layout's button uses it to move on to the next step.
 */
package org.pelberel.apps.expense.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.SetupIntroBinding;

/**
 * First screen of the first-run setup; its button (see SetupIntroBindingImpl) opens the privacy
 * screen.
 */
public final class SetupIntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SetupIntroBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_intro, container, false);
        binding.setFragment(this);
        // The view's lifecycle, not the fragment's, so bound observers stop when the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
