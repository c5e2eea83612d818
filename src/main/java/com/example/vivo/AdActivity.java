/*
 * Builds a test screen of six buttons, stacked vertically and centered on white, that drive the
 * app's ad helpers by hand. The splash button opens SplashActivity. The interstitial and
 * reward-video ads each get a load button and a show button, and each show button calls showAd
 * only when its helper's isReady returns true, so a load must succeed first. The banner button
 * calls BannerUtil.showAd directly. Each load passes an anonymous callback that only reports
 * events as long toasts, so the screen keeps no ad state of its own.
 */
package com.example.vivo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.vivo.util.BannerUtil;
import com.example.vivo.util.InterstitialUtil;
import com.example.vivo.util.RewardVideoUtil;

public class AdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout contentView = new LinearLayout(this);
        // The button column fills the window.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.setBackgroundColor(Color.WHITE);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Vertical orientation with center gravity stacks the buttons in the middle of the screen,
        // in the order of the addView calls at the end.
        contentView.setGravity(Gravity.CENTER);

        Button splashButton = new Button(this);
        splashButton.setText("splash");
        splashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdActivity.this, SplashActivity.class);
                // SplashActivity calls finish when its ad fails, is skipped or times out, so a
                // press here runs that whole flow again.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdActivity.this.startActivity(intent);
            }
        });

        Button interstitialLoadButton = new Button(this);
        interstitialLoadButton.setText("interstitial(load)");
        interstitialLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts a fresh request with a new callback object. The callbacks use
                // getBaseContext for their toasts and only report events, so readiness is tracked
                // inside InterstitialUtil and not here.
                InterstitialUtil.loadAd(AdActivity.this, new InterstitialUtil.Callback() {
                    @Override
                    public void onAdClose() {
                        Toast.makeText(getBaseContext(), "onAdClose", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onVideoPause() {
                        Toast.makeText(getBaseContext(), "onVideoPause", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdFailed() {
                        Toast.makeText(getBaseContext(), "onAdFailed", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        Button interstitialButton = new Button(this);
        interstitialButton.setText("interstitial");
        interstitialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press before the load has completed, or after it failed, does nothing and
                // shows no toast or error.
                if (InterstitialUtil.isReady()) {
                    InterstitialUtil.showAd(AdActivity.this);
                }
            }
        });

        Button bannerButton = new Button(this);
        bannerButton.setText("banner");
        bannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a banner on this activity with no separate load button. The second
                // argument is null.
                BannerUtil.showAd(AdActivity.this, null);
            }
        });

        Button videoLoadButton = new Button(this);
        videoLoadButton.setText("video(load)");
        videoLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward callback has the same three events as the interstitial one plus
                // onRewardVerify, and here that also only shows a toast.
                RewardVideoUtil.loadAd(AdActivity.this, new RewardVideoUtil.Callback() {
                    @Override
                    public void onAdClose() {
                        Toast.makeText(getBaseContext(), "onAdClose", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onVideoPause() {
                        Toast.makeText(getBaseContext(), "onVideoPause", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdFailed() {
                        Toast.makeText(getBaseContext(), "onAdFailed", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onRewardVerify() {
                        Toast.makeText(getBaseContext(), "onRewardVerify", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        Button videoButton = new Button(this);
        videoButton.setText("video");
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the interstitial, nothing happens unless an earlier video load has made
                // the helper ready.
                if (RewardVideoUtil.isReady()) {
                    RewardVideoUtil.showAd(AdActivity.this);
                }
            }
        });

        // The add order sets the top-to-bottom order: splash, then each load button above its show
        // button, with banner between the two pairs.
        contentView.addView(splashButton);
        contentView.addView(interstitialLoadButton);
        contentView.addView(interstitialButton);
        contentView.addView(bannerButton);
        contentView.addView(videoLoadButton);
        contentView.addView(videoButton);

        setContentView(contentView, layoutParam);
    }
}
