/*
 * Runs a timed multiple-choice quiz stored in the local SQLite table "sample". start() clears the
 * table through DBHelper and launches LongOperation, which posts Homepage.testName to a server,
 * inserts each returned question, then starts a 30-minute CounterClass and shows the row with
 * rowid 1. next() and previous() step the rowid held in rid by one and copy that row into the
 * question, option and answer views, so those views are the current-question state. result()
 * compares selectedAnswer with the answer view, and attend() writes "right" or "wrong" into the
 * shown row for Result to count. Submitting, or the countdown ending, opens Result.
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

public class MainActivity extends Activity{

	private InterstitialAd interstitial;

	/**
	 * Built in onCreate and built again by each start(); LongOperation inserts through whichever
	 * instance is current.
	 */
	DBHelper dbHelper;
	RadioGroup group;	
	RadioButton radioButton; 
	RadioButton radioButton1 ;
	RadioButton radioButton2 ;
	RadioButton radioButton3 ;
	RadioButton radioButton4 ;
	TextView question;
	Button button;
	TextView rid;
	TextView answer;
	TextView textViewTime;
	/**
	 * Column that attend() uses to find the shown row in its update.
	 */
	String COLUMN="rowid";
	/**
	 * "0" means no option is picked; "1" to "5" is the picked option's position, compared as text
	 * with the answer view.
	 */
	String selectedAnswer="0";
	private AdView mAdView;
	ProgressDialog progressDialog;
	/**
	 * Null until the first download succeeds; it is cancelled on restart, on submit and in
	 * onDestroy.
	 */
	CounterClass timer;
	//Database Fields
		public static final String KEY_ID="id";
		public static final String KEY_NAME="name";
		public static final String KEY_QUESTION="question";
		public static final String KEY_OPTION1="option1";
		public static final String KEY_OPTION2="option2";
		public static final String KEY_OPTION3="option3";
		public static final String KEY_OPTION4="option4";
		public static final String KEY_OPTION5="option5";
		public static final String KEY_ANSWER="answer";
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cactivity_main);


		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		loadInterstitial();
		group=(RadioGroup) findViewById(R.id.radioGroup1);
		button=(Button) findViewById(R.id.button11);
		rid=(TextView) findViewById(R.id.rid);

		question=(TextView) findViewById(R.id.textView1);
		answer=(TextView) findViewById(R.id.textView2);
		radioButton = (RadioButton) findViewById(R.id.radio0);
		radioButton1 = (RadioButton) findViewById(R.id.radio1);
		radioButton2 = (RadioButton) findViewById(R.id.radio2);
		radioButton3 = (RadioButton) findViewById(R.id.radio3);
		radioButton4 = (RadioButton) findViewById(R.id.radio4);
		
		dbHelper=new DBHelper(this);


		// An IOException is only printed, so the screen still opens and has no questions until
		// start() loads them.
		try {
			dbHelper.createDataBase();
		}catch (IOException e) {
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
		// Stops the countdown so its onFinish cannot open Result after this screen has gone.
		if (timer != null) timer.cancel();
		super.onDestroy();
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
	public void start(View v){
		Button submitButton=(Button)findViewById(R.id.button5);
		submitButton.setEnabled(true);
		dbHelper=new DBHelper(this);
		try {
			
			dbHelper.createDataBase();
			// Clearing drops the questions and results of an earlier run; onPostExecute then shows
			// the row with rowid 1 as the first question of the new set.
			dbHelper.deleteAll();
			// A timer from an earlier start is stopped with the quiz it timed.
			if (timer != null) timer.cancel();
			LongOperation mytask = new LongOperation();
			mytask.execute();
			textViewTime=(TextView) findViewById(R.id.textViewTime);
			// Shows the full 30 minutes, matching the 1800000 ms that onPostExecute gives the
			// timer, until the first tick replaces it.
			textViewTime.setText("00:30:00");
		}catch (IOException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Submitting records an answer picked on the current question, stops the timer and opens
	 * Result, which counts the rows that attend() has written.
	 */
	public void submitquiz(View v){

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
		// set dialog message
		alertDialogBuilder
		.setMessage("Submit Computer Quiz")
		.setCancelable(false)
		.setPositiveButton("Submit",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// Records the current question only when an option is picked, which also avoids
				// result()'s "Please select any option" toast.
				if (!selectedAnswer.equals("0")) result();
				if (timer != null) timer.cancel();
				Intent i=new Intent(MainActivity.this,Result.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_top_in2, R.anim.push_top_out2);
			}
		})
		.setNegativeButton("Continue",new DialogInterface.OnClickListener() {
			// "Continue" only closes the dialog; the quiz and the timer keep running.
			public void onClick(DialogInterface dialog,int id) {
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();


	}
	/**
	 * result() must run before rid changes, because attend() writes the answer into the row whose
	 * rowid rid still shows. With no option picked it only asks for one.
	 */
	public void next(View v){

		result();
		if (selectedAnswer.equals("0")) return;
		// Cleared after recording so the pick does not carry over to the next question.
		selectedAnswer="0";
		group.clearCheck();
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",
				MODE_PRIVATE, null);


		String[] data={"rowid",KEY_ID,KEY_NAME,KEY_QUESTION,KEY_OPTION1,KEY_OPTION2,KEY_OPTION3,KEY_OPTION4,KEY_OPTION5,KEY_ANSWER};
		// Integer.parseInt throws if rid does not hold a number.
		int shownRowid=Integer.parseInt(rid.getText().toString());
		// For example, rid "4" gives a query for rowid "5".
		String nextRowid=String.valueOf(shownRowid+1);
		Cursor c1=db1.query("sample", data, "rowid=?", new String[] {nextRowid}, null, null, null, null);	
		// Runs at most once because rowid is unique; past the last question the cursor is empty
		// and the old question stays on screen, with its pick already cleared.
		while(c1.moveToNext())
		{
			// The indexes follow the order of data: 0 is rowid, 3 the question, 4 to 8 the
			// options, 9 the answer.
			String rowid=c1.getString(0);
			String questions=c1.getString(3);
			String option1=c1.getString(4);
			String option2=c1.getString(5);
			String option3=c1.getString(6);
			String option4=c1.getString(7);
			String option5=c1.getString(8);
			String answers=c1.getString(9);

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

	public void previous(View v){
		// Unlike next(), nothing is recorded, so a pick made on the current question is dropped.
		selectedAnswer="0";
		group.clearCheck();
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",
				MODE_PRIVATE, null);


		String[] data={"rowid",KEY_ID,KEY_NAME,KEY_QUESTION,KEY_OPTION1,KEY_OPTION2,KEY_OPTION3,KEY_OPTION4,KEY_OPTION5,KEY_ANSWER};
		int shownRowid=Integer.parseInt(rid.getText().toString());
		// For example, rid "1" gives "0", which matches no row, so the views are left as they are.
		String previousRowid=String.valueOf(shownRowid-1);
		Cursor c1=db1.query("sample", data, "rowid=?", new String[] {previousRowid}, null, null, null, null);	
		while(c1.moveToNext())
		{
			String rowid=c1.getString(0);
			String questions=c1.getString(3);
			String option1=c1.getString(4);
			String option2=c1.getString(5);
			String option3=c1.getString(6);
			String option4=c1.getString(7);
			String option5=c1.getString(8);
			String answers=c1.getString(9);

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
	 * Maps the five buttons to positions "1" to "5". A click that leaves a button unchecked keeps
	 * the earlier selectedAnswer, and button is enabled either way.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch(view.getId()) {
		case R.id.radio0:
			if (checked)
				selectedAnswer="1";

			button.setEnabled(true);
			break;
		case R.id.radio1:
			if (checked)
				selectedAnswer="2";

			button.setEnabled(true);
			break;

		case R.id.radio2:
			if (checked)
				selectedAnswer="3";

			button.setEnabled(true);
			break;

		case R.id.radio3:
			if (checked)
				selectedAnswer="4";

			button.setEnabled(true);
			break;
		case R.id.radio4:
			if (checked)
				selectedAnswer="5";

			button.setEnabled(true);
			break;


		}
	}

	public void result() {

		// textView2 is the same view as answer, which holds the correct option's position for the
		// shown row.
		TextView textView=(TextView) findViewById(R.id.textView2);
		String b=textView.getText().toString();

		// A plain text comparison: picking the third option gives "3", and an answer text of "3"
		// counts as right.
		if(selectedAnswer.equals(b))
		{
			attend("right");
		}else if(selectedAnswer.equals("0")){
			Toast.makeText(this, "Please select any option", Toast.LENGTH_SHORT).show();	
		}else
		{
			attend("wrong");
		}

	}
	/**
	 * Rewrites the whole shown row from the screen's texts, with status "Solved" and the given
	 * result. Answering the same question again overwrites its row, so each question is counted
	 * once in Result.
	 */
	public void attend(String res)
	{
		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",
				MODE_PRIVATE, null);

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, "Solved");
		initialValues.put(KEY_NAME, Homepage.testName);
		initialValues.put(KEY_QUESTION, question.getText().toString());
		initialValues.put(KEY_OPTION1, radioButton.getText().toString());
		initialValues.put(KEY_OPTION2, radioButton1.getText().toString());
		initialValues.put(KEY_OPTION3, radioButton2.getText().toString());
		initialValues.put(KEY_OPTION4, radioButton3.getText().toString());
		initialValues.put(KEY_OPTION5, radioButton4.getText().toString());
		initialValues.put(KEY_ANSWER, answer.getText().toString());
		initialValues.put("result", res);
		// The where clause is built from rid's text; when no row matches, nothing is changed.
		db1.update("sample", initialValues, COLUMN + "=" + rid.getText().toString(), null);
		db1.close();




	}
	
	/**
	 * Downloads the question set for Homepage.testName and stores it, then starts the timer and
	 * shows the first question, or says that the set could not be loaded.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		String response;

		@Override
		protected void onPreExecute() {
			// It cannot be cancelled, so the screen cannot be used while the table is being
			// filled.
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setTitle("Starting Quiz..");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		/**
		 * Returns the server's reply, or null after a network or JSON error, which is printed.
		 * Rows inserted before the error are kept.
		 */
		@Override
		protected String doInBackground(String... params) {


			// We create a new HttpClient and Post Header
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://quiz-server.example/googlecloud/exam.php");

			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			// The only form field sent is "class", holding the chosen test name.
			nameValuePairs.add(new BasicNameValuePair("class", Homepage.testName));
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Execute HTTP Post Request
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String responses = httpclient.execute(httppost, responseHandler);
				
				JSONObject json = new JSONObject(responses);
				// The reply must be an object with a "joker" array; an element missing any of the
				// nine keys throws JSONException and ends the loop.
				JSONArray jArray = json.getJSONArray("joker");
				

				for (int i=0;i<jArray.length();i++) {
					JSONObject newjson = jArray.getJSONObject(i);
					String id = newjson.getString("id");
					String name = newjson.getString("testname");
					String question = newjson.getString("question");
					String option1 = newjson.getString("option1");
					String option2 = newjson.getString("option2");
					String option3 = newjson.getString("option3");
					String option4 = newjson.getString("option4");
					String option5 = newjson.getString("option5");
					String answer = newjson.getString("answer");
					// The element's "id" is read but not stored; "Not Seen Yet" goes into the id
					// column in its place.
					dbHelper.insert("Not Seen Yet", name, question, option1, option2, option3, option4, option5, answer);

				}
				// The text only signals success; onPostExecute reads the questions back from the
				// database.
				return responses;
				
				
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
			// On failure no timer is started and the views keep whatever they showed before.
			if (result == null) {
				Toast.makeText(MainActivity.this, "Could not load the quiz, please try again", Toast.LENGTH_LONG).show();
				return;
			}
			// 1800000 ms is 30 minutes, with a tick every 1000 ms.
			timer=new CounterClass 
				    (1800000,1000);
			timer.start();

			group.clearCheck();
				SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB",MODE_PRIVATE, null);


				String[] data={"rowid",KEY_ID,KEY_NAME,KEY_QUESTION,KEY_OPTION1,KEY_OPTION2,KEY_OPTION3,KEY_OPTION4,KEY_OPTION5,KEY_ANSWER};
				// The first question of a fresh set is read as rowid 1.
				Cursor c1=db1.query("sample", data, "rowid=?", new String[] {"1"}, null, null, null, null);	
				while(c1.moveToNext())
				{
					String rowid=c1.getString(0);
					String questions=c1.getString(3);
					String option1=c1.getString(4);
					String option2=c1.getString(5);
					String option3=c1.getString(6);
					String option4=c1.getString(7);
					String option5=c1.getString(8);
					String answers=c1.getString(9);

					question.setText(questions);
					rid.setText(rowid);
					answer.setText(answers);
					radioButton.setText(option1);
					radioButton1.setText(option2);
					radioButton2.setText(option3);
					radioButton3.setText(option4);
					radioButton4.setText(option5);
					// The space layout is made visible once row 1 has been found and shown.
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
	 * A countdown that writes the remaining time into textViewTime on each tick and opens Result
	 * when it ends.
	 */
	public class CounterClass extends CountDownTimer {
	    /**
	     * @param millisInFuture The number of millis in the future from the call
	     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
	     *   is called.
	     * @param countDownInterval The interval along the way to receive
	     *   {@link #onTick(long)} callbacks.
	     */
	    public CounterClass(long millisInFuture, long countDownInterval) {
	        super(millisInFuture, countDownInterval);
	    }

	    @Override
	    public void onFinish() {
	        // Opens Result without recording the current pick and without closing this screen.
	        textViewTime.setText("Completed.");
	        Intent i=new Intent(MainActivity.this,Result.class);
			startActivity(i);
	    }

	    @SuppressLint({ "DefaultLocale", "NewApi" })
		@Override
	    public void onTick(long millisUntilFinished) {
	        long millis = millisUntilFinished;
	        // Splits the remaining time into hours, minutes and seconds; 1754000 ms gives 0 hours,
	        // 29 minutes and 1754 - 1740 = 14 seconds, shown as "00:29:14".
	        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
	                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
	                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
	        System.out.println(hms);
	        textViewTime.setText(hms);
	    }
	}
	
	}
