package com.syvono.lakshyaexamspreparations;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: taps what a person would tap, and reads where a screen went.
 */
public final class Screens {
    private Screens() {
    }

    /** Taps the view whose text is the label, then runs what the tap posted. */
    public static void tap(Activity activity, String label) {
        View view = withText(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        // A person cannot tap a disabled view, so neither may a test.
        assertTrue(label + " is enabled", view.isEnabled());
        view.performClick();
        idle();
    }

    private static View withText(View view, String label) {
        // The first match in depth-first order wins. contentEquals also accepts styled text.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The class name of the screen that the activity opened last, or null. */
    public static String opened(Activity activity) {
        // Each call takes the intent off the queue, so a second call gives the next one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static int background(View view) {
        // Only for a plain ColorDrawable background. Any other kind throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Sets Wi-Fi connected or not and mobile data off, named as a device names them. */
    public static void network(boolean wifi) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Indexed by type constant: TYPE_MOBILE is 0 and TYPE_WIFI is 1.
        String[] names = {"MOBILE", "WIFI"};
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean connected = wifi && type == ConnectivityManager.TYPE_WIFI;
            // Both networks are available, and only Wi-Fi can be connected.
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected);
            // Code that checks the type by name sees MOBILE or WIFI.
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(manager).setNetworkInfo(type, info);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
