/*
 * Start screen that loads the launcher layout and opens one part of the app per button. Each
 * public method that takes a View is a click handler with the signature Android needs for a
 * layout's onClick attribute. Each handler starts its screen with an explicit Intent and keeps no
 * state, so handlers can be added or removed independently.
 */
package com.syvono.lakshyaexamspreparations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvono.lakshyaexamspreparations.ComputerOnline.GkCategory;
import com.syvono.lakshyaexamspreparations.ComputerOnline.GkCategoryEnglish;
import com.syvono.lakshyaexamspreparations.ComputerOnline.Homepage;

/**
 * Start screen; each button opens one part of the app.
 */
public class Launcher extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
    }
    public void cds(View view){
        startActivity(new Intent(this,CDS.class));
    }
    public void apta(View view){
        startActivity(new Intent(this,Apta.class));
    }
    public void computer(View view){
        startActivity(new Intent(this,Computer.class));
    }
    public void ssc(View view){
        startActivity(new Intent(this,SSC.class));
    }
    /**
     * The last three handlers open the ComputerOnline test lists, which fetch their tests over the
     * network; the first four open screens within this package.
     */
    public void homepage(View view){
        startActivity(new Intent(this,Homepage.class));
    }
    public void gkCategory(View view){
        startActivity(new Intent(this,GkCategory.class));
    }
    public void gkCategoryEnglish(View view){
        startActivity(new Intent(this,GkCategoryEnglish.class));
    }
}
