/*
 * Base for the game's Robolectric tests, run with native graphics so that render produces real
 * pixels. start builds MainActivity, fills in the start screen and presses start. It then takes
 * the new panel from the content view, calls surfaceCreated on it directly and reads the private
 * catAnimation field, leaving controller, panel and cat for the tests. The touch helpers hand
 * MotionEvents to the panel, refresh advances the main looper so the panel's posted refreshes run,
 * and framesUntil calls update directly. Saved pets live in the "catcare" preferences: savedPet
 * seeds them before start, and tests read them back after saveAllData or a pause.
 */
package com.ralrilin.catcarefreebengal;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.ralrilin.catcarefreebengal.model.GameAnimation;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the game as a player does and gives the tests a player's hands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase
{
    /**
     * These fields are null until start or enter sets them. close skips the teardown while
     * controller is null.
     */
    ActivityController<MainActivity> controller;
    MainGamePanel panel;
    GameAnimation cat;

    @Before
    public void hostAudio()
    {
        // Every media source reports a 300 ms duration and no preparation delay, so players can
        // prepare and isPlaying can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void close()
    {
        // Pausing, stopping and destroying in order runs the activity's onPause, which saves the
        // pet, and its onDestroy, which interrupts the loop thread.
        if(controller != null) controller.pause().stop().destroy();
    }

    static SharedPreferences prefs()
    {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("catcare", 0);
    }

    /** Stores a pet that was saved just now, past its present, with the given values. */
    static void savedPet(Object... keysAndValues)
    {
        // Defaults come first, so any pair passed in overrides them on the same editor. For
        // example, savedPet("time", t) replaces the current time with t.
        SharedPreferences.Editor editor = prefs().edit().putFloat("currentAge", 1.05f).putBoolean("present", false).putLong("time", System.currentTimeMillis());
        // Arguments alternate key and value, and an odd count throws on the missing value.
        // Integers go through putLong, so savedPet("hungry", 50000) stores a long 50000.
        for(int i = 0; i < keysAndValues.length; i += 2)
        {
            String key = (String)keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if(value instanceof String) editor.putString(key, (String)value);
            else if(value instanceof Boolean) editor.putBoolean(key, (Boolean)value);
            else if(value instanceof Float) editor.putFloat(key, (Float)value);
            else editor.putLong(key, ((Number)value).longValue());
        }
        // commit writes synchronously, so the activity reads these values when it starts.
        editor.commit();
    }

    /** The start screen: types the name, picks the gender and sound, presses start; the surface comes up. */
    void start(String name, boolean male, boolean sound)
    {
        // setup runs create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        enter(name, male, sound);
    }

    void enter(String name, boolean male, boolean sound)
    {
        MainActivity activity = controller.get();
        ((EditText)activity.findViewById(R.id.editText1)).setText(name);
        ((Spinner)activity.findViewById(R.id.spinner1)).setSelection(male ? 0 : 1);
        ((ToggleButton)activity.findViewById(R.id.toggleButton1)).setChecked(sound);
        // The click runs MainActivity's listener, which makes a new MainGamePanel and sets it as
        // the content view.
        activity.findViewById(R.id.button1).performClick();
        panel = (MainGamePanel)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        // Calling surfaceCreated with the panel's own holder is what brings the game up here.
        panel.surfaceCreated(panel.getHolder());
        // catAnimation is private to the panel, so it is read by reflection.
        cat = ReflectionHelpers.getField(panel, "catAnimation");
    }

    void start()
    {
        // An empty name leaves the new or saved pet's name as it is.
        start("", true, true);
    }

    /** Lets the panel's 500 ms refresh run the given number of times. */
    static void refresh(int times)
    {
        // Looper time only: refresh(2) idles 1000 ms, enough for two 500 ms refreshes.
        ShadowLooper.idleMainLooper(500L * times, TimeUnit.MILLISECONDS);
    }

    /** Runs game frames until the condition holds, for at most the given milliseconds of real time. */
    void framesUntil(java.util.function.BooleanSupplier done, long millis)
    {
        // The deadline is wall-clock time, and a timeout returns quietly, so callers assert the
        // condition afterwards.
        long end = System.currentTimeMillis() + millis;
        while(!done.getAsBoolean() && System.currentTimeMillis() < end)
        {
            panel.update();
        }
    }

    void touch(int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        // The current uptime serves as both down time and event time, and the meta state is 0.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void tap(float x, float y)
    {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void drag(float fromX, float fromY, float toX, float toY)
    {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** What the panel draws. */
    Bitmap screen()
    {
        // The fixed 320 x 470 size matches the screen coordinates the tests tap and sample.
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        panel.render(new Canvas(bitmap));
        return bitmap;
    }

    static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch(InterruptedException e)
        {
            throw new AssertionError(e);
        }
    }

    /** The texts that the panel draws. */
    List<String> texts()
    {
        List<String> texts = new ArrayList<>();
        // Only this drawText overload is overridden, so text drawn through other overloads is not
        // recorded.
        panel.render(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        {
            @Override
            public void drawText(String text, float x, float y, Paint paint)
            {
                texts.add(text);
            }
        });
        return texts;
    }
}
