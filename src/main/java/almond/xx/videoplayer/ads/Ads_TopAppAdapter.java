/*
 * Shows Ads_TopApp entries as RecyclerView rows with a banner, a name, a rounded download count, a
 * random star rating and a blinking download label. The holder finds the views, sets the fonts and
 * loads the blink animation into the shared adapter field. onBindViewHolder fills the views for a
 * position and makes the row open the store details page for the entry's package name.
 */
package almond.xx.videoplayer.ads;

import almond.xx.videoplayer.R;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class Ads_TopAppAdapter extends RecyclerView.Adapter<Ads_TopAppAdapter.MyViewHolder> {


    private ArrayList<Ads_TopApp> topdataset;
    /**
     * Shared by all holders: each new holder overwrites it, so bound rows start the most recently
     * loaded blink.
     */
    Animation animation;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_downloads ;
        TextView top_app_name;
        ImageView top_ivbanner;
        LinearLayout lltopapp;
        TextView top_app_dwn;
        RatingBar top_app_rating;

        /**
         * Fonts are loaded from assets once per holder rather than once per bind, so recycled rows
         * keep them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            this.tv_downloads = itemView.findViewById(R.id.tv_downloads);
            this.top_app_dwn = itemView.findViewById(R.id.top_app_dwn);
            this.top_ivbanner = itemView.findViewById(R.id.top_ivbanner);
            this.lltopapp = itemView.findViewById(R.id.lltopapp);
            this.top_app_name = itemView.findViewById(R.id.top_app_name);
            this.top_app_rating = itemView.findViewById(R.id.top_app_rating);

            Typeface breeSerif = Typeface.createFromAsset(itemView.getContext().getAssets(), "BreeSerif-Regular.ttf");
            top_app_name.setTypeface(breeSerif);

            Typeface teen = Typeface.createFromAsset(itemView.getContext().getAssets(),"teen.ttf");
            top_app_dwn.setTypeface(teen);

            animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.blink);
        }
    }

    public Ads_TopAppAdapter(ArrayList<Ads_TopApp> dataSet) {
        this.topdataset = dataSet;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ads_topapp_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition) {
        Ads_TopApp ads = topdataset.get(listPosition);

        // The URI is set on the view directly, then Picasso loads the same URI into this view.
        holder.top_ivbanner.setImageURI(ads.getBanner_image());
        Picasso.with(holder.itemView.getContext()).load(ads.getBanner_image()).into(holder.top_ivbanner);

        holder.top_app_name.setText(ads.getApp_name());

        // Stays null when the counter is 0 or above 9, since no branch below matches those counts.
        String final_download = null;
        // getDownloads must not return null, because length() is called on it in the loop below.
        String downloads=ads.getDownloads();

        int i = 0;
        int counter = 0;

        // count the characters of the download figure, skipping '+'
        while (i < downloads.length()) {

            char character = downloads.charAt(i);

            if (character == '+') {
                i++;
            } else {
                i++;
                counter++;
            }
        }
    // Logs at error level on every bind, with the raw download text placed in the tag.
    Log.e("Downloads :  "+downloads," Charachters :   "+counter);

        // A single counted character is shown as given, keeping any '+' it already had: '7+'
        // counts 1 and shows '7+'.
        if (counter == 1) {

            final_download = downloads;
        }

        // The branches from here on keep the first character and replace the rest with zeros and a
        // '+', so the value is rounded down to its leading character. For example, '5432' counts 4
        // and becomes '5000+', and '10+' counts 2 and stays '10+'. Every character except '+'
        // counts, wherever it sits in the text.
        if (counter == 2) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "0+";
        }

        if (counter == 3) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "00+";
        }

        if (counter == 4) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "000+";
        }

        if (counter == 5) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "0000+";
        }

        if (counter == 6) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "00000+";
        }

        if (counter == 7) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "000000+";
        }

        if (counter == 8) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "0000000+";
        }
        if (counter == 9) {

            final_download = String.valueOf(downloads.charAt(0));
            final_download = final_download + "00000000+";
        }

        Log.e("Downloads :  "+downloads," final_ download :   "+final_download);


        holder.tv_downloads.setText(final_download);

        // Captured as final so the click listener can read it after this method returns.
        final String package_name = ads.getPackage_name();
        holder.top_app_dwn.startAnimation(animation);

        // random rating between 3.2 and 5.0
        double rating=new Random().nextDouble();
        // rating starts in [0, 1), so it ends in [3.2, 5.0), and 0.5 gives 4.1. A new value is
        // drawn on every bind, so a row's rating changes when it is rebound.
        rating = 3.2 + (rating * (5.0 - 3.2));
        holder.top_app_rating.setRating((float) rating);

        // The listener is replaced on each bind, so a recycled row opens the package of the entry
        // it currently shows.
        holder.lltopapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" +package_name)));
            }
        });

    }

    @Override
    public int getItemCount() {

        // Reads the caller's list size on each call; RecyclerView only picks up a changed list
        // after a notify call.
        return topdataset.size();
    }
}
