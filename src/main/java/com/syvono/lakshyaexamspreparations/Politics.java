/*
 * Shows one random politics question at a time with four options and marks the chosen and correct
 * answers by colour. random picks a question number and calls starter. starter reads the question
 * row through question(), then options reads the four option texts by Option_Id. Both write into
 * shared fields that the answer handlers read later. op1 to op4 look up the answer number by Q_id,
 * paint a wrong pick red and then call AnswerT, which paints the correct option green. Ads load in
 * onCreate and show on back press, and starter requests a second interstitial on a counter.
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

public class Politics extends Activity {

    TextView Q, O1, O2, O3, O4;
    DBHelper dbHelper;
    /**
     * Filled by starter and options for the current question. Q_id links the question to its
     * answer row and Option_Id links it to its option row. Answer is set by AnswerT to the correct
     * option's text.
     */
    String Question_Number, Option_Id, Q_id, Question, Option1, Option2, Option3, Option4, Answer;
    private AdView adView;
    private com.google.android.gms.ads.AdView mAdView;
    int adwaCMPY=1;
    /**
     * Counts question loads for the interstitial check in starter; because it starts at 1, the
     * first check sees 2.
     */
    int adNumber=1;
    int winner = 0;


    private InterstitialAd interstitial;

    /**
     * The views and dbHelper must be assigned before random(), because random and the methods it
     * calls write to O1–O4 and query through dbHelper.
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
            // An IOException is only printed, so onCreate still goes on to random() after a failed
            // createDataBase.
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


        // show() runs before super.onBackPressed(), so the ad is put up as the activity closes.
        interstitial.show();
        super.onBackPressed();
    }





    /**
     * Returns true when startActivity accepted the intent and false when no activity could handle
     * it, which lets xnclick fall back.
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
     * Opens the store page with ACTION_VIEW. If no app takes the intent, it sets the data again
     * and tries once more, and only after a second failure shows a short toast.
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
        int numLines = 974;

        Random r = new Random();
        // nextInt(974) yields 0 to 973, which becomes the question number string; for example, 57
        // becomes "57".
        lineNumber = r.nextInt(numLines);
        Question_Number = String.valueOf(lineNumber);
        starter();



        // The backgrounds are reset only after starter has loaded the new texts, which clears the
        // red and green marks left from the previous answer.
        O1.setBackgroundColor(Color.WHITE);
        O2.setBackgroundColor(Color.WHITE);
        O3.setBackgroundColor(Color.WHITE);
        O4.setBackgroundColor(Color.WHITE);
    }
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Builds a new com.facebook.ads interstitial on each call and shows it from onAdLoaded, so it
     * appears as soon as it finishes loading; the other callbacks do nothing.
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


        // Starting from 1, adNumber reaches 9 on the 8th load, so the interstitial is requested
        // then and again at 18 on the 17th load.
        adNumber++;

        if (adNumber % 9 == 0) {
            showFacebookInterstitial();

        }




        Cursor cursor = question(Question_Number);

        // If more than one row matches, the last row wins; if none does, Q_id, Question and
        // Option_Id keep the previous question's values.
        while (cursor.moveToNext()) {
            Q_id = cursor.getString(1);
            Question = cursor.getString(2);
            Option_Id = cursor.getString(3);

        }
        cursor.close();
        // options must come after the read, because it queries by the Option_Id just set.
        options();
    }

    /**
     * The question row for a number; the subject screens that extend this one read their own
     * table here.
     */
    Cursor question(String number) {
        return dbHelper.getPolitics(number);
    }

    /**
     * Reads the option row for Option_Id from columns 1–4. For each row it renders Question in the
     * WebView and fills the four option views; if no row matches, the screen keeps the previous
     * question and options.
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
            // The question is placed between body tags as it is, with a null base URL, so any
            // markup it contains is rendered as HTML.
            webViews1.loadDataWithBaseURL(null, yourhtmlpage, "text/html", "UTF-8", null);

            // Only &quot; is turned into an apostrophe for the plain-text copy; other entities
            // stay as they are.
            Q.setText(Question.replace("&quot;", "'"));



            // Q stays hidden; the WebView is what shows the question.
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
        // Previous loads a new random question just as Next does; it does not go back to an
        // earlier one.
        random();

    }

    public void Answer(View v) {

        AnswerT();


    }

    /**
     * Paints option 1 red when the stored answer number for Q_id is not 1, then AnswerT paints the
     * right option green, so a correct pick shows only green. Integer.parseInt throws
     * NumberFormatException if the stored value is not a whole number.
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
     * Same check as op1 for option 2. For example, an answer number of 3 paints O2 red, and
     * AnswerT then paints O3 green.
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


            if (Integer.parseInt(AnswerNumber) != 4) {
                O4.setBackgroundColor(Color.RED);
            }
        }
        cursor.close();
        AnswerT();


    }


    /**
     * Reads the answer number for Q_id, sets Answer to the matching option text and paints that
     * option green. A number outside 1–4 changes nothing, and if there are several rows, each
     * matching option turns green.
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
