package com.ralrilin.catcarefreebengal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: the start command runs the game through this launcher, with Robolectric as its
 * Android host. It does what a device does and Robolectric does not (audio, the surface, frames)
 * and writes the start screen and the game screen to target/start.png and target/game.png.
 */
public class GameLauncher extends GameTestBase
{
    @Test
    public void play() throws Exception
    {
        // setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        View startScreen = controller.get().getWindow().getDecorView();
        Bitmap start = Bitmap.createBitmap(startScreen.getWidth(), startScreen.getHeight(), Bitmap.Config.ARGB_8888);
        // The start screen is captured before enter() replaces it with the game panel.
        startScreen.draw(new Canvas(start));
        save(start, "target/start.png");

        enter("Tiger", true, true);
        // One frame is drawn before the present is tapped.
        screen();
        tap(cat.presentX + cat.spriteWidthPresent / 2, cat.presentY + cat.spriteHeightPresent / 2);
        // three seconds at 30 frames a second
        for(int frame = 0; frame < 90; frame++)
        {
            panel.update();
            // The looper clock and the real clock both move 33 ms per frame, so the handler's
            // refresh keeps pace with the frames.
            ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
            Thread.sleep(33);
        }
        // The target folder must already exist, or FileOutputStream throws.
        save(screen(), "target/game.png");
    }

    private static void save(Bitmap bitmap, String file) throws Exception
    {
        try(FileOutputStream out = new FileOutputStream(file))
        {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
