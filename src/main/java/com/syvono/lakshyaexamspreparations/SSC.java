/*
 * Shows a random SSC question with four options. A single database row supplies the question, the
 * options, the answer text and the Q_id. random picks a number, and starter reads that row into
 * shared fields and fills the views. op1 to op4 mark a wrong pick red using the answer number
 * looked up by Q_id. AnswerT then marks the correct option green by matching the answer text
 * against the option texts, and falls back to a dialog when none matches. Ads load in onCreate,
 * show on back press, and starter requests a second interstitial on a counter.
 */
package com.syvono.lakshyaexamspreparations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.util.Random;

/**
 * Quiz screen for SSC questions, where one row from getSSC holds the question, four options, the
 * answer text and the Q_id of the answer number.
 */
public class SSC extends Activity {
    TextView Q,O1,O2,O3,O4;
    DBHelper dbHelper;
    int adwaCMPY=1;
    /**
     * Counts question loads for the interstitial check in starter; because it starts at 1, the
     * first check sees 2.
     */
    int adNumber=1;
    /**
     * Filled by starter from one row. Option_Id is not set here, and Q_id is used only to look up
     * the answer number for the red marking.
     */
    String Question_Number,Option_Id,Q_id,Question,Option1,Option2,Option3,Option4,Answer;
    private AdView adView;
    private com.google.android.gms.ads.AdView mAdView;


    private InterstitialAd interstitial;
    int winner=0;

    /**
     * The views and dbHelper are assigned before random(), which writes to O1–O4 and queries
     * through dbHelper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        Q = (TextView) findViewById(R.id.Question);
        O1 = (TextView) findViewById(R.id.option1);
        O2 = (TextView) findViewById(R.id.option2);
        O3 = (TextView) findViewById(R.id.option3);
        O4 = (TextView) findViewById(R.id.option4);



        dbHelper = new DBHelper(this);
        try {
            // An IOException is only printed, and onCreate carries on to random().
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }





        random();


        // The full-screen ad is requested here but only shown from onBackPressed; its load
        // listener does nothing.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_fullscreen));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });





    }


    @Override
    public void onBackPressed() {


        // Shown before super.onBackPressed(), so the ad goes up as the activity closes.
        interstitial.show();
        super.onBackPressed();
    }




    /**
     * Returns true when startActivity accepted the intent and false on ActivityNotFoundException,
     * which lets xnclick decide whether to retry.
     */
    private boolean MyStartActivity(Intent intent) {
        boolean updated = false;
        try {startActivity(intent);
            updated = true;
        }
        catch (ActivityNotFoundException anfe) {
        }

        return updated;
    }

    /**
     * Opens the store page with ACTION_VIEW, tries a second time if no app handles it, and shows a
     * short toast only when both attempts fail.
     */
    public void xnclick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.examapp"));

