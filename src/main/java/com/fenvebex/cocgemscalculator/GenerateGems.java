/*
 * Screen with a rate button that opens a store page through a view intent, and a second button.
 * When both text fields hold text, the second button shows a cancelable spinner dialog for five
 * seconds and then a success toast. The entered username and amount are only checked for being
 * non-empty and are not read anywhere else. Back opens MainActivity and finishes this screen.
 */
package com.fenvebex.cocgemscalculator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class GenerateGems extends AppCompatActivity {
    Button rateButton;
    Button genButton;
    EditText username;
    EditText gemAmount;
    StartAppAd startAppAd;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_gems);
        rateButton = findViewById(R.id.button7);
        genButton = findViewById(R.id.button8);
        username = findViewById(R.id.editText);
        gemAmount = findViewById(R.id.editText2);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // ACTION_VIEW with a web URI goes to whichever installed app handles the link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.cocgemscalculator"));
                startActivity(browserIntent);
            }
        });
        genButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // length() counts characters, so any text, even spaces, passes this check.
                if(username.length()>0 && gemAmount.length()>0) {
                    // Each click makes a new dialog and stores it in the field. The delayed task
                    // dismisses whichever dialog the field holds when it runs.
                    progressDialog = new ProgressDialog(v.getContext());
                    progressDialog.setCancelable(true);
                    progressDialog.setMessage("Please Wait ...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setProgress(0);
                    progressDialog.setMax(10);
                    progressDialog.show();
                    final Handler handler = new Handler();
                    // The Handler is tied to the thread the click runs on, the main thread. The
                    // task therefore runs there after 5000 ms even if the user cancelled the
                    // dialog before then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Gems Added Successfully..",Toast.LENGTH_SHORT).show();
                        }

                    }, 5000);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Username and Gems Correctly..",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    @Override
    public void onBackPressed(){
        // Returns to MainActivity and closes this screen instead of the default back.
        Intent in = new Intent(GenerateGems.this,MainActivity.class);
        startActivity(in);
        finish();
    }


}
