/*
 * Loads one photo, lets the user frame it, tint it, filter it, add text stickers and save the
 * composed screen as a JPEG. The photo path arrives in the launching intent; the photo is decoded
 * at reduced size, rotated per EXIF and wrapped in a SandboxView inside framelayout. Four
 * RenderScript pipelines (brightness, sepia, threshold, saturation) each read their own copy of
 * that first photo, so a slider replaces the previous filter result instead of adding to it.
 * Toolbar buttons toggle one panel or gallery at a time and set isVisible, which the back key and
 * Save both consult. Saving snapshots the root layout, writes it out, opens PhotoShareActivity and
 * finishes.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import rs.hellocompute.ScriptC_brightness;
import rs.hellocompute.ScriptC_saturation;
import rs.hellocompute.ScriptC_sepia;
import rs.hellocompute.ScriptC_thresholding;

import utils.functions;

public class FramesActivity extends Activity
{
    /**
     * Set by decodeBitmapFromPath to the width and height of the rotated thumbnail; eM holds the
     * rotation matrix used for it.
     */
    public static int eH;
    public static Matrix	eM;
    public static int eW;
    ViewGroup _root;
    private Activity activity;
    functions	 myFunction;
    Button back_color;
    Button bright;
    Button effect;
    /**
     * Latest result from the effects gallery, starting as the decoded photo; it is shown but not
     * written back into photo.
     */
    Bitmap effectBmp;
    Button flip;
    private TextSticker sticker;
    String fontName;
    Button frame;
    FrameLayout framelayout;
    int height;
    ImageView imgView;
    String path;
    /**
     * The sampled decode before EXIF rotation, assigned inside get_Picture_smallBitmap on each
     * call.
     */
    Bitmap orgPhoto;
    /**
     * The bitmap the brightness, sepia and threshold filters copy their output into and the
     * effects gallery tints; all four filter input allocations are built from its first decoded
     * state.
     */
    Bitmap photo;
    Button save;
    SeekBar seekBright;
    public Typeface typefaceName;
    View view;
    int width;
    Gallery framesGallery, effectsGallery;
    LinearLayout   topBar;
    public Integer[] imageIDs;
    /**
     * Doubles as a save guard: Save only acts while it is null, saveImage sets it to the written
     * file, and picking a frame or effect clears it again.
     */
    File imgfilePath;
    /**
     * True while some panel may be open; any toolbar toggle sets it, setGridviewInvisible clears
     * it, and onBackPressed hides panels when true or asks to exit when false.
     */
    boolean isVisible;
    /**
     * Launch mode from the "index" extra; value 2 means "pic" is a content URI, any other value
     * means it is a file path.
     */
    int index;
    LinearLayout layout;
    private RenderScript mRS;
    private Allocation mInAllocation;
    private Allocation mOutAllocation;
    private ScriptC_brightness mScript;
    Button sepia;
    Button text;
    String text_user;
    Button threshold;
	private Allocation sepia_InAllocation;
	private Allocation sepia_OutAllocation;
	private ScriptC_sepia sepia_Script;
	private RenderScript sepia_RS;
	private ScriptC_thresholding thresholding_Script;
	SeekBar seekSepia_Depth,seekSepia_Intensity;
	/**
	 * Colour last chosen in the picker; only pressing the dialog's set button paints it onto
	 * framelayout.
	 */
	int selected_Backcolor;
	private RenderScript threshold_RS;
	private Allocation threshold_InAllocation;
	private Allocation threshold_OutAllocation;
	private StickerView stickerView;
	Button saturation;
	private Allocation saturation_InAllocation;
	private Allocation[] saturation_OutAllocation;
	private RenderScript saturation_RS;
	private ScriptC_saturation saturation_Script;
	SeekBar seekThreshold,seekSaturation;
	LinearLayout topBar_Sepia;
	LinearLayout topBar_Threshold;
	LinearLayout topbar_Saturation;
	
	/**
	 * Font family names from R.array.family_names; the typeface index returned by TextActivity
	 * selects one of them.
	 */
	String[] myfont;
	
	
    /**
     * NUM_BITMAPS is final, so it must be assigned here; imageIDs lists the 19 frame drawables
     * whose positions match the frames gallery.
     */
    public FramesActivity()
    {
        isVisible = true;
        NUM_BITMAPS = 3;
        imageIDs = new Integer[] {
                R.drawable.f0, R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, 
                R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, 
                R.drawable.f16, R.drawable.f17, R.drawable.f18
        };
    }

    

    /**
     * Runs the brightness script, which reads mInAllocation and writes mOutAllocation, then copies
     * that output over photo; set_brightness must be called first.
     */
    protected void apply() {
		mScript.invoke_filter();
		mOutAllocation.copyTo(this.photo);
		
	}
    /**
     * Same pattern as apply for sepia: the result overwrites photo, replacing any brightness or
     * threshold result.
     */
    protected void apply_sepia() {
		sepia_Script.invoke_filter();
		sepia_OutAllocation.copyTo(this.photo);
	}
    protected void apply_threshold() {
		thresholding_Script.invoke_filter();
		threshold_OutAllocation.copyTo(this.photo);
	}

    /**
     * The input allocation copies photo as it is now, so this must run after photo is decoded;
     * later changes to photo do not reach the script unless copied into mInAllocation, as the flip
     * handler does.
     */
    private void createScript() {
		mRS = RenderScript.create(this);

		mInAllocation = Allocation.createFromBitmap(mRS, this.photo,
				Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		
		
		// The output has the same type (size and element) as the input, so copyTo(photo) matches
		// photo's dimensions.
		mOutAllocation = Allocation.createTyped(mRS, mInAllocation.getType());

		mScript = new ScriptC_brightness(mRS, getResources(), R.raw.brightness);

		mScript.set_gIn(mInAllocation);
		mScript.set_gOut(mOutAllocation);
		mScript.set_gScript(mScript);
	}
    private void createScript_Sepia() {
		sepia_RS = RenderScript.create(this);

		sepia_InAllocation = Allocation.createFromBitmap(sepia_RS, this.photo,
				Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		sepia_OutAllocation = Allocation.createTyped(sepia_RS, sepia_InAllocation.getType());

		sepia_Script = new ScriptC_sepia(sepia_RS, getResources(), R.raw.sepia);

		sepia_Script.set_gIn(sepia_InAllocation);
		sepia_Script.set_gOut(sepia_OutAllocation);
		sepia_Script.set_gScript(sepia_Script);
	}
    /**
     * Threshold counterpart of createScript, with its own RenderScript context and allocation
     * pair.
     */
    private void createScript_Threshold() {
		threshold_RS = RenderScript.create(this);

		threshold_InAllocation = Allocation.createFromBitmap(threshold_RS, this.photo,
				Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		threshold_OutAllocation = Allocation.createTyped(threshold_RS, threshold_InAllocation.getType());

		thresholding_Script = new ScriptC_thresholding(threshold_RS, getResources(), R.raw.thresholding);

		thresholding_Script.set_gIn(threshold_InAllocation);
		thresholding_Script.set_gOut(threshold_OutAllocation);
		thresholding_Script.set_gScript(thresholding_Script);
	}

    /**
     * Request code 1 is the TextActivity launch. Any exception while reading the extras is
     * swallowed and no sticker is added.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	       // Request code 1 is the one passed to startActivityForResult from the text button.
	       if (requestCode == 1) {

	    	   if(resultCode == RESULT_OK){
	    		   
	    		   try{
	    			   
	    			   text_user = data.getStringExtra("text");
	    			   Constants.selected_text_position = data.getExtras().getInt("textTypeface");
	    			   // The returned index must be inside myfont; Constants keeps both the index
	    			   // and colour after this call.
	    			   fontName = myfont[Constants.selected_text_position];
	    			   Constants.selected_text_color = data.getExtras().getInt("textColor");
	    		       
	    			   requestDownloadAddNew();
	    		   }
	    		   catch (Exception e) {
	    		}

	    	   }
	    	   
	    	   
	       }

	       super.onActivityResult(requestCode, resultCode, data);
	    }

    /**
     * Asks the downloadable-fonts provider for fontName and, once the typeface arrives, builds a
     * TextSticker from text_user and adds it to stickerView; on failure a toast shows the reason
     * code.
     */
    private void requestDownloadAddNew() {

		final String query = new QueryBuilder(fontName).build();
		FontRequest request = new FontRequest("com.google.android.gms.fonts",
				"com.google.android.gms", query, R.array.com_google_android_gms_fonts_certs);

		FontsContractCompat.FontRequestCallback fontRequestCallbackAdd = new FontsContractCompat.FontRequestCallback() {
			@Override
			public void onTypefaceRetrieved(final Typeface typeface) {

				typefaceName = typeface;
				sticker = new TextSticker(FramesActivity.this);
				sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
				sticker.setText(text_user);
				sticker.setTypeface(typefaceName);
				sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
				// A shader in Constants takes precedence, so the chosen plain colour is used only
				// when no shader is set.
				if (Constants.shader != null) {
					sticker.setShader(Constants.shader);
				} else {
					sticker.setTextColor(Constants.selected_text_color);

				}
				// Fits the sticker's text to its bounds before the view places it.
				sticker.resizeText();
				stickerView.addSticker(sticker);


			}

			@Override
			public void onTypefaceRequestFailed(final int reason) {
				Toast.makeText(FramesActivity.this,
						getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
			}
		};
		FontsContractCompat.requestFont(this, request, fontRequestCallbackAdd, getHandlerThreadHandler());
	}
    
    private Handler mHandler;
	/**
	 * Number of saturation output bitmaps and allocations used in rotation (3, set in the
	 * constructor).
	 */
	private final int NUM_BITMAPS;
	/**
	 * Index of the next saturation buffer to write; onCreate advances it to 1 before the first
	 * run, so writes go 1, 2, 0, 1 and so on.
	 */
	private int mCurrentBitmap = 0;
	private Bitmap[] mBitmapsOut;

	/**
	 * Creates a single "fonts" HandlerThread on first use and reuses its handler for later font
	 * requests; onDestroy quits its looper.
	 */
	private Handler getHandlerThreadHandler() {
		if (mHandler == null) {
			HandlerThread handlerThread = new HandlerThread("fonts");
			handlerThread.start();
			mHandler = new Handler(handlerThread.getLooper());
		}
		return mHandler;
	}
    
    
    /**
     * Hides every gallery and slider panel and locks the stickers, ready for a screen snapshot or
     * for the exit dialog on the next back press.
     */
    private void setGridviewInvisible() {
		framesGallery.setVisibility(View.GONE);
		effectsGallery.setVisibility(View.GONE);
		
		topBar.setVisibility(View.GONE);
		topBar_Sepia.setVisibility(View.GONE);
		topBar_Threshold.setVisibility(View.GONE);
		topbar_Saturation.setVisibility(View.GONE);
		
		// Locking is undone by the touch listener on stickerView as soon as the user touches it
		// again.
		stickerView.setLocked(true);
		
		isVisible = false;
	}

	/**
	 * Decodes the image at path with a sample size chosen from the file's byte count, then rotates
	 * it per its EXIF orientation tag; the rotated bitmap is returned while orgPhoto keeps the
	 * unrotated decode.
	 */
	public Bitmap get_Picture_smallBitmap(String mPath){
        File mFile = new File(mPath);
        long ftotalSizeKb = getFileSize(mFile);
        // Bytes are divided by 10000, so the bands below are in units of 10000 bytes; for example
        // a 3,000,000-byte file gives 300, which lands in the 250-to-1500 band and samples by 4.
        long totalSizeKb= ftotalSizeKb / 10000;
        
        int inSampleSize = 1;
        
        // Band edges: 250 still samples by 2, 1500 and 3000 start new bands, 4500 still samples by
        // 12, and anything up to 50 keeps full size.
        if(totalSizeKb > 50){
            if(totalSizeKb > 50 && totalSizeKb <= 250){
                inSampleSize = 2;
            }else if(totalSizeKb > 250 && totalSizeKb < 1500){
                inSampleSize = 4;
            }else if(totalSizeKb >= 1500 && totalSizeKb < 3000){
                inSampleSize = 8;
            }else if(totalSizeKb >= 3000 && totalSizeKb <= 4500){
                inSampleSize = 12;
            }else if(totalSizeKb >= 4500){
                inSampleSize = 16;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        // inSampleSize divides each dimension, so a value of 4 keeps a sixteenth of the pixels.
        Bitmap photo = BitmapFactory.decodeFile(mPath,options);
        orgPhoto = photo;
        
        //-------------------------get Orientation of Image to rotate bitmap------------------------
        
        ExifInterface ei = null;
    	try {
    		ei = new ExifInterface(mPath);
    	} catch (IOException e1) {
    		e1.printStackTrace();
    	}
    		// A tag missing from the file reads as ORIENTATION_NORMAL, which falls into the
    		// default case.
    		int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
    		 ExifInterface.ORIENTATION_NORMAL);

    		Matrix matrix=new Matrix();



    		// Only the 90, 180 and 270 rotation tags turn the image; mirrored and other tags take
    		// the default branch.
    		switch (orientation) {

    		case ExifInterface.ORIENTATION_ROTATE_90:

    		    matrix.postRotate(90);    
    		    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),photo.getHeight(), matrix, true);

    		    break;

    		case ExifInterface.ORIENTATION_ROTATE_180:

    		    matrix.postRotate(180);    
    		    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),photo.getHeight(), matrix, true);

    		    break;

    		case ExifInterface.ORIENTATION_ROTATE_270:

    		    matrix.postRotate(270);    
    		    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),photo.getHeight(), matrix, true);

    		    break;
    		    
    		default:
    			
    			matrix.postRotate(0);    
    		    // Even with no rotation, a new bitmap is made through the identity matrix, so
    		    // photo is not the same object as orgPhoto.
    		    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),photo.getHeight(), matrix, true);
    		    break;

    		}
    		
    		return photo;
    }
    
    /**
     * Returns the length of a plain file, or for a directory the summed length of every entry
     * beneath it, walked breadth-first with a queue; null or nonexistent input gives 0.
     */
    public long getFileSize(File file){
    	long size = 0;
    	
    	
       if(file != null && file.exists()){
    	   
    	   if (!file.isDirectory()) {
    		   return file.length();
    		  }
    	   
    	   List<File> dirs = new LinkedList<File>();
    	   dirs.add(file);
    	   while (!dirs.isEmpty()) {
    	    final File dir = dirs.remove(0);
    	    if (!dir.exists()) {
    	      continue;
    	    }
    	    final File[] listFiles = dir.listFiles();
    	    // Unreadable directories (listFiles returns null) and empty ones add nothing and are
    	    // skipped.
    	    if (listFiles == null || listFiles.length == 0) {
    	      continue;
    	    }
    	    for (final File child : listFiles) { 
    	      // A subdirectory's own length is added as well as the lengths of the files found
    	      // inside it later.
    	      size += child.length(); 
    	      if (child.isDirectory()) {    
    	       dirs.add(child);   
    	      } 
    	     }
    	    }

            return size;
       }else{
    	   return 0;
       }
    }
 // -------------------------------------------functions of Effects bitmap-------------------
  	
      public Bitmap decodeBitmapFromPath(String path){
    		
    		// First pass reads only the bounds into options so calculateInSampleSize can pick a
    		// sample size before any pixels are decoded.
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            
        	// Targets about 150 by 120 pixels, the size of the effect thumbnails.
        	options.inSampleSize = calculateInSampleSize(options, 150, 120);
        	options.inDither = false;
        	options.inPurgeable =true;
        	options.inInputShareable = true; 
        	options.inJustDecodeBounds = false;
    		Bitmap photoCollage = BitmapFactory.decodeFile(path, options);
    		
    		
	    ExifInterface ee = null;
      	try {
      		 ee = new ExifInterface(path);
          	 // The default 0 and any other orientation leave the matrix as identity.
          	 int orientation = ee.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
          	 Matrix matrix = new Matrix();
          	 if(orientation == ExifInterface.ORIENTATION_ROTATE_90)
          	   matrix.postRotate(90);
          	 else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
          	   matrix.postRotate(180);
          	 else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
          	   matrix.postRotate(270);
          	 // If ExifInterface throws, control jumps past this, so the unrotated thumbnail is
          	 // returned and eW, eH and eM keep earlier values.
          	 photoCollage = Bitmap.createBitmap(photoCollage, 0, 0, photoCollage.getWidth(),photoCollage.getHeight(), matrix, true);
          	
          	 eW = photoCollage.getWidth();
          	 eH = photoCollage.getHeight();
          	 eM = matrix;
      	} catch (IOException e) {
      		e.printStackTrace();
      	}
      	return photoCollage;
      
    	}
      
      /**
       * Returns the largest power of two that keeps both halved dimensions above the requested
       * size. Example: 1000 by 800 with 150 by 120 gives halves 500 and 400; 1 passes, 2 passes
       * (250 and 200), 4 fails (125 is not above 150), so 4 is returned.
       */
      public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
  	{
  		
  		final int height 	=	options.outHeight;
  		final int width 	= 	options.outWidth;
  		int inSampleSize 	= 	1;
  		
  		// An image already within reqWidth by reqHeight keeps a sample size of 1.
  		if(height > reqHeight || width > reqWidth)
  		{
  		int halfHeight 		= height/2;
  		int halfWidth 		= width/2;
  			
  			// The loop stops as soon as either dimension would fall to the requested size, so the
  			// decoded result is never smaller than requested in both directions.
  			while((halfHeight/inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth){
  				inSampleSize = inSampleSize * 2;		
  			}
  		}
  		
  		return inSampleSize;
  		}
  	/**
  	 * Writes bitmap as a quality-100 JPEG to a timestamped file, makes it visible to the media
  	 * store, then opens PhotoShareActivity with its path and finishes this activity.
  	 */
  	private void saveImage(Bitmap bitmap)
  	{
  			try {
  				Toast.makeText(activity,"Please Wait, while saving Image.......",Toast.LENGTH_SHORT).show();
				// The target directory comes from R.string.app_file_path appended to external
				// storage; the timestamp keeps names distinct down to the second.
				String filePath =  Environment.getExternalStorageDirectory()+ getResources().getString(R.string.app_file_path)+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+"_Image.jpg";
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
  				// Compresses into memory first; the bytes are then written to the file in one
  				// call.
  				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
  				 imgfilePath = new File(filePath);
  				 
  				 imgfilePath.createNewFile();
  				    FileOutputStream fo = new FileOutputStream(imgfilePath);
  				    fo.write(bos.toByteArray());
  				    fo.close();

  				// Both this scan and the broadcast below register the new file; the scan callback
  				// does nothing.
  				MakeSureFileWasCreatedThenMakeAvabile(imgfilePath);
  				    
  				 // Add the image to Photo Album in the Gallery/Media Scanner
  	             Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
  	             localIntent.setData(Uri.fromFile(imgfilePath));
  	             sendBroadcast(localIntent);
  	             Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_save), Toast.LENGTH_SHORT).show();
  	             
  	             Intent in = new Intent(getApplicationContext(), PhotoShareActivity.class);
  	             in.putExtra("ImagePath", filePath);
  	             startActivity(in);
  	             // photo is recycled after finish, so nothing on this screen may draw it
  	             // afterwards.
  	             finish();
  	             
  	            photo.recycle();
  	          } catch (IOException e) {
  				e.printStackTrace();
  			}catch (Exception e) {
  				
  			}
  			
      	}

	  /**
	   * Asks MediaScannerConnection to index the file; the completion callback is left empty.
	   */
	  private void MakeSureFileWasCreatedThenMakeAvabile(File file){
	      MediaScannerConnection.scanFile(this,
	          new String[] { file.toString() } , null,
	          new MediaScannerConnection.OnScanCompletedListener() {
	      public void onScanCompleted(String path, Uri uri) {
	      }
	 });
	  }
  	
    /**
     * Order matters here: photo must be decoded before the filter scripts and mBitmapsOut are
     * built from it, and every slider's starting progress is set before its listener is attached,
     * so nothing is filtered at startup.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        myFunction = new functions();
        
        
      //---------creating sticker
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;


        activity = this;

        ///sticker
        
        stickerView = (StickerView) findViewById(R.id.sticker_view);
		Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
		BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable1, 0);
		deleteIcon.setIconEvent(new DeleteIconEvent());

		Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
		BitmapStickerIcon zoomIcon =
				new BitmapStickerIcon(drawable2, 3);
		zoomIcon.setIconEvent(new ZoomIconEvent());

		Drawable drawable3 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp);
		BitmapStickerIcon flipIcon = new BitmapStickerIcon(drawable3, 1);
		flipIcon.setIconEvent(new FlipHorizontallyEvent());


		// Icon positions 0, 3 and 1 place delete, zoom and flip at different corners of the
		// selected sticker.
		stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

		stickerView.setBackgroundColor(Color.TRANSPARENT);
		stickerView.setLocked(false);
		stickerView.setConstrained(true);
		stickerView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Any touch unlocks the stickers, and returning false lets StickerView still
				// handle the event itself.
				stickerView.setLocked(false);
				return false;
			}
		});
		
		myfont = getResources().getStringArray(R.array.family_names);
		
		//End of sticker
        this._root = (ViewGroup)findViewById(R.id.galleryImageLayout);
        framelayout = (FrameLayout)findViewById(R.id.camera_preview1);
        imgView = (ImageView)findViewById(R.id.imgFrames);
        back_color = (Button)findViewById(R.id.btn_BackColor);
        frame = (Button)findViewById(R.id.frame);
        effect = (Button)findViewById(R.id.effect);
        text  = (Button)findViewById(R.id.text);
        flip = (Button)findViewById(R.id.flip);
        save = (Button)findViewById(R.id.save);
        
        bright = (Button)findViewById(R.id.brightness);
        sepia = (Button)findViewById(R.id.sepia);
        threshold = (Button)findViewById(R.id.threshold);
        saturation = (Button) findViewById(R.id.saturation);
        
        
        seekBright = (SeekBar)findViewById(R.id.sb_bright);
        seekSepia_Depth = (SeekBar)findViewById(R.id.sb_depth);
        seekSepia_Intensity = (SeekBar)findViewById(R.id.sb_intensity);
        seekThreshold = (SeekBar)findViewById(R.id.sb_threshold);
        seekSaturation = (SeekBar) findViewById(R.id.sb_saturation);
        
        
        topBar = (LinearLayout)findViewById(R.id.topBar_Brightness);
        topBar_Sepia = (LinearLayout)findViewById(R.id.topBar_Sepia);
        topBar_Threshold = (LinearLayout)findViewById(R.id.topBar_Threshold);
        topbar_Saturation = (LinearLayout)findViewById(R.id.topBar_Saturation);
        layout = (LinearLayout)findViewById(R.id.llAds);
	    Global.getCustomAds().startAppBanner(layout);
        
        back_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				framesGallery.setVisibility(View.GONE);
				effectsGallery.setVisibility(View.GONE);
				
				showColorPickDialogue();

			}
		});
        
        bright.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				
  				framesGallery.setVisibility(View.GONE);
  				effectsGallery.setVisibility(View.GONE);
  				
  				// Opening one slider panel hides the other three, so at most one is shown; the
  				// tapped panel toggles between visible and invisible.
  				topBar_Sepia.setVisibility(View.INVISIBLE);
				topBar_Threshold.setVisibility(View.INVISIBLE);
				topbar_Saturation.setVisibility(View.INVISIBLE);
				
  				if(topBar.getVisibility() == View.VISIBLE)
  				{
  					topBar.setVisibility(View.INVISIBLE);
  				}
  				else
  				{
  					topBar.setVisibility(View.VISIBLE);
  				}
  				isVisible = true;
  				
  			}
  		});
        
        sepia.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				
  				framesGallery.setVisibility(View.GONE);
  				effectsGallery.setVisibility(View.GONE);
  				
  				topBar.setVisibility(View.INVISIBLE);
  				topBar_Threshold.setVisibility(View.INVISIBLE);
				topbar_Saturation.setVisibility(View.INVISIBLE);
				
  				if(topBar_Sepia.getVisibility() == View.VISIBLE)
  				{
  					topBar_Sepia.setVisibility(View.INVISIBLE);
  				}
  				else
  				{
  					topBar_Sepia.setVisibility(View.VISIBLE);
  				}
  				isVisible = true;
  				
  			}
  		});
        
        threshold.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				
  				framesGallery.setVisibility(View.GONE);
  				effectsGallery.setVisibility(View.GONE);
  				
  				topBar.setVisibility(View.INVISIBLE);
  				topBar_Sepia.setVisibility(View.INVISIBLE);
  				topbar_Saturation.setVisibility(View.INVISIBLE);
				
  				if(topBar_Threshold.getVisibility() == View.VISIBLE)
  				{
  					topBar_Threshold.setVisibility(View.INVISIBLE);
  				}
  				else
  				{
  					topBar_Threshold.setVisibility(View.VISIBLE);
  				}
  				isVisible = true;
  				
  			}
  		});
        
        saturation.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				
  				framesGallery.setVisibility(View.GONE);
  				effectsGallery.setVisibility(View.GONE);
  				
  				topBar.setVisibility(View.INVISIBLE);
				topBar_Sepia.setVisibility(View.INVISIBLE);
				topBar_Threshold.setVisibility(View.INVISIBLE);
				
  				if(topbar_Saturation.getVisibility() == View.VISIBLE)
  				{
  					topbar_Saturation.setVisibility(View.INVISIBLE);
  				}
  				else
  				{
  					topbar_Saturation.setVisibility(View.VISIBLE);
  				}
  				isVisible = true;
  				
  			}
  		});

        
        flip.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				
  				  // Hides all panels, then flips photo and the shared filter input so later slider
  				  // moves keep the flip; any exception just leaves the image as it was.
  				  try {
  					  
  					  framesGallery.setVisibility(View.GONE);
  					  effectsGallery.setVisibility(View.GONE);
  					  
  					  topBar.setVisibility(View.INVISIBLE);
  					  topBar_Sepia.setVisibility(View.INVISIBLE);
  					  topBar_Threshold.setVisibility(View.INVISIBLE);
  					  topbar_Saturation.setVisibility(View.INVISIBLE);
  					  
  					  
  					  
  					  // photo is replaced by the flipped bitmap, and the snapshot that the brightness,
  					  // sepia, threshold and saturation scripts filter is flipped with it.
  					  photo = myFunction.flipImage(photo);
  					  Bitmap snapshot = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), photo.getConfig());
  					  // Reads back the brightness input, which holds the starting photo, so the
  					  // flipped copy written to all four inputs has no filter applied.
  					  mInAllocation.copyTo(snapshot);
  					  snapshot = myFunction.flipImage(snapshot);
  					  mInAllocation.copyFrom(snapshot);
  					  sepia_InAllocation.copyFrom(snapshot);
  					  threshold_InAllocation.copyFrom(snapshot);
  					  saturation_InAllocation.copyFrom(snapshot);
  					  // SandboxView takes the bitmap through a static setter; removing and
  					  // re-adding view makes framelayout lay it out and draw it again.
  					  SandboxView.setBitmap(photo);
  					  framelayout.removeView(view);
                      framelayout.addView(view);
                      
				} catch (Exception e) {
					e.printStackTrace();
				}
  				
  			}
  		});
        
        Intent selectedImageIntent = getIntent();
        
        // getExtras must not be null; the launching intent has to carry "index" and "pic".
        index = selectedImageIntent.getExtras().getInt("index");
        
        if(index == 2)
        {
        	
        	// For mode 2 the URI is resolved through MediaStore's DATA column to a file path; the
        	// query must return at least one row.
        	Uri uri = Uri.parse(selectedImageIntent.getExtras().getString("pic"));
        	String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA };

	         Cursor mCursor = getContentResolver().query(uri,
	 		 projection, 
	 		 null, 
	 		 null, 
	 		 null);
			 
			 mCursor.moveToFirst();
				
			 int columnIndex = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	         path = mCursor.getString(columnIndex);
	         mCursor.close();
	         photo = get_Picture_smallBitmap(path);
        }
        else 
        {
        	if(index == 0)
	        {
	        	path  = selectedImageIntent.getExtras().getString("pic");
	        }
	        else
	        {
		        path = selectedImageIntent.getExtras().getString("pic");
	        }
        }
        // photo is the scaled, EXIF-rotated bitmap that every filter allocation below copies.
        photo  = get_Picture_smallBitmap(path);
        	
        effectBmp = photo;
	    // The SandboxView shows photo under the frame image in imgView.
	    view = new SandboxView(this,photo);
        framelayout.addView(view);

		        
      //----------show frames	        
        framesGallery = (Gallery) findViewById(R.id.myGallery);
		framesGallery.setAdapter(new MyFramesAdapter(this));
		framesGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {

				// Sets the tapped frame as imgView's background and clears imgfilePath so Save
				// works again.
				imgView.setBackgroundResource(imageIDs[position]);
				imgfilePath = null;

			}

		});

      //-------creating Filter Object---------------
        
      //brightness
        
        createScript();
        // Set before the listener exists, so it only positions the thumb and runs no filter.
        seekBright.setProgress(0);
        
//      #sepia
        
        createScript_Sepia();
        seekSepia_Depth.setProgress(20);
        seekSepia_Intensity.setProgress(50);
        
        
//      #threshold
        
        createScript_Threshold();
        seekThreshold.setProgress(20);
        
        
        
      //#saturation

        mBitmapsOut = new Bitmap[NUM_BITMAPS];

		// Three output bitmaps the size of photo, used in rotation by RenderScriptTask so a new
		// saturation run writes into a buffer other than the one just displayed.
		for (int i = 0; i < NUM_BITMAPS; i++) {
			mBitmapsOut[i] = Bitmap.createBitmap(this.photo.getWidth(), this.photo.getHeight(),
					this.photo.getConfig());
		}
		// Advances the write index from 0 to 1 before the first saturation run.
		mCurrentBitmap = (mCurrentBitmap + 1) % NUM_BITMAPS;
        createScript_Saturation();
        seekSaturation.setProgress(50);
        
        seekBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	         
	         public void onStopTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onStartTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		          
	        	 // Progress is divided by 255 before going to the script; for example progress 255
	        	 // sends 1.0 and 51 sends 0.2.
	        	 mScript.set_brightness((float)(progress / 255.0));
		          apply();
		          
		          SandboxView.setBitmap(photo);
		          framelayout.removeView(view);
                  framelayout.addView(view);
		      }
		     });
        
        seekSepia_Depth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	         
	         public void onStopTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onStartTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	          
		          
	        	 // Either sepia slider sends both values, reading the other slider's current
	        	 // progress, so the script always gets a matching pair.
	        	 sepia_Script.set_depth((float)(progress / 255.0));
	        	 sepia_Script.set_intensity((float)(seekSepia_Intensity.getProgress() / 255.0));
		          apply_sepia();
		          
		          SandboxView.setBitmap(photo);
		          framelayout.removeView(view);
                  framelayout.addView(view);
		      }
		     });

        seekSepia_Intensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	         
	         public void onStopTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onStartTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	          
		          
	        	 sepia_Script.set_depth((float)(seekSepia_Depth.getProgress()/255.0));
	        	 sepia_Script.set_intensity((float)(progress / 255.0));
		          apply_sepia();
		          
		          SandboxView.setBitmap(photo);
		          framelayout.removeView(view);
                  framelayout.addView(view);
		      }
		     });
        
        seekThreshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	         
	         public void onStopTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onStartTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	        	 
	        	 // Same 0 to 1 scaling as brightness; progress 20, the start value, would send
	        	 // about 0.078.
	        	 thresholding_Script.set_threshold((float)(progress / 255.0));		          
		          apply_threshold();
		          
		          SandboxView.setBitmap(photo);
		          framelayout.removeView(view);
                  framelayout.addView(view);
		      }
		     });
        
        
        seekSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	         
	         public void onStopTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onStartTrackingTouch(SeekBar seekBar) {
	          
	         }
	         
	         public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
	        	 
	        	 // Maps progress to 0 to 2; for example 50 gives 1.0 and 100 gives 2.0. The result
	        	 // goes to mBitmapsOut, not photo, so the effects gallery still tints the
	        	 // unsaturated photo.
	        	 float saturationValue = (float) (0.0 + (2.0*(progress)/100.0));
	     		updateImage(saturationValue);
		      }
		     });
        
        
        
        frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				effectsGallery.setVisibility(View.GONE);
				topBar.setVisibility(View.GONE);
				topBar_Sepia.setVisibility(View.GONE);
				topBar_Threshold.setVisibility(View.GONE);
				topbar_Saturation.setVisibility(View.GONE);
				
				if(framesGallery.getVisibility()==View.VISIBLE)
				{
					framesGallery.setVisibility(View.GONE);
				}
				else
				{
					framesGallery.setVisibility(View.VISIBLE);
				}
				isVisible = true;
			}
		});
        
        // Effect thumbnails are built from a separate small decode of the same file, not from
        // photo.
        Bitmap effectImage = decodeBitmapFromPath(path);
        effectsGallery = (Gallery) findViewById(R.id.myGallery1);
		effectsGallery.setAdapter(new MyEffectsAdapter(this,effectImage));
		
		effectsGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {

				// Each pick tints photo afresh, so effects replace one another; position 0 returns
				// photo itself.
				effectBmp = giveEffectToBitmap(photo, position);
				SandboxView.setBitmap(effectBmp);
				framelayout.removeView(view);
				framelayout.addView(view);
				imgfilePath = null;

			}
		});
		
		effect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				framesGallery.setVisibility(View.GONE);
				topBar.setVisibility(View.GONE);
				topBar_Sepia.setVisibility(View.GONE);
				topBar_Threshold.setVisibility(View.GONE);
				topbar_Saturation.setVisibility(View.GONE);
				
				if(effectsGallery.getVisibility()==View.VISIBLE)
				{
					effectsGallery.setVisibility(View.GONE);
				}
				else
				{
					effectsGallery.setVisibility(View.VISIBLE);
				}
				isVisible = true;
			}
		});
        
		text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				framesGallery.setVisibility(View.GONE);
				effectsGallery.setVisibility(View.GONE);
				topBar.setVisibility(View.GONE);
				topBar_Sepia.setVisibility(View.GONE);
				topBar_Threshold.setVisibility(View.GONE);
				topbar_Saturation.setVisibility(View.GONE);
				
				Intent textIn = new Intent(getApplicationContext(),TextActivity.class);
				startActivityForResult(textIn, 1);
				
			}
		});
		
        save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Once saved, further taps do nothing until imgfilePath is cleared by a frame or
				// effect pick.
				if(imgfilePath == null) 
					{
						if(isVisible)
						{
							setGridviewInvisible();
						}
						// Panels are hidden first so the snapshot of _root holds only the photo,
						// frame, background and stickers.
						saveImage(functions.loadBitmapFromView(_root));
					}
			}
		});
        
         
    }

    
//----------------------------Frames Adapter-------------------------------------------------------------------
    public class MyFramesAdapter extends BaseAdapter
    {
        int imageBackground;
        private Context ctx;
				
		/**
		 * Falls back to resource ID 1 when the theme does not define galleryItemBackground.
		 */
		public MyFramesAdapter(Context c) {
			ctx = c;
			TypedArray arr =  obtainStyledAttributes(R.styleable.Gallery1);
			imageBackground = arr.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 1);
			arr.recycle();
		}

		@Override
		public int getCount() {
			return imageIDs.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Each call creates a new ImageView and decodes the frame resource again; convertView
			// is not used.
			ImageView image = new ImageView(ctx);
			Bitmap decodedFrameBit = BitmapFactory.decodeResource(getResources(), imageIDs[position]);
			image.setImageBitmap(decodedFrameBit);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setLayoutParams(new Gallery.LayoutParams(180, 150));
			image.setBackgroundResource(imageBackground);
			return image;
		}
    }
    
