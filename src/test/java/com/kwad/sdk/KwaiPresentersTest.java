/*
 * Tests ad presenter groups and helpers against a reward-video layout inflated in a plain
 * activity, with a RewardCallerContext as host. host() resets static config and report state
 * before every test and wires the host's listener so each callback is appended to told. bind()
 * creates a presenter on the root before binding it to the host; views are looked up only after
 * create. The tests check four things: which presenters a group builds from template flags and
 * config, view visibility driven by videoPlayModule progress, entries in AdReportManager.reports,
 * and video URL, playback and audio-focus behaviour.
 */
package com.kwad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.contentalliance.detail.video.DetailVideoPlayer;
import com.kwad.sdk.contentalliance.detail.video.DetailVideoView;
import com.kwad.sdk.core.config.AdConfigs;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.diskcache.manager.DiskCacheManager;
import com.kwad.sdk.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.jshandler.OpenLandingPageHandler;
import com.kwad.sdk.core.webview.kwai.LandingPageParams;
import com.kwad.sdk.fragment.AdFragment;
import com.kwad.sdk.fragment.kwai.BackPressDelegate;
import com.kwad.sdk.fullscreen.KsFullScreenVideoActivityProxy;
import com.kwad.sdk.fullscreen.kwai.config.KwaiFullscreenConfigPresenters;
import com.kwad.sdk.fullscreen.kwai.kwai.KwaiFullscreenPresenters;
import com.kwad.sdk.fullscreen.presenter.FullscreenToolbar;
import com.kwad.sdk.fullscreen.presenter.toolbar.CallButtonPresenter;
import com.kwad.sdk.fullscreen.presenter.toolbar.CountdownPresenter;
import com.kwad.sdk.fullscreen.presenter.toolbar.SkipButtonPresenter;
import com.kwad.sdk.reward.AdInteractionListener;
import com.kwad.sdk.reward.EndCardCallbacks;
import com.kwad.sdk.reward.KSRewardVideoActivityProxy;
import com.kwad.sdk.reward.PresenterGroup;
import com.kwad.sdk.reward.RewardCallerContext;
import com.kwad.sdk.reward.RewardPlaybackState;
import com.kwad.sdk.reward.kwai.RewardVideoListener;
import com.kwad.sdk.reward.presenter.ClickPresenter;
import com.kwad.sdk.reward.presenter.PlayableRewardPresenterGroup;
import com.kwad.sdk.reward.presenter.RewardPresenterGroup;
import com.kwad.sdk.reward.presenter.WebViewPresenter;
import com.kwad.sdk.reward.presenter.endcard.RewardPagePresenterGroup;
import com.kwad.sdk.reward.presenter.endcard.TimedPresenterGroup;
import com.kwad.sdk.reward.presenter.endcard.countdown.CountdownTimerPresenter;
import com.kwad.sdk.reward.presenter.endcard.kwai.EndCardPresenter;
import com.kwad.sdk.reward.presenter.endcard.page.DelayedClosePresenter;
import com.kwad.sdk.reward.video.VideoPlayController;
import com.kwad.sdk.utils.AudioFocusEvents;
import com.kwad.sdk.utils.AudioFocusManager;
import com.kwai.sodler.lib.PluginRequest;
import com.kwai.sodler.lib.ext.PluginListener;
import com.syy.jymnq.AppTestBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the host screen of the Kuaishou SDK: a root from the stand-in layout and a caller context.
 */
public class KwaiPresentersTest extends AppTestBase {
    /**
     * This is an ordered log of host callbacks. Tests compare exact sequences, so duplicates and
     * order both matter.
     */
    private final List<String> told = new ArrayList<>();
    private Activity activity;
    private View root;
    private RewardCallerContext host;
    private AdTemplate template;

