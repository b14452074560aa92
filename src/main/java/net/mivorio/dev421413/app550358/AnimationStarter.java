/*
 * Runnable that starts a stored animation on a view later, holding the view weakly so that a
 * pending run does not keep the view alive.
 */
package net.mivorio.dev421413.app550358;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter
implements Runnable {

    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(final View view, final Animation animation) {
        this.viewRef = new WeakReference(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        final View view = viewRef.get();
        if (view != null && animation != null) {
            // Only a view set to GONE is skipped; an INVISIBLE view still gets the animation.
            if (view.getVisibility() != View.GONE)
                view.startAnimation(animation);
        }
    }

}
