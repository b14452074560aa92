/*
 * Listener tied to one banner view: on start and repeat it does nothing, and when the slide-out
 * animation ends it hides the banner.
 */
package net.mivorio.dev421413.app550358;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the banner once it has slid out.
 */
final class BannerAnimationListener
implements Animation.AnimationListener {

    private final View banner;

    BannerAnimationListener(final View banner) {
        this.banner = banner;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // GONE rather than INVISIBLE, so the banner stops taking layout space once it is off
        // screen.
        banner.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

}
