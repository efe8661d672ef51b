/*
 * Lists podcast episodes, each showing its title, author, description and image, and gives each
 * row a play button. When an episode has no image, the URL stored under "BackgroundMoviePortrait"
 * in the "denstvapp" preferences is loaded instead, with ic_portrait as placeholder and error
 * image. Which row is active is held in pos, and its state in pause. A first tap calls
 * MainActivityNew.getPlayer and rebinds all rows, so the active row shows a pause icon and a
 * listener that switches between pausepodcast and resumepodcast. updatePlayPause lets outside code
 * set the same state, and the context must be a MainActivityNew.
 */
package tv.dens.mobileapp.ui.podcage.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;

public class AdapterListenDetail extends RecyclerView.Adapter<AdapterListenDetail.DataObjectHolder> {

    private ArrayList<ModelListenDetail> modelListenDetails;
    /**
     * Index of the row whose button controls playback; -1 matches no position, so every row shows
     * the play icon.
     */
    int pos = -1;
    /**
     * 0 before any play, 1 while playing, 2 while paused; the toggle listener acts only on 1 or 2.
     */
    int pause = 0;
    private Context context;

    public AdapterListenDetail(ArrayList<ModelListenDetail> myListData, Context ctx){
        context = ctx;
        modelListenDetails = myListData;

    }

    @NonNull
    @Override
    public AdapterListenDetail.DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listenlistepisodes, parent, false);

        return new DataObjectHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull  DataObjectHolder holder, int position) {


        // Read on every bind so the fallback image follows the current stored value.
        SharedPreferences pref = context.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String BackgroundMoviePortrait = pref.getString("BackgroundMoviePortrait", "Not Available");


        holder.txt_Judullistepisodes.setText(modelListenDetails.get(position).getTitle());
        holder.txt_Listautherepisodes.setText(modelListenDetails.get(position).getAuthor());
        holder.txt_Desclistenepisode.setText(modelListenDetails.get(position).getDescription());
        // getImage must not return null, since equals is called on it.
        if(modelListenDetails.get(position).getImage().equals("")){
            Picasso.get().load(BackgroundMoviePortrait).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(holder.img_Listepisodes);

        }else{
            Picasso.get().load(modelListenDetails.get(position).getImage()).error(R.drawable.ic_portrait).placeholder(R.drawable.ic_portrait).into(holder.img_Listepisodes);
        }

        final String link = modelListenDetails.get(position).getLink();
        final String image = modelListenDetails.get(position).getImage();
        final String title = modelListenDetails.get(position).getTitle();


        // Set on every bind so a recycled holder loses any toggle listener from a previous active
        // row; the branch below replaces it for the active row.
        holder.img_Play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivityNew)context).getPlayer(link,image,title);
                // The bind-time position is captured, so it refers to the row as it was when last
                // bound.
                pos=position;
                pause=1;
                // A full rebind is needed so the previously active row goes back to the play icon
                // and the new one gets the pause icon and toggle listener.
                notifyDataSetChanged();

            }
        });


        // Example: tapping row 2 sets pos=2, pause=1, and the rebind gives row 2 the pause icon. A
        // second tap pauses and sets pause=2 with the play icon, and a third resumes and sets
        // pause back to 1.
        if (position == pos) {

            holder.img_Play.setImageResource(R.drawable.pausebtn);


            holder.img_Play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    System.out.println("dkfl = "+pause);
                    if(pause == 1){

                        ((MainActivityNew)context).pausepodcast();
                        // The icon is changed in place without a rebind; pos stays the same, so
                        // this row keeps its toggle listener.
                        holder.img_Play.setImageResource(R.drawable.playbtn);

                        pause = 2;
                    }else if(pause == 2){
                        ((MainActivityNew)context).resumepodcast();
                        holder.img_Play.setImageResource(R.drawable.pausebtn);
                        pause = 1;

                    }






                }
            });
        } else {
            // Every row other than pos shows play, whatever the value of pause.
            holder.img_Play.setImageResource(R.drawable.playbtn);



        }





    }

    /**
     * Example: updatePlayPause(-1, 0) matches no row, so after the rebind all rows show play and
     * the next tap starts playback again.
     */
    public void updatePlayPause(int position,int play) {
        this.pos = position;
        pause = play;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelListenDetails.size();
    }


    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_Judullistepisodes,txt_Listautherepisodes,txt_Desclistenepisode;
        ImageView img_Listepisodes,img_Play;

        public DataObjectHolder(@NonNull  View itemView) {
            super(itemView);


            img_Listepisodes = (ImageView) itemView.findViewById(R.id.img_Listepisodes);
            img_Play = (ImageView) itemView.findViewById(R.id.img_Play);

            txt_Judullistepisodes = (TextView) itemView.findViewById(R.id.txt_Judullistepisodes);
            txt_Listautherepisodes = (TextView) itemView.findViewById(R.id.txt_Listautherepisodes);
            txt_Desclistenepisode = (TextView) itemView.findViewById(R.id.txt_Desclistenepisode);






        }

        @Override
        public void onClick(View view) {

        }
    }
}
