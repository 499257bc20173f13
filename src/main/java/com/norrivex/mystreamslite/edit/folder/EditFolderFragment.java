/*
 * Loads one stored item by the integer "id" argument, shows its title, URL, image URL and fixed
 * type in a form, and writes the edited values back. onCreateView binds the views before filling
 * them from DatabaseHandler. The done menu action hides the keyboard, then CheckAndSave validates
 * the fields against every other stored item, updates the record and goes back. The
 * DatabaseHandler opened in onCreateView is shared by the save path and closed again in onDestroy.
 */
package com.norrivex.mystreamslite.edit.folder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.dialogs.MyDialog;
import com.norrivex.mystreamslite.handlers.DatabaseHandler;
import com.norrivex.mystreamslite.models.Item;

import java.util.List;

public class EditFolderFragment extends Fragment {

	@BindView(R.id.titleField) EditText titleField;
	@BindView(R.id.urlField) EditText urlField;
	@BindView(R.id.imgUrlField) EditText imgUrlField;
	@BindView(R.id.streamSelector) RadioGroup streamSelector;
	@BindView(R.id.fromFile) RadioButton fromFile;
	@BindView(R.id.fromStream) RadioButton fromStream;

	private View rootView;
	private FragmentActivity thisActivity;

	int id;
	Boolean okToSave;
	ActionBar actionBar;
	DatabaseHandler db;
	String title;
	String url;
	String imgUrl;

	public EditFolderFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		thisActivity = getActivity();
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// Without arguments id keeps its default of 0, so the item with id 0 is loaded.
			id = bundle.getInt("id");
		}

		rootView = inflater.inflate(R.layout.fragment_new_folder, container, false);
		// Binding must come before SetDefault below, because it fills the annotated fields that
		// SetDefault writes to.
		ButterKnife.bind(this,rootView);

		// The cast requires the host activity to be an ActionBarActivity; any other host throws
		// ClassCastException here.
		actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(" Edit Folder");

		// Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked for
		// this fragment.
		setHasOptionsMenu(true);

		db = new DatabaseHandler(thisActivity);
		Item item = db.getItem(id);

		SetDefault(item.getTitle(),item.getUrl(),item.getImgUrl(),item.getType());
		return rootView;
	}

	/**
	 * A type of 0 checks fromFile and any other value checks fromStream. Both buttons are then
	 * made unclickable, so the type cannot be edited, and CheckAndSave never writes it back. An
	 * image URL of "0" means none and leaves the field empty.
	 */
	private void SetDefault(String t, String u, String i, int s){
		if(s == 0){
			fromFile.setChecked(true);
		} else {
			fromStream.setChecked(true);
		}
		fromStream.setClickable(false);
		fromFile.setClickable(false);

		titleField.setText(t);
		urlField.setText(u);
		if(!i.equals("0")){
			imgUrlField.setText(i);
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items that the activity already added, so only this fragment's menu
		// shows.
		menu.clear();
		inflater.inflate(R.menu.create_folder, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				// Sends a full back key press, down then up, to the activity, so the up arrow
				// behaves like the back button.
				thisActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				thisActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				return true;
			case R.id.action_done:
				HideKeyboard();
				CheckAndSave();
				return true;
			case R.id.action_help:
				String help = getResources().getString(R.string.add_folder_help);
				MyDialog dialog = new MyDialog();
				dialog.CreateDialog(thisActivity, "Edit Folder Help!", help);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Checks run in order: empty title, empty URL, then a duplicate title. The first failure shows
	 * a dialog, focuses the field concerned and skips saving.
	 */
	private void CheckAndSave(){
		okToSave = true;
		title = titleField.getText().toString();
		url = urlField.getText().toString();
		imgUrl = imgUrlField.getText().toString();

		if(title.length()<1){
			okToSave = false;
			MyDialog dialog = new MyDialog();
			dialog.CreateDialog(thisActivity, "Unable to Save", "Title not Set!");
			titleField.requestFocus();
		} else if(url.length()<1){
			okToSave = false;
			MyDialog dialog = new MyDialog();
			dialog.CreateDialog(thisActivity, "Unable to Save", "URL not Set!");
			urlField.requestFocus();
		} else{
			if(imgUrl.length() < 1){
				// An empty image URL is stored as "0", the same marker SetDefault turns back into
				// an empty field.
				imgUrl = "0";
			}
			List<Item> itemList = db.getAllItems();

			for (Item c : itemList) {
				String control = c.getTitle();

				int checkid = c.getID();

				// The item being edited is skipped, so keeping its own title is allowed. The match
				// is exact and case sensitive, so "News" and "news" can coexist.
				if(checkid != id) {
					if (title.equals(control)) {
						okToSave = false;
						MyDialog dialog = new MyDialog();
						dialog.CreateDialog(thisActivity, "Unable to Save", "Folder with that title already Exists!");
						titleField.requestFocus();
						break;
					}
				}
			}
			if(okToSave){
				// The record is reloaded so its type and any other stored values are kept, and
				// only the title, URL and image URL are replaced.
				Item item = db.getItem(id);
				item.setTitle(title);
				item.setUrl(url);
				item.setImgUrl(imgUrl);

				db.updateItem(item);
				db.close();
				thisActivity.onBackPressed();
			}
		}
	}

	public void HideKeyboard(){
		// Hides the keyboard only when some view in the activity has focus, since the window token
		// comes from that view.
		View view = thisActivity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)thisActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onResume () {
		super.onResume();
	}

	@Override
	public void onPause () {
		super.onPause();
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Cleanup also runs when the fragment is destroyed without saving.
		HideKeyboard();
		db.close();
	}

}
