/*
 * Two static bitmap slots any class of the app can read or replace.
 */
package com.bradetia.bayi.photo.montage;

import android.graphics.Bitmap;

public class CommonResources {
	
	public static Bitmap lastcreateimage = null;
	public static Bitmap bmA = null;
}
