/*
 * Shows CameraPreviewActivity's static photoBitmap and frameBitmap layered inside child_rel and
 * offers actions on that composite: save as JPEG, set as wallpaper, share, open the saved folder,
 * open the rating link, or open More_Activity. Each action that needs the picture reads
 * child_rel's drawing cache again at tap time, so it captures exactly what is on screen. Both
 * static bitmaps must be set before this activity starts. Back returns to CameraPreviewActivity.
 */
package com.bradetia.bayi.photo.montage;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class Save extends Activity {
	RelativeLayout child;
	ImageView more,rateus,setwallpaper, folder, picher_img, frame_img,share, save_but;
	Bitmap cpture_bmp;
	Uri uri;
	Button share_but;
	int quality = 100;
	File isfile;
	String fileName;
	
	/** The folder that SaveImage writes to and FolderActivity shows. */
	static String folderPath() {
		return Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/Hijab Fashion Suit/";
	}

	/**
	 * The bitmap written here is read again from child_rel's drawing cache, and the file name
	 * comes from the fileName field. Callers must set fileName first. Returns whether it was written.
	 */
	private boolean SaveImage(String newfile, int quality, Bitmap myImg) {
		// create variables
		String file_path = folderPath();
        // Reading child_rel's cache gives one bitmap holding both layered images as drawn.
        RelativeLayout rlayout = findViewById(R.id.child_rel);
        rlayout.setDrawingCacheEnabled(true);
        cpture_bmp = rlayout.getDrawingCache();
        
        File dir = new File(file_path);
		// If mkdirs fails, createNewFile below throws an IOException and the method returns false.
		if (!dir.exists())
			dir.mkdirs();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		
		// fileName is a UUID string from the save button, giving a name such as "<uuid>.jpg"
		// inside folderPath().
		File file = new File(file_path, fileName + ".jpg");
		try {
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file, true);
			// The JPEG is encoded into memory at the given quality (50 from the save button) and
			// then written to the file in one call.
			cpture_bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
			fo.write(bytes.toByteArray());

			fo.close();
			// The scan runs once the file is written, so the gallery finds it.
			intent.setData(Uri.fromFile(file));
			sendBroadcast(intent);
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only through an exception, so the save button shows "Image not saved".
		return false;
	}
	
	/**
	 * Inserts the bitmap into the system MediaStore with the title "Title" and returns its content
	 * URI, so the chosen app can read the image, or null when MediaStore refuses it.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
	      String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	      return path == null ? null : Uri.parse(path);
	  }
	@Override
	public void onBackPressed() {
		// With FLAG_ACTIVITY_CLEAR_TOP, an existing CameraPreviewActivity on the back stack is
		// brought forward and the activities above it, this one included, are removed.
		Intent intent = new Intent(this,
				CameraPreviewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because Android rejects window features requested
			// after content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.save);
			  
			child = findViewById(R.id.child_rel);  
		    picher_img = findViewById(R.id.picher_img);
			picher_img.setImageBitmap(CameraPreviewActivity.photoBitmap);
			frame_img = findViewById(R.id.frame_img);
			frame_img.setImageBitmap(CameraPreviewActivity.frameBitmap);
			save_but = findViewById(R.id.save_but);
			save_but.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					RelativeLayout rlayout = findViewById(R.id.child_rel);
	                rlayout.setDrawingCacheEnabled(true);
	                cpture_bmp = rlayout.getDrawingCache();
					// A fresh random name on each tap means an earlier save is never overwritten.
					fileName = UUID.randomUUID().toString();
					boolean saved = SaveImage(fileName, 50, cpture_bmp);
						Toast.makeText(getApplicationContext(), saved ? "Image saved" : "Image not saved", Toast.LENGTH_SHORT).show();
					
				}
			});
			
			 setwallpaper = findViewById(R.id.setwallpaper);
			 setwallpaper.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RelativeLayout rlayout = findViewById(R.id.child_rel);
	                rlayout.setDrawingCacheEnabled(true);
	                cpture_bmp = rlayout.getDrawingCache();
					WallpaperManager myWallpaperManager = WallpaperManager.getInstance(Save.this);
				    try {
				    			// setBitmap can throw an IOException; it is only printed, so no
				    			// toast appears on failure.
				    			myWallpaperManager.setBitmap(cpture_bmp);
				    			Toast.makeText(Save.this,"Set as Wallpaper",Toast.LENGTH_LONG).show();
				    		} 
				    catch (IOException e) {
				    			e.printStackTrace();
				    		}
				}
			});
			 
			 folder = findViewById(R.id.img_folder);
			 folder.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
					 Intent intent = new Intent(Save.this,FolderActivity.class);
					  startActivity(intent); 
				        }
			});
			 
			share = findViewById(R.id.img_share);
			share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RelativeLayout rlayout = findViewById(R.id.child_rel);
	                rlayout.setDrawingCacheEnabled(true);
	                cpture_bmp = rlayout.getDrawingCache();
	                
	                Intent intent = new Intent(Intent.ACTION_SEND);
		            intent.setType("image/jpeg");
		            
		            // ACTION_SEND needs a URI another app can read, so every share inserts a new
		            // copy into MediaStore first.
		            Uri image = getImageUri( getApplicationContext(),cpture_bmp);
		            if (image == null) {
		            	Toast.makeText(Save.this, "Image not shared", Toast.LENGTH_SHORT).show();
		            	return;
		            }
		            intent.putExtra(Intent.EXTRA_STREAM, image);
		            startActivity(Intent.createChooser(intent, "Share image using"));
				}
			});
			
			rateus = findViewById(R.id.img_rateus);
			rateus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					// The rating link is read from R.string.ratelink and opened by whatever app
					// handles that URI.
					i.setData(Uri.parse(getResources().getString(R.string.ratelink)));
					startActivity(i);
				}
			});
			
			more = findViewById(R.id.img_more);
			more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),More_Activity.class);
					startActivity(intent);
					
				}
			});
		}
	}
