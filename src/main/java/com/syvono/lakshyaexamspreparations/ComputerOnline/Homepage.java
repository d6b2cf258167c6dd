/*
 * Shows the list of quiz tests fetched from the server and opens the quiz screen for the one
 * tapped. On create or refresh it first checks that a Wi-Fi or mobile network is connected.
 * Without one, a dialog closes the screen; otherwise a background task posts to listUrl(), turns
 * the joker array into list rows and binds them. The tapped row's test name is kept in the static
 * testName before quizScreen() is started.
 */
package com.syvono.lakshyaexamspreparations.ComputerOnline;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.syvono.lakshyaexamspreparations.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Homepage extends ListActivity {
	ProgressDialog progressDialog;
	/**
	 * Null until a row is tapped.
	 */
	static String testName;

	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chome);

		// Without a network no request is made, and the dialog's only button closes this screen.
		if (!haveNetworkConnection()) {
			check();

		} else

		{

			LongOperation mytask = new LongOperation();
			mytask.execute();

		}

	}

	public void check() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(
				"Please Enable Your Internet Connection and Restart App")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Repeats the onCreate check and load; each call runs a new task that replaces the list
	 * adapter when it ends.
	 */
	public void refresh(View v) {

		if (!haveNetworkConnection()) {
			check();

		} else

		{

			LongOperation mytask = new LongOperation();
			mytask.execute();

		}

	}

	/**
	 * The list this screen fetches; the GK lists that extend it fetch their own.
	 */
	String listUrl() {
		return "http://quizserver.example/googlecloud/category.php";
	}

	/**
	 * The quiz screen that a picked test opens.
	 */
	Class<?> quizScreen() {
		return MainActivity.class;
	}

	/**
	 * True if any network reported by getAllNetworkInfo with type name WIFI or MOBILE, in any
	 * letter case, is connected; other network types are not counted.
	 */
	private boolean haveNetworkConnection() {

		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] netInfo = cm.getAllNetworkInfo();

		for (NetworkInfo ni : netInfo) {

			if (ni.getTypeName().equalsIgnoreCase("WIFI"))

				if (ni.isConnected())

					haveConnectedWifi = true;

			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))

				if (ni.isConnected())

					haveConnectedMobile = true;

		}

		return haveConnectedWifi || haveConnectedMobile;

	}

	/**
	 * Returns false instead of throwing when no app can handle the intent, so the caller can fall
	 * back.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try {
			startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Back does not call super: the screen closes only through Remind me, and Rate Us leaves it
	 * open.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("We are create this section for lots of students request, if you also like it than please rate us")
				.setCancelable(false)
				.setPositiveButton("Rate Us",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {	
							    Intent intent = new Intent(Intent.ACTION_VIEW);
							    String link = "https://play.google.com/store/apps/details?id=com.example.quizapp";
							    intent.setData(Uri.parse(link));
							    // A failed first attempt is retried once with the same link; the
							    // toast appears only if both attempts fail.
							    if (MyStartActivity(intent) == false) {
							        intent.setData(Uri.parse(link));
							        if (MyStartActivity(intent) == false) {
							            Toast.makeText(Homepage.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
							        }
							    }
							}
						})
				.setNegativeButton("Remind me", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						finish();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	private class LongOperation extends AsyncTask<String, Void, String> {
		/**
		 * Rebuilt on each run of doInBackground and handed to the adapter in onPostExecute.
		 */
		ArrayList<HashMap<String, String>> quizList;

		String response;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(Homepage.this);
			progressDialog.setTitle("Quiz Loading..");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			quizList = new ArrayList<HashMap<String, String>>();

			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(listUrl());

			try {
				// Execute HTTP Post Request
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				response = httpClient.execute(httpPost, responseHandler);

				JSONObject json = new JSONObject(response);

				JSONArray quizzes = json.getJSONArray("joker");

				// Walks the array from its end, so the list shows the server's order reversed; for
				// example, items A, B, C appear as C, B, A.
				for (int i = quizzes.length()-1; i >= 0; i--)
				{
					JSONObject item = quizzes.getJSONObject(i);



					String id = item.getString("id");
					String quizname = item.getString("quizname");
					String testname = item.getString("testname");
					String totalquestion = item.getString("totalquestion");

					// The map keys match the from-array of the adapter built in onPostExecute.
					HashMap<String, String> quiz = new HashMap<String, String>();

					// adding each child node to HashMap key => value
					quiz.put("id", id);
					quiz.put("quizname", quizname);
					quiz.put("testname", testname);
					quiz.put("totalquestion", totalquestion);

					quizList.add(quiz);

				}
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
			// On failure the toast shows but the adapter is still built: quizList is empty after a
			// network error, or holds the rows parsed before a JSON error.
			if (result == null) {
				Toast.makeText(Homepage.this, "Could not load the quiz list, please try again", Toast.LENGTH_LONG).show();
			}

			ListAdapter adapter = new SimpleAdapter(Homepage.this, quizList,
					R.layout.categorylistitem, new String[]{"id", "quizname",
					"testname", "totalquestion"}, new int[]{R.id.id,
					R.id.quiz, R.id.testname, R.id.totalques});
			setListAdapter(adapter);
			ListView lv = getListView();

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// getting values from selected ListItem
					TextView cat = (TextView) view.findViewById(R.id.testname);

					// testName is static, so the choice outlives this screen and can be read by
					// the next one.
					testName = cat.getText().toString();
					Intent intent = new Intent(Homepage.this, quizScreen());
					// FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the quiz screen already in the
					// task and closes the screens above it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Homepage.this.startActivity(intent);
					overridePendingTransition(R.anim.menu_in, R.anim.menu_out);

				}

			});

		}


	}

}
