package org.pelberel.apps.expense.tracker;

import android.os.Bundle;

import androidx.activity.f_2;
import androidx.fragment.app.o_2;

import functions.Function0;

import internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final o_2 $this_navArgs;

    public ArgumentsProvider(o_2 fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = this.$this_navArgs.o;
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException(f_2.a("Fragment ").append(this.$this_navArgs).append(" has null arguments").toString());
    }
}
