/*
 * Runs a computer-knowledge quiz built from three linked queries. random() picks a question
 * number, and starter() reads the question text plus two keys: Q_id for the answer and Option_Id
 * for the options. options() then loads the four options by Option_Id and renders the question,
 * and each later tap looks up the correct option number by Q_id. Because of this, options() needs
 * Option_Id from starter(), and the op and Answer handlers need Q_id to be set. Ads appear as in
 * the other quiz screens: a native ad, a Google interstitial on back, and a Facebook interstitial
 * every few questions.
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

public class Computer extends Activity {
    TextView Q;
    TextView O1;
    TextView O2;
    TextView O3;
    TextView O4;
    String Question_Number;
    String Question;
    String Option1;
    String Option2;
    String Option3;
    String Option4;
    String Answer;
    String Q_id;
    String Option_Id;
    DBHelper dbHelper;
    private InterstitialAd interstitial;

    int adwaCMPY=1;
    /**
     * Starts at 1 and is raised in starter(), so the Facebook interstitial first appears on the
     * 8th question loaded (adNumber 9).
     */
    int adNumber=1;
    int winner=0;
    private AdView adView;

    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Q= (TextView) findViewById(R.id.Question);
        O1= (TextView) findViewById(R.id.option1);
        O2= (TextView) findViewById(R.id.option2);
        O3= (TextView) findViewById(R.id.option3);
        O4= (TextView) findViewById(R.id.option4);
        dbHelper = new DBHelper(this);
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        random();
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId(getResources().getString(
                R.string.ad_unit_fullscreen));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        this.interstitial.loadAd(adRequest1);
        this.interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }
        });
    }
    public void onBackPressed() {
            interstitial.show();
            super.onBackPressed();
    }
    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
    public void xnclick(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.futureapps.currentaffairs"));
        if (!MyStartActivity(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.futureapps.currentaffairs"));
            if (!MyStartActivity(intent)) {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void random(){
        // nextInt(564) gives a question number from 0 to 563, passed as a string to
        // getComputerKnowledge.
        int numLines = 564;
        Random random = new Random();
        int desiredLine = random.nextInt(numLines);
        Question_Number=String.valueOf(desiredLine);
        starter();
        // The colours are reset only after the new question and options are loaded, which clears
        // the red and green marks from the previous answer.
        O1.setBackgroundColor(Color.WHITE);
        O2.setBackgroundColor(Color.WHITE);
        O3.setBackgroundColor(Color.WHITE);
        O4.setBackgroundColor(Color.WHITE);
    }
public void showFacebookInterstitial(){
    interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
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
    public void starter(){
        adNumber = adNumber+1;
        // show a Facebook interstitial on every ninth question
        if(((adNumber % 9) == 0)){
            showFacebookInterstitial();
        }

        // Column 1 is kept as Q_id for the answer lookup and column 3 as Option_Id for the option
        // lookup. With no rows, both keep the previous question's values.
        Cursor cursor = dbHelper.getComputerKnowledge(Question_Number);
        while(cursor.moveToNext()){
            Q_id=(cursor.getString(1));
            Question=(cursor.getString(2));
            Option_Id=(cursor.getString(3));
        }
        cursor.close();
        // The options must be loaded after the loop, because they need the Option_Id just read.
        options();
    }
    public void options(){
        Cursor cursor = dbHelper.getquestion_options_info(Option_Id);
        // Each row overwrites the four option fields and views; the question is rendered here, so
        // if no option row is found the screen still shows the previous question.
        while(cursor.moveToNext()){
            Option1=(cursor.getString(1));
            Option2=(cursor.getString(2));
            Option3=(cursor.getString(3));
            Option4=(cursor.getString(4));

            String yourhtmlpage ="<html><body>"+Question+"</body></html>";
            WebView webView=(WebView) findViewById(R.id.webViews1);
            webView.getSettings().setDefaultFontSize(20);
            webView.loadDataWithBaseURL(null, yourhtmlpage, "text/html", "UTF-8", null);
            // Only "&quot;" is replaced, and the result goes into the hidden TextView; the WebView
            // renders the raw HTML.
            Q.setText(Question.replace("&quot;", "'"));
            Q.setVisibility(TextView.GONE);
            O1.setText(Option1);
            O2.setText(Option2);
            O3.setText(Option3);
            O4.setText(Option4);
        }
        cursor.close();
    }
    public void Next(View view){
        random();
    }
    public void Previous(View view){
        // Previous also draws a random question, because no history of earlier questions is kept.
        random();
    }
    public void Answer(View view){
        AnswerT();
    }
    public void op1(View view){
        // Column 1 of the answer row holds the correct option number from 1 to 4; a value that is
        // not a number makes Integer.parseInt throw NumberFormatException.
        Cursor cursors = dbHelper.getquestion_answer_info(Q_id);
        while(cursors.moveToNext()){
            String Check=(cursors.getString(1));
            // A wrong pick is marked red, then AnswerT() marks the correct one green. For example,
            // if the answer is 3 and option 1 is tapped, O1 turns red and O3 green; a correct tap
            // only turns it green.
            if(Integer.parseInt(Check)!=1){
                O1.setBackgroundColor(Color.RED);
            }
        }
        cursors.close();
        AnswerT();
    }
    public void op2(View view){
        Cursor cursors = dbHelper.getquestion_answer_info(Q_id);
        while(cursors.moveToNext()){
            String Check=(cursors.getString(1));
            if(Integer.parseInt(Check)!=2){
                O2.setBackgroundColor(Color.RED);
            }
        }
        cursors.close();
        AnswerT();
    }
    public void op3(View view){
        Cursor cursors = dbHelper.getquestion_answer_info(Q_id);
        while(cursors.moveToNext()){
            String Check=(cursors.getString(1));
            if(Integer.parseInt(Check)!=3){
                O3.setBackgroundColor(Color.RED);
            }
        }
        cursors.close();
        AnswerT();
    }
    public void op4(View view){
        Cursor cursors = dbHelper.getquestion_answer_info(Q_id);
        while(cursors.moveToNext()){
            String Check=(cursors.getString(1));
            if(Integer.parseInt(Check)!=4){
                O4.setBackgroundColor(Color.RED);
            }
        }
        cursors.close();
        AnswerT();
    }
    public void AnswerT(){
        // Looks up the correct option number by Q_id, turns that option green and stores its text
        // in Answer. A number outside 1 to 4 changes nothing.
        Cursor cursors = dbHelper.getquestion_answer_info(Q_id);
        while(cursors.moveToNext()){
            String Check=(cursors.getString(1));
            if(Integer.parseInt(Check)==1){
                Answer=Option1;
                O1.setBackgroundColor(Color.GREEN);
            }else {
                if(Integer.parseInt(Check)==2){
                    Answer=Option2;
                    O2.setBackgroundColor(Color.GREEN);
                }else {
                    if(Integer.parseInt(Check)==3){
                        Answer=Option3;
                        O3.setBackgroundColor(Color.GREEN);
                    }else {
                        if(Integer.parseInt(Check)==4){
                            Answer=Option4;
                            O4.setBackgroundColor(Color.GREEN);
                        }
                    }
                }
            }
        }
        cursors.close();
    }
}
