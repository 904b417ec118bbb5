/*
 * Checks the game's life cycle: the first start and its naming, the loading dialog, the MainThread
 * loop, saving on pause and restoring on the next start. It also checks how time away changes the
 * pet, clamping of stored values, sound off and the banner ad. Most tests seed preferences with
 * savedPet, run start one or more times and compare the cat's fields and the saved keys. The loop
 * test drives its own MainThread against a proxy SurfaceHolder that counts posted frames.
 */
package com.ralrilin.catcarefreebengal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

import com.ralrilin.catcarefreebengal.model.GameAnimation.PetAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/** Start, loading, save and restore, sound and the banner ad. */
public class StartAndSaveTest extends GameTestBase
{
    static final long HOUR = 3600L * 1000L;

    @Test
    public void newPetWithoutNameIsKittyAndATypedNameRenamesIt()
    {
        // With no saved pet, an empty name gives a new cat named KITTY, and the spinner choice
        // makes it female.
        start("", false, true);
        assertEquals("KITTY", cat.petname);
        screen();
        tap(160, 235);
        framesUntil(() -> !cat.present, 2000);
        refresh(1);
        panel.saveAllData();
        // The first pet's start weight is kept here to compare after the restart.
        float weight = prefs().getFloat("startweight", 0f);
        close();

        // Starting again with a name and male renames the saved pet, but its gender and start
        // weight stay as saved.
        start("Tom", true, true);
        panel.saveAllData();
        assertEquals("Tom", prefs().getString("petname", null));
        assertEquals("Female", prefs().getString("catgender", null));
        assertEquals(weight, prefs().getFloat("startweight", 0f), 0f);
    }

    @Test
    public void loadingShowsUntilTheLoopRunsThenValuesRefresh()
    {
        savedPet("hungry", 50000);
        start();
        // With the loop paused, the loading dialog stays up and two refreshes leave hungry
        // unchanged.
        panel.thread.onPause();
        Dialog loading = ShadowDialog.getLatestDialog();
        refresh(2);
        assertTrue(loading.isShowing());
        assertEquals(50000, cat.hungry);

        // Calling surfaceCreated again restarts the loop. The next refresh hides the dialog, and
        // each refresh then lowers hungry by 10: 50000, 49990, 49980.
        panel.surfaceCreated(panel.getHolder());
        refresh(1);
        assertFalse(loading.isShowing());
        assertEquals(50000 - 10, cat.hungry);
        refresh(1);
        assertEquals(50000 - 20, cat.hungry);
    }

