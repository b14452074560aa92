/*
 * Keeps one static slot per ad network type and forwards activity lifecycle calls to each slot
 * that is set, skipping null ones. Because all fields are static, every instance and every
 * activity share the same networks and the same fallback position. showNextFallback advances that
 * position and asks getNextFallbackNetwork for a network. It then marks that network as shown,
 * with this instance as its owner, and hands it the view found for its layout id.
 * resetFallbackIndex moves the position back to the start.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.view.View;

public final class FallbackNetworks
implements FallbackListener
{
    /**
     * A compile-time false, so the one branch in getNextFallbackNetwork that picks a network is
     * skipped.
     */
    private static final boolean debugFallback = false;
    private static final boolean verboseLogging = false;
    /**
     * Each network slot is static and is null-checked before every lifecycle call.
     */
    private static BannerNetwork bannerNetwork;
    private static NullSlidingBanner interstitialNetwork;
    private static VideoNetwork videoNetwork;
    private static NativeNetwork nativeNetwork;
    private static OfferwallNetwork offerwallNetwork;
    private static RewardedNetwork rewardedNetwork;
    private static LeadBoltNetwork leadBoltNetwork;
    private static FullscreenNetwork fullscreenNetwork;
    private static SplashNetwork splashNetwork;
    private static ExitNetwork exitNetwork;
    private static NoOpAdNetwork noOpNetwork;
    private static MoreAppsNetwork moreAppsNetwork;
    private static PopupNetwork popupNetwork;
    private static TextNetwork textNetwork;
    private static DefaultNetwork defaultNetwork;

    /**
     * Position shared by all instances: 0 after a reset, and one higher after each
     * getNextFallbackNetwork call.
     */
    private static int currentFallbackIndex;

    private static int bannerIndex = -1;
    private static int interstitialIndex = -1;
    private static int videoIndex = -1;
    private static int nativeIndex = -1;
    private static int offerwallIndex = -1;
    private static int rewardedIndex = -1;
    private static int leadBoltIndex = 0;
    private static int fullscreenIndex = -1;
    private static int splashIndex = -1;
    private static int exitIndex = -1;
    private static int noOpIndex = -1;
    private static int moreAppsIndex = -1;
    private static int popupIndex = -1;
    private static int textIndex = -1;
    private static int defaultIndex = -1;
    private static int spareIndexOne = -1;
    private static int spareIndexTwo = -1;
    private static int spareIndexThree = -1;
    private static int spareIndexFour = -1;
    private static int spareIndexFive = -1;
    private static int spareIndexSix = -1;
    private static int spareIndexSeven = -1;
    private static int spareIndexEight = -1;
    private static int spareIndexNine = -1;
    private static int spareIndexTen = -1;
    private static int spareIndexEleven = -1;
    private static int spareIndexTwelve = -1;
    private static int spareIndexThirteen = -1;
    private static int spareIndexFourteen = -1;
    private static int spareIndexFifteen = -1;

    private static boolean fallbackFinished = false;
    /**
     * Math.max(0, 9) is 9 with debugFallback off, and Math.max(1, 9) is also 9 with it on, so
     * scans stop at 9 either way.
     */
    private static final int maxFallbackIndex = Math.max(debugFallback ? 1 : 0, 9);


    /**
     * Forwards to onStart of each network in the fixed order below; a network field left null is
     * simply skipped.
     */
    static void notifyCreate(Activity activity) {
        if (bannerNetwork != null)
            bannerNetwork.onStart(activity);
        if (interstitialNetwork != null)
            interstitialNetwork.onStart(activity);
        if (videoNetwork != null)
            videoNetwork.onStart(activity);
        if (nativeNetwork != null)
            nativeNetwork.onStart(activity);
        if (offerwallNetwork != null)
            offerwallNetwork.onStart(activity);
        if (rewardedNetwork != null)
            rewardedNetwork.onStart(activity);
        if (leadBoltNetwork != null)
            leadBoltNetwork.onStart(activity);
        if (fullscreenNetwork != null)
            fullscreenNetwork.onStart(activity);
        if (splashNetwork != null)
            splashNetwork.onStart(activity);
        if (exitNetwork != null)
            exitNetwork.onStart(activity);
        if (noOpNetwork != null)
            noOpNetwork.onStart(activity);
        if (moreAppsNetwork != null)
            moreAppsNetwork.onStart(activity);
        if (popupNetwork != null)
            popupNetwork.onStart(activity);
        if (textNetwork != null)
            textNetwork.onStart(activity);
        if (defaultNetwork != null)
            defaultNetwork.onStart(activity);
    }

    static void loadNetworks() {
    }


    /**
     * Same fan-out as notifyCreate, calling onResume on each network that is set.
     */
    static void notifyResume(Activity activity) {
        if (bannerNetwork != null)
            bannerNetwork.onResume(activity);
        if (interstitialNetwork != null)
            interstitialNetwork.onResume(activity);
        if (videoNetwork != null)
            videoNetwork.onResume(activity);
        if (nativeNetwork != null)
            nativeNetwork.onResume(activity);
        if (offerwallNetwork != null)
            offerwallNetwork.onResume(activity);
        if (rewardedNetwork != null)
            rewardedNetwork.onResume(activity);
        if (leadBoltNetwork != null)
            leadBoltNetwork.onResume(activity);
        if (fullscreenNetwork != null)
            fullscreenNetwork.onResume(activity);
        if (splashNetwork != null)
            splashNetwork.onResume(activity);
        if (exitNetwork != null)
            exitNetwork.onResume(activity);
        if (noOpNetwork != null)
            noOpNetwork.onResume(activity);
        if (moreAppsNetwork != null)
            moreAppsNetwork.onResume(activity);
        if (popupNetwork != null)
            popupNetwork.onResume(activity);
        if (textNetwork != null)
            textNetwork.onResume(activity);
        if (defaultNetwork != null)
            defaultNetwork.onResume(activity);
    }

    static void checkNetworks() {
    }

    /**
     * Calls onStop, not onPause, on each network that is set.
     */
    static void notifyPause(Activity activity) {
        if (bannerNetwork != null)
            bannerNetwork.onStop(activity);
        if (interstitialNetwork != null)
            interstitialNetwork.onStop(activity);
        if (videoNetwork != null)
            videoNetwork.onStop(activity);
        if (nativeNetwork != null)
            nativeNetwork.onStop(activity);
        if (offerwallNetwork != null)
            offerwallNetwork.onStop(activity);
        if (rewardedNetwork != null)
            rewardedNetwork.onStop(activity);
        if (leadBoltNetwork != null)
            leadBoltNetwork.onStop(activity);
        if (fullscreenNetwork != null)
            fullscreenNetwork.onStop(activity);
        if (splashNetwork != null)
            splashNetwork.onStop(activity);
        if (exitNetwork != null)
            exitNetwork.onStop(activity);
        if (noOpNetwork != null)
            noOpNetwork.onStop(activity);
        if (moreAppsNetwork != null)
            moreAppsNetwork.onStop(activity);
        if (popupNetwork != null)
            popupNetwork.onStop(activity);
        if (textNetwork != null)
            textNetwork.onStop(activity);
        if (defaultNetwork != null)
            defaultNetwork.onStop(activity);
    }

    static void releaseNetworks() {
    }

    /**
     * After this, the next getNextFallbackNetwork call scans from index 1 again.
     */
    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    @Override
    public final void showNextFallback(final Activity activity, final View base) {
        // A null base returns at once, so the shared index does not advance.
        if (base != null) {

            // The shared index advances here even when no network is returned.
            final SlidingBanner fallback = getNextFallbackNetwork();

            if (fallback != null) {
                // Owner and shown are set before the view lookup, so a network stays marked as
                // shown even when no view is found.
                fallback.owner = this;
                fallback.shown = true;
            }

            if (fallback != null) {
                // Passes base and the network's layout id to ViewFinder.findView; onViewInflated
                // runs only on a non-null result, and its return value is not used.
                final View inflatedView = ViewFinder.findView(base, fallback.getLayoutId());
                if (inflatedView != null) {
                    fallback.onViewInflated(activity, inflatedView);
                }
            }
        }
    }

    /**
     * Moves currentFallbackIndex up by one and scans from there to maxFallbackIndex. From a reset,
     * the first call scans 1 to 9 and the ninth call scans only 9; from the tenth call on, the
     * index is above 9 and the loop body does not run. With debugFallback false, nothing in the
     * loop sets adFound, so the result is null.
     */
    private SlidingBanner getNextFallbackNetwork() {
        int startFromAdNetwork = currentFallbackIndex + 1;
        boolean adFound = false;
        SlidingBanner adNetwork = null;

        currentFallbackIndex = startFromAdNetwork;

        for (int networkCounter = startFromAdNetwork; networkCounter <= maxFallbackIndex; ++networkCounter) {

            if (debugFallback && networkCounter == -1) {
                currentFallbackIndex = networkCounter;
                adFound = true;
                // The LeadBoltNetwork is created once, and later picks return that same instance.
                if (leadBoltNetwork == null) {
                    leadBoltNetwork = new LeadBoltNetwork();
                }
                adNetwork = leadBoltNetwork;
            }

            if (adFound)
                break;

        }

        return adNetwork;

    }

}
