package com.raltevo.englishtogujaratitranslation.ui.listhistory;

import androidx.fragment.app.Fragment;

/**
 * The fragment ListActivity places in its container; it adds no view of its own, the list itself
 * belongs to the activity's layout.
 */
public class ListHistoryFragment extends Fragment {
}
