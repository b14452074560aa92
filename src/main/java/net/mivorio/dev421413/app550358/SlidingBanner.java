package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A banner ad shown at the top or the bottom of the screen. Depending on the
 * given side, the banner slides out of view after a delay of 20 seconds.
 */
public abstract  class SlidingBanner
{

	/**
	 * Runs on UI thread after the layout that describes this ad form was inflated.
	 * 
	 * @param activity  activity to show the ad in
	 * @param inflatedLayout  the inflated ad layout
	 */
	protected abstract boolean onViewInflated( Activity activity, View inflatedLayout );

	/**
	 * Return whether or not this banner supports showing.
	 */
	protected abstract boolean isEnabled();

	/**
	 * Get the layout that sets up visual appearance of ad.
	 * 
	 * @return a layout identifier suitable to pass to an view inflater.
	 */
	protected abstract int getLayoutId();


	/** Called in the activities onStart method.  This method is executed in the UI thread. */
	protected void onStart( Activity activity )
	{
	}
	/** Called in the activities onStop method.  This method is executed in the UI thread.  */
	protected void onStop( Activity activity )
	{

	}
	/** Called in the activities onResume method.  This method is executed in the UI thread.  */
	protected void onResume( Activity activity )
	{

	}

	public SlidingBanner()
	{

	}

	boolean shown = false;
	private boolean pending = false;
	FallbackListener owner;

	/**
	 * Publicly callable method to show the ad.
	 * 
	 * @param activity	  	The activity in which this method is called.
	 * @param parent	  	The parent layout view to which to add the ad.
	 * @param side	  	The direction in which the banner slides out.
	 * @return whether or not the ad was added to the parent
	 */
	public boolean show( Activity activity, ViewGroup parent, final AdListener side )
	{
		// Stays false, so the caller sees the ad as not shown, when activity or parent is null,
		// the banner is disabled, or inflation yields no view.
		boolean tryingToShow = false;
		if( activity != null && parent != null )
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			View inflatedLayout = null;

			int layoutId = getLayoutId();
			if( isEnabled() && inflater != null )
			{
				// Inflated without a root, so the parent's addView below supplies the layout
				// params.
				inflatedLayout = inflater.inflate( layoutId, null );
				if( inflatedLayout != null )
				{
					// The return value of onViewInflated does not stop the view from being added.
					onViewInflated( activity, inflatedLayout );
				}
			}

			if( inflatedLayout != null )
			{
				parent.addView( inflatedLayout );
				tryingToShow = true;

				// Only UP and DOWN slide the banner away. The banner stays in place for any other
				// side, or when animations are unsupported.
				switch( side )
				{
				case UP:
					if( AnimationSupport.isSupported( activity ) )
					{

						// The Handler binds to the calling thread's Looper, so show must run on
						// the UI thread. The slide starts 20000 ms later on that thread.
						final Handler h = new Handler();
						// Y moves from 0 to -1 of the view's own height, taking it fully above its
						// resting place.
						TranslateAnimation slide = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
								Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);  
						// The slide lasts 500 ms, and an accelerate factor of 1.0 gives a
						// quadratic ease-in, so the banner leaves the screen faster and faster.
						slide.setDuration(500);
						slide.setInterpolator(new AccelerateInterpolator(1.0f)); 
						slide.setAnimationListener(new BannerAnimationListener(inflatedLayout));
						final AnimationStarter starter = new AnimationStarter(inflatedLayout, slide);
						h.postDelayed( starter, 20000 );
					}

					break;
				case DOWN:
					if( AnimationSupport.isSupported( activity ) )
					{
						final Handler h = new Handler();
						// Y moves from 0 to +1 of the view's own height, taking it fully below its
						// resting place.
						TranslateAnimation slide = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
								Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);  
						slide.setDuration(500);
						slide.setInterpolator(new AccelerateInterpolator(1.0f)); 
						slide.setAnimationListener(new BannerAnimationListener(inflatedLayout));
						final AnimationStarter starter = new AnimationStarter(inflatedLayout, slide);
						h.postDelayed( starter, 20000 );
					}
					break;
				}

			}

		}
		return tryingToShow;
	}

}
