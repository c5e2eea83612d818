/*
 * Drives BannerAdView inside a plain activity, with native graphics so that PNG files really
 * decode. It covers choosing an image or a video child on bind, placing the ad-mark container,
 * carrying the mute state, reporting clicks with touch positions, exposure after scrolling stops,
 * and video playback with its covers, progress bar and reports. ReportUtil.reports is cleared
 * before each test, and told collects callback names in order, so tests compare exact sequences.
 */
package com.vivo.mobilead.unified.base.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syy.jymnq.AppTestBase;
import com.vivo.ad.container.AdContainerView;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.extendvideo.VideoPlayerView;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.NativeAdManager;
import com.vivo.mobilead.util.DisplayUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerAdViewTest extends AppTestBase {
    /**
     * Records callback names in the order they arrive.
     */
    private final List<String> told = new ArrayList<>();
    private Activity activity;
    private BannerAdView view;

    @Before
    public void showBanner() {
        // reports is a static list, so entries from an earlier test would otherwise remain.
        ReportUtil.reports.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BannerAdView(activity);
    }

    private AbstractBannerView child() {
        return (AbstractBannerView) view.getChildAt(0);
    }

    private AdContainerView container() {
        AbstractBannerView child = child();
        // The ad-mark container is taken to be the last child of the banner child.
        return (AdContainerView) child.getChildAt(child.getChildCount() - 1);
    }

    @Test
    public void bindPicksTheChildAtTheDefaultSizeAndCarriesTheMuteState() {
        view.setSourceAppend("vivo");
        view.bindAd(new AdModel(), 0);
        AbstractBannerView image = child();
        assertEquals(ImageBannerView.class, image.getClass());
        // The default height is 160 dp, and the width is 360 dp capped at the shorter screen side.
        // For example, if 360 dp is 1080 px and the screen is 720x1280 px, the width is 720.
        assertEquals(DisplayUtil.dp2px(activity, 160), image.getLayoutParams().height);
        assertEquals(Math.min(DisplayUtil.dp2px(activity, 360), Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())),
                image.getLayoutParams().width);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container().getLayoutParams();
        assertEquals(Gravity.RIGHT | Gravity.TOP, params.gravity);
        assertEquals(DisplayUtil.dp2px(activity, 15), params.rightMargin);
        assertEquals(DisplayUtil.dp2px(activity, 3), params.topMargin);
        // The label is a fixed prefix, then a space, then the text given to setSourceAppend.
        assertEquals("广告 vivo", container().getText().toString());
        image.bindAd(new AdModel(), 0);
        // A direct bind on the image child is expected to leave it with exactly two children.
        assertEquals(2, image.getChildCount());

        // Clicking the container mutes the child, and that state is expected to carry over to
        // later children.
        container().performClick();
        assertTrue(image.mute);
        AdModel video = new AdModel();
        // Each of the three flags on its own makes a model bind as video. The banner then holds
        // nine children, the child starts muted, and the container reports isMask.
        for (String flag : new String[]{"videoType", "videoMaterialType", "videoStyleType"}) {
            video = new AdModel();
            ReflectionHelpers.setField(video, flag, true);
            view.bindAd(video, 0);
            assertEquals(VideoBannerView.class, child().getClass());
            assertEquals(9, view.getChildCount());
            assertTrue(child().mute);
            assertTrue(container().isMask());
        }
        // The mute cover flips the stored state, so the next bind gives an unmuted child. Its
        // image is compared by ConstantState, which differs when a different drawable resource is
        // shown.
        ImageView mute = (ImageView) BannerAdView.getMuteCover(view);
        Drawable.ConstantState muted = mute.getDrawable().getConstantState();
        mute.performClick();
        view.bindAd(video, 0);
        assertFalse(child().mute);
        assertNotSame(muted, mute.getDrawable().getConstantState());
        assertEquals("vivo", child().sourceAppend);
        view.setBannerClickListener((v, rawX, rawY, x, y, flat) -> told.add("click"));
        // The listener is reached by clicking the banner child's first child.
        child().getChildAt(0).performClick();
        assertEquals(Arrays.asList("click"), told);
    }

    @Test
    public void controlsReportTheClickActionAndVideoButton() {
        view.bindAd(new AdModel(), 0);
        // An image bind leaves the banner with three children.
        assertEquals(3, view.getChildCount());
        view.setBannerClickListener((v, rawX, rawY, x, y, flat) -> told.add(v.getTag() + "@" + rawX + "," + rawY + "/" + x + "," + y));
        long now = SystemClock.uptimeMillis();
        // Only the click reports. It carries the last touch, the ACTION_UP at 31,41, as both the
        // raw and the local position, with the view's tag 7.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 31, 41, 0));
        view.performClick();
        assertEquals(Arrays.asList("7@31,41/31,41"), told);

        NativeAdManager manager = NativeAdManager.getInstance();
        // The manager is a shared singleton, so the counters are read first and checked as
        // changes.
        int interactions = manager.interactions;
        int actions = manager.actionClicks;
        // Between them, the mark click and the replay click raise each counter by one and file
        // exactly one video-button report.
        BannerAdView.getAdMarkView(view).performClick();
        BannerAdView.getReplayCover(view).performClick();
        assertEquals(interactions + 1, manager.interactions);
        assertEquals(actions + 1, manager.actionClicks);
        assertEquals(Arrays.asList("videoBtnClick:1"), ReportUtil.reports);
    }

    @Test
    public void exposureCountsOnceAfterScrollingSettles() throws Exception {
        view.setExposureListener(new BannerAdView.ExposureListener() {
            public void onScrollStart(View v) { told.add("scroll"); }
            public void onExposed(View v) { told.add("exposed"); }
        });
        // dispatchOnScrollChanged is not public API, so it is called through reflection. Two
        // scroll events in a row give only one scroll-start callback.
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(Arrays.asList("scroll"), told);
        // Both real time and looper time pass before exactly one exposed callback is expected.
        Thread.sleep(350);
        idle(300);
        idle(3000);
        assertEquals(Arrays.asList("scroll", "exposed"), told);
    }

    @Test
    public void boundVideoPlaysWithCoversTicksReportsMarkAndIcon() throws Exception {
        AdModel video = new AdModel();
        video.videoType = true;
        // The mark and the icon are real 64x64 PNG files, so they decode and the mark's width can
        // be checked.
        video.adMarkLogoUrl = file("mark.png", true).getPath();
        video.iconUrl = file("icon.png", true).getPath();
        view.setVideoCallback(new MediaListener() {
            public void onVideoStart() { told.add("start"); }
            public void onVideoPause() { told.add("pause"); }
            public void onVideoPlay() { told.add("play"); }
            public void onVideoError(VivoAdError error) { told.add("error"); }
            public void onVideoCompletion() { told.add("completion"); }
            public void onVideoCached() { }
        });
        view.bindAd(video, 0);
        // Setting the banner as content attaches it to the window before the covers are checked.
        activity.setContentView(view);
        VideoPlayerView player = BannerAdView.getMediaPlayer(view);
        assertEquals(View.GONE, BannerAdView.getPauseCover(view).getVisibility());
        assertEquals(View.VISIBLE, BannerAdView.getPlayingCover(view).getVisibility());
        assertEquals(View.GONE, BannerAdView.getReplayCover(view).getVisibility());
        assertEquals(View.GONE, BannerAdView.getAdMarkView(view).getVisibility());
        // Position 500 of a 10000 ms length, so after a tick the progress bar reads 500 / 10000 =
        // 0.05.
        player.setPlayback(500, 10000);
        // After one second the mark and one icon are loaded, the playing cover is gone and the
        // mute cover shows.
        idle(1000);
        Drawable mark = BannerAdView.getAdMarkView(view).getDrawable();
        assertEquals(64, mark.getIntrinsicWidth());
        LinearLayout row = ReflectionHelpers.getField(view, "iconRow");
        assertEquals(1, row.getChildCount());
        assertEquals(View.GONE, BannerAdView.getPlayingCover(view).getVisibility());
        assertEquals(View.VISIBLE, BannerAdView.getMuteCover(view).getVisibility());
        assertEquals(0.05f, BannerAdView.getProgressBar(view).getProgress(), 1e-6);
        idle(1000);
        // startPlay is filed once, not on every tick.
        assertEquals(Arrays.asList("startPlay:1"), ReportUtil.reports);

        player.pause();
        assertEquals(View.VISIBLE, BannerAdView.getPauseCover(view).getVisibility());
        // While paused, changed positions do not move the bar. The bar stays at 0.05 until resume,
        // after which 2000 / 10000 gives 0.2.
        player.setPlayback(0, 0);
        idle(2000);
        player.setPlayback(2000, 10000);
        idle(1000);
        assertEquals(0.05f, BannerAdView.getProgressBar(view).getProgress(), 1e-6);
        player.resume();
        idle(1000);
        assertEquals(0.2f, BannerAdView.getProgressBar(view).getProgress(), 1e-6);
        // Completion shows the replay cover. start() then begins again and fail() ends it with
        // code 100.
        player.complete();
        assertEquals(View.VISIBLE, BannerAdView.getReplayCover(view).getVisibility());
        player.start();
        player.fail(100, 1, "decode");
        // Each start gives start then play, pause gives pause, and resume gives another play.
        assertEquals(Arrays.asList("start", "play", "pause", "play", "completion", "start", "play", "error"), told);
        assertEquals(Arrays.asList("startPlay:1", "play:10000/10000", "play:0/10000", "showFailed:100"), ReportUtil.reports);

        // A file that is not an image fails to decode. The old mark drawable stays, and the icon
        // row is emptied.
        video.adMarkLogoUrl = file("mark.txt", false).getPath();
        video.iconUrl = video.adMarkLogoUrl;
        view.bindAd(video, 0);
        idle(0);
        assertSame(mark, BannerAdView.getAdMarkView(view).getDrawable());
        assertEquals(0, row.getChildCount());
    }

    /**
     * Writes either a 64x64 PNG or plain text into the activity's cache dir, so a test can give
     * the view a decodable or an undecodable path.
     */
    private File file(String name, boolean image) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("not an image".getBytes());
            }
        }
        return file;
    }
}
