/*
 * Shows each string in names as one plain TextView row; the row count is the list's size, so an
 * empty list shows nothing.
 */
package com.quaterio.nsccw.home.mvp.ui.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** One line of text a name. */
public class CourseTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> names = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the bare TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
