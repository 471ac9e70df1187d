/*
 * Uses the package manager's launch Intent, so the started class always follows the manifest, and
 * builds that activity through its full lifecycle. It reads the start list from R.id.list, so the
 * launcher activity must contain that ListView. Native graphics mode makes drawing the decor view
 * produce real pixels for the PNG.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test: does the host's part. It launches the activity that the
 * manifest names MAIN/LAUNCHER, prints its title and entries, and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is MAIN/LAUNCHER, and the next
        // line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails at once if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Title: " + activity.getTitle());
        ListAdapter entries = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        for (int i = 0; i < entries.getCount(); i++)
        {
            System.out.println("  " + entries.getItem(i));
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out. A zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        // The quality value 100 is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: target/start-screen.png");
    }
}
