/*
 * Runs the app's start path and saves its first screen as a 1080 by 1920 picture and as text. The
 * launcher activity class is looked up from the launch intent that the package manager resolves.
 * The decor view is then measured, laid out and drawn by hand onto a bitmap. collectText walks the
 * same view tree and gathers the text that is shown.
 */
package com.norsalix.art;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The README's start command: builds the Application, launches the manifest's launcher intent and
 * writes the first screen to target/start-screen.png and its visible text to target/start-screen.txt.
 * Run it with: mvn -B -ntp test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher;
        try {
            // The class is loaded by name and must be an Activity, or asSubclass throws
            // ClassCastException.
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A launcher class that cannot be loaded stops the run with an unchecked exception.
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920 by hand, so the drawing
        // has a fixed size that matches the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist, so the run expects the
        // build's target directory to be there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        try (FileWriter out = new FileWriter("target/start-screen.txt")) {
            out.write(text.toString());
        }
        System.out.println("Started " + context.getClass().getName() + " / " + launcher.getName()
                + "; wrote target/start-screen.png and target/start-screen.txt:\n" + text);
    }

    /**
     * Depth first, in child order, it appends the text of each shown TextView that has text, one
     * per line. A view that is not shown is skipped together with all its children.
     */
    private static void collectText(View view, StringBuilder out) {
        // isShown is false when the view or any of its ancestors is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}
