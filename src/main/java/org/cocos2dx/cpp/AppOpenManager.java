/*
 * Loads and shows one app-open full-screen ad through the Google Mobile Ads SDK. The constructor
 * registers the object in two ways. As an activity lifecycle callback it tracks which activity is
 * current, and as a process lifecycle observer its onStart calls showAdIfAvailable each time the
 * process reaches ON_START. fetchAd stores the loaded ad together with its load time, and
 * isAdAvailable treats that ad as usable for four hours. Once a shown ad is dismissed, the
 * reference is cleared and a new load begins. The public static flags isRemoveFullAd and
 * isRetryFetching stop all loading and showing, and allow a reload when showing finds no ad.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until an ad arrives.
     */
    private long loadTime = 0;
    /**
     * Static, so every instance shares it. It is true from onAdShowedFullScreenContent until
     * dismissal and blocks a second show while it is true.
     */
    private static boolean isShowingAd = false;
    public static boolean isRemoveFullAd = false;
    public static boolean isRetryFetching = false;
    private final AppActivity myApplication;
    /**
     * The last started or resumed activity, which is what show() receives. It is set to null when
     * any activity is destroyed.
     */
    private Activity currentActivity;

    /** Constructor for AppOpenManager. */
    public AppOpenManager(AppActivity myApplication) {
        this.myApplication = myApplication;
        this.myApplication.getApplication()
                .registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With numHours 4 the limit is 3600000 * 4 = 14,400,000 ms. An ad loaded three hours ago gives
     * 10,800,000, which is below the limit, so the result is true.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable() || isRemoveFullAd) {
            return;
        }

        // Each fetch builds a new callback and replaces the field. A failed load leaves appOpenAd
        // and loadTime unchanged.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    public void setAd(AppOpenAd ad) {
                        appOpenAd = ad;
                        // The time is taken when the ad arrives, so the four-hour window counts
                        // from loading, not from the request.
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        setAd(ad);
                    }
                };
        AdRequest request = getAdRequest();
        // The load is asynchronous: the result reaches loadCallback later, so fetchAd returns
        // before any ad is stored.
        AppOpenAd.load(
                this.myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable even though its reference is still
        // held.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Called on the process-wide ON_START event, so an ad is offered each time the app returns to
     * the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    public void showAdIfAvailable() {
        // This also stops the retry fetch in the else branch.
        if (isRemoveFullAd) return;
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Clearing the flag and then fetching again means a fresh ad can be
                            // ready for the next foreground start.
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            // The callback is attached before show() so that the showed and dismissed events reach
            // it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // Reached when no usable ad exists or one is already showing. fetchAd still returns
            // early if a valid ad is held.
            if (isRetryFetching) {
                fetchAd();
            }
        }
    }
}
