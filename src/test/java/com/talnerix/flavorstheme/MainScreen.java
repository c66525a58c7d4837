/*
 * Robolectric test that builds MainActivity through setup and prints the text of every TextView
 * found by a depth-first walk of the window's view tree; it asserts nothing.
 */
package com.talnerix.flavorstheme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnerix.flavorstheme.screens.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, and prints what the main screen shows:
 * mvn -q test -Dtest=MainScreen
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreen {

    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
    }

    /**
     * Views that are neither a TextView nor a ViewGroup, such as images, print nothing; a Button
     * extends TextView, so its label is printed.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
