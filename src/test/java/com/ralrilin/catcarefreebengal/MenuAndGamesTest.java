/*
 * Checks the menu and the play screen with its two games, rock-paper-scissors and catching mice.
 * The helpers turn the cat's layout fields (wallTop, gameBottom, adButtom, usrPlayX) into tap
 * positions on the 320 x 470 test screen. Each test opens a screen by tapping as a player would.
 * It then asserts on the cat's flags and scores, on the mice array read from the panel's private
 * field, on saved preferences, on drawn texts and pixels, or on the started share intent.
 */
package com.ralrilin.catcarefreebengal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ralrilin.catcarefreebengal.model.MiceAnimation;
import com.ralrilin.catcarefreebengal.model.MiceAnimationArray;

import org.junit.Test;
import java.util.List;
import org.robolectric.util.ReflectionHelpers;

/** The menu, the play screen, rock-paper-scissors and the mice. */
public class MenuAndGamesTest extends GameTestBase
{
    /** The middle of the menu's button on row k (floor 4, wall 6, other games 8, share 10). */
    float menuButtonY(int k)
    {
        // For example, with wallTop 40, row 4 lies at 80 + 4.75 * 20 = 175.
        return cat.wallTop * 2 + (k + 0.75f) * (cat.wallTop / 2);
    }

    void openMenu()
    {
        // Taps the middle of the config icon, which sits against the right edge of the 320-wide
        // screen, half a wallTop down.
        tap(320 - cat.config.getWidth() / 2, cat.wallTop / 2 + cat.config.getHeight() / 2);
    }

    void openPlay()
    {
        tap(cat.usrPlayX + 5, cat.usrPlayY + 5);
    }

    int ysplitter()
    {
        // A quarter of the height left after wallTop, gameBottom and adButtom. The game cells are
        // placed in multiples of this value below wallTop.
        return (470 - cat.gameBottom - cat.wallTop - cat.adButtom) / 4;
    }

    MiceAnimationArray mice()
    {
        return ReflectionHelpers.getField(panel, "miceAnimations");
    }

    @Test
    public void menuShowsThePetAndStepsFloorsAndWallsRound()
    {
        // currentAge 1.15 is expected to show as a kitten, and floor and wall start at their tenth
        // choices so that stepping wraps.
        savedPet("currentAge", 1.15f, "catgender", "Female", "floor", "floorflat10", "wall", "wall10");
        start();
        openMenu();
        assertTrue(cat.menuvisible);
        List<String> texts = texts();
        assertTrue(texts.contains("Gender: Female"));
        assertTrue(texts.contains("Stage: Kitten"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Age: ")));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Weight: ")));

        // Each tap on a row steps its choice forward and wraps after ten. Two taps take the floor
        // from floorflat10 to floorflat1 and then floorflat2, and one tap takes the wall from
        // wall10 to wall1.
        tap(240, menuButtonY(4));
        assertEquals(Color.rgb(161, 136, 127), screen().getPixel(5, 200));
        tap(240, menuButtonY(4));
        tap(240, menuButtonY(6));
        panel.saveAllData();
        assertEquals("floorflat2", prefs().getString("floor", null));
        assertEquals("wall1", prefs().getString("wall", null));