        if(!MyStartActivity(intent)){
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.examapp"));
            if(!MyStartActivity(intent)){
                Toast toast=Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }


    }
    public void random() {
        int lineNumber;
        int numLines = 1850;
        Random r = new Random();
        // nextInt(1850) yields 0 to 1849; for example, 1200 becomes the string "1200" passed to
        // getSSC.
        lineNumber = r.nextInt(numLines);
        Question_Number = String.valueOf(lineNumber);


        starter();


        // Runs after starter, so the red and green marks from the previous answer are cleared once
        // the new question is in place.
        O1.setBackgroundColor(Color.WHITE);
        O2.setBackgroundColor(Color.WHITE);
        O3.setBackgroundColor(Color.WHITE);
        O4.setBackgroundColor(Color.WHITE);
    }

    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Builds a new com.facebook.ads interstitial on each call and shows it from onAdLoaded, as
     * soon as it has loaded; the other callbacks are left empty.
     */
    public void showFacebookInterstitial()
    {

        interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad
                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });



    }


    public void starter() {
        // winner goes up once per load alongside adNumber.
        winner++;
        adNumber++;

        // adNumber reaches 9 on the 8th load, so this fires then and again every 9 loads after
        // that (18, 27, ...).
        if (adNumber % 9 == 0) {
            showFacebookInterstitial();

        }


        Cursor cursor = dbHelper.getSSC(Question_Number);

        // If the number matches no row, no field or view changes and the previous question stays
        // on screen. If several rows match, the last one wins.
        while (cursor.moveToNext()) {

            Question = cursor.getString(1);

            Option1 = cursor.getString(2);
            Option2 = cursor.getString(3);
            Option3 = cursor.getString(4);
            Option4 = cursor.getString(5);
            Answer=cursor.getString(6);
            Q_id=cursor.getString(7);



            // The question is inserted between body tags as it is, so any markup in it is rendered
            // by the WebView.
            String yourhtmlpage = ("<html><body>"+Question+"</body></html>" );


            WebView webViews1=(WebView)findViewById(R.id.webViews1);
            webViews1.getSettings().setDefaultFontSize(20);
            webViews1.loadDataWithBaseURL(null, yourhtmlpage, "text/html", "UTF-8", null);

            // Only &quot; is replaced, for the hidden plain-text copy in Q.
            Q.setText(Question.replace("&quot;", "'"));






            // Q stays hidden; only the WebView shows the question.
            Q.setVisibility(View.GONE);



            O1.setText(Option1);
            O2.setText(Option2);
            O3.setText(Option3);
            O4.setText(Option4);





        }
        cursor.close();
    }
    public void Next(View v) {
        random();


    }

    public void Previous(View v) {
        // Previous also draws a new random question rather than returning to an earlier one.
        random();

    }
    public void Answer(View v) {
        AnswerT();

    }
    /**
     * Red marks option 1 if the answer number of Q_id is not 1; AnswerT then shows the right one in
     * green.
     */
    public void op1(View v) {
        Cursor cursor = dbHelper.getquestion_answer_info(Q_id);
        while (cursor.moveToNext()) {
            String AnswerNumber = cursor.getString(1);


            if (Integer.parseInt(AnswerNumber) != 1) {
                O1.setBackgroundColor(Color.RED);
            }
        }
        cursor.close();
        AnswerT();


    }

    /**
     * Same check as op1 for option 2. For example, an answer number of 4 paints O2 red. The red
     * mark comes from the stored answer number, while AnswerT picks the green option by text.
     */
    public void op2(View v) {
        Cursor cursor = dbHelper.getquestion_answer_info(Q_id);
        while (cursor.moveToNext()) {
            String AnswerNumber = cursor.getString(1);


            if (Integer.parseInt(AnswerNumber) != 2) {
                O2.setBackgroundColor(Color.RED);
            }
        }
        cursor.close();
        AnswerT();


    }

    public void op3(View v) {
        Cursor cursor = dbHelper.getquestion_answer_info(Q_id);
        while (cursor.moveToNext()) {
            String AnswerNumber = cursor.getString(1);


            if (Integer.parseInt(AnswerNumber) != 3) {
                O3.setBackgroundColor(Color.RED);
            }
        }
        cursor.close();
        AnswerT();


    }
    /**
     * Same check for option 4. Integer.parseInt throws NumberFormatException if the stored answer
     * number is not a whole number.
     */
    public void op4(View v) {
        Cursor cursor = dbHelper.getquestion_answer_info(Q_id);
        while (cursor.moveToNext()) {
            String AnswerNumber = cursor.getString(1);


            if (Integer.parseInt(AnswerNumber) != 4) {
                O4.setBackgroundColor(Color.RED);
            }
        }
        cursor.close();
        AnswerT();


    }



    /**
     * Green goes to the first option whose text equals Answer exactly. String.equals is case- and
     * space-sensitive, so with Option2 "Delhi" and Answer "Delhi" O2 turns green, but with Answer
     * "delhi" nothing matches.
     */
    public void AnswerT(){


        if (Option1.equals(Answer)){
            O1.setBackgroundColor(Color.GREEN);
        }
        else if (Option2.equals(Answer)){
            O2.setBackgroundColor(Color.GREEN);
        }
        else if (Option3.equals(Answer)){
            O3.setBackgroundColor(Color.GREEN);
        }
        else if (Option4.equals(Answer)){
            O4.setBackgroundColor(Color.GREEN);
        }
        else {


            // Reached when no option text matches Answer. It shows the answer text in a dialog
            // that cannot be cancelled; the OK button just closes it.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    SSC.this);

            alertDialogBuilder.setIcon(R.drawable.iconcopy).setTitle("Answer").setMessage(Answer).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });





            AlertDialog alertDialog = alertDialogBuilder.create();

            // show alert dialog
            alertDialog.show();


        }

    }



}
