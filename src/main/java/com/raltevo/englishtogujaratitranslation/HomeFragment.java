package com.raltevo.englishtogujaratitranslation;

import androidx.fragment.app.Fragment;

/**
 * Start destination (nav_home) of the main screen's navigation graph. It shows nothing: the
 * translate controls are part of MainActivity's own layout.
 */
public class HomeFragment extends Fragment {
}
