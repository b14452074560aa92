/*
 * Starts a screen from an activity, either from a ready Intent or from a class name resolved
 * against the activity's package. Both Activity paths call ActivityHelper.prepare and then
 * ActivityHelper.launch with a LaunchRequest that wraps the activity and the intent. A named class
 * that is not an Activity is built with its no-argument constructor instead, and its runIntent
 * methods are called.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {

    public static void launchIntent(final Activity activity, final Intent intent) {

        ActivityHelper.prepare();
        ActivityHelper.launch(activity, new LaunchRequest(activity, intent));

    }

    /**
     * For package "a.b" and name "Menu", the class looked up is "a.b.Menu"; activityTitle appears
     * only in the warning logged when that class is missing.
     */
    public static void launchActivityByName(final Activity activity, final String name, final String activityTitle) {
        final String fullName = activity.getPackageName() + "." + name;

        try {
            final Class intentClass = Class.forName(fullName);

            if (Activity.class.isAssignableFrom(intentClass)) {

                final Intent intent = new Intent(activity, intentClass);

                // CLEAR_TOP brings a running instance of that activity to the top and closes the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ActivityHelper.prepare();
                ActivityHelper.launch(activity, new LaunchRequest(activity, intent));

            } else {

                final Object instance = intentClass.newInstance();

                // Every declared method named runIntent is invoked with the activity as its one
                // argument.
                for (final Method method : intentClass.getDeclaredMethods()) {

                    if (method.getName().equals("runIntent")) {

                        try {
                            method.invoke(instance, activity);
                        } catch (final InvocationTargetException e) {
                            // Ignore any exception thrown by the activity.
                        }

                    }

                }

            }

        } catch (final ClassNotFoundException e) {
            Log.w("ActivityLauncher", "Unknown class '" + fullName + "' for '" + activityTitle + "' activity.");

        } catch (final InstantiationException ignored) {

        } catch (final IllegalAccessException ignored) {

        }

    }

}
