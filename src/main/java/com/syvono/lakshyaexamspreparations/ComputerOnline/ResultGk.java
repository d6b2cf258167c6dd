/*
 * Shows the same score screen as Result, counting "right" and "wrong" rows in "sample", and adds
 * the total number of rows as the question count. totalwrongans() ends by calling totalattend()
 * and totalQ(), so calling it after totalrightans() in onCreate fills all four numbers. Its
 * buttons open Ans, or GkCategory in place of Homepage, each followed by the interstitial ad.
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvono.lakshyaexamspreparations.R;

public class ResultGk extends Activity{

	private InterstitialAd interstitial;

	int toright;
	int towrong;
	TextView textView;
	TextView textView2;
	TextView textView3;
	TextView tq;

	/**
	 * Counts every row of the last downloaded set, answered or not.
	 */
	int totalQuestionCount=0;
	private AdView mAdView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultt);

		textView=(TextView) findViewById(R.id.tra);
		textView2=(TextView) findViewById(R.id.twa);
		textView3=(TextView) findViewById(R.id.ta);
		tq=(TextView) findViewById(R.id.tq);

		// totalrightans() must come first, because totalwrongans() computes the sum of both
		// counts.
		totalrightans();
		totalwrongans();
		loadInterstitial();
	}

	public void totalrightans(){
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",
				MODE_PRIVATE, null);

		String[] data={"rowid","id","name","question","option1","option2","option3","option4","option5","answer"};

		Cursor c1=db1.query("sample", data, "result=?", new String[] {"right"}, null, null, null, null);	
		while(c1.moveToNext())
		{
			toright++;

		}
		c1.close();
		db1.close();
		textView.setText(String.valueOf(toright));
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
		totalattend();
		totalQ();
	}
	public  void totalQ(){

		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",
				MODE_PRIVATE, null);

		String[] data={"rowid","id","name","question","option1","option2","option3","option4","option5","answer"};

		// With no selection every row is read; for example 20 rows with 12 right and 5 wrong show
		// 17 attempted and 20 questions.
		Cursor c1=db1.query("sample", data, null, null, null, null, null, null);	
		while (c1.moveToNext()) {
			totalQuestionCount++;
		}
		c1.close();
		db1.close();
		tq.setText(String.valueOf(totalQuestionCount));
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
		// Leads back to GkCategory rather than to Homepage as Result does.
		Intent intent = new Intent(this, GkCategory.class);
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


	@Override
	public void onBackPressed() {
		// CLEAR_TOP closes the screens above GkCategory, so back from it cannot reopen this score.
		// CLEAR_TASK does nothing without NEW_TASK.
		Intent intent = new Intent(this, GkCategory.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

		startActivity(intent);
		overridePendingTransition(R.anim.push_top_in2, R.anim.push_top_out2);
		interstitial.show();
	}
}
