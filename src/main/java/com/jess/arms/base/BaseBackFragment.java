package com.jess.arms.base;

import android.support.v4.app.Fragment;

/** A screen fragment with its injected presenter. */
public abstract class BaseBackFragment<P> extends Fragment {
    protected P mPresenter;
}
