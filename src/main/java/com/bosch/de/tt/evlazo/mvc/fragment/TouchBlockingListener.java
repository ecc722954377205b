package com.bosch.de.tt.evlazo.mvc.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * This listener can be set to a specific view to consume all touch input
 * 
 */
public final class TouchBlockingListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
