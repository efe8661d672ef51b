/*
 * Binds each PlaylistsModel in the list it was given to an item_playlists row. Each row shows the
 * playlist title and a label derived from the type. The list is kept by reference, so entries the
 * caller appends appear after the caller notifies the adapter. Each holder remembers the label
 * text from its layout so that recycled rows can restore it.
 */
package tv.dens.mobileapp.ui.account.myplaylists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

public class PlaylistsAdapter extends RecyclerView.Adapter<PlaylistsAdapter.DataObjectHolder> {

    private Context context;
    private ArrayList<PlaylistsModel> playlistModel;

    public PlaylistsAdapter(ArrayList<PlaylistsModel> playlistmodel, Context context) {
        this.context = context;
        this.playlistModel = playlistmodel;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlists,
                parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // getPlaylist_type() must not be null here, or matches() throws. PlaylistsActivity always
        // sets it, using "Custom" when the reply has none.
        holder.playlistName.setText(playlistModel.get(position).getPlaylist_title());
        // matches() compares the whole string: "VOD" shows "Videos" and "CHN" shows "Channel".
        // Other types, such as "Custom", show the layout's default label.
        if (playlistModel.get(position).getPlaylist_type().matches("VOD")) {
            holder.playlistType.setText("Videos");
        } else if (playlistModel.get(position).getPlaylist_type().matches("CHN")) {
            holder.playlistType.setText("Channel");
        } else {
            holder.playlistType.setText(holder.defaultType);
        }
    }


    @Override
    public int getItemCount() {
        return playlistModel.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView playlistName;
        TextView playlistType;
        ImageView testImg;
        String isName;
        CharSequence defaultType;

        public DataObjectHolder(View itemView) {
            super(itemView);
            playlistType = itemView.findViewById(R.id.playlistType);
            // The layout's label is captured before any binding. A recycled row that last showed
            // "Videos" or "Channel" can then go back to it; otherwise it would keep the old label.
            defaultType = playlistType.getText();
            playlistName = itemView.findViewById(R.id.playlistName);
            testImg = itemView.findViewById(R.id.testImg);
         }

        @Override
        public void onClick(View v) {

        }
    }
}
