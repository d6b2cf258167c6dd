/*
 * Runs a timed multiple-choice quiz. start() clears the local question store, and a background
 * task posts the chosen test name to the quiz server, stores each returned question and shows row
 * 1. A countdown then runs until time ends or the user submits. The shown row number lives in the
 * rid view and drives next(), previous() and attend(), which read or update that row of table
 * sample in database SQLiteDB. A radio click sets selectedOption to a string from "1" to "5";
 * result() compares it with the shown answer text, and attend() writes the verdict back into the
 * row.
 */
package com.syvono.lakshyaexamspreparations.ComputerOnline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvono.lakshyaexamspreparations.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GkSeeEnglish extends Activity {
	DBHelper dbHelper;
	/**
	 * Column named in the where clause that attend() builds from the number shown in rid.
	 */
	String COLUMN = "rowid";
	/**
	 * These names serve both as JSON keys read from the server and as column names written by
	 * attend(); KEY_NAME is only a column name, since the JSON field read for the name is
	 * testname.
	 */
	public static final String KEY_NAME = "name";
	public static final String KEY_ID = "id";
	public static final String KEY_QUESTION = "question";
	public static final String KEY_ANSWER = "answer";
	public static final String KEY_OPTION1 = "option1";
	public static final String KEY_OPTION2 = "option2";
	public static final String KEY_OPTION3 = "option3";
	public static final String KEY_OPTION4 = "option4";
	public static final String KEY_OPTION5 = "option5";
	RadioGroup group;
	TextView question;
	TextView rid;
	TextView answer;
	RadioButton radioButton;
	RadioButton radioButton1;
	RadioButton radioButton2;
	RadioButton radioButton3;
	RadioButton radioButton4;
	/**
	 * Holds "0" while no option is picked for the shown row, otherwise "1" to "5" for radio0 to
	 * radio4; next(), submitquiz() and result() all treat "0" as no choice.
	 */
	String selectedOption = "0";

	Button button;
	TextView textViewTime;
	private InterstitialAd interstitial;
	private AdView mAdView;
	TextView totalqn;
	/**
	 * Question count from the last download, set by the background task and shown once row 1 is
	 * displayed.
	 */
	public int tqn;

	ProgressDialog progressDialog;
	/**
	 * Null until the first successful load; cancelled before each new start, on submit and in
	 * onDestroy, so an old countdown stops updating textViewTime and opening the result screen.
	 */
	CounterClass timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cactivity_main);
		mAdView = (AdView) findViewById(R.id.adView);
	    mAdView.loadAd(new AdRequest.Builder().build());
		group = (RadioGroup) findViewById(R.id.radioGroup1);
		loadInterstitial();

		button = (Button) findViewById(R.id.button11);
		rid = (TextView) findViewById(R.id.rid);
		question = (TextView) findViewById(R.id.textView1);
		totalqn=(TextView) findViewById(R.id.totalqn);
		answer = (TextView) findViewById(R.id.textView2);
		radioButton = (RadioButton) findViewById(R.id.radio0);
		radioButton1 = (RadioButton) findViewById(R.id.radio1);
		radioButton2 = (RadioButton) findViewById(R.id.radio2);
		radioButton3 = (RadioButton) findViewById(R.id.radio3);
		radioButton4 = (RadioButton) findViewById(R.id.radio4);

		// createDataBase() is tried here so the store exists before start(); an IOException is
		// only printed and the screen still opens.
		dbHelper = new DBHelper(this);
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// interstitial is set in loadInterstitial() from onCreate, so it is never null here; show()
		// is called whether or not the ad has finished loading.
		interstitial.show();
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		if (timer != null) timer.cancel();
		super.onDestroy();
	}
	public void start(View v) {

		Button submitButton = (Button) findViewById(R.id.button5);
		submitButton.setEnabled(true);
		// A fresh helper and deleteAll() clear the rows of any earlier run, so each start loads
		// the question list from the server again; the earlier run's timer is stopped.
		dbHelper = new DBHelper(this);
		try {
			dbHelper.createDataBase();
			dbHelper.deleteAll();
			if (timer != null) timer.cancel();
			LongOperation mytask = new LongOperation();
			mytask.execute();

			// A fixed label is shown until the new countdown's onTick starts rewriting it each
			// second.
			textViewTime = (TextView) findViewById(R.id.textViewTime);
			textViewTime.setText("00:10:00");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Creates and starts loading one full-screen ad per activity instance; onBackPressed shows it,
	 * and the listener does nothing on load.
	 */
	public void loadInterstitial() {
		interstitial = new InterstitialAd(this);

		// Insert the Ad Unit ID
		interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_fullscreen));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

		});

	}

	public void submitquiz(View v) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("Submit GK Quiz")
				.setCancelable(false)
				.setPositiveButton("Submit",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// A pending choice is scored before leaving, so an answered last
								// question counts; with nothing picked result() is skipped, so no
								// row is written and no toast appears.
								if (!selectedOption.equals("0")) result();
								if (timer != null) timer.cancel();
								Intent myIntent = new Intent(GkSeeEnglish.this,
										ResultGkEnglish.class);
								GkSeeEnglish.this.startActivity(myIntent);
								overridePendingTransition(R.anim.push_top_in2,R.anim.push_top_out2);

							}
						})
				.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
					// Continue only closes the dialog; the quiz and its timer keep running.
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * Downloads the current test's questions off the main thread and then shows the first one; the
	 * non-cancelable progressDialog covers the screen until it ends.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		String response;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(GkSeeEnglish.this);
			progressDialog.setTitle("Starting Quiz..");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {

			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost("http://quizserver.example/googlecloud/gkdataenglish.php");

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			// The static test name from GkCategoryEnglish is sent as the form field class.
			nameValuePairs.add(new BasicNameValuePair("class", GkCategoryEnglish.testName));

			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Execute HTTP Post Request
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				response = httpClient.execute(httpPost, responseHandler);
				// The body must be a JSON object whose joker array holds one object per question
				// with every key read below; a missing key throws JSONException and ends the loop.
				JSONObject json = new JSONObject(response);
				JSONArray questions = json.getJSONArray("joker");
				tqn=questions.length();
				for (int i = 0; i < questions.length(); i++) {
					JSONObject item = questions.getJSONObject(i);
					String id = item.getString(KEY_ID);
					String name = item.getString("testname");
					String question = item.getString(KEY_QUESTION);
					String option1 = item.getString(KEY_OPTION1);
					String option2 = item.getString(KEY_OPTION2);
					String option3 = item.getString(KEY_OPTION3);
					String option4 = item.getString(KEY_OPTION4);
					String option5 = item.getString(KEY_OPTION5);
					String answer = item.getString(KEY_ANSWER);

					// Questions are inserted in response order with "Not Seen Yet" as the first
					// value; onPostExecute then looks up rowid 1 and next() walks rowids upward,
					// so the rows are expected to be numbered from 1 in this order.
					dbHelper.insert("Not Seen Yet", name, question, option1,
							option2, option3, option4, option5, answer);

				}
				// Returning the body marks success; every caught failure falls through to null,
				// and rows inserted before a JSON error stay in the table.
				return response;

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			progressDialog.dismiss();
			// doInBackground returns null when the request or its parsing failed.
			if (result == null) {
				Toast.makeText(GkSeeEnglish.this, "Could not load the quiz, please try again", Toast.LENGTH_LONG).show();
				return;
			}

			// 1800000 ms is 30 minutes, with a tick every 1000 ms.
			timer = new CounterClass(1800000, 1000);
			timer.start();
			group.clearCheck();

			SQLiteDatabase db = openOrCreateDatabase("SQLiteDB", Context.MODE_PRIVATE, null);

			String[] columns = new String[] { "rowid", "id", "name", "question", "option1",
					"option2", "option3", "option4", "option5", "answer" };
			// Only rowid 1 is asked for, so the loop body runs at most once; if nothing was
			// stored, the views keep their old texts.
			Cursor cursor = db.query("sample", columns, "rowid=?", new String[] { "1" },
					null, null, null, null);
			while (cursor.moveToNext()) {

				String rowid = cursor.getString(0);
				String question = cursor.getString(3);
				String option1 = cursor.getString(4);
				String option2 = cursor.getString(5);
				String option3 = cursor.getString(6);
				String option4 = cursor.getString(7);
				String option5 = cursor.getString(8);
				String answer = cursor.getString(9);

				GkSeeEnglish.this.question.setText(question);
				// rid now holds "1", the row that next(), previous() and attend() act on.
				GkSeeEnglish.this.rid.setText(rowid);
				// The answer goes into the textView2 view, which result() reads back for scoring.
				GkSeeEnglish.this.answer.setText(answer);
				GkSeeEnglish.this.radioButton.setText(option1);
				GkSeeEnglish.this.radioButton1.setText(option2);
				GkSeeEnglish.this.radioButton2.setText(option3);
				GkSeeEnglish.this.radioButton3.setText(option4);
				GkSeeEnglish.this.radioButton4.setText(option5);
				GkSeeEnglish.this.totalqn.setText("Total Questions : "+tqn);

				if (question.equals(null)) {

				} else {
					// The space layout is made visible once a question has been shown.
					LinearLayout space = (LinearLayout) findViewById(R.id.space);
					space.setVisibility(View.VISIBLE);

				}

			}
			cursor.close();
			db.close();
		}

	}
	/**
	 * Drives the quiz clock: onTick shows the time left and onFinish ends the quiz.
	 */
	public class CounterClass extends CountDownTimer {
		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			textViewTime.setText("Completed.");
			// Time-out opens the result screen without calling result(), so a choice picked on the
			// shown row is not scored.
			Intent i = new Intent(GkSeeEnglish.this, ResultGkEnglish.class);
			startActivity(i);
		}

		@Override
		@SuppressLint({ "NewApi", "DefaultLocale" })
		public void onTick(long millisUntilFinished) {
			// Splits the remaining time into hours, minutes within the hour and seconds within the
			// minute; for example, 754000 ms gives 0 h, 12 min and 754 − 720 = 34 s, shown as
			// 00:12:34.
			String hms = String.format(
					"%02d:%02d:%02d",
					TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
							- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
									.toHours(millisUntilFinished)),
					TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(millisUntilFinished)));
			System.out.println(hms);

			textViewTime.setText(hms);
		}
	}

	public void next(View v) {

		// result() runs before selectedOption is reset, so the choice for the current row is saved
		// before the next row replaces the texts it reads; with no choice it only asks for one.
		result();
		// Without a choice, result() has only shown a toast, so the shown row, its radio state and
		// rid stay as they are.
		if (selectedOption.equals("0")) return;
		selectedOption = "0";
		group.clearCheck();

		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB", Context.MODE_PRIVATE, null);

		String[] columns = new String[] { "rowid", "id", "name", "question", "option1",
				"option2", "option3", "option4", "option5", "answer" };
		// rid must already hold a row number, so this presumes a loaded quiz; past the last row
		// the query finds nothing and the views and rid stay, though the choice was still scored.
		String nextRowid = String.valueOf(Integer.parseInt(rid.getText().toString()) + 1);

		Cursor cursor = db1.query("sample", columns, "rowid=?", new String[] { nextRowid },
				null, null, null, null);
		while (cursor.moveToNext()) {

			String rowid = cursor.getString(0);
			String question = cursor.getString(3);
			String option1 = cursor.getString(4);
			String option2 = cursor.getString(5);
			String option3 = cursor.getString(6);
			String option4 = cursor.getString(7);
			String option5 = cursor.getString(8);
			String answer = cursor.getString(9);

			GkSeeEnglish.this.question.setText(question);
			GkSeeEnglish.this.rid.setText(rowid);
			GkSeeEnglish.this.answer.setText(answer);
			GkSeeEnglish.this.radioButton.setText(option1);
			GkSeeEnglish.this.radioButton1.setText(option2);
			GkSeeEnglish.this.radioButton2.setText(option3);
			GkSeeEnglish.this.radioButton3.setText(option4);
			GkSeeEnglish.this.radioButton4.setText(option5);
		}
		cursor.close();
		db1.close();
	}

	public void previous(View v) {

		// Moving back drops any unscored choice; nothing is written for the row being left.
		selectedOption = "0";
		group.clearCheck();

		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB", Context.MODE_PRIVATE, null);

		String[] columns = new String[] { "rowid", "id", "name", "question", "option1",
				"option2", "option3", "option4", "option5", "answer" };
		// At row 1 this asks for rowid 0 and, with rows starting at 1, finds nothing and leaves
		// the screen unchanged.
		String previousRowid = String.valueOf(Integer.parseInt(rid.getText().toString()) - 1);

		Cursor cursor = db1.query("sample", columns, "rowid=?", new String[] { previousRowid },
				null, null, null, null);
		while (cursor.moveToNext()) {

			String rowid = cursor.getString(0);
			String question = cursor.getString(3);
			String option1 = cursor.getString(4);
			String option2 = cursor.getString(5);
			String option3 = cursor.getString(6);
			String option4 = cursor.getString(7);
			String option5 = cursor.getString(8);
			String answer = cursor.getString(9);

			GkSeeEnglish.this.question.setText(question);
			GkSeeEnglish.this.rid.setText(rowid);
			GkSeeEnglish.this.answer.setText(answer);
			GkSeeEnglish.this.radioButton.setText(option1);
			GkSeeEnglish.this.radioButton1.setText(option2);
			GkSeeEnglish.this.radioButton2.setText(option3);
			GkSeeEnglish.this.radioButton3.setText(option4);
			GkSeeEnglish.this.radioButton4.setText(option5);
		}
		cursor.close();
		db1.close();
	}

	public void onRadioButtonClicked(View view) {

		boolean checked = ((RadioButton) view).isChecked();

		// Maps radio0 to radio4 onto "1" to "5"; each if guards only the assignment, so button11
		// is enabled on any of these clicks, checked or not.
		switch (view.getId()) {

		case R.id.radio0:
			if (checked)

				this.selectedOption = "1";
			button.setEnabled(true);
			break;
		case R.id.radio1:
			if (checked)

				this.selectedOption = "2";

			button.setEnabled(true);
			break;

		case R.id.radio2:
			if (checked)

				this.selectedOption = "3";

			button.setEnabled(true);
			break;

		case R.id.radio3:
			if (checked)

				this.selectedOption = "4";

			button.setEnabled(true);
			break;
		case R.id.radio4:
			if (checked)

				this.selectedOption = "5";

			button.setEnabled(true);
			break;

		}

	}

	public void result() {

		TextView textView = (TextView) findViewById(R.id.textView2);
		String ansr = textView.getText().toString();

		// A choice is right only when its digit string equals the answer text exactly; for
		// example, picking radio2 sets "3", which matches only an answer of "3".
		if (selectedOption.equals(ansr)) {

			attend("right");

		} else if (selectedOption.equals("0")) {

			// With no option picked nothing is written for the row, and next() stays on it.
			Toast.makeText(this, "Please select any option", Toast.LENGTH_SHORT).show();

		} else {

			attend("wrong");

		}

	}

	public void attend(String res) {

		SQLiteDatabase db = openOrCreateDatabase("SQLiteDB", Context.MODE_PRIVATE, null);
		ContentValues cv = new ContentValues();
		// KEY_ID is overwritten with the marker "Solved" and KEY_NAME keeps the test name; the
		// other columns are copied back from the views.
		cv.put(GkSeeEnglish.KEY_ID, "Solved");
		cv.put(GkSeeEnglish.KEY_NAME, GkCategoryEnglish.testName);
		cv.put(GkSeeEnglish.KEY_QUESTION, question.getText().toString());
		cv.put(GkSeeEnglish.KEY_OPTION1, radioButton.getText().toString());
		cv.put(GkSeeEnglish.KEY_OPTION2, radioButton1.getText().toString());
		cv.put(GkSeeEnglish.KEY_OPTION3, radioButton2.getText().toString());
		cv.put(GkSeeEnglish.KEY_OPTION4, radioButton3.getText().toString());
		cv.put(GkSeeEnglish.KEY_OPTION5, radioButton4.getText().toString());
		cv.put(GkSeeEnglish.KEY_ANSWER, answer.getText().toString());
		cv.put("result", res);
		// The row is picked by rowid equal to the number shown in rid, so this must run before rid
		// moves on; every other column listed is overwritten with what the views show.
		db.update("sample", cv, COLUMN + "="
				+ rid.getText().toString(), null);
		db.close();

	}
}
