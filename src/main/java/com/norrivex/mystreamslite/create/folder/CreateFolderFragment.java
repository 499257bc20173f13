/*
 * Shows a form for a new folder entry, with a title, a URL, an optional image URL and a radio
 * choice of source, and saves it through DatabaseHandler. onCreateView inflates the layout, binds
 * the fields with ButterKnife, sets up the action bar and opens the database, while the radio
 * listener keeps fileCheck matched to the selection. The done action hides the keyboard and runs
 * CheckAndSave, which validates the input, rejects a title already in use and inserts an Item
 * before going back. The database handle opened in onCreateView is closed after a save and again
 * in onDestroy.
 */
package com.norrivex.mystreamslite.create.folder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.dialogs.MyDialog;
import com.norrivex.mystreamslite.handlers.DatabaseHandler;
import com.norrivex.mystreamslite.models.Item;

import java.util.List;

public class CreateFolderFragment extends Fragment {
	
	DatabaseHandler db;
	@BindView (R.id.titleField) EditText titleField;
	@BindView (R.id.urlField) EditText urlField;
	@BindView (R.id.imgUrlField) EditText imgUrlField;
	@BindView (R.id.streamSelector) RadioGroup radioGroup;
	/**
	 * fileCheck starts true in onCreateView and changes only when the radio group reports a
	 * different selection.
	 */
	Boolean fileCheck, okToSave;
	String title, url, imgUrl;
	
	private FragmentActivity thisActivity;
	private View rootView;
	ActionBar actionBar;
	

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		thisActivity = this.getActivity();
		fileCheck = true;
		rootView = inflater.inflate(R.layout.fragment_new_folder, container, false);
		ButterKnife.bind(this, rootView);
		

		
		// The cast requires the host activity to be an ActionBarActivity, or a ClassCastException
		// is thrown.
		actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(" Add Folder");
		// Without this call the fragment's options menu callbacks are not invoked.
		setHasOptionsMenu(true);	
		
		ListenForCheck();

		db = new DatabaseHandler(thisActivity);
		return rootView;
	}
	
	private void ListenForCheck() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.fromFile)
					fileCheck = true;
				else
					fileCheck = false;
			}
		});
	}
	
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		// Clearing first drops items added by the activity or other fragments, so only this
		// fragment's menu shows.
		menu.clear(); 
		inflater.inflate(R.menu.create_folder, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Handled items return true; any other item is passed to the superclass and its result
	 * returned.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) { 
            case android.R.id.home: thisActivity.onBackPressed(); break;
            case R.id.action_done: HideKeyboard(); CheckAndSave(); break;
            case R.id.action_help: 
            	String help = getResources().getString(R.string.add_folder_help);
        		MyDialog dialog = new MyDialog(); 
        		dialog.CreateDialog(thisActivity, "Add Folder Help!", help); 
        		break;
            default: result = super.onOptionsItemSelected(item);
        }  
		return result;
	}
	
	/**
	 * Rules are checked in order (title, then URL, then a unique title), and only the first
	 * failure shows a dialog and moves focus. Example: an empty title with an empty URL reports
	 * only "Title not Set!".
	 */
	private void CheckAndSave() { 
		okToSave = true;
		title = titleField.getText().toString();
    	url = urlField.getText().toString();   
    	imgUrl = imgUrlField.getText().toString();   
    	
    	if (title.length()<1) { 
			okToSave = false;
			MyDialog dialog = new MyDialog(); 
			dialog.CreateDialog(thisActivity, "Unable to Save", "Title not Set!"); 
			titleField.requestFocus(); 
    	}else if (url.length()<1){ 
			okToSave = false;
			MyDialog dialog = new MyDialog(); 
			dialog.CreateDialog(thisActivity, "Unable to Save", "URL not Set!"); 
			urlField.requestFocus();
		}else {
    		// An empty image URL is stored as the string "0".
    		if (imgUrl.length()<1) {imgUrl = "0";} 
    		String control; 
    		// Titles are compared exactly and case-sensitively with every stored item, so "News"
    		// blocks "News" but not "news".
    		List<Item> items = db.getAllItems(); 
    		for (Item cn : items) { 
    			control = cn.getTitle(); 
    			if(title.equals(control)){ 
    				okToSave = false;
    				MyDialog dialog = new MyDialog(); 
    				dialog.CreateDialog(thisActivity, "Unable to Save", "Folder with that title already Exists!"); 
    				titleField.requestFocus(); 
    				break;
    			} 		
    		}
    		if(okToSave){
    			// The third Item argument is 0 when the file option is checked and 1 otherwise;
    			// the other trailing fields all start as 0 or "0".
    			if(fileCheck) {
    				db.addItem(new Item(title, url, 0, 0, 0, 0, imgUrl, "0", "0", "0"));
        		}else{ 
        			db.addItem(new Item(title, url, 1, 0, 0, 0, imgUrl, "0", "0", "0")); 
        		} 
    			// The handle is closed before leaving, since the fragment's work is done once the
    			// item is saved.
    			db.close(); 
        		thisActivity.onBackPressed(); 
    		}
		}
	}
	
	/**
	 * Does nothing when no view has focus, as there is then no window token to hide the keyboard
	 * from.
	 */
	public void HideKeyboard() { 	
		View view = thisActivity.getCurrentFocus();  
		if(view != null){ 
			InputMethodManager inputManager = (InputMethodManager)thisActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}
	
	@Override
	public void onPause() {
	    super.onPause();  
	}

	public void onDestroy() {
		super.onDestroy();
		// Also runs after a save, so close is called on a handle that may already be closed.
		HideKeyboard(); 
		db.close(); 
	}
}
