package com.myapp.weimilan.fragment;

import androidx.fragment.app.Fragment;

public class BlankFragmentB extends Fragment {

    /**
     * Fragments are recreated by reflection, so this no-argument constructor must stay public.
     */
    public BlankFragmentB() {
        // Required empty public constructor
    }
}
