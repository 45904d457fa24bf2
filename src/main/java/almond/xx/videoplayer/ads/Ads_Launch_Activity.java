/*
 * Runs a launch screen with two tabs that swap a fragment in the child_fragment container, plus a
 * start button and a privacy link. onCreate sets full screen, starts the OneSignal push library
 * and asks for storage and camera permissions if they are missing. It then shows Ads_AppsFragment
 * by default and wires the listeners. Each tab click replaces the fragment, turns its own label
 * and icon red and the other grey, and restarts the rotate and blink animations on the chosen tab
 * while clearing them on the other. The user leaves through start, which goes to the home screen,
 * or through back, which opens Ads_Close_Activity.
 */
package almond.xx.videoplayer.ads;

import almond.xx.videoplayer.ActivityHomeScreen_Almond;
import almond.xx.videoplayer.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.onesignal.OneSignal;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Ads_Launch_Activity extends AppCompatActivity {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results that arrive
     * with any other code fall through the switch and are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private Context mContext;
    Toolbar toolbar;
    Context context;
    TextView tvtopapp,tvcreative,tvstart,tvprivacyandpolicy;
    Animation fadeIn,fadeOut,animation,animationcreative;
    Boolean fadeflag=true;
    ImageView imgtopapp,imgcreative;
    LinearLayout llprivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_launch);
        mContext=this;
        // The full-screen flag applies to this activity's window only, hiding the status bar while
        // it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        OneSignal.startInit(this).init();

        // Runtime permission checks only run on API levels above LOLLIPOP, that is 22 and up; on
        // older levels nothing is asked here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // The top-apps tab is the default, so its fragment is committed here and its label and
        // icon are styled red just below.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.child_fragment, new Ads_AppsFragment());
        fragmentTransaction.commit();

        tvtopapp=findViewById(R.id.tvtopapp);
        tvcreative=findViewById(R.id.tvcreative);
        tvstart=findViewById(R.id.tvstart);
        tvprivacyandpolicy=findViewById(R.id.tvprivacyandpolicy);

        llprivacy=findViewById(R.id.llprivacy);
        imgtopapp=findViewById(R.id.imgtopapp);
        imgcreative=findViewById(R.id.imgcreative);

        tvtopapp.setTextColor(ContextCompat.getColor(this, R.color.red));
        imgtopapp.setColorFilter(ContextCompat.getColor(this, R.color.red));
        // setFillAfter keeps the icon in its end state once the rotation finishes instead of
        // snapping back to the start.
        Animation rotation = AnimationUtils.loadAnimation(this,R.anim.linear_interpolator);
        rotation.setFillAfter(true);
        imgtopapp.startAnimation(rotation);

        Typeface teen = Typeface.createFromAsset(getAssets(),"teen.ttf");
        tvtopapp.setTypeface(teen);
        tvcreative.setTypeface(teen);


        Typeface breeSerif = Typeface.createFromAsset(getAssets(),"BreeSerif-Regular.ttf");
        tvstart.setTypeface(breeSerif);
        tvprivacyandpolicy.setTypeface(breeSerif);


        animation = AnimationUtils.loadAnimation(this, R.anim.blink);
        animation.setFillAfter(true);
        tvtopapp.startAnimation(animation);

        // Re-selecting the top-apps tab commits a new Ads_AppsFragment even when one is already
        // shown, so the tab restarts from a fresh fragment on every click.
        tvtopapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.child_fragment, new Ads_AppsFragment());
                fragmentTransaction.commit();
                // Colours are set outright on each click rather than toggled, so repeated clicks
                // on the same tab leave the same state.
                tvtopapp.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                tvcreative.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.grey));
                imgtopapp.setColorFilter(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                imgcreative.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

                Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                tvtopapp.startAnimation(animFadeIn);

                Animation rotation = AnimationUtils.loadAnimation(Ads_Launch_Activity.this,R.anim.linear_interpolator);
                rotation.setFillAfter(true);
                imgtopapp.startAnimation(rotation);

                animation = AnimationUtils.loadAnimation(Ads_Launch_Activity.this, R.anim.blink);
                animation.setFillAfter(true);
                tvtopapp.startAnimation(animation);
                // Clearing the other tab's animations stops its rotation and blink, including the
                // state held by setFillAfter.
                tvcreative.clearAnimation();
                imgcreative.clearAnimation();
            }
        });

        // Mirrors the top-apps listener for the creative tab; the two listeners must stay in step
        // so that exactly one tab is red and animated at a time.
        tvcreative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.child_fragment, new Ads_CreativeFragment());
                fragmentTransaction.commit();
                tvcreative.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                tvtopapp.setTextColor(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.grey));
                imgcreative.setColorFilter(ContextCompat.getColor(Ads_Launch_Activity.this, R.color.red));
                imgtopapp.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                tvtopapp.clearAnimation();
                imgtopapp.clearAnimation();

                Animation rotation = AnimationUtils.loadAnimation(Ads_Launch_Activity.this,R.anim.linear_interpolator);
                rotation.setFillAfter(true);
                imgcreative.startAnimation(rotation);

                animationcreative = AnimationUtils.loadAnimation(Ads_Launch_Activity.this, R.anim.blink);
                animationcreative.setFillAfter(true);
                tvcreative.startAnimation(animationcreative);

            }
        });


        // finish() removes this screen from the back stack, so pressing back on the home screen
        // does not return here.
        tvstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Ads_Launch_Activity.this, ActivityHomeScreen_Almond.class);
                startActivity(intent);
                finish();
            }
        });

        llprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy policy address from Ads_Static_Data in whichever app handles
                // ACTION_VIEW for it.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Ads_Static_Data.PRIVACY_POLICY));
                startActivity(myIntent);
            }
        });
    }

    /**
     * super.onBackPressed is not called, so back never finishes this activity; it only opens
     * Ads_Close_Activity on top of it.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(Ads_Launch_Activity.this, Ads_Close_Activity.class);
        startActivity(intent);
    }

    /**
     * Returns true when all three permissions are granted.
     */
    private boolean checkPermission() {
        int writeResult = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(mContext, CAMERA);
        int readResult = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);

        return writeResult == PackageManager.PERMISSION_GRANTED &&
                cameraResult == PackageManager.PERMISSION_GRANTED&&
                readResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The order write, camera, read fixes the order in which onRequestPermissionsResult reads
     * grantResults by index.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(Ads_Launch_Activity.this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA,READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Success needs all three results granted, read by index in the requested order.
                // Either way only a toast is shown, and nothing else in this class depends on the
                // outcome.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "Permission Granted.", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(mContext, "Permission Denied.", Toast.LENGTH_SHORT).show();

                }
                break;

        }
    }
}