    @Before
    public void host() {
        // These statics live for the whole JVM. Without resetting them, one test's reports,
        // launches or config would leak into the next.
        AdReportManager.reports.clear();
        AdWebViewActivityProxy.lastLaunch = null;
        SdkConfig.closeTipText = null;
        SdkConfig.skipIconStyle = 0;
        AdConfigs.videoCacheType = 0;
        RewardPlaybackState.setPlaybackLocked(false);
        // Nulling the singleton means the next getInstance call builds a manager for this test's
        // activity instead of reusing an earlier one.
        ReflectionHelpers.setStaticField(AudioFocusManager.class, "instance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The root is inflated without a parent. It must be an AdBaseFrameLayout, as the cast
        // below requires.
        root = LayoutInflater.from(activity).inflate(R.layout.ksad_activity_reward_video, null);
        template = new AdTemplate();
        host = new RewardCallerContext();
        host.adTemplate = template;
        host.rootContainer = (AdBaseFrameLayout) root;
        host.adInteractionListener = new AdInteractionListener() {
            public void onAdClicked() { told.add("clicked"); }
            public void onSkipped() { told.add("skipped"); }
            public void onVideoPlayStart() { told.add("playStart"); }
            public void onVideoSkipToEnd() { told.add("skipToEnd"); }
        };
        // The play-end listener logs "playEnd". Toolbar and skip tests use it to see that play end
        // was signalled.
        host.addPlayEndListener(() -> told.add("playEnd"));
    }

    /**
     * create must run before bind, because presenters find their views in root during create and
     * read host state during bind. The same presenter is returned so tests can keep it.
     */
    private <T extends PresenterGroup> T bind(T presenter) {
        presenter.create(root);
        presenter.bind(host);
        return presenter;
    }

    /**
     * Lists simple class names in the group's own order, so tests can assert both membership and
     * position.
     */
    private static List<String> types(PresenterGroup group) {
        List<String> names = new ArrayList<>();
        for (PresenterGroup p : group.getPresenters()) {
            names.add(p.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void groupsHoldTheirPresentersInOrder() {
        assertEquals(Arrays.asList("FullscreenPlayPresenter", "PlatDetailPresenter", "FullscreenInfoPresenter", "FullscreenActionPresenter"),
                types(new KwaiFullscreenPresenters()));
        // fullscreenCloseDelay is in seconds: 4 becomes delayMillis 4000, and the close presenter
        // starts disabled.
        SdkConfig.fullscreenCloseDelay = 4;
        KwaiFullscreenConfigPresenters config = new KwaiFullscreenConfigPresenters();
        assertEquals(Arrays.asList("EndCardPagePresenter", "DelayedClosePresenter"), types(config));
        DelayedClosePresenter close = (DelayedClosePresenter) config.getPresenters().get(1);
        assertEquals(4000, close.delayMillis);
        assertFalse(close.enabled);
        assertEquals(Arrays.asList("PlayableWebPresenter", "PlayableStatePresenter"), types(new PlayableRewardPresenterGroup()));

        // The countdown length depends on the constructor flag. true uses fullScreenEndCardSeconds
        // (3 gives 3000 ms) and turns the countdown on. false uses endCardSeconds (5 gives 5000
        // ms).
        AdConfigs.fullScreenEndCardSeconds = 3;
        AdConfigs.endCardSeconds = 5;
        TimedPresenterGroup timed = new TimedPresenterGroup(true);
        assertEquals(Arrays.asList("CountdownViewPresenter", "CountdownStatePresenter", "CountdownTimerPresenter"), types(timed));
        CountdownTimerPresenter timer = (CountdownTimerPresenter) timed.getPresenters().get(2);
        assertEquals(3000, timer.millis);
        assertTrue(timer.countdownEnabled);
        assertEquals(5000, ((CountdownTimerPresenter) new TimedPresenterGroup(false).getPresenters().get(2)).millis);
    }

    @Test
    public void rewardGroupAddsPlayableCardsOrReportsAMissingPlayable() {
        // Playable ads get two card presenters. playableContent alone gives an empty group with no
        // report. Neither flag also gives an empty group, but records "playableFailed".
        template.adInfo.playable = true;
        assertEquals(Arrays.asList("PlayableCardPresenter", "PlayablePreviewPresenter"), types(new RewardPresenterGroup(activity, template)));
        template.adInfo.playable = false;
        template.adInfo.playableContent = true;
        assertEquals(0, new RewardPresenterGroup(activity, template).getPresenters().size());
        assertTrue(AdReportManager.reports.isEmpty());
        template.adInfo.playableContent = false;
        assertEquals(0, new RewardPresenterGroup(activity, template).getPresenters().size());
        assertEquals(Arrays.asList("playableFailed"), AdReportManager.reports);
    }

    @Test
    public void rewardPageBuildsTheAdOrDefaultSet() {
        // With web cards supported and a blur container, WebCardPresenter is appended last. With a
        // null container it is left out.
        FrameLayout blur = new FrameLayout(activity);
        template.adInfo.webCardSupported = true;
        template.adInfo.endCover = true;
        template.topCard = true;
        assertEquals(Arrays.asList("EndCardPresenter", "TopCardPresenter", "BlurEndCoverPresenter", "EndCoverPresenter", "WebCardPresenter"),
                types(new RewardPagePresenterGroup(activity, null, template, true, blur)));
        assertEquals(Arrays.asList("EndCardPresenter", "TopCardPresenter", "BlurEndCoverPresenter", "EndCoverPresenter"),
                types(new RewardPagePresenterGroup(activity, null, template, true, null)));
        // Binding without a blur container hides the blur end-cover view.
        bind(new RewardPagePresenterGroup(activity, null, template, true, null));
        assertEquals(View.GONE, root.findViewById(R.id.ksad_blur_end_cover).getVisibility());
        // coverEnabled puts CoverPresenter first. If the ad is also playable, only CoverPresenter
        // remains.
        template.adInfo.coverEnabled = true;
        assertEquals(Arrays.asList("CoverPresenter", "EndCardPresenter", "TopCardPresenter", "BlurEndCoverPresenter", "EndCoverPresenter"),
                types(new RewardPagePresenterGroup(activity, null, template, true, blur)));
        template.adInfo.playable = true;
        assertEquals(Arrays.asList("CoverPresenter"), types(new RewardPagePresenterGroup(activity, null, template, true, blur)));
        // With template.endCover and the fourth argument both false, both cover presenters drop
        // out, while the top card and web card stay.
        template.endCover = false;
        assertEquals(Arrays.asList("EndCardPresenter", "TopCardPresenter", "WebCardPresenter"),
                types(new RewardPagePresenterGroup(activity, null, template, false, blur)));

    }

    @Test
    public void endCardListenerDismissesReplaysAndClicks() {
        // onReplay rebinds the fullscreen proxy once, fires playStart and reports "replay". The
        // two action clicks record their pairs in host.adClicks in call order. onDismiss destroys
        // the whole group.
        KsFullScreenVideoActivityProxy fullScreen = new KsFullScreenVideoActivityProxy();
        RewardPagePresenterGroup group = bind(new RewardPagePresenterGroup(activity, fullScreen, template, false, null));
        EndCardCallbacks listener = ((EndCardPresenter) group.getPresenters().get(0)).endCardListener;
        listener.onReplay();
        assertEquals(1, fullScreen.rebinds);
        assertEquals(Arrays.asList("playStart"), told);
        assertEquals(Arrays.asList("replay"), AdReportManager.reports);
        listener.onMainActionClick();
        listener.onSecondaryActionClick();
        assertEquals(Arrays.asList("15,1", "17,2"), host.adClicks);
        listener.onDismiss();
        assertTrue(group.isDestroyed());

        // The reward proxy gets the same single rebind on replay.
        KSRewardVideoActivityProxy reward = new KSRewardVideoActivityProxy();
        ((EndCardPresenter) bind(new RewardPagePresenterGroup(activity, reward, template, false, null)).getPresenters().get(0)).endCardListener.onReplay();
        assertEquals(1, reward.rebinds);
    }

    @Test
    public void toolbarSwapsToTheEndToolbarWhenPlayEnds() {
        // Normally the detail toolbar shows and the JS toolbar is hidden. Completing the video
        // fires playEnd and swaps in the end toolbar. Unbinding must remove the presenter's
        // play-state listener.
        FullscreenToolbar toolbar = bind(new FullscreenToolbar());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ksad_play_detail_top_toolbar).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ksad_js_top).getVisibility());
        host.videoPlayModule.complete();
        assertTrue(told.contains("playEnd"));
        assertEquals(View.GONE, root.findViewById(R.id.ksad_play_detail_top_toolbar).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ksad_play_end_top_toolbar).getVisibility());
        toolbar.unbind();
        assertTrue(host.videoPlayModule.getPlayStateListeners().isEmpty());

        // With the JS toolbar enabled, both native toolbars stay hidden, even after finishPlay.
        host.jsToolbarEnabled = true;
        bind(new FullscreenToolbar());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ksad_js_top).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ksad_play_detail_top_toolbar).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ksad_play_end_top_toolbar).getVisibility());
        host.finishPlay();
        assertEquals(View.GONE, root.findViewById(R.id.ksad_play_end_top_toolbar).getVisibility());
    }

    @Test
    public void callButtonShowsAtItsTimeOnceAndReportsItsClick() {
        // Without call-button text, the presenter registers no progress listener at all.
        bind(new CallButtonPresenter());
        assertTrue(host.videoPlayModule.getPlayStateListeners().isEmpty());

        template.adInfo.callButtonText = "立即下载";
        template.adInfo.callButtonShowTime = 3000;
        bind(new CallButtonPresenter());
        TextView call = root.findViewById(R.id.ksad_detail_call_btn);
        // progress takes the duration, then the position. 2999 ms is below the 3000 ms show time,
        // so the button stays hidden; 3000 shows it. The later tick at 4000 does not add a second
        // "show:18" report.
        host.videoPlayModule.progress(15000, 2999);
        assertEquals(View.GONE, call.getVisibility());
        host.videoPlayModule.progress(15000, 3000);
        host.videoPlayModule.progress(15000, 4000);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals("立即下载", call.getText().toString());
        assertEquals(Arrays.asList("show:18"), AdReportManager.reports);
        // A click adds its own report and forwards onAdClicked to the host listener.
        call.performClick();
        assertEquals(Arrays.asList("show:18", "click:40"), AdReportManager.reports);
        assertEquals(Arrays.asList("clicked"), told);
    }

    @Test
    public void countdownShowsTheRemainingSecondsRounded() {
        // Trace: 15000 ms shows "15". At 4300 ms, 10700 ms remain, and 10.7 s is shown as "11".
        template.adInfo.videoDurationMillis = 15000;
        bind(new CountdownPresenter());
        TextView countdown = root.findViewById(R.id.ksad_video_count_down);
        assertEquals("15", countdown.getText().toString());
        host.videoPlayModule.progress(15000, 4300);
        assertEquals("11", countdown.getText().toString());
    }

    @Test
    public void skipButtonFadesInOnceThenSkips() {
        // A click before the icon is visible reports nothing. It stays hidden at 4999 ms and
        // appears at 5000. A click then reports "skip", calls onSkipped and then playEnd, and
        // stops the video.
        SdkConfig.skipShowTime = 5000;
        bind(new SkipButtonPresenter());
        ImageView icon = root.findViewById(R.id.ksad_skip_icon);
        assertEquals(Color.rgb(211, 47, 47), iconColour(icon));
        icon.performClick();
        assertTrue(AdReportManager.reports.isEmpty());
        host.videoPlayModule.progress(15000, 4999);
        assertEquals(View.GONE, icon.getVisibility());
        host.videoPlayModule.progress(15000, 5000);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals(Arrays.asList("skip"), AdReportManager.reports);
        assertEquals(Arrays.asList("skipped", "playEnd"), told);
        assertTrue(host.videoPlayModule.isStopped());

        // Rebinding into the same root with style 1 redraws the icon in blue, where style 0 draws
        // red.
        SdkConfig.skipIconStyle = 1;
        bind(new SkipButtonPresenter());
        assertEquals(Color.rgb(25, 118, 210), iconColour(icon));
        SdkConfig.closeTipText = "关闭";
        // A fresh root is inflated so views changed by the earlier bindings cannot hide the tip's
        // own behaviour.
        root = LayoutInflater.from(activity).inflate(R.layout.ksad_activity_reward_video, null);
        bind(new SkipButtonPresenter());
        TextView tip = root.findViewById(R.id.ksad_top_toolbar_close_tip);
        assertEquals("关闭", tip.getText().toString());
        // The last registered reward listener belongs to the newest presenter. A reward update on
        // it shows the close tip and hides the skip icon.
        host.rewardListeners.get(host.rewardListeners.size() - 1).onRewardUpdate(15000, 0, 0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ksad_skip_icon).getVisibility());
    }

    /** The placeholder icons are solid: red for close, blue for skip. */
    private static int iconColour(ImageView icon) {
        // Sampling one pixel is enough, because the drawable is a single solid colour.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Builds a class by name through Robolectric reflection, with explicitly typed constructor
     * arguments.
     */
    private static Object create(String className, ClassParameter<?>... params) throws Exception {
        return ReflectionHelpers.callConstructor(Class.forName(className), params);
    }

    @Test
    public void clickListenersDownloadOpenSkipAndClose() throws Exception {
        // With downloadType set but no URL, a click downloads nothing. With a URL, two clicks in
        // quick succession count once, and another click after 1501 ms counts again. With
        // downloadType cleared, the click opens the landing page for the template instead.
        ClickPresenter clicks = bind(new ClickPresenter());
        template.adInfo.downloadType = true;
        View.OnClickListener click = (View.OnClickListener) create("com.kwad.sdk.reward.presenter.AdClickListener",
                ClassParameter.from(ClickPresenter.class, clicks), ClassParameter.from(com.kwad.sdk.core.response.model.AdInfo.class, template.adInfo));
        click.onClick(root);
        assertEquals(0, clicks.downloads);
        clicks.downloadUrl = "http://127.0.0.1/app.apk";
        idle(1501);
        click.onClick(root);
        click.onClick(root);
        assertEquals(1, clicks.downloads);
        idle(1501);
        click.onClick(root);
        assertEquals(2, clicks.downloads);
        assertNull(AdWebViewActivityProxy.lastLaunch);
        template.adInfo.downloadType = false;
        click.onClick(root);
        assertSame(template, AdWebViewActivityProxy.lastLaunch.adTemplate);

        ((View.OnClickListener) create("com.kwad.sdk.reward.presenter.SkipClickListener", ClassParameter.from(ClickPresenter.class, clicks))).onClick(root);
        assertEquals(1, clicks.closes);
        assertEquals(Arrays.asList("skipToEnd"), told);
        ((RewardVideoListener) create("com.kwad.sdk.reward.presenter.PlayEndCallback", ClassParameter.from(ClickPresenter.class, clicks))).onVideoPlayEnd(null);
        assertEquals(2, clicks.closes);
    }

    @Test
    public void landingPageOpensTheFirstTemplateWithTheCreativeId() throws Exception {
        // creativeId 8 matches no template, so nothing opens. 0 does not match the template whose
        // id is also 0. 9 matches both template and twin, and the first in list order, template,
        // is opened with the given title and URL.
        WebViewPresenter page = bind(new WebViewPresenter());
        AdTemplate other = new AdTemplate();
        other.creativeId = 7;
        template.creativeId = 9;
        AdTemplate twin = new AdTemplate();
        twin.creativeId = 9;
        page.templates = Arrays.asList(other, template, twin);
        OpenLandingPageHandler.Callback callback = (OpenLandingPageHandler.Callback) create(
                "com.kwad.sdk.reward.presenter.WebViewPresenterCallback", ClassParameter.from(WebViewPresenter.class, page));
        LandingPageParams params = new LandingPageParams();
        params.creativeId = 8;
        callback.onOpenLandingPage(params);
        assertNull(AdWebViewActivityProxy.lastLaunch);
        params.creativeId = 0;
        other.creativeId = 0;
        callback.onOpenLandingPage(params);
        assertNull(AdWebViewActivityProxy.lastLaunch);
        params.creativeId = 9;
        params.title = "落地页";
        params.url = "https://127.0.0.1/lp";
        callback.onOpenLandingPage(params);
        assertSame(template, AdWebViewActivityProxy.lastLaunch.adTemplate);
        assertEquals("落地页", AdWebViewActivityProxy.lastLaunch.title);
        assertEquals("https://127.0.0.1/lp", AdWebViewActivityProxy.lastLaunch.url);
    }

    /**
     * The sound flag goes into KsVideoPlayConfig. keepPlaying decides whether pausing leaves the
     * volume alone.
     */
    private VideoPlayController controller(boolean sound, boolean keepPlaying) {
        return new VideoPlayController(template, new DetailVideoView(activity), new KsVideoPlayConfig(sound), keepPlaying);
    }

    /**
     * Reads the controller's private player field, since the tests need the player's state and
     * volume.
     */
    private static DetailVideoPlayer player(VideoPlayController controller) {
        return ReflectionHelpers.getField(controller, "videoPlayer");
    }

    @Test
    public void videoUrlFollowsTheCacheType() throws Exception {
        // Cache type 0 passes the URL through unchanged, and 1 rewrites it to the local proxy
        // prefix asserted below. -1 uses the disk-cache file's path when that file exists, and
        // null when it does not. The file is deleted first so a leftover file cannot break the
        // null case.
        template.adInfo.videoUrl = "https://127.0.0.1/v.mp4";
        assertEquals("https://127.0.0.1/v.mp4", player(controller(true, false)).getVideoPlayConfig().videoUrl);
        AdConfigs.videoCacheType = 1;
        assertTrue(player(controller(true, false)).getVideoPlayConfig().videoUrl.startsWith("http://127.0.0.1:7650/"));
        AdConfigs.videoCacheType = -1;
        File cached = DiskCacheManager.getInstance().getCachedFile(template.adInfo.videoUrl);
        cached.delete();
        assertNull(player(controller(true, false)).getVideoPlayConfig().videoUrl);
        assertTrue(cached.createNewFile());
        assertEquals(cached.getAbsolutePath(), player(controller(true, false)).getVideoPlayConfig().videoUrl);
        cached.delete();
    }

    @Test
    public void videoPlaysWhenPreparedReportsProgressAndFollowsFocus() {
        // With sound off the volume starts at 0. Idling the looper delivers preparation, after
        // which the player is playing. A progress tick is reported as
        // "progress:position/duration".
        VideoPlayController controller = controller(false, false);
        DetailVideoPlayer player = player(controller);
        assertEquals(0f, player.getVolume(), 0f);
        idle(0);
        assertEquals(DetailVideoPlayer.STATE_PLAYING, player.getState());
        player.progress(1200, 15000);
        assertEquals(Arrays.asList("progress:1200/15000"), AdReportManager.reports);

        // Focus changes reach controller listeners in order: loss, then gain.
        controller.addAudioFocusListener(new AudioFocusEvents.Listener() {
            public void onAudioFocusLoss() { told.add("loss"); }
            public void onAudioFocusGain() { told.add("gain"); }
        });
        AudioFocusManager focus = AudioFocusManager.getInstance(activity);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(Arrays.asList("loss", "gain"), told.subList(told.size() - 2, told.size()));

        // While playback is locked, pauseVideo leaves the player playing. Once unlocked, onPause
        // pauses and onResume resumes.
        RewardPlaybackState.setPlaybackLocked(true);
        controller.pauseVideo();
        assertEquals(DetailVideoPlayer.STATE_PLAYING, player.getState());
        RewardPlaybackState.setPlaybackLocked(false);
        controller.onPause();
        assertEquals(DetailVideoPlayer.STATE_PAUSED, player.getState());
        controller.onResume();
        assertEquals(DetailVideoPlayer.STATE_PLAYING, player.getState());

        // After a focus loss and a pause, the first controller's volume stays 0, while the
        // keep-playing controller with sound keeps volume 1.
        VideoPlayController keep = controller(true, true);
        controller.setSoundEnabled(true, true);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);
        controller.onPause();
        keep.onPause();
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals(1f, player(keep).getVolume(), 0f);

        // Destroying the controller releases its media player. A focus loss afterwards still
        // reaches the listener added above.
        controller.onDestroy();
        assertNull(player.getMediaPlayer());
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(Arrays.asList("loss", "gain", "loss"), told.subList(told.size() - 3, told.size()));
    }

    @Test
    public void pluginListenerAndFragmentPassTheirEventsOn() throws Exception {
        // The plugin listener records start and cancel on the request's state.
        PluginListener plugin = (PluginListener) create("com.kwad.sdk.glide.kwai.PluginLoadListener");
        PluginRequest request = new PluginRequest();
        plugin.onStart(request);
        assertEquals(PluginRequest.STATE_STARTED, request.state);
        plugin.onCancel(request);
        assertEquals(PluginRequest.STATE_CANCELED, request.state);

        // A fragment with no handlers does not consume back. After a handler that returns true is
        // added to its helper, it does. Destroying after attach leaves no host.
        AdFragment fragment = new AdFragment();
        assertFalse(fragment.handleBackPressed());
        ReflectionHelpers.<BackPressDelegate>getField(fragment, "fragmentHelper").addHandler(() -> true);
        assertTrue(fragment.handleBackPressed());
        fragment.onAttach(activity);
        fragment.onDestroy();
        assertNull(fragment.getHost());
    }
}
