package com.myapp.weimilan.fragment;

import androidx.fragment.app.Fragment;

public class BlankFragmentA extends Fragment {

    /**
     * Fragments are recreated by reflection, so this no-argument constructor must stay public.
     */
    public BlankFragmentA() {
        // Required empty public constructor
    }
}
