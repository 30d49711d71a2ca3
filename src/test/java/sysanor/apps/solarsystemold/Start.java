package sysanor.apps.solarsystemold;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example: MainActivity started as the host starts it and a few seconds of app time
 * played, with what the screen shows on the way. Run by the README's start command, not by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Host.start();
        Host.run(activity, 100);
        System.out.println("Screen at 0.1 s:");
        print(activity.mLayout);
        Host.run(activity, 3000);
        System.out.println("Screen at 3.1 s:");
        print(activity.mLayout);
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        System.out.println("Action bar menu:");
        for (int i = 0; i < menu.size(); i++) {
            StringBuilder titles = new StringBuilder("  " + menu.getItem(i).getTitle() + ":");
            Menu sub = menu.getItem(i).getSubMenu();
            for (int j = 0; j < sub.size(); j++) {
                titles.append(j == 0 ? " " : ", ").append(sub.getItem(j).getTitle());
            }
            System.out.println(titles);
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ImageView && view.isShown()) {
            System.out.println("  [image]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