//-------------------------Effects Adapter-----------------------------------------------------------------
    
  	public class MyEffectsAdapter extends BaseAdapter
  	{
  		int imageBackground;
  		private Context ctx;
  		ArrayList<Bitmap> galaryBitmap;
  		Bitmap initBitmap = null;
  		public MyEffectsAdapter(Context c, Bitmap bit) {

  			ctx = c;
  			initBitmap = bit;
  			imageBackground = R.drawable.box;
  			// Builds all thumbnails up front, in the constructor, so getCount and getView only
  			// read the list.
  			creatBitmapList(initBitmap);
  		}

  		@Override
  		public int getCount() {

  			return galaryBitmap.size();
  		}

  		@Override
  		public Object getItem(int position) {

  			return position;
  		}

  		@Override
  		public long getItemId(int position) {

  			return position;
  		}

  		@Override
  		public View getView(int position, View convertView, ViewGroup parent) {

  			ImageView image = new ImageView(ctx);
  			image.setImageBitmap(galaryBitmap.get(position));
  			image.setScaleType(ImageView.ScaleType.FIT_XY);
  			image.setBackgroundResource(imageBackground);
  			image.setLayoutParams(new Gallery.LayoutParams(150, 180));
  			image.setPadding(5, 5, 5, 5);
  			return image;
  		}

  		public void creatBitmapList(Bitmap bit) {

  			galaryBitmap = new ArrayList<Bitmap>();
  			// Positions 0 through 58 give 59 thumbnails, matching the cases of giveEffectToBitmap;
  			// position 0 is the untouched bitmap.
  			for (int i = 0; i <= 58; i++) {
  				Bitmap bitmapwithColor = giveEffectToBitmap(bit, i);
  				galaryBitmap.add(bitmapwithColor);

  			}

  		}

  	}
  	/**
  	 * Maps a gallery position to a tinted copy: 2 is greyscale, the other positions from 1 to 58
  	 * are colour tints, and 0 or any other value returns org itself, not a copy.
  	 */
  	public Bitmap giveEffectToBitmap(Bitmap org, int position) {

  		Bitmap bit = org;

  		switch (position) {
  		case 1:

  			bit = changeBitmapColor(org, Color.rgb(213, 216, 220));
  			 
  		      
  			break;
  		case 2:
  	
  			bit = blackAndWhiteColor(org);
  			
  			
  			break;
  		case 3:
  			bit = changeBitmapColor(org, Color.LTGRAY);
  			
  			break;
  		case 4:
  			bit = changeBitmapColor(org, Color.rgb(242, 215, 213));
  			
  			break;
  		case 5:
  			bit = changeBitmapColor(org, Color.rgb(230, 176, 170));
  			 	
  			break;
  		case 6:
  			bit = changeBitmapColor(org, Color.rgb(217, 136, 128));
  			
  			break;
  		case 7:
  			bit = changeBitmapColor(org, Color.rgb(250, 219, 216));
  			 
  			break;
  		case 8:
  			bit = changeBitmapColor(org, Color.rgb(245, 183, 177));
  			 
  			break;
  		case 9:
  			bit = changeBitmapColor(org, Color.rgb(241, 148, 138));
  			break;
  		case 10:
  			bit = changeBitmapColor(org, Color.rgb(235, 222, 240));
  			break;
  		case 11:
  			bit = changeBitmapColor(org, Color.rgb(215, 189, 226));
  			break;
  		case 12:
  			bit = changeBitmapColor(org, Color.rgb(232, 218, 239));
  			
  			break;
  		case 13:
  			bit = changeBitmapColor(org, Color.rgb(210, 180, 222));
  			
  			break;
  		case 14:
  			bit = changeBitmapColor(org, Color.rgb(187, 143, 206));
  			break;
  		case 15:
  			bit = changeBitmapColor(org, Color.rgb(212, 230, 241));
  			break;
  		case 16:
  			bit = changeBitmapColor(org, Color.rgb(169, 204, 227));
  			break;
  		case 17:
  			bit = changeBitmapColor(org, Color.rgb(127, 179, 213));
  			break;
  		case 18:
  			bit = changeBitmapColor(org, Color.rgb(214, 234, 248));
  			
  			break;
  		case 19:
  			bit = changeBitmapColor(org, Color.rgb(174, 214, 241));
  			break;
  		case 20:
  			bit = changeBitmapColor(org, Color.rgb(133, 193, 233));
  			break;
  		case 21:
  			bit = changeBitmapColor(org, Color.rgb(209, 242, 235));
  			
  			break;
  		case 22:
  			bit = changeBitmapColor(org, Color.rgb(163, 228, 215));
  			break;
  		case 23:
  			bit = changeBitmapColor(org, Color.rgb(118, 215, 196));
  			break;
  		case 24:
  			bit = changeBitmapColor(org, Color.rgb(208, 236, 231));
  			break;
  		case 25:
  			bit = changeBitmapColor(org, Color.rgb(162, 217, 206));
  			break;
  		case 26:
  			bit = changeBitmapColor(org, Color.rgb(115, 198, 182));
  			break;
  		case 27:
  			bit = changeBitmapColor(org, Color.rgb(212, 239, 223));
  			
  			break;
  		case 28:
  			bit = changeBitmapColor(org, Color.rgb(169, 223, 191));
  			
  			break;
  		case 29:
  			bit = changeBitmapColor(org, Color.rgb(125, 206, 160));
  			
  			break;
  		case 30:
  			bit = changeBitmapColor(org, Color.rgb(213, 245, 227));
  			break;
  		case 31:
  			bit = changeBitmapColor(org, Color.rgb(171, 235, 198));
  			break;
  		case 32:
  			bit = changeBitmapColor(org, Color.rgb(130, 224, 170));
  			break;
  		case 33:
  			bit = changeBitmapColor(org, Color.rgb(252, 243, 207));
  			break;
  		case 34:
  			bit = changeBitmapColor(org, Color.rgb(249, 231, 159));
  			break;
  		case 35:
  			bit = changeBitmapColor(org, Color.rgb(247, 220, 111));
  			break;
  		case 36:
  			bit = changeBitmapColor(org, Color.rgb(253, 235, 208));
  			break;
  		case 37:
  			bit = changeBitmapColor(org, Color.rgb(250, 215, 160));
  			break;
  		case 38:
  			bit = changeBitmapColor(org, Color.rgb(248, 196, 113));
  			break;
  		case 39:
  			bit = changeBitmapColor(org, Color.rgb(250, 229, 211));
  			break;
  		case 40:
  			bit = changeBitmapColor(org, Color.rgb(245, 203, 167));
  			break;
  		case 41:
  			bit = changeBitmapColor(org, Color.rgb(240, 178, 122));
  			break;
  		case 42:
  			bit = changeBitmapColor(org, Color.rgb(246, 221, 204));
  			break;
  		case 43:
  			bit = changeBitmapColor(org, Color.rgb(237, 187, 153));
  			break;
  		case 44:
  			bit = changeBitmapColor(org, Color.rgb(229, 152, 102));
  			break;
  		case 45:
  			bit = changeBitmapColor(org, Color.rgb(242, 243, 244));
  			break;
  		case 46:
  			bit = changeBitmapColor(org, Color.rgb(229, 231, 233));
  			break;
  		case 47:
  			bit = changeBitmapColor(org, Color.rgb(215, 219, 221));
  			break;
  		case 48:
  			bit = changeBitmapColor(org, Color.rgb(234, 237, 237));
  			break;
  		case 49:
  			bit = changeBitmapColor(org, Color.rgb(213, 219, 219));
  			break;
  		case 50:
  			bit = changeBitmapColor(org, Color.rgb(191, 201, 202));
  			break;
  		case 51:
  			bit = changeBitmapColor(org, Color.rgb(229, 232, 232));
  			break;
  		case 52:
  			bit = changeBitmapColor(org, Color.rgb(204, 209, 209));
  			break;
  		case 53:
  			bit = changeBitmapColor(org, Color.rgb(178, 186, 187));
  			break;
  		case 54:
  			bit = changeBitmapColor(org, Color.rgb(214, 219, 223));
  			break;
  		case 55:
  			bit = changeBitmapColor(org, Color.rgb(174, 182, 191));
  			break;
  		case 56:
  			bit = changeBitmapColor(org, Color.rgb(133, 146, 158));
  			break;
  		case 57:
  			bit = changeBitmapColor(org, Color.rgb(171, 178, 185));
  			break;
  		case 58:
  			bit = changeBitmapColor(org, Color.rgb(128, 139, 150));
  			break;
  		}

  		return bit;
  	}
  	public Bitmap changeBitmapColor(Bitmap org, int color) {
  		// The copy is cut one pixel short on each side; an 800 by 600 input gives 799 by 599.
  		Bitmap bmWhenCreated = Bitmap.createBitmap(org, 0, 0,
  				org.getWidth() - 1, org.getHeight() - 1);

  		Paint paint = new Paint();

  		// LightingColorFilter multiplies each channel by the tint's channel over 255 and adds the
  		// second colour; 1 adds one to blue only. With rgb(213, 216, 220), a red of 255 becomes
  		// 213.
  		LightingColorFilter filter = new LightingColorFilter(color, 1);

  		paint.setColorFilter(filter);

  		Canvas canvas = new Canvas(bmWhenCreated);

  		// The copy is drawn onto its own canvas through the filter, so the tint replaces its
  		// pixels in place.
  		canvas.drawBitmap(bmWhenCreated, 0, 0, paint);
  		canvas.save(Canvas.ALL_SAVE_FLAG);
  		canvas.restore();

  		return bmWhenCreated;

  	}
  	private Bitmap blackAndWhiteColor(Bitmap bmpOriginal) {

  		ColorMatrix cm = new ColorMatrix();
  		cm.setSaturation(0);
  		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
  		// A mutable ARGB_8888 copy is needed so it can be drawn onto; zero saturation turns every
  		// pixel grey.
  		Bitmap newBmp = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
  		Paint paint = new Paint();

  		paint.setColorFilter(f);

  		new Canvas(newBmp).drawBitmap(newBmp, 0, 0, paint);

  		return newBmp;
  	}

  	@Override
  	public void onBackPressed() {
  		
  		// With a panel possibly open, back only hides the panels; a second back then shows the
  		// exit dialog.
  		if(isVisible)
 		{
 			setGridviewInvisible();
 		}
  		else
  		{
  			
  			LayoutInflater layoutInflater = getLayoutInflater();
  	        View promptView = layoutInflater.inflate(R.layout.custom_dialog, null);
  	        AlertDialog.Builder alertDialoBuilder = new AlertDialog.Builder(FramesActivity.this);

  	        LinearLayout layout = (LinearLayout)promptView.findViewById(R.id.llAdDialog);
  	      	alertDialoBuilder.setTitle("Won't be able to recover this file?");

          	alertDialoBuilder.setView(promptView);

          	alertDialoBuilder.setPositiveButton("Exit",
          			new DialogInterface.OnClickListener() {

          				@Override
          				public void onClick(DialogInterface dialog, int which) {
          					Intent returnIntent = new Intent();
          					// Tells the caller with RESULT_OK, then recycles photo after finish.
          					setResult(RESULT_OK,returnIntent);
          					finish();
          					photo.recycle();
          					System.gc();
          					
          				}
          			});

          	alertDialoBuilder.setNegativeButton("Save",new DialogInterface.OnClickListener() {

          				
          				@Override
          				public void onClick(DialogInterface dialog, int which) {
          					setGridviewInvisible();
          					 // Same save path as the Save button, with panels hidden first.
          					 saveImage(functions.loadBitmapFromView(_root));
          					
          					dialog.dismiss();
          				}
          			});

          	alertDialoBuilder
          			.setOnKeyListener(new DialogInterface.OnKeyListener() {
          				@Override
          				public boolean onKey(DialogInterface dialog, int keyCode,
          						KeyEvent event) {

          					// The listener returns true for every key, consuming all of them; only
          					// back dismisses the dialog, without choosing Exit or Save.
          					if (keyCode == KeyEvent.KEYCODE_BACK) {

          						// To dismiss the dialog
          						dialog.dismiss();
          						
          					}

          					return true;
          				}
          			});

          	alertDialoBuilder.setCancelable(false);

          	alertDialoBuilder.show();
          	Global.getCustomAds().showMrectAd(layout);
         
          	
  		}
  	}
  	protected void onDestroy() {
  	    // quitSafely lets the fonts thread finish messages already due before it stops.
  	    if (mHandler != null) mHandler.getLooper().quitSafely();
  	    photo.recycle();
  	    System.gc();
  		super.onDestroy();
  		
  		
  	}

