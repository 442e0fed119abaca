package com.baidu.navisdk.im.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The base of the chat screens' fragments.
 */
public class BaseFragment extends Fragment {
}
