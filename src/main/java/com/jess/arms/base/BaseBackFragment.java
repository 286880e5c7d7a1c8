/*
 * Base fragment that holds a presenter of type P, which BaseBackFragment_MembersInjector fills in.
 */
package com.jess.arms.base;

import android.support.v4.app.Fragment;

public abstract class BaseBackFragment<P> extends Fragment {
    protected P mPresenter;
}
