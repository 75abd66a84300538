/*
 * Base listener for a list's multi-choice action mode: it inflates the action menu, keeps the
 * checked list positions in a set, and hides the modify item once more than one row is checked.
 * Subclasses handle menu clicks by mapping the positions in selected to model objects through the
 * adapter, then call close to end the mode and drop the positions. onCreateActionMode must run
 * before any check change, because that is where the menu is stored.
 */
package com.elberia.unb.controller.menu;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.elberia.unb.R;
import com.elberia.unb.view.adapter.AbstractRowAdapter;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractActionModeMenu<Model> implements AbsListView.MultiChoiceModeListener {
	
	protected static final int FIRST_ITEM = 0;
	
	/**
	 * The item at position 0 of the inflated menu is treated as the modify item.
	 */
	private static final int MENU_ITEM_MODIFY_INDEX = 0;
	
	protected final AbstractRowAdapter<Model> arrayAdapter;
	
	private Menu mMenu;
	
	private ActionMode mMode;
	
	/**
	 * Holds adapter positions, not database ids; being a set, checking the same position twice
	 * keeps a single entry.
	 */
	protected Set<Integer> selected = new HashSet<Integer>();

	protected final Context context;
	
	public AbstractActionModeMenu(AbstractRowAdapter<Model> arrayAdapter, Context context)
	{
		this.context = context;
		this.arrayAdapter = arrayAdapter;
	}
		
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mMenu = menu;
		mMode = mode;
		MenuInflater inflater = mode.getMenuInflater();
	    inflater.inflate(R.menu.lesson_list_menu, menu);
	    return true;	    
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Nothing to do here
		return false;
	}
	
	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		// mMenu is only set in onCreateActionMode, so this callback relies on it having run first.
		MenuItem modify = mMenu.getItem(MENU_ITEM_MODIFY_INDEX);
	    if (checked) {
	          // Store the items that we have selected
	          selected.add(position);
	          // Example: checking a second row makes the size 2, so modify is hidden; unchecking
	          // one of them brings it back to 1 and modify reappears.
	          if(selected.size() > 1)
	          {
	        	  modify.setEnabled(false);
	        	  modify.setVisible(false);
	          }
	    } else {
	          // Remove the ones we have deselected
	    	  selected.remove(position);
	    	  
	    	  if(selected.size() == 1)
	    	  {
	    		  modify.setEnabled(true);
	    		  modify.setVisible(true);
	    	  }
	    }
	}
	
	/**
	 * Ends the action mode if one was started and forgets every checked position.
	 */
	public void close()
	{
		if(mMode != null)
		{
			mMode.finish();
		}
		selected.clear();
	}

	@Override
	public abstract boolean onActionItemClicked(ActionMode mode, MenuItem item);
	
	@Override
	public void onDestroyActionMode(ActionMode mode) {
	    // The list clears its checks without reporting them, so the positions are dropped here.
	    selected.clear();
	}
	
}
