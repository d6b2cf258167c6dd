/*
 * Runs a timed multiple-choice quiz: start downloads a question set for GkCategory.testName,
 * stores it in the local "sample" table, and shows the first row. next and previous then move
 * through rows by stepping the displayed rowid. The chosen option is kept as the string "1" to "5"
 * in selectedOption, with "0" meaning none. result compares it with the hidden answer text and
 * writes "right" or "wrong" back to the row through attend. A CountDownTimer shows the remaining
 * time and opens ResultGk when it ends, as does confirming submitquiz.
 */
package com.syvono.lakshyaexamspreparations.ComputerOnline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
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

public class GKSee extends Activity {
	private InterstitialAd interstitial;
	private AdView mAdView;
	/**
	 * Column name used in attend's update filter to match the row whose rowid is shown in rid.
	 */
	String COLUMN="rowid";


	/**
	 * rid holds the rowid of the question on screen and answer holds its correct option number.
	 * next, previous and attend read these texts back, so they act as the current-question state.
	 */
	TextView rid,question,answer,textViewTime,totalqn;
	RadioGroup group;

	RadioButton radioButton,radioButton1,radioButton2,radioButton3,radioButton4;

	Button button;
	/**
	 * Stays "0" until a radio button is picked and is reset to "0" whenever next or previous
	 * changes the question; next and submitquiz both test for "0" to tell whether anything was
	 * chosen.
	 */
	String selectedOption = "0";
	ProgressDialog progressDialog;
	DBHelper dbHelper;
	CounterClass timer;

