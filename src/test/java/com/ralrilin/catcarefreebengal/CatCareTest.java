/*
 * Checks the cat's care through a player's actions: opening the present, feeding and watering, the
 * litter box and scoop, petting, the lamp and idle behaviour. Each test seeds a saved pet, starts
 * the game and drives it with GameTestBase's taps, drags, refreshes and frame runs. It then
 * asserts on the cat's fields, on saved preferences or on drawn pixels.
 */
package com.ralrilin.catcarefreebengal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.ralrilin.catcarefreebengal.model.GameAnimation.Animation;
import com.ralrilin.catcarefreebengal.model.GameAnimation.PetAction;

import org.junit.Test;

/** The present, the living cat, food and water, litter, petting and the lamp. */
public class CatCareTest extends GameTestBase
{
    @Test
    public void presentOpensIntoTheCat()
    {
        start();
        Bitmap before = screen();
        // Before the tap, the present's corner is drawn in this colour, which shows the present is
        // on screen.
        assertEquals(Color.rgb(198, 40, 40), before.getPixel(cat.presentX + 2, cat.presentY + 2));
        tap(cat.presentX + cat.spriteWidthPresent / 2, cat.presentY + cat.spriteHeightPresent / 2);
        // The present opens over several frames rather than on the tap itself, so frames run for
        // up to 2 s.
        framesUntil(() -> !cat.present, 2000);
        assertFalse(cat.present);
        assertEquals(cat.presentX, cat.catX);
        panel.saveAllData();
        // The default is true, so a missing key would also fail.
        assertFalse(prefs().getBoolean("present", true));
    }

    @Test
    public void feedingFillsTheBowlAndTheCatEatsForTenSeconds()
    {
        savedPet("hungry", 50000);
        start();
        // Dragging food from its tool onto the bowl sets the bowl frame to 1. Water, further down,
        // sets it to 2.
        drag(cat.usrFoodX + 5, cat.usrFoodY + 5, cat.foodX + 5, cat.foodY + 5);
        assertEquals(1, cat.currentFrameFood);
        refresh(1);
        assertEquals(PetAction.goEating, cat.petAction);
        framesUntil(() -> cat.petAction == PetAction.Eating, 20000);
        assertEquals(PetAction.Eating, cat.petAction);
        int hungry = cat.hungry;
        framesUntil(() -> cat.petAction != PetAction.Eating, 11000);
        // Eating adds 40000 to hungry, for example 50010 becomes 90010, and empties the bowl back
        // to frame 0.
        assertEquals(hungry + 40000, cat.hungry);
        assertEquals(0, cat.currentFrameFood);

        drag(cat.usrWaterX + 5, cat.usrWaterY + 5, cat.foodX + 5, cat.foodY + 5);
        assertEquals(2, cat.currentFrameFood);
    }

    @Test
    public void catUsesTheLitterBoxAndTheScoopCleansIt()
    {
        savedPet("hygiene", 60000);
        start();
        // Pushing startTime back 121 s, with hygiene stored at 60000, is what lets the next
        // refresh send the cat to the litter box.
        cat.startTime -= 121000;
        refresh(2);
        assertEquals(PetAction.goLitter, cat.petAction);
        int hygiene = cat.hygiene;
        framesUntil(() -> cat.petAction == PetAction.LitterEnd, 30000);
        // Using the box lowers hygiene by 30000 and leaves the box at frame 1. Scooping then adds
        // 100000 and sets it back to frame 0.
        assertEquals(hygiene - 30000, cat.hygiene);
        assertEquals(1, cat.currentFrameLitter);

        framesUntil(() -> cat.petAction == PetAction.Idle, 10000);
        drag(cat.usrLitterX + 5, cat.usrLitterY + 5, cat.litterX + 5, cat.litterY + 5);
        assertEquals(0, cat.currentFrameLitter);
        assertEquals(hygiene - 30000 + 100000, cat.hygiene);
        refresh(1);
        // Once the box is clean, the cat does not head back to it on the next refresh.
        assertNotEquals(PetAction.goLitter, cat.petAction);
    }

    @Test
    public void handOverTheCatMakesItPurr()
    {
        savedPet();
        start();
        int love = cat.love;
        touch(MotionEvent.ACTION_DOWN, cat.usrHandX + 5, cat.usrHandY + 5);
        // Moving the hand over the cat's middle starts loving at once, with purring and 300 added
        // to love. Lifting the hand returns it to Idle and stand.
        touch(MotionEvent.ACTION_MOVE, cat.catX + cat.spriteWidth / 2, cat.catY + cat.spriteHeight / 2);
        assertEquals(PetAction.Loving, cat.petAction);
        assertEquals(Animation.love, cat.animation);
        assertTrue(cat.mppurr.isPlaying());
        assertEquals(love + 300, cat.love);
        touch(MotionEvent.ACTION_UP, cat.catX + cat.spriteWidth / 2, cat.catY + cat.spriteHeight / 2);
        assertEquals(PetAction.Idle, cat.petAction);
        assertEquals(Animation.stand, cat.animation);
        assertFalse(cat.mppurr.isPlaying());
    }

    @Test
    public void lampPutsTheCatToSleepAndWakesIt()
    {
        savedPet("tired", 20000);
        start();
        // The pixel at (5, 100) is sampled before and after the lamp, and both its red and its
        // green must drop.
        int room = screen().getPixel(5, 100);
        tap(cat.usrLightX + 5, cat.usrLightY + 5);
        assertEquals(PetAction.Sleeping, cat.petAction);
        assertTrue(cat.mpsleep.isPlaying());
        int dimmed = screen().getPixel(5, 100);
        assertTrue(Color.red(dimmed) < Color.red(room) && Color.green(dimmed) < Color.green(room));
        refresh(2);
        // Two refreshes while asleep add 600 to tired, that is 300 for each 500 ms refresh.
        assertEquals(20000 + 600, cat.tired);
        tap(cat.usrLightX + 5, cat.usrLightY + 5);
        assertEquals(PetAction.Idle, cat.petAction);
        assertFalse(cat.mpsleep.isPlaying());
    }

    @Test
    public void catMeowsWalksTurnsAtTheEdgeAndIdles()
    {
        // The cat starts at x 300 of the 320-wide test screen, facing direction 1.
        savedPet("petx", 300, "direction", 1);
        start();
        tap(cat.catX + cat.spriteWidth / 2, cat.catY + cat.spriteHeight / 2);
        assertTrue(cat.mpmeow.isPlaying() || cat.mpmeow2.isPlaying());

        cat.setAnimation(Animation.walkRightdown);
        // Walking right-down turns into walking left-down within 2 s of frames, after which one
        // update lowers catX.
        framesUntil(() -> cat.animation == Animation.walkLeftdown, 2000);
        int x = cat.catX;
        panel.update();
        assertTrue(cat.catX < x);

        cat.setAnimation(Animation.stand);
        // The loop gives the standing cat up to 25 refreshes, each with 500 ms of real time, to
        // start an animation by itself, since one refresh alone need not start it.
        for(int i = 0; i < 25 && cat.petAction != PetAction.Animation; i++)
        {
            refresh(1);
            sleep(500);
        }
        assertEquals(PetAction.Animation, cat.petAction);
    }
}
