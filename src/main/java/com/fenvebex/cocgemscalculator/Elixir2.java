/*
 * Elixir calculator screen: a click hides the keyboard, parses the field as a double, prices it
 * with the static doCalcResourceToGems and shows the result. It also reveals the gem image, the
 * count and a button leading to GenerateGems. The elixir table matches the one in Elixir and
 * GoldCal. Back opens MainActivity and finishes this activity, and pause and resume are passed on
 * to the ad object created in onCreate.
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

public class Elixir2 extends AppCompatActivity {
    Button bt;
    Button genButton;
    EditText ed;
    TextView count;
    ImageView gem;
    /**
     * Latest cost. It is always a whole number, so the int cast only removes the ".0" while the
     * value fits an int.
     */
    double gems;
    StartAppAd startAppAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);
        setContentView(R.layout.activity_elixir2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ed = findViewById(R.id.editText);
        bt = findViewById(R.id.button);
        genButton = findViewById(R.id.button9);
        gem = findViewById(R.id.imageView);
        count = findViewById(R.id.textView);
        startAppAd = new StartAppAd(this);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // The empty-field check runs before parsing. With no text, or text that is no number,
                // only the toast appears.
                if(ed.getText().toString().length() > 0) {
                    try {
                        gems = doCalcResourceToGems(Double.parseDouble(ed.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),"Enter Value",Toast.LENGTH_LONG).show();
                        return;
                    }
                    gem.setVisibility(View.VISIBLE);
                    count.setVisibility(View.VISIBLE);
                    genButton.setVisibility(View.VISIBLE);
                    // Casting avoids the decimal point that concatenating a double would add.
                    int g = (int)gems;
                    count.setText(""+g);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Enter Value",Toast.LENGTH_LONG).show();
                }
            }
        });
        genButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Elixir2.this,GenerateGems.class);
                startActivity(i);
            }
        });

    }
    // Linear interpolation between the range steps; amounts above a full storage
    // are priced as whole storages plus the remainder.
    public static double doCalcResourceToGems(double resources){

        // ranges[i] is the amount at which the cost reaches gems[i]. Amounts up to 100 cost 1 gem,
        // and 0 or less cost nothing.
        double ranges[] = {100,1000,10000,100000,1000000,10000000};
        double gems[] = {1,5,25,125,600,3000};
        double storagemax = 8001000;

        if(resources <= 0)
            return 0;
        else if(resources <= ranges[0])
            return (gems[0]);
        // Covers segments up to ranges[4] (1000000). Example: 5000 matches at i=2, giving
        // round(4000/(9000/20) + 5) = round(8.89 + 5) = 14.
        for(int i = 1;i < ranges.length-1;i++){
            if(resources <= ranges[i]){
                return ( Math.round( (resources-ranges[i-1]) / ((ranges[i]-ranges[i-1])/(gems[i]-gems[i-1])) + gems[i-1] ) );
            }
        }
        // Above 1000000 the last segment's slope of 3750 per gem applies. For example, 2000000
        // costs round(1000000/3750 + 600) = round(866.67) = 867.
        if(resources <= storagemax)
        {
            System.out.println("2"+ranges.length);
            return Math.round((resources-ranges[ranges.length-2]) / ((ranges[ranges.length-1]-ranges[ranges.length-2])/(gems[gems.length-1]-gems[gems.length-2])) + gems[gems.length-2]);
        }
        System.out.println("3");
        // Example for 10000000: the remainder 1999000 costs round(999000/3750 + 600) = 866, plus
        // floor(1.25) = 1 full storage at 2467, for 3333. The recursion ends because the remainder
        // is always below storagemax.
        return ( doCalcResourceToGems(resources % storagemax) + Math.floor(resources/storagemax)*doCalcResourceToGems(storagemax) );
    }

    /**
     * Hides the soft keyboard for the focused view. If no view has focus, nothing happens.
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
        // Replaces the default back behaviour: opens MainActivity and finishes this screen.
        Intent in = new Intent(Elixir2.this,MainActivity.class);
        startActivity(in);
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Keeps the ad object in step with the activity lifecycle.
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
}