    @Test
    public void gameLoopDrawsAndUpdatesFramesOnlyWhileRunning() throws Exception
    {
        start();
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        AtomicInteger posted = new AtomicInteger();
        // lockCanvas draws into the bitmap and unlockCanvasAndPost counts frames. Every other
        // holder method returns null.
        SurfaceHolder holder = (SurfaceHolder)Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) ->
        {
            if(method.getName().equals("lockCanvas")) return new Canvas(bitmap);
            if(method.getName().equals("unlockCanvasAndPost")) posted.incrementAndGet();
            return null;
        });
        MainThread loop = new MainThread(holder, panel);
        screen();
        tap(cat.presentX + 2, cat.presentY + 2);
        loop.onResume();
        loop.start();
        // Waits up to 200 x 10 ms for the loop's own updates to open the present.
        for(int i = 0; i < 200 && cat.present; i++) sleep(10);
        assertFalse(cat.present);
        assertEquals(Color.rgb(218, 112, 214), bitmap.getPixel(5, 5));

        // A 100 ms wait lets a frame in progress finish, and the frame count must then stay the
        // same for 200 ms.
        loop.onPause();
        sleep(100);
        int frames = posted.get();
        sleep(200);
        assertEquals(frames, posted.get());
        loop.interrupt();
        loop.join(1000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void leavingSavesThePetAndTheNextStartRestoresIt()
    {
        savedPet("hungry", 70000, "floor", "floorflat3");
        start("Mia", true, true);
        // Pausing runs MainActivity.onPause, which saves the pet.
        controller.pause();
        assertEquals(70000, prefs().getLong("hungry", 0));
        assertEquals("Mia", prefs().getString("petname", null));
        // Resuming gives the panel a new handler, and surfaceCreated restarts the loop, so one
        // refresh lowers hungry by 10.
        controller.resume();
        panel.surfaceCreated(panel.getHolder());
        refresh(1);
        assertEquals(70000 - 10, cat.hungry);
        close();

        start();
        assertEquals(70000 - 10, cat.hungry);
        assertEquals("Mia", cat.petname);
        // The restored floor floorflat3 is drawn at (5, 200) in this colour.
        assertEquals(Color.rgb(197, 225, 165), screen().getPixel(5, 200));
    }

    @Test
    public void timeAwayIsAppliedOnTheNextStart()
    {
        long away = System.currentTimeMillis() - 2 * HOUR;
        savedPet("time", away, "hungry", 50000, "thirsty", 90000, "hygiene", 100000, "bmpFood", 1, "litter", 0);
        start();
        // Two hours are 7200 s, and hungry, thirsty and hygiene each fall by 7200. The food in the
        // bowl (bmpFood 1) is eaten, adding 40000 and emptying the bowl, and the clean box (litter
        // 0) is used, taking 30000 from hygiene and setting frame 1. A delta of 30 allows for time
        // passing during start.
        assertEquals(50000 - 7200 + 40000, cat.hungry, 30);
        assertEquals(90000 - 7200, cat.thirsty, 30);
        assertEquals(0, cat.currentFrameFood);
        assertEquals(1, cat.currentFrameLitter);
        assertEquals(100000 - 7200 - 30000, cat.hygiene, 30);
        assertFalse(cat.dead);
    }

    @Test
    public void aSleepingCatRestsWhileAway()
    {
        savedPet("time", System.currentTimeMillis() - 100000, "petstate", "Sleeping", "tired", 10000, "bmpFood", 2);
        start();
        // 100 s asleep adds about 300 a second, 10000 + 30000, within 9000. The cat stays asleep
        // with the lamp at frame 1, and the water in the bowl is kept.
        assertEquals(10000 + 100 * 300, cat.tired, 9000);
        assertEquals(PetAction.Sleeping, cat.petAction);
        assertEquals(1, cat.currentFrameusrLight);
        assertEquals(2, cat.currentFrameFood);
    }

    @Test
    public void aWalkToOrFromTheLitterBoxEndsWhenTheGameCloses()
    {
        // Both litter walks come back as Idle. Setting controller to null stops the @After close
        // from running a second time.
        for(String walk : new String[] {"goLitter", "LitterEnd"})
        {
            savedPet("petstate", walk, "petx", 250);
            start();
            assertEquals(PetAction.Idle, cat.petAction);
            close();
            controller = null;
        }
    }

    /**
     * More than seven days away leaves the cat dead with hungry at 0, drawn in this colour at the
     * screen's centre.
     */
    @Test
    public void sevenDaysAwayKillTheCat()
    {
        savedPet("time", System.currentTimeMillis() - 7 * 24 * HOUR - 60000, "hungry", 50000);
        start();
        assertTrue(cat.dead);
        assertEquals(0, cat.hungry);
        assertEquals(Color.rgb(66, 66, 66), screen().getPixel(160, 235));
    }

    @Test
    public void firstLaunchStartsANewPetAndClampsStoredValues()
    {
        // Without the present flag and time that savedPet adds, the stored hungry of 20000 is
        // replaced by a new pet's 50000, and the stored sound flag stays false after start.
        prefs().edit().putFloat("currentAge", 1.0f).putLong("hungry", 20000).putBoolean("enablesound", false).commit();
        start();
        assertTrue(cat.first);
        assertTrue(cat.present);
        assertEquals(50000, cat.hungry);
        assertEquals(false, prefs().getBoolean("enablesound", true));
        close();

        // Saved values are clamped on load: 250000 becomes 100000 and -5 becomes 0.
        savedPet("hungry", 250000, "love", -5);
        start();
        assertFalse(cat.first);
        assertEquals(100000, cat.hungry);
        assertEquals(0, cat.love);
    }

    @Test
    public void withSoundOffNoSoundStarts()
    {
        savedPet();
        start("", true, false);
        // With sound off, tapping the cat and the lamp still changes its state, but no player
        // starts.
        tap(cat.catX + cat.spriteWidth / 2, cat.catY + cat.spriteHeight / 2);
        tap(cat.usrLightX + 5, cat.usrLightY + 5);
        refresh(1);
        assertTrue(cat.catclicked);
        assertEquals(PetAction.Sleeping, cat.petAction);
        assertFalse(cat.mpmeow.isPlaying() || cat.mpmeow2.isPlaying() || cat.mpsleep.isPlaying());
    }

    @Test
    public void theGameLoadsTheBannerAd()
    {
        start();
        // Starting loads one banner ad and asks the wall ad for none.
        assertEquals(1, panel.bannerAd.adsAsked);
        assertEquals(0, panel.wallAd.adsAsked);
    }
}
