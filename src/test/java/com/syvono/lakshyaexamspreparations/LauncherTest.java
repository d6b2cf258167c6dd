/*
 * Checks that every menu button opens its screen. Each test taps the buttons by their visible
 * label and reads the intent that each tap queued.
 */
package com.syvono.lakshyaexamspreparations;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvono.lakshyaexamspreparations.ComputerOnline.GkCategory;
import com.syvono.lakshyaexamspreparations.ComputerOnline.GkCategoryEnglish;
import com.syvono.lakshyaexamspreparations.ComputerOnline.Homepage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Arguments come in pairs, a label followed by the class it must open. Screens.opened consumes
     * each tap's intent before the next tap, so a tap that opens nothing cannot borrow an earlier
     * intent.
     */
    private static void assertOpens(Activity menu, Object... labelsAndScreens) {
        for (int i = 0; i < labelsAndScreens.length; i += 2) {
            Screens.tap(menu, (String) labelsAndScreens[i]);
            assertEquals(((Class<?>) labelsAndScreens[i + 1]).getName(), Screens.opened(menu));
        }
    }

    @Test
    public void launcherOpensEveryPart() {
        assertOpens(Robolectric.setupActivity(Launcher.class),
                "CDS", CDS.class, "Aptitude", Apta.class, "Computer", Computer.class,
                "SSC", SSC.class, "Computer Online Quiz", Homepage.class,
                "GK Quiz", GkCategory.class, "GK Quiz English", GkCategoryEnglish.class);
    }

    @Test
    public void cdsOpensEverySubject() {
        // The app's own Test activity is written fully qualified because JUnit's Test annotation
        // is imported under the same simple name.
        assertOpens(Robolectric.setupActivity(CDS.class),
                "GK", com.syvono.lakshyaexamspreparations.Test.class, "Hindi", Hindi.class,
                "Economy", Economy.class, "Politics", Politics.class,
                "Indian Constitution", IndianC.class, "History", History_c.class,
                "Geography", Geography_c.class);
    }
}
