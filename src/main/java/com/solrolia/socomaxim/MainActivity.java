/*
 * Hosts the Cordova web app and loads the launch URL, first moving the task to the background when
 * the launch intent asks for it. Hardware back presses are intercepted and turned into a
 * JavaScript call that the web app runs to navigate or exit. The only state is lastBackEventTime,
 * which persists between key events to drop back presses that come too close together.
 */
package com.solrolia.socomaxim;

import android.os.Bundle;
import android.view.KeyEvent;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
	private long    lastBackEventTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
		// Extras are null when the intent carries none, so the check guards the getBoolean call.
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			if (extras.getBoolean("cdvStartInBackground", false)) {
				// Loading continues below, so the web app still starts while hidden.
				moveTaskToBack(true);
			}
		}
		
        loadUrl(launchUrl);
    }

    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)

    {
    	// Script run in the web view to navigate back, or exit the app from the home view
    	String javascriptParaHacerBack="javascript:";
    	javascriptParaHacerBack=javascriptParaHacerBack+"console.log(MyApp.app.currentNavigation.getActiveItem().xtype);";    
    	// The searchView and mySessions views reset the bottom toolbar to item 0, home exits, and
    	// any other view calls goBack.
    	javascriptParaHacerBack=javascriptParaHacerBack+"if (MyApp.app.currentNavigation.getActiveItem().xtype == 'searchView') { "; 
    	javascriptParaHacerBack=javascriptParaHacerBack+"Ext.getCmp('bottomToolbar').setActiveItem(0)";
    	javascriptParaHacerBack=javascriptParaHacerBack+" } else   {";
    	javascriptParaHacerBack=javascriptParaHacerBack+" if (MyApp.app.currentNavigation.getActiveItem().xtype == 'mySessions') { "; 
    	javascriptParaHacerBack=javascriptParaHacerBack+"Ext.getCmp('bottomToolbar').setActiveItem(0)";
    	javascriptParaHacerBack=javascriptParaHacerBack+" } else     {";
    	javascriptParaHacerBack=javascriptParaHacerBack+" if (MyApp.app.currentNavigation.getActiveItem().xtype == 'home') { "; 
    	javascriptParaHacerBack=javascriptParaHacerBack+"navigator.app.exitApp(); ";
    	javascriptParaHacerBack=javascriptParaHacerBack+" } else { ";
    	javascriptParaHacerBack=javascriptParaHacerBack+"MyApp.app.getController('MainController').goBack();";
    	javascriptParaHacerBack=javascriptParaHacerBack+" }     }}";

        boolean hagoBack=false;
        // Only the first down event of a back press is handled here; held-key repeats and other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)

        {

           // Ignore back presses that follow the previous one within 400 ms
           if ( (event.getEventTime() - lastBackEventTime) > 400 ) {
        	   // The time is updated only on accepted presses: after a press at 1000 ms, one at
        	   // 1300 ms (gap 300) is dropped, and one at 1500 ms (gap 500) runs.
        	   lastBackEventTime = event.getEventTime();
           		hagoBack=true;
           }
            if(hagoBack) {

               super.loadUrl(javascriptParaHacerBack);

           }

            // The back event is consumed even when it is dropped.
            return true;

        } else {
        	return super.onKeyDown(keyCode, event);
        }

    }
    
    
}
