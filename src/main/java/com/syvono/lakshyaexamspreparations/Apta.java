/*
 * Runs a practice quiz that draws a random question from the local database, shows it with four
 * options, and reveals the answer on request, with ads shown along the way. onCreate binds the
 * views, prepares the database and loads the first question through random(), which picks a row
 * number and calls starter(). starter() reads that row into the question, option, answer and
 * description fields, which later calls share. AnswerT() and Answer() read the stored answer and
 * description, so they only work once starter() has filled them.
 */
package com.syvono.lakshyaexamspreparations;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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

public class Apta extends Activity{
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
    String description;
    String Q_id;
    String Option_Id;
    DBHelper dbHelper;
    private InterstitialAd interstitial;

    int adwaCMPY=1;
    /**
     * Counts questions loaded and drives the Facebook interstitial in starter(); it starts at 1,
     * so the first question loaded raises it to 2.
     */
    int adNumber=1;
    int winner=0;
    private AdView adView;

    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apta);
        NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Q= (TextView) findViewById(R.id.Question);
        O1= (TextView) findViewById(R.id.option1);
        O2= (TextView) findViewById(R.id.option2);
        O3= (TextView) findViewById(R.id.option3);
        O4= (TextView) findViewById(R.id.option4);
        dbHelper = new DBHelper(this);
        // If copying or creating the database throws IOException, the trace is printed and setup
        // continues; later queries then depend on whatever DBHelper can open.
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The first question is loaded before the Google interstitial is created and requested, so
        // nothing in random() or starter() may use that interstitial.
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
    /**
     * Shows the Google interstitial requested in onCreate, then lets the default back handling
     * close the activity.
     */
    public void onBackPressed() {
            interstitial.show();
            super.onBackPressed();
    }
    /**
     * Returns false instead of throwing when no installed app can handle the intent, so callers
     * can try something else.
     */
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
    /**
     * Opens a store page with ACTION_VIEW. The same URL is tried a second time, and a toast
     * appears only if both attempts find no handler.
     */
    public void xnclick(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.improver.grammerenglish"));
        if (!MyStartActivity(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.improver.grammerenglish"));
            if (!MyStartActivity(intent)) {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void random(){
        // nextInt(3880) yields 0 to 3879 inclusive. The chosen number, as a string, is the key
        // that starter() passes to getApta.
        int numLines = 3880;
        Random random = new Random();
        int desiredLine = random.nextInt(numLines);
        Question_Number=String.valueOf(desiredLine);
        starter();
        // The backgrounds are reset after starter() loads the new row, which clears any green
        // highlight left from the previous question.
        O1.setBackgroundColor(Color.WHITE);
        O2.setBackgroundColor(Color.WHITE);
        O3.setBackgroundColor(Color.WHITE);
        O4.setBackgroundColor(Color.WHITE);
    }
    public void showFacebookInterstitial(){
        // Builds a new Facebook interstitial on each call and replaces the previous reference in
        // the field.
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
                // The ad is shown as soon as it finishes loading; the other callbacks do nothing,
                // so a load error simply means no ad.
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
        // With adNumber starting at 1, the 8th question loaded makes it 9 and triggers the ad; the
        // 17th makes it 18, and so on.
        adNumber = adNumber+1;
        // show a Facebook interstitial on every ninth question
        if(((adNumber % 9) == 0)){
            showFacebookInterstitial();
        }
        Cursor cursor = dbHelper.getApta(Question_Number);
        // If the query returns several rows, the last one wins; if it returns none, every field
        // and view keeps the previous question's content.
        while(cursor.moveToNext()){
            Question=(cursor.getString(1));

            String yourhtmlpage ="<html><body>"+Question+"</body></html>";
            WebView webView = (WebView) findViewById(R.id.webView1);
            webView.loadDataWithBaseURL(null, yourhtmlpage, "text/html", "UTF-8", null);
            Option1=(cursor.getString(2));
            Option2=(cursor.getString(3));
            Option3=(cursor.getString(4));
            Option4=(cursor.getString(5));
            Answer=(cursor.getString(6));
            // The stored answer is reduced to its letter, so "(B)" becomes "B", which AnswerT()
            // compares against "A" to "D".
            Answer = Answer.replace("(","");
            Answer = Answer.replace(")","");
            description=(cursor.getString(7));
            Q.setText(Question);
            // The question text stays in the hidden TextView, while the WebView shows it as HTML.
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
        // Previous also loads a random question, because no earlier questions are remembered.
        random();
    }
    public void showShareDialog(){
        // Builds a cancelable dialog from the exitdialog layout; the current description is loaded
        // as HTML at font size 25.
        final Dialog d = new Dialog(this);
        d.setContentView(R.layout.exitdialog);
        d.setCancelable(true);
        String yourhtmlpage ="<html><body>"+description+"</body></html>";
        WebView webView=(WebView) findViewById(R.id.webView13);
        webView.loadDataWithBaseURL(null, yourhtmlpage, "text/html", "UTF-8", null);
        webView.getSettings().setDefaultFontSize(25);
        TextView textView = (TextView) d.findViewById(R.id.textView13);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text closes the dialog, opens a system chooser to share a plain-text
                // message, then finishes this activity.
                d.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "I've been using English Grammar Improver, I think you might like it. https://play.google.com/store/apps/details?id=com.improver.grammerenglish");
                startActivity(Intent.createChooser(intent, "Share via"));
                finish();
            }
        });
        d.setTitle("English Grammar Improver");
        d.show();
    }

    /**
     * Converts HTML markup to plain text, so tags are dropped and entities such as "&amp;" become
     * characters.
     */
    public String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }
    public void Answer(View view){
        // The field itself is overwritten, so until the next question it holds the plain-text
        // version, with a fixed credit phrase swapped for a rating prompt.
        description = stripHtml(description);
        description = description.replace("By: Example Publisher","Please Rate us");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.drawable.iconcopy).setTitle("Solution").setMessage(description)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    public void op(View view){
        AnswerT();
    }
    public void AnswerT(){
        // A stored letter from A to D turns the matching option green; for example "(C)" in the
        // database becomes "C" and highlights O3. The highlight stays until random() resets the
        // colours.
        if(Answer.equals("A")){
            O1.setBackgroundColor(Color.GREEN);
        }else {
            if(Answer.equals("B")){
                O2.setBackgroundColor(Color.GREEN);
            }else {
                if(Answer.equals("C")){
                    O3.setBackgroundColor(Color.GREEN);
                }else {
                    if(Answer.equals("D")){
                        O4.setBackgroundColor(Color.GREEN);
                    }else {
                         // Any other answer value, such as full text rather than a letter, is
                         // shown as-is in a dialog.
                         AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setIcon(R.drawable.iconcopy).setTitle("Answer").setMessage(Answer)
                                 .setCancelable(false)
                                 .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                     public void onClick(DialogInterface dialog,int id) {
                                     }
                                 });
                         AlertDialog alertDialog = alertDialogBuilder.create();
                         alertDialog.show();
                     }
                }
            }
        }
    }
}
