/*
 * Activity that parses the text field as a double, prices it with its own elixir table and reports
 * the cost in a toast.
 */
package com.fenvebex.cocgemscalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Elixir extends AppCompatActivity {

    EditText ed;
    Button bt;
    double gems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elixir);
        ed = findViewById(R.id.editText);
        bt = findViewById(R.id.button);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty field also lands in the catch, because parsing empty text throws
                    // NumberFormatException.
                    gems = doCalcResourceToGems(Double.parseDouble(ed.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(),"Enter Value",Toast.LENGTH_LONG).show();
                    return;
                }
                // gems is concatenated as a double, so an input of 5000 shows as 14.0, from
                // round((5000-1000)/450 + 5).
                Toast.makeText(getApplicationContext(),"Calculated Gems = "+gems,Toast.LENGTH_LONG).show();
            }
        });
    }

    // Linear interpolation between the range steps; amounts above a full storage
    // are priced as whole storages plus the remainder.
    public static double doCalcResourceToGems(double resources){

        // Same scheme as the dark elixir table, scaled up: 100 costs 1 gem. The last segment runs
        // from 1000000 to 10000000 at 3750 per gem, so storagemax 8001000 costs round(7001000/3750
        // + 600) = 2467.
        double ranges[] = {100,1000,10000,100000,1000000,10000000};
        double gems[] = {1,5,25,125,600,3000};
        double storagemax = 8001000;

        if(resources <= 0)
            return 0;
        else if(resources <= ranges[0])
            return (gems[0]);
        for(int i = 1;i < ranges.length-1;i++){
            if(resources <= ranges[i]){
                return ( Math.round( (resources-ranges[i-1]) / ((ranges[i]-ranges[i-1])/(gems[i]-gems[i-1])) + gems[i-1] ) );
            }
        }
        if(resources <= storagemax)
        {
            System.out.println("2"+ranges.length);
            return Math.round((resources-ranges[ranges.length-2]) / ((ranges[ranges.length-1]-ranges[ranges.length-2])/(gems[gems.length-1]-gems[gems.length-2])) + gems[gems.length-2]);
        }
        System.out.println("3");
        return ( doCalcResourceToGems(resources % storagemax) + Math.floor(resources/storagemax)*doCalcResourceToGems(storagemax) );
    }
}
