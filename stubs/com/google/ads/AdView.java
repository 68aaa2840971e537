// Stand-in for the legacy ad SDK, which no registry serves: a banner, inflated from layouts, that
// never receives an ad and so shows nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads nothing here, unlike the SDK's network fetch.
	 */
	public void loadAd(AdRequest request) {
	}
}
