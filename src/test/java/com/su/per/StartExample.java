/*
 * Launches the app the way the launcher does and idles for three seconds, then reports the main
 * screen two ways: as printed text and as a PNG of the drawn window. The server has to be running
 * before any launch, so it is started once for the class. Services are bound before the launch.
 * print walks the decor view's tree, and texts flattens each list row into a single line.
 */
package com.su.per;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command of the README: starts the stand-in server, launches the program as the
 * launcher does, lets the clock run past the splash, prints what the main screen shows and saves
 * it as target/main-screen.png. Run it with
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @BeforeClass
    public static void startServer() {
        // Called only to get the server started before the test runs; the returned value is not
        // used.
        AppHost.server();
    }

    @Test
    public void start() throws IOException {
        AppHost.bindServices();
        Activity main = AppHost.launch();
        // main is the activity that launch returned, so after idling it is this activity's window
        // that gets printed and drawn, even if it is the splash.
        AppHost.idle(3000);
        View root = main.getWindow().getDecorView();
        System.out.println("Showing: " + main.getClass().getSimpleName());
        print(root, "");
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the draw
        // produce real pixels; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /**
     * Prints the visible texts, and each list with the texts of its visible rows.
     */
    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a whole hidden
        // subtree is skipped here.
        if (!view.isShown()) {
            return;
        }
        // RecyclerView is checked before ViewGroup because it is one. The count comes from the
        // adapter, but only attached children are printed, so 50 rows with 8 laid out prints 8 row
        // lines.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            System.out.println(indent + "list (" + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows)");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(indent + "  row: " + texts(list.getChildAt(i)));
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(indent + "text: " + text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent is passed on unchanged, so plain containers add no nesting; only list
                // rows get the extra two spaces.
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String texts(View view) {
        // A TextView's text is returned even when empty or hidden, because texts does not check
        // isShown.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    // The separator goes only between non-empty texts, so a row holding "Rain" and
                    // "Artist" yields "Rain | Artist".
                    out.append(out.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return out.toString();
    }
}
