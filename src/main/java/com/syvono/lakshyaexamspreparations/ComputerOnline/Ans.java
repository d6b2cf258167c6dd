/*
 * Shows a review list of every question row stored in the local "sample" table, with its options,
 * correct answer and result, and prepares a full-screen ad shown on leaving. onCreate reads the
 * table once, turns each row into a string map, and hands the list to a SimpleAdapter.
 * loadInterstitial must run before onBackPressed, which uses the ad it creates.
 */
package com.syvono.lakshyaexamspreparations.ComputerOnline;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvono.lakshyaexamspreparations.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Ans extends ListActivity {
	private InterstitialAd interstitial;
	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ans);

		// read all answered questions from the database into the list
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",MODE_PRIVATE, null);
		// The order of this array fixes the cursor indices read below: 0 is rowid, 3 is question,
		// 4 to 8 are the five options, 9 is answer and 10 is result. Reordering it means
		// renumbering every getString call.
		String[] data = {"rowid","id","name","question","option1", "option2","option3","option4","option5","answer","result" };
		// No selection or order is given, so every row comes back in the table's natural order; an
		// empty table leaves the list empty.
		Cursor c1 = db1.query("sample", data, null, null, null,null,null);
		ArrayList<HashMap<String, String>> questionList = new ArrayList<HashMap<String, String>>();
		while (c1.moveToNext()) {
			String rowid = c1.getString(0);
			String id = c1.getString(1);

			String option1 = c1.getString(4);
			String option2 = c1.getString(5);
			String option3 = c1.getString(6);
			String option4 = c1.getString(7);
			String option5 = c1.getString(8);
			String question = c1.getString(3);
			String answer = c1.getString(9);
			String result = c1.getString(10);

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("rowid", rowid);
			map.put("id", id);
			map.put("option1", option1);
			map.put("option2", option2);
			map.put("option3", option3);
			map.put("option4", option4);
			map.put("option5", option5);
			map.put("question", question);
			map.put("result", result);
			map.put("answer", answer);
			questionList.add(map);
		}
		c1.close();
		db1.close();
		// The from and to arrays pair up by position, so rowid goes to textView4 and result to
		// textView3. RadioButton is a checkable TextView, and SimpleAdapter sets its text from a
		// String value instead of checking it, so each option appears as a label.
		ListAdapter adapter = new SimpleAdapter(Ans.this, questionList,R.layout.listit,new String[]{"rowid","question","option1","option2","option3","option4","option5","answer","result"},
				new int[] {R.id.textView4, R.id.textView1,R.id.radio0,R.id.radio1,R.id.radio2,R.id.radio3,R.id.radio4,R.id.textView2,R.id.textView3});

		setListAdapter(adapter);
		loadInterstitial();
	}

	public void loadInterstitial(){
		interstitial=new InterstitialAd(Ans.this);

		interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_fullscreen));

		AdRequest adRequest=new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		interstitial
		.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {}});}

	@Override
	public void onBackPressed() {
		interstitial.show();
		super.onBackPressed();
	}
}
