package com.elberia.unb.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;

import com.elberia.unb.R;

/**
 * Abstract superclass for all {@code Activity}s that allows editing of model objects.
 */
public abstract class AbstractEditModelActivity extends FragmentActivity {

    /**
     * All {@code Bundle} extras of this {@code Activity}
     */
    protected Bundle extras;

    /**
     * The first fragment is built during this call, before a subclass's onCreate body runs after
     * super.onCreate(). So firstFragment() may read extras, but not model fields that subclasses
     * assign later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        // This is null if the launching Intent carried no extras. Subclasses that read it then
        // fail.
        extras = getIntent().getExtras();

        //Add initial fragment, unless the fragment manager restored the shown ones
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, firstFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Gets the first {@code Fragment} to be shown.
     *
     * @return a {@code Fragment} (to be passed in {@link android.support.v4.app.FragmentTransaction#add(int, Fragment)}).
     */
    protected abstract Fragment firstFragment();


}
