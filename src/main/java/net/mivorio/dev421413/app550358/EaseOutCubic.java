package net.mivorio.dev421413.app550358;

/**
 * Cubic ease-out easing function.
 */
public final class EaseOutCubic
{

	/**
	 * Cubic ease-out starting from 0.
	 * @param t elapsed time
	 * @param c total change in value
	 * @param d duration
	 * @return eased value for the elapsed time
	 */
	public static float ease( float t, float c, float d )
	{
		// Maps t in [0, d] to [0, c]. For example, t = d/2 and c = 100 gives 100 * (-0.125 + 1) =
		// 87.5. d must not be zero.
		t = t / d - 1.0f;
		return c * (t * t * t + 1.0f) + 0.0f;
	}

}
