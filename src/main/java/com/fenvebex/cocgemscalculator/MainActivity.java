/*
 * Shows the launcher layout, sets its toolbar as the action bar, and wires four buttons so that
 * each click starts one calculator screen: GoldCal, Elixir2, DarkElixirCal or TimeCalc.
 */
package com.fenvebex.cocgemscalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Launcher screen: one button for each calculator.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The open calls must come after setContentView, because findViewById looks the buttons up
        // in the inflated layout.
        open(R.id.gold, GoldCal.class);
        open(R.id.elixir, Elixir2.class);
        open(R.id.darkElixir, DarkElixirCal.class);
        open(R.id.time, TimeCalc.class);
    }
    /**
     * Starts screen with an explicit intent on each click; screen is final so the anonymous
     * listener can capture it.
     */
    private void open(int buttonId, final Class<?> screen)
    {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this,screen);
                startActivity(i);
            }
        });
    }
}
