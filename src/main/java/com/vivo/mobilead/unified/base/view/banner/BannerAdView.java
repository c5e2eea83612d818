/*
 * Outer banner that picks an image or video body for each ad, lays placeholder controls over it,
 * and drives video playback and scroll exposure. Controls, handlers and listener objects are
 * created once in the constructor and reused on every bindAd. bindAd clears the frame, adds the
 * body, then adds the controls over it. The package's listener classes reach this view's private
 * state only through the static accessors here, which cover mute, exposure timing, playback
 * progress and the once-per-playback start reports. Two main-looper handlers run progress polling
 * and exposure checks.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.RoundImageView;
import com.vivo.ad.view.VideoProgressView;
import com.vivo.mobilead.extendvideo.VideoPlayerView;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.callback.BannerClickListener;
import com.vivo.mobilead.util.DisplayUtil;
import com.vivo.mobilead.util.ScreenUtil;

public class BannerAdView extends AbstractBannerView {

    /**
     * Current body. bindAd replaces it, and reads its mute flag first so the setting survives a
     * rebind.
     */
    private AbstractBannerView curAdView;

    /**
     * Told when a scroll round starts and when the view has settled as exposed.
     */
    public interface ExposureListener {
        void onScrollStart(View view);

        void onExposed(View view);
    }

    private AdModel adModel;
    /**
     * Both start empty and are passed as they are into every report call.
     */
    private String positionId = "";
    private String requestId = "";
    private final ImageView adMarkView;
    private final View dislikeView;
    private boolean dislikeShown = true;
    private final View pauseCover;
    private final View playingCover;
    private final View replayCover;
    private final ImageView muteCover;
    private final VideoProgressView progressBar;
    private final LinearLayout iconRow;
    private final RoundImageView iconView;
    private final VideoPlayerView mediaPlayer;
    /**
     * Main-looper handler for progress polling. The playback callback starts its message chain,
     * and pause, completion and error clear it.
     */
    private final Handler progressHandler;
    /**
     * Posts ExposureCheckTask. The task clears every pending callback on this handler before it
     * decides whether to post again.
     */
    private final Handler exposureHandler = new Handler(Looper.getMainLooper());
    private final ExposureCheckTask exposureCheckTask = new ExposureCheckTask(this);
    private ExposureListener exposureListener;
    private MediaListener videoCallback;
    /**
     * True from the first scroll event of a round until ExposureCheckTask sees more than 300 ms
     * without scrolling.
     */
    private boolean exposing;
    /**
     * Time of the latest scroll event, taken from System.currentTimeMillis.
     */
    private long lastScrollTime;
    /**
     * Last nonzero position and duration read from the player. They are floats so their quotient
     * is a fraction; for example, 5000 / 20000 gives 0.25 for the progress bar.
     */
    private float playProgress;
    private float videoDuration;
    /**
     * These guard the start-of-play report and the listener's onVideoStart so each fires once per
     * playback; resetPlaybackState clears both.
     */
    private boolean startPlayReported;
    private boolean startReported;

    /**
     * Builds every control and listener once, so later binds only re-add these same instances and
     * their click listeners stay attached. The frame's click listener and the view-tree scroll
     * listener are registered here for the view's whole life.
     */
    public BannerAdView(Context context) {
        super(context);
        // Plain placeholders, told apart by colour, until a logo, an icon or a frame is drawn on them.
        adMarkView = new ImageView(context);
        adMarkView.setBackgroundColor(Color.LTGRAY);
        adMarkView.setOnClickListener(new NativeActionClickListener(this));
        TextView dislike = new TextView(context);
        dislike.setText("不感兴趣");
        dislike.setTextColor(Color.WHITE);
        dislike.setBackgroundColor(Color.DKGRAY);
        dislikeView = dislike;
        dislikeView.setOnClickListener(new BannerDislikeListener(this));
        pauseCover = new View(context);
        pauseCover.setBackgroundColor(Color.rgb(255, 193, 7));
        pauseCover.setOnClickListener(new VideoButtonClickListener(this));
        playingCover = new View(context);
        playingCover.setBackgroundColor(Color.rgb(76, 175, 80));
        replayCover = new View(context);
        replayCover.setBackgroundColor(Color.rgb(156, 39, 176));
        replayCover.setOnClickListener(new VideoButtonClickListener(this));
        muteCover = new ImageView(context);
        muteCover.setBackgroundColor(Color.rgb(0, 150, 136));
        muteCover.setOnClickListener(new MuteToggleListener(this));
        progressBar = new VideoProgressView(context);
        progressBar.setBackgroundColor(Color.rgb(255, 87, 34));
        iconRow = new LinearLayout(context);
        iconRow.setBackgroundColor(Color.WHITE);
        iconView = new RoundImageView(context);
        iconRow.addView(iconView);
        mediaPlayer = new VideoPlayerView(context);
        mediaPlayer.setBackgroundColor(Color.BLACK);
        mediaPlayer.setMediaCallback(new VideoPlaybackCallback(this));
        progressHandler = new Handler(Looper.getMainLooper(), new ProgressHandlerCallback(this));
        setOnClickListener(new ClickReportListener(this));
        getViewTreeObserver().addOnScrollChangedListener(new ScrollExposureListener(this));
    }

    /**
     * adModel must be non-null. Children are removed only when a body already exists, because the
     * first bind starts from an empty frame. The old body's mute flag is still readable after
     * removal because curAdView keeps the reference.
     */
    @Override
    public void bindAd(AdModel adModel, int materialStyle) {
        this.adModel = adModel;
        if (curAdView != null) {
            removeAllViews();
        }

        boolean mute = false;
        if (curAdView != null) {
            mute = curAdView.mute;
        }

        // Any of the three video checks selects the video body; the later instanceof test on
        // curAdView decides whether video controls are added.
        if (adModel.isVideoType() || adModel.isVideoMaterialType() || adModel.isVideoStyleType()) {
            //视频展示
            curAdView = new VideoBannerView(getContext());
        } else {
            //图片展示
            curAdView = new ImageBannerView(getContext());
        }
        // Added before any control, at the default width and height in pixels, because FrameLayout
        // draws later children over earlier ones.
        addView(curAdView, getDefaultWidth(), getDefaultHeight());
        // Listener, source suffix and mute are copied before bindAd so the body binds with them
        // already set.
        curAdView.setBannerClickListener(bannerClickListener);
        curAdView.setSourceAppend(sourceAppend);

        curAdView.mute = mute;
        curAdView.bindAd(adModel, materialStyle);

        // The controls go over the child; the rebind's removeAllViews took them off with it.
        adMarkView.setVisibility(VISIBLE);
        // The ad mark is made visible above because onVideoStart hides it during playback; it sits
        // at the bottom left, 24 by 14 dp.
        addControl(adMarkView, 24, 14, Gravity.LEFT | Gravity.BOTTOM);
        addControl(dislikeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        // The icon row is added only when an icon URL exists. If the image comes back null, the
        // callback removes the image view from the row.
        if (!TextUtils.isEmpty(adModel.iconUrl)) {
            addControl(iconRow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            MaterialHelper.from().getBitmap(adModel.iconUrl, new RoundImageLoadCallback(this, iconRow, iconView));
        }
        // Video controls are stacked in this order: player, three covers at the centre, mute on
        // the right, and a 3 dp progress strip along the bottom. Playback starts right away on
        // bind.
        if (curAdView instanceof VideoBannerView) {
            addControl(mediaPlayer, 160, 90, Gravity.CENTER);
            addControl(pauseCover, 32, 32, Gravity.CENTER);
            addControl(playingCover, 32, 32, Gravity.CENTER);
            addControl(replayCover, 32, 32, Gravity.CENTER);
            addControl(muteCover, 32, 32, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            addControl(progressBar, LayoutParams.MATCH_PARENT, 3, Gravity.BOTTOM);
            // Replay and mute show once the playing cover has had its second.
            replayCover.setVisibility(GONE);
            muteCover.setVisibility(GONE);
            updateMuteIcon(this);
            mediaPlayer.start();
        }
        // The logo is fetched only for a non-empty URL; until it arrives the grey placeholder
        // stays.
        if (!TextUtils.isEmpty(adModel.adMarkLogoUrl)) {
            RequestTaskUtil.loadADMarkLogo(adModel.adMarkLogoUrl, new AdMarkLogoLoader(this, adModel.adMarkLogoUrl));
        }
    }

    /** Sizes in dp; MATCH_PARENT and WRAP_CONTENT pass as they are. */
    private void addControl(View control, int width, int height, int gravity) {
        addView(control, new LayoutParams(width > 0 ? DisplayUtil.dp2px(getContext(), width) : width,
                height > 0 ? DisplayUtil.dp2px(getContext(), height) : height, gravity));
    }

    /**
     * A fixed 160 dp, converted to pixels, used as the body's height on each bind.
     */
    @Override
    public int getDefaultHeight() {
        return DisplayUtil.dp2px(getContext(), 160);
    }

    /**
     * Capped at 360 dp and at the shorter screen side, so the width fits either orientation. For
     * example, if 360 dp comes to 1080 px on a 720 by 1600 screen, the result is 720.
     */
    @Override
    public int getDefaultWidth() {
        // 适配竖屏
        return Math.min(DisplayUtil.dp2px(getContext(), 360), Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()));
    }

    /**
     * Kept for the next body and also passed to the current one, so a listener set after bindAd
     * still reaches it.
     */
    @Override
    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        super.setBannerClickListener(bannerClickListener);
        if (curAdView != null) {
            curAdView.setBannerClickListener(bannerClickListener);
        }
    }

    /**
     * Same pattern as setBannerClickListener: the value is kept for later binds and pushed to the
     * current body.
     */
    @Override
    public void setSourceAppend(String sourceAppend) {
        super.setSourceAppend(sourceAppend);
        if (curAdView != null) {
            curAdView.setSourceAppend(sourceAppend);
        }
    }

    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    public void setVideoCallback(MediaListener videoCallback) {
        this.videoCallback = videoCallback;
    }

    /**
     * Returns the player's own paused state. The delayed cover swap uses it to skip the swap when
     * playback paused in the meantime.
     */
    public boolean isPaused() {
        return mediaPlayer.isPaused();
    }

    /**
     * The static accessors below let the package's listener classes read and change this view's
     * private state; each takes the banner as its first argument.
     */
    static AdModel getAdModel(BannerAdView view) {
        return view.adModel;
    }

    static String getPositionId(BannerAdView view) {
        return view.positionId;
    }

    static String getRequestId(BannerAdView view) {
        return view.requestId;
    }

    static ImageView getAdMarkView(BannerAdView view) {
        return view.adMarkView;
    }

    static View getDislikeView(BannerAdView view) {
        return view.dislikeView;
    }

    static void setDislikeShown(BannerAdView view, boolean shown) {
        view.dislikeShown = shown;
    }

    static BannerClickListener getClickReportListener(BannerAdView view) {
        return view.bannerClickListener;
    }

    static int getTouchRawX(BannerAdView view) {
        return view.touchRawX;
    }

    static int getTouchRawY(BannerAdView view) {
        return view.touchRawY;
    }

    static int getTouchX(BannerAdView view) {
        return view.touchX;
    }

    static int getTouchY(BannerAdView view) {
        return view.touchY;
    }

    /** The current child's state, which bindAd carries over to the next child. */
    static boolean isMuted(BannerAdView view) {
        return view.curAdView != null ? view.curAdView.mute : view.mute;
    }

    /**
     * Writes to the current body when one exists, otherwise to this view's own flag, matching
     * where isMuted reads.
     */
    static void setMuted(BannerAdView view, boolean mute) {
        if (view.curAdView != null) {
            view.curAdView.mute = mute;
        } else {
            view.mute = mute;
        }
    }

    /**
     * Picks the platform's silent or sound-on lock icon from the state isMuted returns.
     */
    static void updateMuteIcon(BannerAdView view) {
        view.muteCover.setImageResource(isMuted(view) ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
    }

    static Handler getExposureHandler(BannerAdView view) {
        return view.exposureHandler;
    }

    static ExposureCheckTask getExposureCheckTask(BannerAdView view) {
        return view.exposureCheckTask;
    }

    /**
     * The first check runs 300 ms after the scroll that began a round; ExposureCheckTask then
     * repeats it until scrolling has stopped.
     */
    static void scheduleExposureCheck(BannerAdView view) {
        view.exposureHandler.postDelayed(view.exposureCheckTask, 300);
    }

    static ExposureListener getExposureListener(BannerAdView view) {
        return view.exposureListener;
    }

    static boolean isExposing(BannerAdView view) {
        return view.exposing;
    }

    static void setExposing(BannerAdView view, boolean exposing) {
        view.exposing = exposing;
    }

    static long getLastScrollTime(BannerAdView view) {
        return view.lastScrollTime;
    }

    static void setLastScrollTime(BannerAdView view, long time) {
        view.lastScrollTime = time;
    }

    static VideoPlayerView getMediaPlayer(BannerAdView view) {
        return view.mediaPlayer;
    }

    static Handler getProgressHandler(BannerAdView view) {
        return view.progressHandler;
    }

    static VideoProgressView getProgressBar(BannerAdView view) {
        return view.progressBar;
    }

    /**
     * These store the player's position and duration as floats; ProgressHandlerCallback calls them
     * only with nonzero readings.
     */
    static void setCurrentPosition(BannerAdView view, int position) {
        view.playProgress = position;
    }

    static void setDuration(BannerAdView view, int duration) {
        view.videoDuration = duration;
    }

    static float getPlayProgress(BannerAdView view) {
        return view.playProgress;
    }

    static float getVideoDuration(BannerAdView view) {
        return view.videoDuration;
    }

    static boolean isStartPlayReported(BannerAdView view) {
        return view.startPlayReported;
    }

    static void markStartPlayReported(BannerAdView view, boolean reported) {
        view.startPlayReported = reported;
    }

    static boolean isStartReported(BannerAdView view) {
        return view.startReported;
    }

    static void setStartReported(BannerAdView view, boolean reported) {
        view.startReported = reported;
    }

    static MediaListener getVideoCallback(BannerAdView view) {
        return view.videoCallback;
    }

    static View getPauseCover(BannerAdView view) {
        return view.pauseCover;
    }

    static View getPlayingCover(BannerAdView view) {
        return view.playingCover;
    }

    static View getReplayCover(BannerAdView view) {
        return view.replayCover;
    }

    static View getMuteCover(BannerAdView view) {
        return view.muteCover;
    }

    /**
     * After completion or an error the next playback reports its start again.
     */
    static void resetPlaybackState(BannerAdView view) {
        // Clearing the handler stops progress polling until the next start or resume.
        // videoDuration is kept.
        view.progressHandler.removeCallbacksAndMessages(null);
        view.playProgress = 0;
        view.startPlayReported = false;
        view.startReported = false;
    }

    /**
     * Leaves only the replay cover visible; the progress bar and player are not touched.
     */
    static void showVideoEndView(BannerAdView view) {
        view.pauseCover.setVisibility(View.GONE);
        view.playingCover.setVisibility(View.GONE);
        view.muteCover.setVisibility(View.GONE);
        view.replayCover.setVisibility(View.VISIBLE);
    }
}
