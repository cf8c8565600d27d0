/*
 * Starts LessonSite, brings MainActivity up under Robolectric, and waits until the first page has
 * been delivered. It then prints the window title and the three texts of each laid-out row.
 * MainActivityTest reuses launch, awaitLessons and text.
 */
package admin.pianolessons;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import site.LessonSite;

/**
 * The start: runs MainActivity under Robolectric against the site stand-in and prints what the
 * screen shows. Run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Runs the main looper, where Retrofit delivers the page, until the spinner hides. */
    static void awaitLessons(MainActivity activity) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds. Each sleep gives Retrofit's background
        // thread time, and idle() then runs any callback it posted to the main looper.
        for (int i = 0; i < 500 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // This runs 100 ms more of posted work, so rows laid out after the spinner hides are
        // present. On a timeout the method still returns, so callers must check what they expect.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static MainActivity launch() throws Exception {
        LessonSite.start();
        // Drives onCreate through onResume and makes the window visible, so views get measured and
        // rows can be laid out.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitLessons(activity);
        return activity;
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = launch();
        System.out.println(activity.getTitle());
        RecyclerView list = activity.recyclerView;
        // getChildCount counts only the rows laid out on screen, not the adapter's size.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.lesson_name) + " | " + text(row, R.id.txt_des) + " | "
                    + text(row, R.id.lesson_time));
        }
    }
}
