/*
 * Base fragment that inflates its layout in onCreateView and then calls initView, initListener and
 * initData in that order, so all three hooks can look up views. onAttach runs before onCreateView,
 * so mContext is already set when those hooks run. View lookups go through the inflated root,
 * which exists only after onCreateView has begun.
 */
package com.quaterio.addis.aliplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId(), then runs initView, initListener and initData in that order.
 */
public abstract class MBaseFragment extends Fragment {
    protected Context mContext;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        initData();
        return rootView;
    }

    /**
     * Searches the inflated root, not the activity. Called before onCreateView sets rootView, it
     * throws NullPointerException.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public <T extends View> T findId(int id) {
        return findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract String getFragmentName();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();
}
