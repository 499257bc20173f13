/*
 * Lists the parsed playlist entries as rows. Each row gets a view ID counted up from 8888 by
 * position, and explicit focus-up and focus-down IDs, so D-pad focus moves through the rows in
 * order. A click stores that row ID under "linksFocus" and passes the entry's title, URL and RTMP
 * fields to the presenter's checkCount.
 */
package com.norrivex.mystreamslite.links;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.models.M3Uitem;

import java.util.ArrayList;

class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinksViewHolder>{

    private ArrayList<M3Uitem> data;
    private LinksFragment linksView;

    LinksAdapter(LinksFragment linksView, ArrayList<M3Uitem> data) {
        this.linksView = linksView;
        this.data = data;
    }

    class LinksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView1) TextView titleText;
        @BindView(R.id.linearItem) LinearLayout linearMain;

        LinksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public LinksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new LinksViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final LinksViewHolder holder, int position) {

        final M3Uitem item = data.get(position);

        holder.titleText.setText(item.getTitle());

        // Position 0 gets 8888, with focus-down at 8889. Position 3 gets 8891, with focus-up at
        // 8890 and focus-down at 8892.
        int id = 8888;
        LinearLayout linearMain = holder.linearMain;

        // Set IDs and Focus
        if (position == 0) {
            linearMain.setId(id);
            // The first row takes focus as soon as it is bound.
            linearMain.requestFocus();
            linearMain.setNextFocusDownId(8889);
        } else {
            id = id + position;
            linearMain.setId(id);
            linearMain.setNextFocusDownId(id + 1);
            linearMain.setNextFocusUpId(id - 1);
        }

        if (position == data.size() - 1) {

            // The last row points focus-down at itself, so focus stays on it at the bottom. In a
            // one-row list, 8888 points to itself.
            linearMain.setNextFocusDownId(id);
        }

        // The ID is copied into a final local so the listener can use it. It is the same ID that
        // LinksFragment.onResume looks up.
        final int finalId = id;
        holder.linearMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.linearMain.requestFocusFromTouch();

                LinksAdapter.this.saveFocus(finalId);

                linksView.linksPresenter.setStream(item.getTitle(), item.getUrl(), item.getPlaypath(), item.getSwfUrl(), item.getPageUrl());
                linksView.linksPresenter.checkCount();
            }
        });
    }

    private void saveFocus(int finalId) {
        linksView.getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("linksFocus", finalId).apply();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