//------------------------------------Saturation----------------------------------------------------

  	private void createScript_Saturation() {
  		saturation_RS = RenderScript.create(this);

  		// Copies photo as it is now; like the other inputs it stays at the starting image unless
  		// the flip handler rewrites it.
  		saturation_InAllocation = Allocation.createFromBitmap(saturation_RS, this.photo);
  		saturation_OutAllocation = new Allocation[NUM_BITMAPS];
  		for (int i = 0; i < NUM_BITMAPS; i++) {
  			saturation_OutAllocation[i] = Allocation.createFromBitmap(saturation_RS, mBitmapsOut[i]);
  		}

  		// Unlike the other scripts, no global input, output or script handles are set;
  		// forEach_saturation passes the allocations per call.
  		saturation_Script = new ScriptC_saturation(saturation_RS);
  	}
  	
  	private RenderScriptTask currentTask = null;
  	
  	/**
  	 * Cancels the pending run without interrupting one already running, then starts a new one, so
  	 * fast slider moves mostly skip stale work.
  	 */
  	private void updateImage(float saturationValue) {
		if (currentTask != null) {
			currentTask.cancel(false);
		}

		currentTask = new RenderScriptTask();
		currentTask.execute(saturationValue);
	}

  	private class RenderScriptTask extends AsyncTask<Float, Integer, Integer> {
		/**
		 * Records whether this run reached the script, so a run cancelled after it started still
		 * shows its result.
		 */
		Boolean issued = false;

		@Override
		protected Integer doInBackground(Float... values) {
			int index = -1;
			if (!isCancelled()) {
				issued = true;
				// Claims the current buffer index and advances it after the copy, so each run
				// writes a different one of the three bitmaps in turn.
				index = mCurrentBitmap;

				saturation_Script.set_saturationValue(values[0]);
				
				// Reads the saturation input allocation and writes the chosen output allocation,
				// then copies it into the matching bitmap.
				saturation_Script.forEach_saturation(saturation_InAllocation, saturation_OutAllocation[index]);
				saturation_OutAllocation[index].copyTo(mBitmapsOut[index]);
				mCurrentBitmap = (mCurrentBitmap + 1) % NUM_BITMAPS;

			}
			// -1 means the task was cancelled before it ran, and updateView ignores it.
			return index;
		}

		@Override
		protected void onPostExecute(Integer index) {
			updateView(index);
		}

		@Override
		protected void onCancelled(Integer index) {
			if (issued) {
				updateView(index);
			}

		}

		void updateView(Integer index) {
			if (index != -1) {
				// Shows the buffer this run filled, again by removing and re-adding view.
				SandboxView.setBitmap(mBitmapsOut[index]);
				framelayout.removeView(view);
                framelayout.addView(view);
			}
		}
	}
  	
  	public void showColorPickDialogue() {
		// custom dialog

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FramesActivity.this);
		dialogBuilder.setTitle("Select Color");

		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.color_dialog, null);
		dialogBuilder.setView(dialogView);

		final ColorPicker picker = (ColorPicker) dialogView.findViewById(R.id.picker);
		SVBar svBar = (SVBar) dialogView.findViewById(R.id.svbar);
		OpacityBar opacityBar = (OpacityBar) dialogView.findViewById(R.id.opacitybar);

		Button setBtn = (Button) dialogView.findViewById(R.id.button1);

		final AlertDialog dialog = dialogBuilder.show();

		// Opens at the last selected colour; the listener that tracks changes is attached
		// afterwards.
		picker.setColor(selected_Backcolor);

		setBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only this button applies the colour; closing the dialog another way leaves the
				// background unchanged while selected_Backcolor still holds the last colour
				// picked.
				framelayout.setBackgroundColor(selected_Backcolor);

				dialog.dismiss();
			}
		});

		picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);
		picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {

			@Override
			public void onColorChanged(int color) {
				// Every move of the picker, SV bar or opacity bar updates the stored colour.
				selected_Backcolor = color;

			}
		});

	}

}