        // A tap at (40, 300), away from the buttons, closes the menu.
        tap(40, 300);
        assertFalse(cat.menuvisible);
    }

    @Test
    public void menuAsksForTheWallAdAndShares()
    {
        savedPet();
        start();
        openMenu();
        tap(240, menuButtonY(8));
        tap(240, menuButtonY(8));
        // Each tap on the other-games row asks the wall ad for one more ad, so two taps count 2.
        assertEquals(2, panel.wallAd.adsAsked);

        tap(240, menuButtonY(10));
        // Sharing starts a chooser that wraps an ACTION_SEND, whose text ends with the store
        // details link for the package.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ralrilin.catcarefreebengal"));
    }

    @Test
    public void playOffersTwoGamesAndTheXClosesIt()
    {
        savedPet();
        start();
        openPlay();
        assertTrue(cat.PlayGame);
        assertTrue(texts().contains("Choose a game"));
        // The X sits at the right edge, half a wallTop below wallTop.
        tap(315, cat.wallTop + cat.wallTop / 2);
        assertFalse(cat.PlayGame);
    }

    @Test
    public void rockPaperScissorsRoundAndPlayAgain()
    {
        savedPet("play", 10000);
        start("Tom", true, true);
        openPlay();
        // The first tap opens rock-paper-scissors in the left fifth of the first row. The same
        // spot then picks rock, so rspResultUser is 0.
        tap(320 / 5 + 5, cat.wallTop + ysplitter() + 5);
        assertTrue(cat.rspvisible);
        tap(320 / 5 + 5, cat.wallTop + ysplitter() + 5);
        assertTrue(cat.rspResult);
        assertEquals(0, cat.rspResultUser);
        List<String> texts = texts();
        // the cat's pick against the player's rock: 0 rock draws, 1 scissors loses, 2 paper wins
        String[] results = {"Draw!", "You won!", "Tom won!"};
        int[] rises = {6000, 3000, 9000};
        assertTrue(texts.contains(results[cat.rspResultCat]));
        // For example, if the cat picks 2, paper beats rock and play goes from 10000 to 19000.
        assertEquals(10000 + rises[cat.rspResultCat], cat.play);

        // The play-again button is centred, 3.5 splitters below wallTop.
        tap(160, cat.wallTop + 3.5f * ysplitter() + 5);
        assertFalse(cat.rspResult);
    }

    @Test
    public void rockPaperScissorsOutcomesAreCountedOnce()
    {
        savedPet();
        start();
        // rows: the player's rock, scissors, paper; columns: the cat's
        int[][] rises = {{6000, 3000, 9000}, {9000, 6000, 3000}, {3000, 9000, 6000}};
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for(int user = 0; user < 3; user++)
        {
            for(int pick = 0; pick < 3; pick++)
            {
                cat.play = 0;
                cat.rspResultUser = user;
                cat.rspResultCat = pick;
                cat.rspResult = true;
                cat.rspCountRes = true;
                cat.drawRsp(canvas);
                // Drawing twice with rspCountRes set checks that the rise is added once, not once
                // per frame.
                cat.drawRsp(canvas);
                assertEquals(rises[user][pick], cat.play);
            }
        }
    }

    @Test
    public void miceAreCaughtAndOneThatGetsAwayEndsTheGame()
    {
        savedPet("play", 10000);
        start();
        openPlay();
        // The mice game is in the right fifth of the first row, and its first update puts out 3
        // mice.
        tap(320 - 320 / 5 - 5, cat.wallTop + ysplitter() + 5);
        assertTrue(cat.miceGame);
        panel.update();
        assertEquals(3, mice().miceAnimations.size());
        MiceAnimation mouse = mice().miceAnimations.get(0);
        // The mouse is moved to x 100 so that the tap lands on it.
        mouse.miceX = 100;
        tap(mouse.miceX + 1, mouse.miceY + 1);
        // A catch adds 500 to play. The caught mouse, like one set dead, leaves the list on the
        // next update.
        assertEquals(10500, cat.play);
        panel.update();
        assertFalse(mice().miceAnimations.contains(mouse));
        MiceAnimation dead = mice().miceAnimations.get(0);
        mice().setDead(dead);
        panel.update();
        assertFalse(mice().miceAnimations.contains(dead));

        // With no more catches, a mouse gets away within 5 s of frames, which ends the game until
        // play again is tapped.
        framesUntil(() -> mice().gameover, 5000);
        assertTrue(mice().gameover);
        assertTrue(texts().contains("Game over"));
        tap(mice().playagainX + 2, mice().playagainY + 2);
        assertFalse(mice().gameover);
    }

    @Test
    public void everyTenSecondsOneMoreMouseUpToTen()
    {
        savedPet();
        start();
        openPlay();
        tap(320 - 320 / 5 - 5, cat.wallTop + ysplitter() + 5);
        MiceAnimationArray mice = mice();
        mice.update(System.currentTimeMillis());
        // Backdating startTime by 11 s adds one mouse, taking 3 to 4 in both the count and the
        // list. At 10 the count stays at 10.
        mice.startTime -= 11000;
        mice.update(System.currentTimeMillis());
        assertEquals(4, mice.micenumbers);
        assertEquals(4, mice.miceAnimations.size());
        mice.micenumbers = 10;
        mice.startTime -= 11000;
        mice.update(System.currentTimeMillis());
        assertEquals(10, mice.micenumbers);
    }
}
