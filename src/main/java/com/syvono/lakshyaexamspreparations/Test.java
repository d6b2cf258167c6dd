/*
 * Shows a random general-knowledge question with four options and marks the chosen and correct
 * answers by colour. random picks a question number and calls starter, which reads Q_id, the
 * question and Option_Id. options then reads the four option texts and fills the views. op1 to op4
 * and AnswerT read the shared Q_id and option fields to look up the answer number and colour the
 * options. Ads load in onCreate and show on back press, and starter requests a second interstitial
 * on a counter.
 */
package com.syvono.lakshyaexamspreparations;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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

public class Test extends Activity {
    TextView Q,O1,O2,O3,O4;
    int adwaCMPY=1;
    int adNumber=1;

    DBHelper dbHelper;
    /**
     * Shared between starter, options and the answer handlers. Q_id keys the answer lookup and
     * Option_Id keys the option lookup, and Answer is set by AnswerT to the correct option's text.
     */
    String Question_Number,Option_Id,Q_id,Question,Option1,Option2,Option3,Option4,Answer;

    private AdView adView;
    private com.google.android.gms.ads.AdView mAdView;
    int winner=0;

    private InterstitialAd interstitial;
    /**
     * The views and dbHelper are assigned before random(), because the question load writes to
     * O1–O4 and queries through dbHelper.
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
            // An IOException is only printed, so the first question is still requested afterwards.
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }




        random();


        // The full-screen ad is only requested here and waits until onBackPressed to be shown; its
        // load listener does nothing.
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


        // The ad is shown before super.onBackPressed() finishes the activity.
        interstitial.show();
        super.onBackPressed();
    }






    /**
     * Returns true if startActivity accepted the intent and false if no activity could handle it.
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
     * Opens the store page with ACTION_VIEW, sets the data and tries once more if nothing handled
     * it, and shows a toast only after the second failure.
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
        int numLines = 1654;

        Random r = new Random();
        // nextInt(1654) yields 0 to 1653; for example, 300 becomes the string "300" passed to
        // getSamanyaGyanGK.
        lineNumber = r.nextInt(numLines);
        Question_Number = String.valueOf(lineNumber);
        starter();


        // The reset runs after starter, so the new question starts with white options, free of the
        // earlier red and green marks.
        O1.setBackgroundColor(Color.WHITE);
        O2.setBackgroundColor(Color.WHITE);
        O3.setBackgroundColor(Color.WHITE);
        O4.setBackgroundColor(Color.WHITE);

    }
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Builds a new com.facebook.ads interstitial on each call and shows it from onAdLoaded as soon
     * as it has loaded.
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

    /**
     * adNumber starts at 1, so showFacebookInterstitial runs when it reaches 9, 18, ... (every 9th
     * load).
     */
    public void starter() {

        winner++;

        adNumber++;

        if (adNumber % 9 == 0) {
            showFacebookInterstitial();

        }




        // Column 1 holds Q_id, 2 the question and 3 Option_Id. If no row matches, the three fields
        // keep the previous question's values; if several match, the last row wins.
        Cursor cursor = dbHelper.getSamanyaGyanGK(Question_Number);

        while (cursor.moveToNext()) {
            Q_id = cursor.getString(1);
            Question = cursor.getString(2);
            Option_Id = cursor.getString(3);

        }
        cursor.close();
        // options must come after the loop, because it queries by the Option_Id just read.
        options();
    }

    /**
     * Columns 1–4 of the option row fill Option1 to Option4, and each row also redraws the
     * question. If no row matches, the screen and option fields stay as they were.
     */
    public void options() {
        Cursor cursor = dbHelper.getquestion_options_info(Option_Id);
        while (cursor.moveToNext()) {
            Option1 = cursor.getString(1);
            Option2 = cursor.getString(2);
            Option3 = cursor.getString(3);
            Option4 = cursor.getString(4);


            String yourhtmlpage = "<html><body>" + Question + "</body></html>";

            WebView webViews1 = (WebView) findViewById(R.id.webViews1);
            webViews1.getSettings().setDefaultFontSize(20);
            // The question text is inserted between body tags as it is, with a null base URL, so
            // any markup in it is rendered.
            webViews1.loadDataWithBaseURL(null, yourhtmlpage, "text/html", "UTF-8", null);

            // Only &quot; becomes an apostrophe; the copy in Q stays hidden anyway.
            Q.setText(Question.replace("&quot;", "'"));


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

    /**
     * Previous also draws a new random question rather than returning to an earlier one.
     */
    public void Previous(View v) {
        random();

    }

    public void Answer(View v) {

        AnswerT();


    }

    /**
     * Paints option 1 red when the stored answer number for Q_id is not 1, then AnswerT paints the
     * correct option green, so a right pick ends up only green.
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
     * Same check for option 2. For example, an answer number of 1 paints O2 red, and AnswerT then
     * paints O1 green.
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

    public void op4(View v) {
        Cursor cursor = dbHelper.getquestion_answer_info(Q_id);
        while (cursor.moveToNext()) {
            String AnswerNumber = cursor.getString(1);


            // Integer.parseInt throws NumberFormatException if the stored answer number is not a
            // whole number.
            if (Integer.parseInt(AnswerNumber) != 4) {
                O4.setBackgroundColor(Color.RED);
            }
        }
        cursor.close();
        AnswerT();


    }


    /**
     * Looks up the answer number for Q_id, sets Answer to that option's text and paints it green.
     * Numbers outside 1–4 leave everything unchanged, and with several rows, each matching option
     * turns green.
     */
    public void AnswerT() {

        Cursor cursor3 = dbHelper.getquestion_answer_info(Q_id);
        while (cursor3.moveToNext()) {
            String AnswerNumber3 = cursor3.getString(1);

            if (Integer.parseInt(AnswerNumber3) == 1) {
                Answer = Option1;
                O1.setBackgroundColor(Color.GREEN);
            } else if (Integer.parseInt(AnswerNumber3) == 2) {
                Answer = Option2;
                O2.setBackgroundColor(Color.GREEN);
            } else if (Integer.parseInt(AnswerNumber3) == 3) {
                Answer = Option3;
                O3.setBackgroundColor(Color.GREEN);
            } else if (Integer.parseInt(AnswerNumber3) == 4) {
                Answer = Option4;
                O4.setBackgroundColor(Color.GREEN);
            }
        }
        cursor3.close();


    }

}
