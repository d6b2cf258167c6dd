/*
 * Shows the score of the last quiz by counting the rows of "sample" whose result column
 * MainActivity.attend() set to "right" or to "wrong", and the sum of both as questions attempted.
 * onCreate has to call totalrightans() before totalwrongans(), because totalwrongans() ends by
 * calling totalattend(), which adds the two counters. Its buttons open Ans or Homepage, each
 * followed by the interstitial ad.
 */
package com.syvono.lakshyaexamspreparations.ComputerOnline;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syvono.lakshyaexamspreparations.R;

public class Result extends Activity{

	private InterstitialAd interstitial;

	/**
	 * Both counters start at 0 with each new screen and are filled once in onCreate.
	 */
	int toright;
	int towrong;
	TextView textView;
	TextView textView2;
	TextView textView3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultt);
		textView=(TextView) findViewById(R.id.tra);
		textView2=(TextView) findViewById(R.id.twa);
		textView3=(TextView) findViewById(R.id.ta);
		totalrightans();
		totalwrongans();
		loadInterstitial();


	}
	public void totalrightans(){
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",
				MODE_PRIVATE, null);

		String[] data={"rowid","id","name","question","option1","option2","option3","option4","option5","answer"};

		// Only the number of rows matters, not the columns read; questions never answered match
		// neither count.
		Cursor c1=db1.query("sample", data, "result=?", new String[] {"right"}, null, null, null, null);	
		while(c1.moveToNext())
		{
			toright++;

		}
		c1.close();
		db1.close();
		textView.setText(String.valueOf(toright));
	}
	public void totalwrongans(){

		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",
				MODE_PRIVATE, null);

		String[] data={"rowid","id","name","question","option1","option2","option3","option4","option5","answer"};

		Cursor c1=db1.query("sample", data, "result=?", new String[] {"wrong"}, null, null, null, null);	
		while(c1.moveToNext())
		{
			towrong++;

		}
		c1.close();
		db1.close();
		textView2.setText(String.valueOf(towrong));
		// Runs after both counts are set, so the sum is complete.
		totalattend();	
	}
	public void totalattend(){
		textView3.setText(String.valueOf(toright+towrong));
	}

	public void answere(View v){
		Intent intent = new Intent(this, Ans.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.push_top_in2, R.anim.push_top_out2);
		interstitial.show();
	}
	public void home(View v){
		Intent intent = new Intent(this, Homepage.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.push_top_in2, R.anim.push_top_out2);
		interstitial.show();
	}
	/**
	 * Returns false instead of throwing when no activity can handle the intent.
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

	public void loadInterstitial(){
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_fullscreen));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {

			}
		});
	}
	@Override
	public void onBackPressed() {
		// CLEAR_TOP removes the quiz screens above Homepage, so back from Homepage does not return
		// to this score. CLEAR_TASK does nothing without NEW_TASK.
		Intent intent = new Intent(this, Homepage.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		startActivity(intent);
		overridePendingTransition(R.anim.push_top_in2, R.anim.push_top_out2);
		interstitial.show();
	}
	
}
