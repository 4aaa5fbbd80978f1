/*
 * Activity that turns an amount of dark elixir typed into a field into a gem cost and shows it. A
 * click on the calculate button hides the keyboard, parses the text as a double, passes it to the
 * static doCalcResourceToGems and writes the result into the count view. It then reveals the gem
 * image, the count and a second button that opens GenerateGems. Back returns to MainActivity and
 * closes this screen, and pause and resume are passed on to the ad object made in onCreate.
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

public class DarkElixirCal extends AppCompatActivity {

    Button bt;
    Button gemGen;
    EditText ed;
    TextView count;
    ImageView gem;
    /**
     * Last computed cost. Every branch of doCalcResourceToGems yields a whole number, so the int
     * cast before display only drops the ".0" while the value is within int range.
     */
    double gems;
    StartAppAd startAppAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);
        setContentView(R.layout.activity_dark_elixir_cal);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ed = findViewById(R.id.editText);
        bt = findViewById(R.id.button);
        gemGen = findViewById(R.id.button11);
        gem = findViewById(R.id.imageView);
        count = findViewById(R.id.textView);
        // Created here so that onPause and onResume, which always run after onCreate, find it set.
        startAppAd = new StartAppAd(this);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Parses only when the field has text. An empty field, or text that is no number,
                // shows a toast and leaves the result views as they were.
                if(ed.getText().toString().length() > 0) {
                    try {
                        gems = doCalcResourceToGems(Double.parseDouble(ed.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),"Enter Value",Toast.LENGTH_LONG).show();
                        return;
                    }
                    gem.setVisibility(View.VISIBLE);
                    count.setVisibility(View.VISIBLE);
                    gemGen.setVisibility(View.VISIBLE);
                    int g = (int)gems;
                    count.setText(""+g);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Enter Value",Toast.LENGTH_LONG).show();
                }
            }
        });
        gemGen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DarkElixirCal.this,GenerateGems.class);
                startActivity(i);
            }
        });
    }

    // Linear interpolation between the range steps; amounts above a full storage
    // are priced as whole storages plus the remainder.
    public static double doCalcResourceToGems(double resources){

        // Parallel tables: the cost reaches gems[i] at the amount ranges[i]. storagemax is the
        // largest amount priced in one piece, and larger amounts are split by the recursion at the
        // end.
        double ranges[] = {1,10,100,1000,10000,100000};
        double gems[] = {1,5,25,125,600,3000};
        double storagemax = 200000;

        if(resources <= 0)
            return 0;
        else if(resources <= ranges[0])
            return (gems[0]);
        // The loop stops at ranges.length-2, so amounts above ranges[4] (10000) fall through to
        // the last segment. Example: 50 matches at i=2, giving round((50-10)/((100-10)/(25-5)) +
        // 5) = round(8.89 + 5) = 14.
        for(int i = 1;i < ranges.length-1;i++){
            if(resources <= ranges[i]){
                return ( Math.round( (resources-ranges[i-1]) / ((ranges[i]-ranges[i-1])/(gems[i]-gems[i-1])) + gems[i-1] ) );
            }
        }
        // From 10000 up to storagemax the 10000 to 100000 slope (37.5 per gem) applies, and it
        // extends past 100000. For example, 200000 costs round(190000/37.5 + 600) = 5667.
        if(resources <= storagemax)
        {
            System.out.println("2"+ranges.length);
            return Math.round((resources-ranges[ranges.length-2]) / ((ranges[ranges.length-1]-ranges[ranges.length-2])/(gems[gems.length-1]-gems[gems.length-2])) + gems[gems.length-2]);
        }
        System.out.println("3");
        // Example for 450000: the remainder 50000 costs round(40000/37.5 + 600) = 1667, plus
        // floor(2.25) = 2 full storages at 5667 each, for a total of 13001. An exact multiple of
        // storagemax leaves a remainder of 0, which costs 0.
        return ( doCalcResourceToGems(resources % storagemax) + Math.floor(resources/storagemax)*doCalcResourceToGems(storagemax) );
    }
    /**
     * Closes the soft keyboard using the focused view's window token. When no view has focus,
     * nothing is done.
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
        // Opens MainActivity explicitly and finishes this screen instead of using the default back
        // behaviour.
        Intent in = new Intent(DarkElixirCal.this,MainActivity.class);
        startActivity(in);
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
}
