/*
 * Shows an exit prompt with two buttons: yes finishes this activity together with those below it
 * in the task that share its affinity, while no finishes only this one and goes back to the screen
 * that started it.
 */
package almond.xx.videoplayer.ads;

import almond.xx.videoplayer.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Asks whether to exit: yes closes every screen of the app, no returns to the launch screen.
 */
public class Ads_Close_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_close);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
