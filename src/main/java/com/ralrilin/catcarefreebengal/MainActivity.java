package com.ralrilin.catcarefreebengal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.wxfthgdptvfogeqbtv.AdController;

/**
 * The start screen: takes the pet's name, gender and sound setting, then shows the game.
 */
public class MainActivity extends Activity
{
    private MainGamePanel gamePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // The name, gender and sound setting are read when start is pressed, and the game panel
        // then replaces this layout.
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String petname = ((EditText)findViewById(R.id.editText1)).getText().toString();
                // the first gender in gender_arrays is male
                boolean male = ((Spinner)findViewById(R.id.spinner1)).getSelectedItemPosition() == 0;
                boolean sound = ((ToggleButton)findViewById(R.id.toggleButton1)).isChecked();

                AdController wallAd = new AdController(MainActivity.this);
                AdController bannerAd = new AdController(MainActivity.this);
                gamePanel = new MainGamePanel(MainActivity.this, petname, male, wallAd, bannerAd);
                gamePanel.EnableSound(sound);
                // a new pet is named by the panel; this renames a saved one
                if(petname.length() > 0) gamePanel.setPetName(petname);
                setContentView(gamePanel);
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(gamePanel != null)
        {
            // The loop is paused first so frames do not change the values while they are saved; a
            // frame already under way may still finish.
            gamePanel.thread.onPause();
            gamePanel.saveAllData();
            gamePanel.PauseAllSounds();
            // Takes the periodic refresh off the handler; onResume gives the panel a new one
            // through newHandler.
            gamePanel.handler.removeCallbacks(gamePanel.pauserRun);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // a panel exists here only after a pause, which took its refresh off the handler
        if(gamePanel != null) gamePanel.newHandler();
    }

    @Override
    protected void onDestroy()
    {
        // The panel is null if start was never pressed.
        if(gamePanel != null)
        {
            // Ends the loop, because run returns on an interrupt, even one that arrives while it
            // sleeps.
            gamePanel.thread.interrupt();
            gamePanel.StopSounds();
            gamePanel.Recycle();
        }
        super.onDestroy();
    }
}
