/*
 * Gold calculator activity: the calculate click hides the keyboard, parses the field as a double
 * and prices it with the static doCalcResourceToGems. It shows the whole-number result and makes
 * the gem image, the count and a button to GenerateGems visible. The gold table is identical to
 * the one in Elixir2. Back goes to MainActivity and finishes this screen, and ad lifecycle calls
 * follow onPause and onResume.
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

public class GoldCal extends AppCompatActivity {
    Button bt;
    Button genGems;
    EditText ed;
    TextView count;
    ImageView gem;
    /**
     * Holds the latest cost. It is whole because every branch rounds or multiplies rounded values.
     */
    double gems;
    StartAppAd startAppAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);
        setContentView(R.layout.activity_gold_cal);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set in onCreate, so it exists before onPause or onResume can call it.
        startAppAd = new StartAppAd(this);
        ed = findViewById(R.id.editText);
        bt = findViewById(R.id.button);

        genGems = findViewById(R.id.button10);
        gem = findViewById(R.id.imageView);
        count = findViewById(R.id.textView);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Parses only non-empty input. An empty field, or one that is no number, just shows the
                // toast.
                if(ed.getText().toString().length() > 0) {
                    try {
                        gems = doCalcResourceToGems(Double.parseDouble(ed.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(),"Enter Value",Toast.LENGTH_LONG).show();
                        return;
                    }
                    gem.setVisibility(View.VISIBLE);
                    count.setVisibility(View.VISIBLE);
                    genGems.setVisibility(View.VISIBLE);
                    // The int cast drops the ".0" a double would print. It is exact while the cost
                    // fits an int.
                    int g = (int)gems;
                    count.setText(""+g);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Enter Value",Toast.LENGTH_LONG).show();
                }
            }
        });
        genGems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(GoldCal.this,GenerateGems.class);
                startActivity(i);
            }
        });
    }
    /**
     * Hides the soft keyboard using the focused view's token. It does nothing when no view has
     * focus.
     */
    private void hideKeyboard()
    {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    // Linear interpolation between the range steps; amounts above a full storage
    // are priced as whole storages plus the remainder.
    public static double doCalcResourceToGems(double resources){

        // Amounts up to ranges[0] cost gems[0]. Each following pair gives the amount at which the
        // cost reaches the next gem count.
        double ranges[] = {100,1000,10000,100000,1000000,10000000};
        double gems[] = {1,5,25,125,600,3000};
        double storagemax = 8001000;

        if(resources <= 0)
            return 0;
        else if(resources <= ranges[0])
            return (gems[0]);
        // Example for 500: i=1 matches, round(400/(900/4) + 1) = round(2.78) = 3. Example for
        // 50000: i=3 matches, round(40000/900 + 25) = round(69.44) = 69.
        for(int i = 1;i < ranges.length-1;i++){
            if(resources <= ranges[i]){
                return ( Math.round( (resources-ranges[i-1]) / ((ranges[i]-ranges[i-1])/(gems[i]-gems[i-1])) + gems[i-1] ) );
            }
        }
        // Amounts from 1000000 to storagemax share the last slope, 3750 per gem, so the full
        // 8001000 costs 2467.
        if(resources <= storagemax)
        {
            System.out.println("2"+ranges.length);
            return Math.round((resources-ranges[ranges.length-2]) / ((ranges[ranges.length-1]-ranges[ranges.length-2])/(gems[gems.length-1]-gems[gems.length-2])) + gems[gems.length-2]);
        }
        System.out.println("3");
        // 16002000 is exactly two storages: the remainder 0 costs 0, and 2 × 2467 gives 4934.
        return ( doCalcResourceToGems(resources % storagemax) + Math.floor(resources/storagemax)*doCalcResourceToGems(storagemax) );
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
    @Override
    public void onBackPressed(){
        // Opens MainActivity and finishes this screen instead of the default back.
        Intent in = new Intent(GoldCal.this,MainActivity.class);
        startActivity(in);
        finish();
    }
}
