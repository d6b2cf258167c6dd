/*
 * Shows a quiz result screen whose counts all come from the "sample" table of the app-private
 * "SQLiteDB" database. onCreate binds four text views, then counts rows marked "right", rows
 * marked "wrong" and all rows, and loads a full-screen ad. The right and wrong totals are kept in
 * fields so the attended total can be derived from them without another query. Each navigation
 * path starts the next screen with a slide animation and then shows the interstitial.
 */
package com.syvono.lakshyaexamspreparations.ComputerOnline;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class ResultGkEnglish extends Activity {
	TextView textView,textView2,textView3,tq;
	/**
	 * Running tallies filled by the row-counting loops; int fields start at zero, so each count
	 * begins at zero.
	 */
	int toright,towrong, totalQuestionCount =0;
	/**
	 * Created in loadInterstitial during onCreate and shown by each navigation handler.
	 */
	private InterstitialAd interstitial;
	private AdView mAdView;
	

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultt);
        this.textView=(TextView)this.findViewById(R.id.tra);
        this.textView2=(TextView)this.findViewById(R.id.twa);
        this.textView3=(TextView)this.findViewById(R.id.ta);
        this.tq=(TextView)this.findViewById(R.id.tq);
        // The right count must come first, because totalwrongans ends by calling totalattend,
        // which adds toright to towrong.
        totalrightans();
        totalwrongans();
        loadInterstitial();

       
        
    }
      	public void totalrightans(){
      		// Counts rows whose result column equals "right"; with three such rows, toright
      		// becomes 3 and that number is displayed.
      		SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB", Context.MODE_PRIVATE, null);
      		String[] data ={"rowid","id","name","question","option1","option2","option3","option4","option5","answer" }; 
      			Cursor c1 = db1.query("sample", data,"result=?",  new String[] {"right"}, null, null,null, null);
      			while (c1.moveToNext()) {           	    			 				  
      			// The value read here is discarded; the loop only counts rows.
      			c1.getString(0);       			 				  			  				  				              	                       
                toright ++;
      			}
      			c1.close();
      			db1.close();
      			this.textView.setText(String.valueOf(toright));
    
      		
      		
      	}

      	/**
      	 * Builds the interstitial from the ad unit id in string resources and starts loading it in
      	 * the background.
      	 */
      	public void loadInterstitial(){
      		interstitial = new InterstitialAd(this);
            
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_fullscreen));
            
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

           
         // Start loading the ad in the background.
            interstitial.loadAd(adRequest);
            

            // The listener is attached after loadAd and its onAdLoaded callback does nothing.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    
                }
            });
      	}
      	
        public void totalwrongans(){
        	SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB", Context.MODE_PRIVATE, null);
       		String[] data ={"rowid","id","name","question","option1","option2","option3","option4","option5","answer" }; 
       			Cursor c1 = db1.query("sample", data, "result=?",  new String[] {"wrong"}, null, null,null, null);
       				while (c1.moveToNext()) {           	    			 				  
       				c1.getString(0);       			 				  			  				  				              	                       
                   towrong ++;
       				}
       			c1.close();
       			db1.close();
       			this.textView2.setText(String.valueOf(towrong));
       		// Runs after towrong is final, so the attended sum uses both finished counts.
       		totalattend(); 
       		totalQ();
       	}
     
        public void totalQ(){
        	SQLiteDatabase db1 = openOrCreateDatabase("SQLiteDB", Context.MODE_PRIVATE, null);
     		String[] data ={"rowid","id","name","question","option1","option2","option3","option4","option5","answer" }; 
     			// With no selection every row is counted, answered or not; for example, 10 rows
     			// with 3 right and 2 wrong show 10 here and 5 attended.
     			Cursor c1 = db1.query("sample", data, null,  null, null, null,null, null);
     				while (c1.moveToNext()) {           	    			 				  
     				c1.getString(0);       			 				  			  				  				              	                       
     			   totalQuestionCount ++;
     				}
     			c1.close();
     			db1.close();
     			this.tq.setText(String.valueOf(totalQuestionCount));
     		
     	}
        public void totalattend(){
       		// Attended means answered either way: right plus wrong.
       		this.textView3.setText(String.valueOf(toright + towrong));
       	}
        
        /**
         * Opens the Ans screen, clearing any activities above an existing instance, then shows the
         * interstitial.
         */
        public void answere(View view){
			Intent i = new Intent(this,Ans.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(i);
			this.overridePendingTransition(R.anim.push_top_in2,R.anim.push_top_out2);
			interstitial.show();
		}
		
		/**
		 * Returns to GkCategoryEnglish the same way as answere.
		 */
		public void home (View view){
			Intent i = new Intent(this,GkCategoryEnglish.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(i);
			this.overridePendingTransition(R.anim.push_top_in2,R.anim.push_top_out2);
			interstitial.show();
		}
		
		/**
		 * Reports through its return value whether any activity accepted the intent instead of
		 * letting ActivityNotFoundException propagate.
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
		 * Back goes to GkCategoryEnglish instead of simply finishing this screen.
		 */
		@Override
		public void onBackPressed() {
			Intent i = new Intent(this,GkCategoryEnglish.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
			this.startActivity(i);
			this.overridePendingTransition(R.anim.push_top_in2,R.anim.push_top_out2);
			interstitial.show();
			
		}
}
