/*
 * Runs the game loop on its own thread. On each pass where state is 1, it locks the holder's
 * canvas, calls the panel's update and then render while holding the holder's lock, and posts the
 * canvas. It then sleeps for the rest of the frame. onResume and onPause only flip state, so a
 * paused loop still wakes once a frame but draws nothing. The loop ends when the thread is
 * interrupted: isInterrupted is checked at the top of each pass, and an interrupt during the sleep
 * returns at once.
 */
package com.ralrilin.catcarefreebengal;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The game loop: while running it updates and draws the panel at a steady frame rate.
 */
public class MainThread extends Thread
{
    // 30 frames a second
    private static final int FRAME_PERIOD = 1000 / 30;

    private final SurfaceHolder surfaceHolder;
    private final MainGamePanel gamePanel;

    // 1 while the game runs, 0 while it is paused
    public volatile int state = 0;

    public MainThread(SurfaceHolder surfaceHolder, MainGamePanel gamePanel)
    {
        this.surfaceHolder = surfaceHolder;
        this.gamePanel = gamePanel;
    }

    public void onResume()
    {
        // state is volatile, so the loop thread sees the change on its next pass.
        state = 1;
    }

    public void onPause()
    {
        state = 0;
    }

    @Override
    public void run()
    {
        while(!isInterrupted())
        {
            long beginTime = System.currentTimeMillis();
            if(state == 1)
            {
                Canvas canvas = surfaceHolder.lockCanvas();
                // When lockCanvas gives null, the frame is skipped, but the pass is still timed
                // and slept.
                if(canvas != null)
                {
                    try
                    {
                        synchronized(surfaceHolder)
                        {
                            gamePanel.update();
                            gamePanel.render(canvas);
                        }
                    }
                    finally
                    {
                        // Posting in finally keeps the surface from staying locked if update or
                        // render throws.
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
            // FRAME_PERIOD is 1000 / 30 = 33 by integer division. A pass taking 20 ms sleeps 13
            // ms, and one taking 40 ms gives -7 and sleeps the minimum of 1 ms.
            long sleepTime = FRAME_PERIOD - (System.currentTimeMillis() - beginTime);
            try
            {
                Thread.sleep(Math.max(sleepTime, 1));
            }
            catch(InterruptedException e)
            {
                // The interrupt that breaks the sleep clears the flag, so returning here is what
                // ends the loop in that case.
                return;
            }
        }
    }
}
