/*
 * Shows an action dialog for a stored Item, found by itemId, with edit, delete and share options.
 * CreateDialog builds and shows the main dialog, then wires each option: edit swaps in
 * EditFolderFragment with the id as an argument, delete opens a confirmation dialog, and share
 * looks up the item's URL and opens a plain-text share chooser. Both dialogs are kept in fields,
 * so ShowDeleteDialog must run after CreateDialog on the same instance, because its OK handler
 * cancels alert as well as deleteAlert.
 */
package com.norrivex.mystreamslite.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.edit.folder.EditFolderFragment;
import com.norrivex.mystreamslite.handlers.DatabaseHandler;
import com.norrivex.mystreamslite.home.HomeFragment;
import com.norrivex.mystreamslite.models.Item;

public class EditDialog {
	private AlertDialog alert;
	private AlertDialog deleteAlert;
	private LinearLayout edit, delete, share;

	public void CreateDialog(final FragmentActivity thisActivity,final String title, final int itemId){
		AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
 		// Inflated with no parent because the builder attaches the view to the dialog.
 		View view = thisActivity.getLayoutInflater().inflate(R.layout.edit_dialog, null);
 		builder.setView(view);
 		
 		edit = view.findViewById(R.id.edit);
 		delete = view.findViewById(R.id.delete);
 		share = view.findViewById(R.id.share);
 		
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		   }
		});  
		// alert must be assigned here, before any option is tapped, since the option handlers
		// cancel it.
		alert = builder.create();
		alert.show();
		
		edit.setOnClickListener(new OnClickListener() {
		@Override
			public void onClick(View v) {
				//Edit Item
				alert.cancel();
				// The container's fragment is replaced with no back stack entry, so Back does not
				// return to the previous screen.
				Fragment editFolder = new EditFolderFragment();
				Bundle args = new Bundle();
				args.putInt("id", itemId);
				editFolder.setArguments(args);
				FragmentManager fragmentManager = thisActivity.getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.container, editFolder).commit();
			}
		});
		
		
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Delete item
				ShowDeleteDialog(thisActivity, itemId, title);
			}
		});
		
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//share URL
				DatabaseHandler db = new DatabaseHandler(thisActivity);
				Item item = db.getItem(itemId);
				String url = item.getUrl();
				db.close();	
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The title in the message comes from the caller's argument, while the URL comes
				// from the database.
				String shareBody = "Check out this great app for playing Video and Audio streams at https://play.google.com/store/apps/details?id=com.norrivex.mystreamslite. Here is a link to a playlist for "+title+" "+url;
				sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, "My Streams Lite");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Streams Lite playlist link");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

				thisActivity.startActivity(Intent.createChooser(sharingIntent, "Share via"));	
				
			}
		});	
		
		TextView textView = view.findViewById(R.id.textView1);
		textView.setText(title);
	}
	
	/**
	 * Asks for confirmation before deleting; OK closes both dialogs, removes the item and shows
	 * HomeFragment, while Cancel only closes this dialog.
	 */
	protected void ShowDeleteDialog(final FragmentActivity thisActivity, final int itemId, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
 		View view = thisActivity.getLayoutInflater().inflate(R.layout.delete_dialog, null);
 		TextView textView = view.findViewById(R.id.textView2);
		textView.setText("Are you sure? Delete "+title+" ?");
		builder.setView(view);
		
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int id) {
			       // User clicked OK button
			   		alert.cancel();
			   		deleteAlert.cancel();
			   		DatabaseHandler db = new DatabaseHandler(thisActivity);
			   		// The item is read by id first because deleteItem takes an Item object rather
			   		// than an id.
			   		db.deleteItem(db.getItem(itemId));
			   		db.close();
			   		Fragment folder = new HomeFragment();
					FragmentManager fragmentManager = thisActivity.getSupportFragmentManager();
					// As with edit, the replacement is not added to the back stack.
					fragmentManager.beginTransaction().replace(R.id.container, folder).commit();
			   }
			});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int id) {
			   }
			});  
			deleteAlert = builder.create();
			deleteAlert.show();
	}
	
	
}
