package com.myapp.weimilan.fragment;

import androidx.fragment.app.Fragment;

public class BlankFragmentC extends Fragment {

    /**
     * Fragments are recreated by reflection, so this no-argument constructor must stay public.
     */
    public BlankFragmentC() {
        // Required empty public constructor
    }

}
