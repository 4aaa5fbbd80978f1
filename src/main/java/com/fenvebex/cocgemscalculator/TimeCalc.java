/*
 * Activity that converts a duration entered as days, hours and minutes into a gem cost. A click
 * hides the keyboard, resets the three parsed values and reads each non-empty field. It sums the
 * accepted values into seconds, prices them with calculateGems and shows the floored result along
 * with the gem image, the count and a button to GenerateGems. Back goes to MainActivity and
 * finishes this screen, and pause and resume are passed on to the ad object.
 */
package com.fenvebex.cocgemscalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class TimeCalc extends AppCompatActivity {
    Button btn;
    Button genGems;
    EditText day,hrs,min;
    double gems;
    TextView count;
    ImageView gem;
    StartAppAd startAppAd;
    /**
     * Parsed field values. They are reset to 0 on every click, so a field left empty contributes
     * nothing from an earlier click.
     */
    int dayi,hrsi,mini;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);
        setContentView(R.layout.activity_time_calc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        day = findViewById(R.id.day);
        hrs = findViewById(R.id.hrs);
        min = findViewById(R.id.min);

        btn = findViewById(R.id.button);
        genGems = findViewById(R.id.button12);
        gem = findViewById(R.id.imageView);
        count = findViewById(R.id.textView);
        startAppAd = new StartAppAd(this);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                dayi = 0;mini = 0;hrsi = 0;
                // Runs when at least one field has text. The others stay 0.
                if(day.getText().toString().length() > 0 || min.getText().toString().length() > 0 || hrs.getText().toString().length() > 0) {
                    if(day.getText().toString().length() > 0)
                        dayi = Integer.parseInt(day.getText().toString());
                    if(min.getText().toString().length() > 0)
                    {
                        // A value of 60 or more shows a toast but does not stop the click: mini
                        // stays 0 and the cost is still computed from the other fields.
                        if(Integer.parseInt(min.getText().toString()) < 60)
                            mini = Integer.parseInt(min.getText().toString());
                        else
                        Toast.makeText(getApplicationContext(),"Enter Minutes Correctly(0-59)",Toast.LENGTH_SHORT).show();
                    }
                    if(hrs.getText().toString().length() > 0)
                    {
                        // Hours of 24 or more behave like out-of-range minutes: toast, hrsi stays
                        // 0, and the calculation continues.
                        if(Integer.parseInt(hrs.getText().toString()) < 24)
                            hrsi = Integer.parseInt(hrs.getText().toString());
                        else
                        Toast.makeText(getApplicationContext(),"Enter Hours Correctly(0-23)",Toast.LENGTH_SHORT).show();
                    }
                    double sec = 0;
                    // The > 0 guards make negative entries count as zero. The 24.0 makes the day
                    // product a double, so a large day count does not overflow int arithmetic.
                    if(dayi > 0)
                        sec = dayi*24.0*60*60;
                    if(hrsi > 0)
                        sec = sec + (hrsi*60*60);
                    if(mini > 0)
                        sec = sec + (mini*60);


                    // Example: 1 hour 30 minutes gives 5400 seconds, so the cost is floor(20 +
                    // 0.002898 × 1800) = floor(25.22) = 25.
                    gems = calculateGems(sec);
                    gem.setVisibility(View.VISIBLE);
                    count.setVisibility(View.VISIBLE);
                    genGems.setVisibility(View.VISIBLE);
                    // calculateGems already floors, so the cast only drops the ".0".
                    int g = (int)gems;
                    count.setText(""+g);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Enter at least 1 Value",Toast.LENGTH_LONG).show();
                }
            }
        });
        genGems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TimeCalc.this,GenerateGems.class);
                startActivity(i);
            }
        });
    }
    // Piecewise linear gem cost for the given number of seconds (minute, hour, day brackets).
    private double calculateGems(double sec)
    {
        double g = 0;
        // The brackets meet almost at their edges: 3600 seconds gives 1 + 0.005367 × 3540 =
        // 19.999, which floors to 19, while the next bracket starts at 20. In the same way, 86400
        // gives 259.95, which floors to 259, against 260 above it.
        if(sec == 0)
            g = 0;
        else if(sec <= 60)
            g = 1;
        else if(sec <= 3600)
            g = 1 + 0.005367*(sec-60);
        else if(sec <= 86400)
            g = 20 + 0.002898*(sec-60*60);
        else
        {
            // Beyond a day the rate is 0.001427 per second. For example, 1 day 1 hour (90000 s)
            // gives floor(260 + 5.14) = 265.
            g = 260 + 0.001427 * (sec-24*60*60);
        }
        return Math.floor(g);
    }
    /**
     * Dismisses the soft keyboard for the focused view. It does nothing if no view has focus.
     */
    private void hideKeyboard()
    {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    public void onBackPressed(){
        // Opens MainActivity and finishes this screen instead of the default back.
        Intent in = new Intent(TimeCalc.this,MainActivity.class);
        startActivity(in);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the lifecycle event on to the ad object created in onCreate.
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
}
