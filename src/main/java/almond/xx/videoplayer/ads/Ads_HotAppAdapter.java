/*
 * Shows a list of Ads_FeaturesApp entries as clickable rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and the holder finds its views, sets the fonts and loads the blink animation
 * into the adapter field. onBindViewHolder then fills the name and banner from the entry at that
 * position. It also starts the blink on the download label and makes the row open the store
 * details page for the entry's package name.
 */
package almond.xx.videoplayer.ads;

import almond.xx.videoplayer.R;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Ads_HotAppAdapter extends RecyclerView.Adapter<Ads_HotAppAdapter.MyViewHolder> {


    /**
     * Held by reference to the caller's list; getItemCount and onBindViewHolder read it directly,
     * and RecyclerView only notices changes to it after a notify call.
     */
    private ArrayList<Ads_FeaturesApp> dataSet;
    /**
     * Shared by all holders: each holder constructor replaces it, so every bound row starts
     * whichever blink animation was loaded last.
     */
    Animation animation;
    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView tvappname;
        ImageView ivbanner;
        LinearLayout llfeaturesapp;
        TextView app_dwn;
        public MyViewHolder(View itemView)
        {
            super(itemView);

            this.tvappname=itemView.findViewById(R.id.tvappname);
            this.app_dwn=itemView.findViewById(R.id.app_dwn);
            this.ivbanner=itemView.findViewById(R.id.ivbanner);
            this.llfeaturesapp=itemView.findViewById(R.id.llfeaturesapp);

            Typeface breeSerif = Typeface.createFromAsset(itemView.getContext().getAssets(),"BreeSerif-Regular.ttf");
            tvappname.setTypeface(breeSerif);

            Typeface teen = Typeface.createFromAsset(itemView.getContext().getAssets(),"teen.ttf");
            app_dwn.setTypeface(teen);
            TextView free=itemView.findViewById(R.id.free);
            free.setTypeface(teen);

            animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.blink);
        }
    }

    public Ads_HotAppAdapter(ArrayList<Ads_FeaturesApp> data)
    {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ads_featuresapp_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition)
    {
        Ads_FeaturesApp ads=dataSet.get(listPosition);
        holder.tvappname.setText(ads.getApp_name());
        // The URI is set on the view directly first, then Picasso loads the same URI into this
        // view.
        holder.ivbanner.setImageURI(ads.getBanneruri());

        // Captured as final so the click listener below can still read it after this method
        // returns.
        final String package_name =ads.getPackage_name();
        Picasso.with(holder.itemView.getContext()).load(ads.getBanneruri()).into(holder.ivbanner);
        holder.app_dwn.startAnimation(animation);
        // The listener is replaced on each bind, so a recycled row opens the package of the entry
        // it currently shows.
        holder.llfeaturesapp.setOnClickListener(new View.OnClickListener()
        {
                @Override
                public void onClick(View view) {
                holder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" +package_name)));
           }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
