/*
 * Runnable entry test that starts QuizServer and builds the package's launch activity through
 * Robolectric using the launch intent. It then prints the text of every TextView under the content
 * view, depth first. It asserts nothing, so it passes whenever startup does not throw.
 */
package com.syvono.lakshyaexamspreparations;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quizserver.QuizServer;

/**
 * README's start command (mvn test -Dtest=StartApp): starts the quiz-server stand-in and, in
 * Robolectric, the activity that the manifest names as launcher, then prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        QuizServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The launch activity is looked up through the package manager, so it follows whatever
        // activity the package declares as its launcher rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent that a real launch would.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        print(screen.getWindow().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print; views that are neither a TextView nor
        // a ViewGroup print nothing.
        if (view instanceof TextView) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
