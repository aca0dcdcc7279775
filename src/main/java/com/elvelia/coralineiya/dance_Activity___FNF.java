/*
 * Runs a dance screen in one of five variants. The variant comes from the static selectedDance on
 * Acti__Stikras____FNF and decides the Lottie animation, the backgrounds of four arrow buttons and
 * the four sound clips those arrows trigger. onCreate sets the layout and calls initViews.
 * initViews finds the views, may show a guide image, creates the selected variant's four
 * MediaPlayers and then calls bindClickListeners to tie each arrow to its clip. The players are
 * fields shared by these methods, the click lambdas and onDestroy, so a player rebuilt inside a
 * listener is the one that later clicks and onDestroy see.
 */
package com.elvelia.coralineiya;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

public class dance_Activity___FNF extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set when the activity is constructed, before onCreate, to the activity itself; the click
     * listeners pass it to MediaPlayer.create when they rebuild a player.
     */
    Context context = this;

    ImageView guideImage;
    private LottieAnimationView animationView;
    /**
     * Five sets of four players, one set per variant; initViews creates only the set matching
     * selectedDance, so the other sets stay null.
     */
    MediaPlayer sClip1, sClip2, sClip3, sClip4;
    MediaPlayer tClip1, tClip2, tClip3, tClip4;
    MediaPlayer uClip1, uClip2, uClip3, uClip4;
    MediaPlayer vClip1, vClip2, vClip3, vClip4;
    MediaPlayer wClip1, wClip2, wClip3, wClip4;
    /**
     * The nth arrow plays the nth clip of the active set, for example arrowButton3 plays sClip3 in
     * variant 1 and wClip3 in variant 5.
     */
    private AppCompatButton arrowButton1;
    private AppCompatButton arrowButton2;
    private AppCompatButton arrowButton3;
    private AppCompatButton arrowButton4;

    // Each arrow restarts its clip from the beginning when it is pressed while still playing
    private void bindClickListeners() {
        // This switch reads selectedDance again and must land on the same case as initViews,
        // because each listener uses only its own set of players. A value outside 1 to 5 matches
        // no case, so the arrows get no listener and do nothing when pressed.
        switch (Acti__Stikras____FNF.selectedDance) {
            case 1:
                // The lambda reads the field each time it runs instead of capturing the player, so
                // the replacement assigned inside it is the player that the next press uses.
                arrowButton1.setOnClickListener(v -> {
                    // Pressing arrow 1 twice quickly: the first press finds sClip1 idle and starts
                    // it; the second finds it playing, stops and releases it, then starts a fresh
                    // s_one player from the beginning. If the clip has already finished, isPlaying
                    // is false and start replays the completed player from the start.
                    if (sClip1.isPlaying()) {
                        sClip1.stop();
                        // The old player is released before its field is overwritten, so its
                        // resources are freed rather than left behind on a lost reference.
                        sClip1.release();
                        // create returns a player that is already prepared, which is why start can
                        // follow on the next line with no prepare call.
                        sClip1 = MediaPlayer.create(context, R.raw.s_one);
                    }
                    sClip1.start();
                });

                arrowButton2.setOnClickListener(v -> {
                    if (sClip2.isPlaying()) {
                        sClip2.stop();
                        sClip2.release();
                        sClip2 = MediaPlayer.create(context, R.raw.s_two);
                    }
                    sClip2.start();
                });

                arrowButton3.setOnClickListener(v -> {
                    if (sClip3.isPlaying()) {
                        sClip3.stop();
                        sClip3.release();
                        sClip3 = MediaPlayer.create(context, R.raw.s_three);
                    }
                    sClip3.start();
                });

                arrowButton4.setOnClickListener(v -> {
                    if (sClip4.isPlaying()) {
                        sClip4.stop();
                        sClip4.release();
                        sClip4 = MediaPlayer.create(context, R.raw.s_four);
                    }
                    sClip4.start();
                });
                break;

            // Same restart pattern as variant 1, applied to the t players and the t_ raw clips.
            case 2:
                arrowButton1.setOnClickListener(v -> {
                    if (tClip1.isPlaying()) {
                        tClip1.stop();
                        tClip1.release();
                        tClip1 = MediaPlayer.create(context, R.raw.t_one);
                    }
                    tClip1.start();
                });

                arrowButton2.setOnClickListener(v -> {
                    if (tClip2.isPlaying()) {
                        tClip2.stop();
                        tClip2.release();
                        tClip2 = MediaPlayer.create(context, R.raw.t_two);
                    }
                    tClip2.start();
                });

                arrowButton3.setOnClickListener(v -> {
                    if (tClip3.isPlaying()) {
                        tClip3.stop();
                        tClip3.release();
                        tClip3 = MediaPlayer.create(context, R.raw.t_three);
                    }
                    tClip3.start();
                });

                arrowButton4.setOnClickListener(v -> {
                    if (tClip4.isPlaying()) {
                        tClip4.stop();
                        tClip4.release();
                        tClip4 = MediaPlayer.create(context, R.raw.t_four);
                    }
                    tClip4.start();
                });
                break;

            // Variant 3 repeats the pattern with the u players and u_ clips.
            case 3:
                arrowButton1.setOnClickListener(v -> {
                    if (uClip1.isPlaying()) {
                        uClip1.stop();
                        uClip1.release();
                        uClip1 = MediaPlayer.create(context, R.raw.u_one);
                    }
                    uClip1.start();
                });

                arrowButton2.setOnClickListener(v -> {
                    if (uClip2.isPlaying()) {
                        uClip2.stop();
                        uClip2.release();
                        uClip2 = MediaPlayer.create(context, R.raw.u_two);
                    }
                    uClip2.start();
                });

                arrowButton3.setOnClickListener(v -> {
                    if (uClip3.isPlaying()) {
                        uClip3.stop();
                        uClip3.release();
                        uClip3 = MediaPlayer.create(context, R.raw.u_three);
                    }
                    uClip3.start();
                });

                arrowButton4.setOnClickListener(v -> {
                    if (uClip4.isPlaying()) {
                        uClip4.stop();
                        uClip4.release();
                        uClip4 = MediaPlayer.create(context, R.raw.u_four);
                    }
                    uClip4.start();
                });
                break;

            // Variant 4 repeats the pattern with the v players and v_ clips.
            case 4:
                arrowButton1.setOnClickListener(v -> {
                    if (vClip1.isPlaying()) {
                        vClip1.stop();
                        vClip1.release();
                        vClip1 = MediaPlayer.create(context, R.raw.v_one);
                    }
                    vClip1.start();
                });

                arrowButton2.setOnClickListener(v -> {
                    if (vClip2.isPlaying()) {
                        vClip2.stop();
                        vClip2.release();
                        vClip2 = MediaPlayer.create(context, R.raw.v_two);
                    }
                    vClip2.start();
                });

                arrowButton3.setOnClickListener(v -> {
                    if (vClip3.isPlaying()) {
                        vClip3.stop();
                        vClip3.release();
                        vClip3 = MediaPlayer.create(context, R.raw.v_three);
                    }
                    vClip3.start();
                });

                arrowButton4.setOnClickListener(v -> {
                    if (vClip4.isPlaying()) {
                        vClip4.stop();
                        vClip4.release();
                        vClip4 = MediaPlayer.create(context, R.raw.v_four);
                    }
                    vClip4.start();
                });
                break;

            // Variant 5 repeats the pattern with the w players and w_ clips.
            case 5:
                arrowButton1.setOnClickListener(v -> {
                    if (wClip1.isPlaying()) {
                        wClip1.stop();
                        wClip1.release();
                        wClip1 = MediaPlayer.create(context, R.raw.w_one);
                    }
                    wClip1.start();
                });

                arrowButton2.setOnClickListener(v -> {
                    if (wClip2.isPlaying()) {
                        wClip2.stop();
                        wClip2.release();
                        wClip2 = MediaPlayer.create(context, R.raw.w_two);
                    }
                    wClip2.start();
                });

                arrowButton3.setOnClickListener(v -> {
                    if (wClip3.isPlaying()) {
                        wClip3.stop();
                        wClip3.release();
                        wClip3 = MediaPlayer.create(context, R.raw.w_three);
                    }
                    wClip3.start();
                });

                arrowButton4.setOnClickListener(v -> {
                    if (wClip4.isPlaying()) {
                        wClip4.stop();
                        wClip4.release();
                        wClip4 = MediaPlayer.create(context, R.raw.w_four);
                    }
                    wClip4.start();
                });
                break;
        }
    }

    /**
     * Must run after setContentView, since every findViewById here looks up views in
     * activity_dance____fnf.
     */
    private void initViews() {

        animationView = findViewById(R.id.animationView);
        arrowButton1 = findViewById(R.id.arw_one);
        arrowButton2 = findViewById(R.id.arw_two);
        arrowButton3 = findViewById(R.id.arw_three);
        arrowButton4 = findViewById(R.id.arw_four);
        guideImage = findViewById(R.id.qurega_img);

        // The guide is shown only when the flag equals the exact string "1"; for any other value
        // the image keeps the visibility set in the layout and gets no click handler.
        if (MyPreference.getGuideFlag().equals("1")) {
            guideImage.setVisibility(View.VISIBLE);
            // Glide.with(this) ties the image load to this activity's lifecycle.
            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.dnfasaf____guide)
                    .into(guideImage);
            // Because this listener is an anonymous class, the activity has to be named as
            // dance_Activity___FNF.this rather than plain this.
            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.openGuide(dance_Activity___FNF.this);
                }
            });
        }

        // Each dance variant has its own animation, arrow images and sounds
        switch (Acti__Stikras____FNF.selectedDance) {
            // The letters do not line up across variants: 1 uses a_ drawables, dance and s clips;
            // 2 uses e_, dance_four and t; 3 uses c_, dance_two and u; 4 uses d_, dance_three and
            // v; 5 uses b_, dance_one and w.
            case 1:
                arrowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.a_one));
                arrowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.a_two));
                arrowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.a_three));
                arrowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.a_four));
                animationView.setAnimation(R.raw.dance);
                // Each player is built here once and then reused by its listener until a press
                // interrupts it while playing.
                sClip1 = MediaPlayer.create(this, R.raw.s_one);
                sClip2 = MediaPlayer.create(this, R.raw.s_two);
                sClip3 = MediaPlayer.create(this, R.raw.s_three);
                sClip4 = MediaPlayer.create(this, R.raw.s_four);
                break;

            case 2:
                // Variants 2 and 4 call playAnimation right after setting the animation; variants
                // 1, 3 and 5 only set it.
                animationView.setAnimation(R.raw.dance_four);
                animationView.playAnimation();
                // The arrow images are set after the animation in this case, but the order does
                // not matter because the two do not depend on each other.
                arrowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.e_one));
                arrowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.e_two));
                arrowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.e_three));
                arrowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.e_four));
                tClip1 = MediaPlayer.create(this, R.raw.t_one);
                tClip2 = MediaPlayer.create(this, R.raw.t_two);
                tClip3 = MediaPlayer.create(this, R.raw.t_three);
                tClip4 = MediaPlayer.create(this, R.raw.t_four);
                break;

            case 3:
                animationView.setAnimation(R.raw.dance_two);
                arrowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_one));
                arrowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_two));
                arrowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_three));
                arrowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_four));
                uClip1 = MediaPlayer.create(this, R.raw.u_one);
                uClip2 = MediaPlayer.create(this, R.raw.u_two);
                uClip3 = MediaPlayer.create(this, R.raw.u_three);
                uClip4 = MediaPlayer.create(this, R.raw.u_four);
                break;

            case 4:
                animationView.setAnimation(R.raw.dance_three);
                animationView.playAnimation();
                arrowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_one));
                arrowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_two));
                arrowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_three));
                arrowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_four));
                vClip1 = MediaPlayer.create(this, R.raw.v_one);
                vClip2 = MediaPlayer.create(this, R.raw.v_two);
                vClip3 = MediaPlayer.create(this, R.raw.v_three);
                vClip4 = MediaPlayer.create(this, R.raw.v_four);
                break;

            case 5:
                // Variant 5 sets its arrow backgrounds before the animation, in the same order as
                // variant 1.
                arrowButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_one));
                arrowButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_two));
                arrowButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_three));
                arrowButton4.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_four));
                animationView.setAnimation(R.raw.dance_one);
                wClip1 = MediaPlayer.create(this, R.raw.w_one);
                wClip2 = MediaPlayer.create(this, R.raw.w_two);
                wClip3 = MediaPlayer.create(this, R.raw.w_three);
                wClip4 = MediaPlayer.create(this, R.raw.w_four);
                break;

        }

        // Called last, so the arrows are bound for the same variant whose players were just
        // created above.
        bindClickListeners();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews, or its findViewById calls would find
        // nothing.
        setContentView(R.layout.activity_dance____fnf);
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation is paused here; the MediaPlayers are left untouched.
        animationView.pauseAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The players stay alive across stop so the arrows still play after resume; they are
        // released here. Only the selected set is non-null.
        for (MediaPlayer clip : new MediaPlayer[]{sClip1, sClip2, sClip3, sClip4, tClip1, tClip2,
                tClip3, tClip4, uClip1, uClip2, uClip3, uClip4, vClip1, vClip2, vClip3, vClip4,
                wClip1, wClip2, wClip3, wClip4}) {
            // The null check skips the four sets that belong to variants that were never created.
            if (clip != null) {
                clip.release();
            }
        }
    }
}
