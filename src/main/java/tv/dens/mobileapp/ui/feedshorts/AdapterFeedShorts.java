/*
 * Backs a pager of short clips: each page holds a VideoView that loads its clip when bound and
 * loops it once prepared. The adapter remembers which holder is bound at each position, so
 * playVideo and pauseVideo can reach a page by index. currentPosition decides whether a newly
 * bound page starts on its own. Play and pause calls for a page with no bound holder do nothing.
 */
package tv.dens.mobileapp.ui.feedshorts;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.dens.mobileapp.R;

/** Pages of FragmentFeedShorts: one looping clip per page, played and paused by position. */
public class AdapterFeedShorts extends RecyclerView.Adapter<AdapterFeedShorts.VideoViewHolder> {
    private Context context;
    private ArrayList<ModelFeedShorts> videos;
    /**
     * Filled in onBindViewHolder and emptied in onViewRecycled, so lookups by position find pages
     * that are currently bound.
     */
    private SparseArray<VideoViewHolder> holders = new SparseArray<>();
    /**
     * SparseIntArray.get returns 0 for a position never counted, so the first updateWatchCount
     * stores 1.
     */
    private SparseIntArray watchCounts = new SparseIntArray();
    /**
     * Starts at 0, so the first page bound autoplays until updateCurrentPosition names another
     * page.
     */
    private int currentPosition;

    public AdapterFeedShorts(Context context, ArrayList<ModelFeedShorts> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedshorts, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holders.put(position, holder);
        // Only the page at currentPosition autoplays; the others show the play icon and wait for
        // playVideo or a tap.
        holder.bind(videos.get(position), position == currentPosition);
    }

    @Override
    public void onViewRecycled(@NonNull VideoViewHolder holder) {
        // Searched by value, so the entry is removed without knowing which position key it was
        // stored under.
        int i = holders.indexOfValue(holder);
        if (i >= 0) {
            holders.removeAt(i);
        }
        // stopPlayback releases the player, so a recycled page stops playing and holds no
        // MediaPlayer until it is bound again.
        holder.videoView.stopPlayback();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void playVideo(int position) {
        VideoViewHolder holder = holders.get(position);
        if (holder != null) {
            holder.play();
        }
    }

    public void pauseVideo(int position) {
        VideoViewHolder holder = holders.get(position);
        if (holder != null) {
            holder.pause();
        }
    }

    public void updateWatchCount(int position) {
        // Increments the stored count: after three calls for position 4, watchCounts.get(4) is 3.
        watchCounts.put(position, watchCounts.get(position) + 1);
    }

    /**
     * Only records the index and starts or pauses nothing, so callers pair it with playVideo and
     * pauseVideo.
     */
    public void updateCurrentPosition(int position) {
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        TextView txtTitle, txtDesc;
        ProgressBar progressBar;
        ImageView imagePlay;
        /**
         * prepared turns true once the current clip can start; wanted records whether it should
         * play, so a play request made before preparation is honoured in onPrepared.
         */
        boolean prepared, wanted;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            progressBar = itemView.findViewById(R.id.progressBar);
            imagePlay = itemView.findViewById(R.id.imagePlay);
        }

        void bind(ModelFeedShorts item, boolean autoplay) {
            txtTitle.setText(item.getVtitle());
            txtDesc.setText(item.getVdescription());
            // Reset on every bind, so a recycled holder's state from its previous clip does not
            // carry over to the new path.
            prepared = false;
            wanted = autoplay;
            progressBar.setVisibility(View.VISIBLE);
            imagePlay.setVisibility(autoplay ? View.GONE : View.VISIBLE);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is set here because the MediaPlayer is only reachable once the clip
                    // is prepared.
                    mp.setLooping(true);
                    prepared = true;
                    progressBar.setVisibility(View.GONE);
                    if (wanted) {
                        videoView.start();
                    }
                }
            });
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                }
            });
            // The path is set last, so the prepared and click listeners are in place before
            // loading starts.
            videoView.setVideoPath(item.getVvideo_url());
        }

        void play() {
            wanted = true;
            imagePlay.setVisibility(View.GONE);
            // Before preparation, start is skipped; onPrepared then starts the clip, because
            // wanted is now true.
            if (prepared) {
                videoView.start();
            }
        }

        void pause() {
            wanted = false;
            imagePlay.setVisibility(View.VISIBLE);
            // Called even when the clip is not prepared; wanted=false keeps onPrepared from
            // starting it later.
            videoView.pause();
        }
    }
}