	// JSON Node names
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_QUESTION = "question";
	public static final String KEY_OPTION1 = "option1";
	public static final String KEY_OPTION2= "option2";
	public static final String KEY_OPTION3 = "option3";
	public static final String KEY_OPTION4 = "option4";
	public static final String KEY_OPTION5 = "option5";
	public static final String KEY_ANSWER = "answer";
	/**
	 * Set on the background thread to the number of downloaded questions and shown by
	 * onPostExecute.
	 */
	public int tqn ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cactivity_main);

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		group = (RadioGroup) findViewById(R.id.radioGroup1);
		loadInterstitial();

		button = (Button) findViewById(R.id.button11);
		rid = (TextView) findViewById(R.id.rid);
		question = (TextView) findViewById(R.id.textView1);
		totalqn = (TextView)findViewById(R.id.totalqn);
		answer = (TextView) findViewById(R.id.textView2);
		radioButton = (RadioButton) findViewById(R.id.radio0);
		radioButton1 = (RadioButton) findViewById(R.id.radio1);
		radioButton2 = (RadioButton) findViewById(R.id.radio2);
		radioButton3 = (RadioButton) findViewById(R.id.radio3);
		radioButton4 = (RadioButton) findViewById(R.id.radio4);

		dbHelper = new DBHelper(this);
		// createDataBase may fail with IOException, which is only printed; the activity still
		// opens.
		try {
			dbHelper.createDataBase();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onBackPressed() {
		interstitial.show();
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		// Cancelling stops a pending onFinish from opening ResultGk after this screen is gone.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	/**
	 * Begins a new attempt: enables the submit button, empties the table with deleteAll so old
	 * answers do not mix with the new set, stops any running timer, and starts the download. The
	 * timer itself is created only when the download succeeds, in onPostExecute.
	 */
	public void start(View v) {
		Button submitButton = (Button) findViewById(R.id.button5);
		submitButton.setEnabled(true);

		dbHelper = new DBHelper(this);
		try {
			dbHelper.createDataBase();
			dbHelper.deleteAll();
			if (timer != null) timer.cancel();

			LongOperation mytask = new LongOperation();
			mytask.execute();

			textViewTime =(TextView)findViewById(R.id.textViewTime);

			// This text lasts only until the first tick; the timer created in onPostExecute runs
			// 1,800,000 ms, so the first tick shows a value near 00:30:00.
			textViewTime.setText("00:10:00");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void loadInterstitial()
	{
		interstitial=new InterstitialAd(GKSee.this);

		interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_fullscreen));

		AdRequest adRequest=new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		interstitial
		.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {



			}});
	}
	public void submitquiz(View v) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder
		.setMessage("Submit GK Quiz")
		.setCancelable(false)
		.setPositiveButton("Submit",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// With nothing picked, result() would only show a toast, so the current question
				// is recorded only if an option was chosen. Cancelling the timer keeps onFinish
				// from opening ResultGk a second time.
				if (!selectedOption.equals("0")) result();
				if (timer != null) timer.cancel();

				Intent intent = new Intent(GKSee.this,ResultGk.class);
				startActivity(intent);	
				overridePendingTransition(R.anim.push_top_in2, R.anim.push_top_out2);
			}
		})
		.setNegativeButton("Continue",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// if this button is clicked, just close
				// the dialog box and do nothing
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}
	/**
	 * Records the current answer, then loads the row whose rowid is one more than the displayed
	 * one. If no option is selected, result() shows a toast and the method returns, so the user
	 * cannot move on without answering. When no row has the next rowid, the cursor is empty and
	 * the screen stays as it is.
	 */
	public void next(View view) {
		result();
		if (selectedOption.equals("0")) return;
		selectedOption = "0";
		group.clearCheck();
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",MODE_PRIVATE, null);
		String[] data = {"rowid","id","name","question","option1", "option2","option3","option4","option5","answer" };

		// rid must hold an integer; for rowid 4 this asks for rowid 5. A non-numeric text makes
		// parseInt throw NumberFormatException.
		String nextRowid = String.valueOf(Integer.parseInt(rid.getText().toString())+1);
		Cursor c1 = db1.query("sample", data,"rowid=?", new String[] {nextRowid},null,null,null,null);
		while (c1.moveToNext()) {
			String rowid = c1.getString(0);
			String questions = c1.getString(3);
			String option1 = c1.getString(4);
			String option2 = c1.getString(5);
			String option3 = c1.getString(6);
			String option4 = c1.getString(7);
			String option5 = c1.getString(8);
			String answers = c1.getString(9);

			question.setText(questions);
			rid.setText(rowid);
			answer.setText(answers);

			radioButton.setText(option1);
			radioButton1.setText(option2);
			radioButton2.setText(option3);
			radioButton3.setText(option4);
			radioButton4.setText(option5);




		}
		c1.close();
		db1.close();
	}
	/**
	 * Moves back one rowid without recording anything, clearing the selection first so the earlier
	 * choice is not carried over. When rowid minus one has no row, the cursor is empty and the
	 * screen is unchanged.
	 */
	public void previous(View view) {

		selectedOption = "0";
		group.clearCheck();


		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",MODE_PRIVATE, null);
		String[] data = {"rowid","id","name","question","option1", "option2","option3","option4","option5","answer" };

		String previousRowid = String.valueOf(Integer.parseInt(rid.getText().toString())-1);
		Cursor c1 = db1.query("sample", data,"rowid=?", new String[] {previousRowid},null,null,null,null);
		while (c1.moveToNext()) {
			String rowid = c1.getString(0);
			String questions = c1.getString(3);
			String option1 = c1.getString(4);
			String option2 = c1.getString(5);
			String option3 = c1.getString(6);
			String option4 = c1.getString(7);
			String option5 = c1.getString(8);
			String answers = c1.getString(9);

			question.setText(questions);
			rid.setText(rowid);
			answer.setText(answers);
			radioButton.setText(option1);
			radioButton1.setText(option2);
			radioButton2.setText(option3);
			radioButton3.setText(option4);
			radioButton4.setText(option5);

		}
		c1.close();
		db1.close();
	}
	/**
	 * Maps each of the five radio buttons to the option number "1" to "5" and enables the button
	 * held in button. This numbering must match how the answer column numbers options, because
	 * result compares the two strings directly.
	 */
	public void onRadioButtonClicked(View view) {

		boolean checked = ((RadioButton) view).isChecked();

		switch(view.getId()) {
		case R.id.radio0:
			if (checked)
				selectedOption = "1";
			button.setEnabled(true);

			break;
		case R.id.radio1:
			if (checked)
				selectedOption = "2";
			button.setEnabled(true);

			break;
		case R.id.radio2:
			if (checked)
				selectedOption = "3";
			button.setEnabled(true);
			break;

		case R.id.radio3:
			if (checked)
				selectedOption = "4";
			button.setEnabled(true);
			break;
		case R.id.radio4:
			if (checked)
				selectedOption = "5";
			button.setEnabled(true);
			break;

		}


	}
	/**
	 * Compares selectedOption with the text of textView2, the same view as answer. For example,
	 * picking the third option gives "3": if the row's answer is "3" the row is marked "right",
	 * and any other nonzero choice marks it "wrong". Otherwise "0" only shows a toast and writes
	 * nothing.
	 */
	public void result() {


		TextView textView = (TextView) findViewById(R.id.textView2);
		String b = textView.getText().toString();

		if (selectedOption.equals(b)) {

			attend("right");



		} else if (selectedOption.equals("0")){

			Toast.makeText(this, "Please select any option", Toast.LENGTH_SHORT).show();

		}
		else			
		{
			attend("wrong");
		}


	}
	/**
	 * Rewrites the current row from what is on screen, setting id to "Solved" and storing res in
	 * result so Ans can list it later. The row is found by the rowid text in rid, which is
	 * concatenated into the where clause.
	 */
	public void attend(String res)
	{
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",MODE_PRIVATE, null);
		ContentValues initialValues = new ContentValues();
		initialValues.put("id","Solved");		initialValues.put("name", GkCategory.testName);
		initialValues.put("question", question.getText().toString());
		initialValues.put("option1", radioButton.getText().toString());
		initialValues.put("option2", radioButton1.getText().toString());
		initialValues.put("option3", radioButton2.getText().toString());
		initialValues.put("option4", radioButton3.getText().toString());
		initialValues.put("option5", radioButton4.getText().toString());
		initialValues.put("answer", answer.getText().toString());
		initialValues.put("result", res);
		db1.update("sample", initialValues,COLUMN+"="+rid.getText().toString() , null);
		db1.close();
	}

	/**
	 * Downloads the question set off the main thread, then shows the first question on it.
	 * doInBackground returns the raw response on success and null on any caught failure.
	 * onPostExecute uses that value to choose between a toast and starting the quiz.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {
		String response;
		@Override
		protected void onPreExecute() {
			// Showing progress dialog
			progressDialog = new ProgressDialog(GKSee.this);
			progressDialog.setTitle("Starting Quiz..");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {

			// Create new HTTP Client
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost("http://quiz-server.example/googlecloud/gkdata.php");


			// The single form field "class" carries the test name chosen in GkCategory. The reply
			// is parsed as a JSON object whose "joker" array holds one object per question.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

			nameValuePairs.add(new BasicNameValuePair("class",GkCategory.testName));

			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				response = httpClient.execute(httpPost, responseHandler);

				JSONObject jsonObj = new JSONObject(response);
				// Getting JSON Array node
				JSONArray questions = jsonObj.getJSONArray("joker");
				tqn = questions.length();
				for (int i = 0; i < questions.length(); i++) {
					JSONObject c = questions.getJSONObject(i);

					String id = c.getString(KEY_ID);
					String name = c.getString("testname");
					String question = c.getString(KEY_QUESTION);
					String option1 = c.getString(KEY_OPTION1);
					String option2 = c.getString(KEY_OPTION2);
					String option3 = c.getString(KEY_OPTION3);
					String option4 = c.getString(KEY_OPTION4);
					String option5 = c.getString(KEY_OPTION5);
					String answer = c.getString(KEY_ANSWER);

					// Each question is stored with "Not Seen Yet" in the id column, which attend
					// later replaces with "Solved". A JSONException part way through leaves the
					// rows already inserted in the table while null is returned.
					dbHelper.insert("Not Seen Yet", name, question, option1, option2, option3, option4, option5, answer);
				}
				return response;
			}

			catch (UnsupportedEncodingException e) {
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
			// On failure no timer starts and no question is shown, so the user can call start
			// again.
			if (result == null) {
				Toast.makeText(GKSee.this, "Could not load the quiz, please try again", Toast.LENGTH_LONG).show();
				return;
			}

			// 1,800,000 ms with a 1000 ms interval gives 30 minutes, ticking once per second.
			timer = new CounterClass(1800000, 1000);
			timer.start();
			GKSee.this.group.clearCheck();

			SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",MODE_PRIVATE, null);
			String[] data = { "rowid","id","name","question","option1", "option2","option3","option4","option5","answer" };

			// The first question is read as rowid 1, and next and previous step from there. This
			// relies on the freshly inserted rows being numbered from 1.
			Cursor c1 = db1.query("sample", data,"rowid=?", new String[] {"1"},null,null,null,null);
			while (c1.moveToNext()) {
				String rowid = c1.getString(0);
				String questions = c1.getString(3);
				String option1 = c1.getString(4);
				String option2 = c1.getString(5);
				String option3 = c1.getString(6);
				String option4 = c1.getString(7);
				String option5 = c1.getString(8);
				String answers = c1.getString(9);

				question.setText(questions);
				rid.setText(rowid);
				answer.setText(answers);
				radioButton.setText(option1);
				radioButton1.setText(option2);
				radioButton2.setText(option3);
				radioButton3.setText(option4);
				radioButton4.setText(option5);

				totalqn.setText("Total Questions : "+tqn);
				if(!questions.equals(null))
			 {
					LinearLayout space=(LinearLayout) findViewById(R.id.space);
					space.setVisibility(View.VISIBLE);

				}

			}
			c1.close();
			db1.close();

		}
	}

	/**
	 * Counts down the quiz time, writing the remaining time to textViewTime on each tick and
	 * opening ResultGk when it reaches zero. textViewTime is assigned in start, which runs before
	 * onPostExecute creates the timer.
	 */
	public class CounterClass extends CountDownTimer {

		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			textViewTime.setText("Completed.");
			Intent intent = new Intent(GKSee.this,ResultGk.class);
			startActivity(intent);

		}

		@SuppressLint({ "DefaultLocale", "NewApi" })
		@Override
		public void onTick(long millisUntilFinished) {
			// use for format your time in HH:mm:ss
			String hms = String.format(
					"%02d:%02d:%02d",
					TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
					TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
					- TimeUnit.HOURS
					.toMinutes(TimeUnit.MILLISECONDS
							.toHours(millisUntilFinished)),
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
							- TimeUnit.MINUTES
							.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(millisUntilFinished)));
			System.out.println(hms);
			textViewTime.setText(hms);

		}

	}
}
