/*
 * Shows a full-screen splash image while game resources load on a worker thread, then swaps in the
 * game scene. The engine first calls onLoadResources and onLoadScene, which here load and show
 * only the splash. onLoadComplete then starts a thread that calls the subclass's
 * onLoadGameResources, times it, and either runs complete at once or posts it to the handler for
 * the rest of the splash duration. complete sets the scene from onLoadGameScene and then calls
 * onLoadGameSceneComplete. onPause and onResume toggle mEngineStopPermit, which decides whether a
 * focus loss reaches the engine, and trackScene sends page views through the tracker built in
 * onCreate.
 */
package com.syreno.blackjacklite.extension;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.syreno.blackjacklite.R;
import com.syreno.blackjacklite.interfaces.ISplashScreen;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class LayoutSplashGameActivity extends LayoutGameActivity implements ISplashScreen{

    private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;
    private static final String UA = "UA-XXXXXXX-X";
    /**
     * Dispatch period handed to GAServiceManager in onCreate, in seconds.
     */
    private static final int secondsToDispatch = 10;

    /**
     * Set in onPause and cleared in onResume; while it is false, onWindowFocusChanged reports the
     * window as focused.
     */
    private boolean mEngineStopPermit;
    private Scene pScene;
    private BitmapTextureAtlas mSplashTextureAtlas;
    private TextureRegion mSplashTextureRegion;
    /**
     * Minimum time the splash stays up, in milliseconds, read through getSplashDuration.
     */
    private int splash_duration = 5000;

    /**
     * Created in onCreate on the UI thread, so runnables posted to it run on that thread.
     */
    private Handler mHandler;

    /**
     * Final loading step: replaces the splash with the game scene. It runs on the loader thread
     * when called directly, or on the handler's thread when posted.
     */
    private Runnable complete = new Runnable() {

        @Override
        public void run() {
            LayoutSplashGameActivity.this.mEngine.setScene(onLoadGameScene());

            LayoutSplashGameActivity.this.onLoadGameSceneComplete();
        }
    };

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        GAServiceManager.getInstance().setDispatchPeriod(secondsToDispatch);
        mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker(UA);
        mHandler = new Handler();
    }

    @Override
    public void onLoadComplete() {
        Runnable callback = new Runnable() {

            @Override
            public void run() {
                Log.i("blackjack_game", "sono nella callback");

                long started = System.currentTimeMillis();
                LayoutSplashGameActivity.this.onLoadGameResources();
                long time_passed = System.currentTimeMillis() - started;
                Log.i("blackjack_game", "sono passati " + time_passed);

                // Example with the 5000 ms duration: loading that takes 1200 ms posts complete
                // 3800 ms later, while loading that takes 6000 ms runs complete at once on this
                // worker thread.
                if (time_passed > getSplashDuration()) {
                    complete.run();
                }
                else {
                    long time_rem = getSplashDuration() - time_passed;
                    mHandler.postDelayed(complete, time_rem);
                }
            }

        };
        // Loading runs on its own thread, so the splash scene keeps rendering meanwhile.
        new Thread(callback).start();
    }

    @Override
    public Scene onLoadScene() {
        return this.onLoadSplashScreenScene();
    }

    @Override
    public void onLoadResources() {
        this.onLoadSplashScreenResources();
    }

    @Override
    public Scene onLoadSplashScreenScene() {
        this.pScene = new Scene();

        /* The background, a Sprite in this case, will cover the whole screen. */
        final Sprite background = new Sprite(0, 0, 480, 800, this.mSplashTextureRegion);
        final SpriteBackground pBackground = new SpriteBackground(background);
        this.pScene.setBackground(pBackground);

        return this.pScene;
    }

    @Override
    public void onLoadSplashScreenResources() {
        /* Textures. */
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(
                "images/splashscreen/");
        // The asset base path set just above is a static setting of the region factory, so it also
        // applies to later createFromAsset calls until it is changed. The splash image is placed
        // at the atlas's top-left corner.
        this.mSplashTextureAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR);
        this.mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSplashTextureAtlas, this, "splashscreen.png", 0, 0);

        /* Load textures into memory. */
        this.mEngine.getTextureManager().loadTextures(this.mSplashTextureAtlas);
    }

    /**
     * Public and non-final, so subclasses can override it to change the minimum splash time used
     * by onLoadComplete.
     */
    public int getSplashDuration() {
        return this.splash_duration;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.main;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xmllayoutexample_rendersurfaceview;
    }

    @Override
    public void onWindowFocusChanged(final boolean pHasWindowFocus) {
        // Passes true while the activity is not paused, so focus losses such as a dialog appearing
        // are hidden from the base class. After onPause, the real focus value goes through.
        super.onWindowFocusChanged(!this.mEngineStopPermit || pHasWindowFocus);
    }

    @Override
    protected void onPause() {
        // Set before super.onPause, so focus changes that arrive during and after the pause are
        // passed on unchanged.
        this.mEngineStopPermit = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.mEngineStopPermit = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the whole app process once the base class has torn down.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    protected void trackScene(final String scene) {
        // The page name gets a leading slash; for example, "game" is sent as "/game".
        this.mGaTracker.sendView("/" + scene);
    }


}
