/*
 * Hands out view ids: from API 17 on it delegates to View.generateViewId, below that it draws from
 * a static atomic counter.
 */
package com.myapp.weimilan.ui.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
	
	private final static AtomicInteger nextId = new AtomicInteger(1);

	@SuppressLint("NewApi")
	public static int generateId() {
		
	    if (Build.VERSION.SDK_INT < 17) {    
	         int result, newValue;
	         // The compare-and-set loop retries until no other thread changed the counter, so
	         // concurrent callers get distinct ids; above 0xFFFFFF it wraps to 1.
	         do {
	              result = nextId.get();
	              newValue = result + 1;
	              if (newValue > 0xFFFFFF) {
	            	  newValue = 1; // Roll over to 1, not 0.
	              }
	         } while (!nextId.compareAndSet(result, newValue));
	         return result;
	     } else {
	         return View.generateViewId();
	     }
	     
	}
}
