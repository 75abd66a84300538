package com.elberia.unb.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Collection;
import java.util.List;

/**
 * This is the base class for a list adapter used to show a list of objects.
 *
 * @param <Model> the model that represents the object shown in the list.
 */
public abstract class AbstractRowAdapter<Model> extends ArrayAdapter<Model> {


    /**
     * The layout to be used for each row.
     */
    protected int rowLayout;

    /**
     * Calls the parent constructor and stores the row layout.
     *
     * @param context      the context.
     * @param resource     the resource layout for one row.
     * @param list the original list of objects to be shown.
     */
    public AbstractRowAdapter(Context context, int resource, List<Model> list) {
        // ArrayAdapter keeps the layout id private, so it is stored here as well for subclasses to
        // inflate rows with.
        super(context, resource, list);
        rowLayout = resource;
    }

    /**
     * Replaces every row with the given models. ArrayAdapter works on the list passed to the
     * constructor, so clear() also empties that caller's list.
     */
    public void refreshList(Collection<Model> updatedModelList) {
        this.clear();
        this.addAll(updatedModelList);
        this.notifyDataSetChanged();
    }

    /**
     * Redeclared abstract so every subclass must build its own row view.
     */
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
