/*
 * Shows the stored items as rows in a RecyclerView and routes taps on them. Each bound row takes
 * its item's database ID as its view ID and shows the title with either the item's image or a
 * folder icon. A tap stores that ID under "folderFocus". For type 0 it then opens a LinksFragment
 * for the item, and for any other type it hands the title and URL to the fragment's presenter,
 * which plays the stream at once or after an ad. A long press stores the focus the same way and
 * opens the edit dialog.
 */
package com.norrivex.mystreamslite.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.dialogs.EditDialog;
import com.norrivex.mystreamslite.links.LinksFragment;
import com.norrivex.mystreamslite.models.Item;
import com.squareup.picasso.Picasso;

import java.util.List;

class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder>{

    /**
     * The list is held by reference and read by position, so a change to it shows only after the
     * adapter is notified.
     */
    private List<Item> data;
    private HomeFragment homeView;
    private FragmentActivity homeActivity;
    private int imgSize;

    HomeAdapter(HomeFragment homeView, List<Item> data) {
        this.homeView = homeView;
        // The fragment must be attached when the adapter is built, or getActivity returns null and
        // the preference read below throws.
        this.homeActivity = homeView.getActivity();
        this.data = data;

        // "PREFERENCE" is the same file the presenters use for "count", "imgSize" and the focus keys.
        SharedPreferences pref = homeActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        imgSize = pref.getInt("imgSize", 0);
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearItem) LinearLayout linearItem;
        @BindView(R.id.textView1) TextView folderTitle;
        @BindView(R.id.imageView1) ImageView imageView;

        HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false);
        return new HomeViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final HomeViewHolder holder, int position) {

        final Item item = data.get(position);

        final int id = item.getID();
        final int type = item.getType();
        final String imgUrl = item.getImgUrl();
        final String title = item.getTitle();
        final String url = item.getUrl();

        // Using the item ID as the view ID lets a stored "folderFocus" value be matched to this
        // row with findViewById.
        holder.linearItem.setId(id);
        holder.folderTitle.setText(title);

        // The string "0" marks an item with no image. Picasso loads nothing for it, and a recycled
        // row drops the load and the picture of the item it showed before.
        if (!imgUrl.equals("0")) {
            // fit waits until the ImageView is measured, and centerInside scales the whole picture
            // to fit inside it. The folder icon shows until the load finishes.
            Picasso.with(homeActivity.getBaseContext())
                    .load(imgUrl)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.ic_folder_open_white_48dp)
                    .into(holder.imageView);
        } else {
            Picasso.with(homeActivity.getBaseContext()).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_folder_open_white_48dp);
        }

        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is stored before this click moves to another screen or starts playback.
                saveFocus(id);
                holder.linearItem.requestFocusFromTouch();

                // Type 0 opens a list screen that loads entries from the item's URL. Every other
                // type is played directly.
                if (type == 0) {
                    Fragment fragment = new LinksFragment();
                    Bundle bundle = new Bundle();
                    // LinksFragment reads these two keys in onCreateView: "title" for its action
                    // bar and "id" to look the item up in the database.
                    bundle.putString("title", title);
                    bundle.putInt("id", id);
                    fragment.setArguments(bundle);

                    FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack(HomeFragment.class.getName())
                            .commit();
                } else {

                    // setStream must come first, because checkCount plays whatever title and URL
                    // the presenter last stored.
                    homeView.homePresenter.setStream(title, url);
                    homeView.homePresenter.checkCount();
                }
            }
        });

        holder.linearItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveFocus(id);
                holder.linearItem.requestFocusFromTouch();

                EditDialog dialog = new EditDialog();
                // The title gets the same leading space that the links screen puts before its
                // action bar title.
                dialog.CreateDialog(homeActivity, " " + title, id);
                // Returning true consumes the long press, so the click listener does not also run.
                return true;
            }
        });
    }

    private void saveFocus(int id) {
        // apply writes in the background, so the tap is not held up by disk access.
        homeActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("folderFocus", id).apply();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
