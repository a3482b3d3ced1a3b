/*
 * Runs a photo editor screen that blurs the picture and keeps the original visible inside a chosen
 * shape, or the reverse. onCreate fills the shape resource tables, binds the widgets and loads a
 * default picture through Glide into imageTarget; camera and gallery results are loaded the same
 * way. Releasing the seek bar starts a BlurTask, which rebuilds blurredBitmap off the main thread
 * and swaps the view's image and blend shader. Saving calls renderBlurredImage, which rebuilds the
 * composite at image resolution from the static image view's touch position, rotation and mask
 * size, then writes a JPEG and opens the share screen. Most state is static, so the adapters and
 * helper classes read and change it directly.
 */
package com.image.blurbackground.shapeblur.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.image.blurbackground.R;
import com.image.blurbackground.activity.HomeActivity;
import com.image.blurbackground.activity.SavedShareActivity;
import com.image.blurbackground.activity.SplashScreenActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import dialog.NewImageDialog;
import dialog.QuitDialog;
import com.blur.editor.shape.callback.ImageTarget;
import com.blur.editor.shape.callback.PermissionCallback;
import com.blur.editor.shape.callback.SaveCallback;
import com.blur.editor.shape.adapter.CategoryAdapter;
import com.blur.editor.shape.adapter.ShapeAdapter;
import com.blur.editor.util.MediaScanClient;
import common.image.core.util.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShapeBlurActivity extends Activity implements View.OnClickListener
{

	// Constants declaration section

	private static final String TAG = ShapeBlurActivity.class.getSimpleName();



	// Widgets declaration section

	public static TouchImageView                                imageView;
	/**
	 * Shown while the blur seek bar is dragged; it displays the raw progress, which is one less
	 * than the blur radius.
	 */
	public TextView                                        blurText;
	public LinearLayout                                    blurView,  loaderLayout;
	/**
	 * Static so that the adapters and callbacks can reach the recyclers and adapter without
	 * holding a reference to this activity.
	 */
	public static RecyclerView                             categoryRecycler, shapeRecycler;
	public CategoryAdapter                                 categoryAdapter;
	public static ShapeAdapter                             shapeAdapter;
	public ImageView                                       newButton, saveButton;
	public static SeekBar                                  blurSeekBar;
	public static CheckBox                                 borderCheckBox;
	public static LinearLayoutManager                      categoryLayoutManager, shapeLayoutManager;


	// Runtime variable declaration section

	public static int screenWidth, imageWidth, imageHeight, categoryIndex = 0;
	/**
	 * Indexed by category; after reversal, index 0 holds the complex icon and index 1 the simple
	 * one.
	 */
	public static int simpleDrawables[] = new int[2];
	public static int selectedDrawables[] = new int[2];
	/**
	 * First index is the category. Row 0 holds all 25 shapes, and row 1 holds a copy of the 16
	 * complex ones.
	 */
	public static int thumbnailIds[][] = new int[2][];
	public static int maskDrawables[][] = new int[2][],
	                    shapeRawResources[][] = new int[2][];
	/**
	 * blurredBitmap is replaced by every finished BlurTask. Both must be set before a save, since
	 * renderBlurredImage copies one of them.
	 */
	public static Bitmap originalBitmap, blurredBitmap;
	/**
	 * Saving is refused with a toast while this is false, and a successful save resets it to
	 * false.
	 */
	public static boolean hasEdits = false;
	/**
	 * Must be either "Take Photo" or "Choose from Gallery" before a storage permission result
	 * arrives, because onRequestPermissionsResult calls equals on it.
	 */
	public String pendingAction;

	// FileUri declaration section

	public Uri photoUri;

	// File declaration section

	public File cameraFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + "" + ".jpg");
	private Uri cameraFileUri = Uri.fromFile(cameraFile);
	/**
	 * Saved JPEGs go into this folder under external storage; saveImage creates it when it is
	 * missing.
	 */
	public String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/Blur Photo Editor";
	public String savedPath;

	// Request Code declaration section

	public int cameraRequestCode = 0;
	/**
	 * Both codes are matched in onActivityResult; gallery picks use 1 and camera captures use 0.
	 */
	public int galleryRequestCode = 1;

	// Target declaration section

	public SimpleTarget<Bitmap> imageTarget = new ImageTarget(ShapeBlurActivity.this, 512, 512);


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Resource id tables for the shape categories and shapes;
		// each table is reversed after it is filled
		simpleDrawables[0] = R.drawable.simple;
		simpleDrawables[1] = R.drawable.complex;
		selectedDrawables[0] = R.drawable.simple_selected;
		selectedDrawables[1] = R.drawable.complex_selected;
		thumbnailIds[0] = new int[25];
		maskDrawables[0] = new int[25];
		shapeRawResources[0] = new int[25];
		thumbnailIds[1] = new int[16];
		maskDrawables[1] = new int[16];
		shapeRawResources[1] = new int[16];
		thumbnailIds[0][0] = R.drawable.simple1;
		thumbnailIds[0][1] = R.drawable.simple2;
		thumbnailIds[0][2] = R.drawable.simple3;
		thumbnailIds[0][3] = R.drawable.simple4;
		thumbnailIds[0][4] = R.drawable.simple5;
		thumbnailIds[0][5] = R.drawable.simple6;
		thumbnailIds[0][6] = R.drawable.simple7;
		thumbnailIds[0][7] = R.drawable.simple8;
		thumbnailIds[0][8] = R.drawable.simple9;
		thumbnailIds[0][9] = R.drawable.complex1;
		thumbnailIds[0][10] = R.drawable.complex2;
		thumbnailIds[0][11] = R.drawable.complex3;
		thumbnailIds[0][12] = R.drawable.complex4;
		thumbnailIds[0][13] = R.drawable.complex5;
		thumbnailIds[0][14] = R.drawable.complex6;
		thumbnailIds[0][15] = R.drawable.complex7;
		thumbnailIds[0][16] = R.drawable.complex8;
		thumbnailIds[0][17] = R.drawable.complex9;
		thumbnailIds[0][18] = R.drawable.complex10;
		thumbnailIds[0][19] = R.drawable.complex11;
		thumbnailIds[0][20] = R.drawable.complex12;
		thumbnailIds[0][21] = R.drawable.complex13;
		thumbnailIds[0][22] = R.drawable.complex14;
		thumbnailIds[0][23] = R.drawable.complex15;
		thumbnailIds[0][24] = R.drawable.complex16;
		maskDrawables[0][0] = R.drawable.a_1;
		maskDrawables[0][1] = R.drawable.a_3;
		maskDrawables[0][2] = R.drawable.a_4;
		maskDrawables[0][3] = R.drawable.a_2;
		maskDrawables[0][4] = R.drawable.a_5;
		maskDrawables[0][5] = R.drawable.a_6;
		maskDrawables[0][6] = R.drawable.a_7;
		maskDrawables[0][7] = R.drawable.a_9;
		maskDrawables[0][8] = R.drawable.a_22;
		maskDrawables[0][9] = R.drawable.a_11;
		maskDrawables[0][10] = R.drawable.a_8;
		maskDrawables[0][11] = R.drawable.a_25;
		maskDrawables[0][12] = R.drawable.a_10;
		maskDrawables[0][13] = R.drawable.a_14;
		maskDrawables[0][14] = R.drawable.a_12;
		maskDrawables[0][15] = R.drawable.a_13;
		maskDrawables[0][16] = R.drawable.a_15;
		maskDrawables[0][17] = R.drawable.a_17;
		maskDrawables[0][18] = R.drawable.a_24;
		maskDrawables[0][19] = R.drawable.a_16;
		maskDrawables[0][20] = R.drawable.a_18;
		maskDrawables[0][21] = R.drawable.a_19;
		maskDrawables[0][22] = R.drawable.a_20;
		maskDrawables[0][23] = R.drawable.a_23;
		maskDrawables[0][24] = R.drawable.a_21;

		shapeRawResources[0][0] = R.raw.b_1;
		shapeRawResources[0][1] = R.raw.b_3;
		shapeRawResources[0][2] = R.raw.b_4;
		shapeRawResources[0][3] = R.raw.b_2;
		shapeRawResources[0][4] = R.raw.b_5;
		shapeRawResources[0][5] = R.raw.b_6;
		shapeRawResources[0][6] = R.raw.b_7;
		shapeRawResources[0][7] = R.raw.b_9;
		shapeRawResources[0][8] = R.raw.b_22;
		shapeRawResources[0][9] = R.raw.b_11;
		shapeRawResources[0][10] = R.raw.b_8;
		shapeRawResources[0][11] = R.raw.b_25;
		shapeRawResources[0][12] = R.raw.b_10;
		shapeRawResources[0][13] = R.raw.b_14;
		shapeRawResources[0][14] = R.raw.b_12;
		shapeRawResources[0][15] = R.raw.b_13;
		shapeRawResources[0][16] = R.raw.b_15;
		shapeRawResources[0][17] = R.raw.b_17;
		shapeRawResources[0][18] = R.raw.b_24;
		shapeRawResources[0][19] = R.raw.b_16;
		shapeRawResources[0][20] = R.raw.b_18;
		shapeRawResources[0][21] = R.raw.b_19;
		shapeRawResources[0][22] = R.raw.b_20;
		shapeRawResources[0][23] = R.raw.b_23;
		shapeRawResources[0][24] = R.raw.b_21;
		// The copy is taken before any reversal, so row 1 starts from entry 9 of the unreversed
		// row 0, the first complex shape, and takes 16 entries. Example: row 1 entry 0 is complex1
		// before reversal and complex16 after it.
		System.arraycopy(thumbnailIds[0], 9, thumbnailIds[1], 0, 16);
		System.arraycopy(maskDrawables[0], 9, maskDrawables[1], 0, 16);
		System.arraycopy(shapeRawResources[0], 9, shapeRawResources[1], 0, 16);
		// Each table is reversed in place. The layout managers below use reversed horizontal
		// layouts, which draw item 0 at the far end.
		reverseArray(thumbnailIds[0]);
		reverseArray(thumbnailIds[1]);
		reverseArray(maskDrawables[0]);
		reverseArray(shapeRawResources[0]);
		reverseArray(maskDrawables[1]);
		reverseArray(shapeRawResources[1]);
		reverseArray(simpleDrawables);
		reverseArray(selectedDrawables);
		setContentView(R.layout.shape_blur_activity);

		imageView = (TouchImageView) findViewById(R.id.imageView);
		newButton = (ImageView) findViewById(R.id.newBtn);
		saveButton = (ImageView) findViewById(R.id.saveBtn);
		newButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		loaderLayout = (LinearLayout) findViewById(R.id.loader);
		blurView = (LinearLayout) findViewById(R.id.blur_view);
		blurText = (TextView) findViewById(R.id.blur_text);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;

		categoryRecycler = (RecyclerView) findViewById(R.id.shapeCategory);
		shapeRecycler = (RecyclerView) findViewById(R.id.shapes);
		categoryRecycler.hasFixedSize();
		shapeRecycler.hasFixedSize();
		categoryAdapter = new CategoryAdapter(ShapeBlurActivity.this, categoryRecycler);
		shapeAdapter = new ShapeAdapter(ShapeBlurActivity.this, shapeRecycler);
		// The third argument reverses the layout, and stackFromEnd anchors the items to the end of
		// the list.
		categoryLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
		categoryLayoutManager.setStackFromEnd(true);
		categoryRecycler.setLayoutManager(categoryLayoutManager);
		categoryRecycler.setAdapter(categoryAdapter);
		shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
		shapeLayoutManager.setStackFromEnd(true);
		shapeRecycler.setLayoutManager(shapeLayoutManager);
		shapeRecycler.setAdapter(shapeAdapter);

		borderCheckBox = (CheckBox) findViewById(R.id.border);
		borderCheckBox.setOnClickListener(new BorderClickListener());

		blurSeekBar = (SeekBar) findViewById(R.id.blurrinessSeekBar);
		// The default max is 100, so progress 24 is accepted before the max is lowered to 24. The
		// listener is attached afterwards, so blurRadius is not set by this call.
		blurSeekBar.setProgress(24);
		// Capping progress at 24 keeps blurRadius, which is progress plus one, within 1 to 25.
		// That is the range ScriptIntrinsicBlur accepts.
		blurSeekBar.setMax(24);

		// onProgressChanged only stores the radius. The blur is recomputed in onStopTrackingTouch,
		// once the user releases the bar.
		blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener());

		loadDefaultImage();
	}

	/**
	 * Static access helper; it stores the choice that onRequestPermissionsResult dispatches on and
	 * returns the same string.
	 */
	public static String setPendingAction(ShapeBlurActivity shapeBlurActivity, String string) {
		shapeBlurActivity.pendingAction = string;
		return string;
	}

	/**
	 * Static entry points let code outside this class start the camera or gallery flows on a given
	 * activity.
	 */
	public static void callTakePhoto(ShapeBlurActivity shapeBlurActivity) {
		shapeBlurActivity.takePhoto();
	}

	public static void callChooseFromGallery(ShapeBlurActivity shapeBlurActivity) {
		shapeBlurActivity.chooseFromGallery();
	}

	/**
	 * Reverses in place by swapping each entry i with entry length - 1 - i.
	 */
	public void reverseArray(int arr[])
	{
		// Only the first half is walked, so each pair is swapped once. With 25 entries, i runs
		// from 0 to 11 and entry 12 stays where it is.
		for (int i = 0; i < arr.length / 2; i++)
		{
			int temp = arr[i];
			arr[i] = arr[arr.length - i - 1];
			arr[arr.length - i - 1] = temp;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.newBtn:
				NewImageDialog newImageDialog = new NewImageDialog(ShapeBlurActivity.this);
				newImageDialog.setCancelable(false);
				newImageDialog.show(getFragmentManager(), "");
				// Request code 1 is the code that onRequestPermissionsResult handles; the result
				// of the check is handed to the dialog's listener.
				boolean writeGranted = PermissionUtil.checkStoragePermission(ShapeBlurActivity.this, 1);
				newImageDialog.setListener(new PermissionCallback(ShapeBlurActivity.this,writeGranted));
				break;

			case R.id.saveBtn:
				// Nothing is written until an edit has set hasEdits.
				if (hasEdits)
				{
					// When the ad is ready it is shown and this branch does not save. Otherwise a
					// new ad is requested and the image is saved at once.
					if (SplashScreenActivity.interstitialAd.isLoaded())
					{
						SplashScreenActivity.interstitialAd.show();
					} else
					{
						SplashScreenActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
						saveImage();
					}
					// The listener is set on each save click, after the ad has been shown or the
					// save has finished.
					SplashScreenActivity.interstitialAd.setAdListener(new SaveCallback(ShapeBlurActivity.this));
				} else
				{
					Toast.makeText(ShapeBlurActivity.this, "Please edit something", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Replaces the default back behaviour; the activity stays open until the dialog itself
		// acts.
		QuitDialog quitDialog = new QuitDialog(this);
		quitDialog.setCancelable(false);
		quitDialog.show(getFragmentManager(), "");
	}

	// Save option implementation method
	public void saveImage()
	{
		// The file name is the current time in milliseconds. The directory is created first when it
		// is missing.
		savedPath = saveDirectory + "/" + System.currentTimeMillis() + ".jpg";
		// The name is the current time in milliseconds, so saves made in the same millisecond
		// would share one file.
		File image = new File(savedPath);
		FileOutputStream fOutputStream = null;
		// Any failure is printed, and the stream is closed and the file removed. Whether a file
		// was written is decided afterwards by the exists check.
		try
		{
			new File(saveDirectory).mkdirs();
			fOutputStream = new FileOutputStream(image);
			Bitmap tempBitmap = renderBlurredImage();
			// Written at JPEG quality 100 from a fresh composite. The displayed bitmaps are not
			// changed.
			tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
			imageView.destroyDrawingCache();
			fOutputStream.flush();
			fOutputStream.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			try
			{
				if (fOutputStream != null)
					fOutputStream.close();
			} catch (IOException closeError)
			{
				closeError.printStackTrace();
			}
			image.delete();
		}

		// Reached after both success and failure; a file that fails part way is deleted in the
		// catch block, so this check fails too.
		if (image.exists())
		{
			// Registers the new file with the media scanner so that gallery apps can list it. The
			// connection is stored on the client, which receives the scanner callbacks.
			MediaScanClient imageSynchronizer = new MediaScanClient(savedPath);
			imageSynchronizer.connection = new MediaScannerConnection(ShapeBlurActivity.this, imageSynchronizer);
			imageSynchronizer.connection.connect();
			hasEdits = false;
			// Goes to saved activity
			Intent intent = new Intent(ShapeBlurActivity.this, SavedShareActivity.class);
			// The share screen reads the saved path from the "imageSaveLocation" extra.
			intent.putExtra("imageSaveLocation", savedPath);
			startActivity(intent);
		}
	}

	// Render the cutout image to be saved
	public static Bitmap renderBlurredImage()
	{
		// Picks the base image: the blurred copy when the background is blurred, the original
		// otherwise. The other image reaches the shape area through blendPaint's shader, which
		// BlurTask sets.
		Bitmap originalBitmap;
		if (imageView.useBlurredBackground)
			originalBitmap = blurredBitmap;
		else
			originalBitmap = ShapeBlurActivity.originalBitmap;

		// A mutable ARGB_8888 copy, so that the displayed bitmaps stay unchanged.
		Bitmap finalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas finalCanvas = new Canvas(finalBitmap);
		// An alpha-only bitmap at full image size. The shape is drawn into it, and it then acts as
		// a stencil for blendPaint's shader. imageWidth and imageHeight must be positive, or
		// createBitmap throws.
		imageView.maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ALPHA_8);
		Canvas alphaCanvas = new Canvas(imageView.maskBitmap);

		Matrix matrix = new Matrix();
		float scale;
		// Converts view pixels to image pixels along the longer side. Example: a 2000 by 1000
		// image on a 1000 pixel wide screen gives scale 2, so a 200 pixel mask becomes 400 image
		// pixels.
		if (imageWidth > imageHeight)
			scale = imageWidth / (float) screenWidth;
		else
			scale = imageHeight / (float) imageView.getHeight();
		matrix.setScale(scale, scale);
		// Rotates about the centre of the scaled mask, which is maskSize * scale / 2 from its
		// origin.
		matrix.postRotate(imageView.rotation, imageView.maskSize * scale / 2, imageView.maskSize * scale / 2);
		// Moves the mask centre onto the touch point in image pixels. matrixValues is read in
		// android.graphics.Matrix order (0 = x scale, 2 = x translate, 4 = y scale, 5 = y
		// translate). Example: touch x 600, translate 100 and scale 0.5 give 1000; maskSize 200 at
		// scale 2 subtracts 200, so the left edge is at 800.
		matrix.postTranslate((imageView.touchPosition.x - imageView.matrixValues[2]) / imageView.matrixValues[0] - imageView.maskSize * scale / 2, (imageView.touchPosition.y - imageView.matrixValues[5]) / imageView
				.matrixValues[4] - imageView.maskSize * scale / 2);
		// Only the alpha of the shape matters here, since the target bitmap is ALPHA_8.
		alphaCanvas.drawBitmap(imageView.shapeBitmap, matrix, null);
		// An ALPHA_8 bitmap drawn with a paint is coloured by that paint's shader, so only the
		// shape area of the other image lands on the base.
		finalCanvas.drawBitmap(imageView.maskBitmap, 0, 0, imageView.blendPaint);
		// The border is drawn at save time only when the checkbox is ticked.
		if (borderCheckBox.isChecked())
		{
			// The outline is loaded at the scaled mask size, so it matches the stencil's size in
			// image pixels.
			imageView.drawableBitmap = imageView.loadBitmap(imageView.getResources(), imageView.shapeResource, (int) (imageView.maskSize * scale));
			matrix = new Matrix();
			// Uses the same translation as the mask but no rotation, so the outline is not turned
			// by imageView.rotation.
			matrix.postTranslate((imageView.touchPosition.x - imageView.matrixValues[2]) / imageView.matrixValues[0] - imageView.maskSize * scale / 2, (imageView.touchPosition.y - imageView.matrixValues[5]) / imageView
					.matrixValues[4] - imageView.maskSize * scale / 2);
			finalCanvas.drawBitmap(imageView.drawableBitmap, matrix, null);
		}
		return finalBitmap;
	}

	// Calls camera to take photo
	public final void takePhoto()
	{
		// Inserts an empty MediaStore row first, so that the camera has a content URI to write
		// into. onActivityResult then reads the picture back from photoUri.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "New Picture");
		values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
		photoUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, cameraRequestCode);
	}

	// Calls photo album to select image from gallery
	public final void chooseFromGallery()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select File"),
				galleryRequestCode);
	}

	public void loadDefaultImage()
	{
		// Loads the bundled drawable so that the editor has a picture before the user picks one.
		Glide.with(this)
		            .asBitmap()
		            .load(R.drawable.me)
		            .into(imageTarget);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults)
	{
		// Only request code 1, the storage request made from the new-image button, is handled; any
		// other code is ignored.
		switch (requestCode)
		{
			case 1:
			{
				// An empty result array means the request was cancelled, and then nothing is
				// started.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					if ((pendingAction).equals("Take Photo"))
						takePhoto();
					else if (pendingAction.equals("Choose from Gallery"))
						chooseFromGallery();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the current image stays.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == galleryRequestCode)
			{
				// data must be non-null here, since getData is called on it.
				Uri selectedImageUri = data.getData();
				try
				{
					// This decode runs before Glide loads the same URI, so an IOException from it
					// skips both the load and the ad.
					Bitmap selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
					RequestBuilder<Bitmap> requestBuilder = Glide.with(ShapeBlurActivity.this)
					            .asBitmap();
					requestBuilder.load(data.getData());
					requestBuilder.into(imageTarget);
					HomeActivity.showFullViewAd();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			} else if (requestCode == cameraRequestCode)
			{
				try
				{
					// Reads the capture from the row that takePhoto inserted. Any exception is
					// printed and the current image stays.
					Bitmap selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
					Glide.with(ShapeBlurActivity.this)
					            .asBitmap()
					            .load(selectedBitmap)
					            .into(imageTarget);
					HomeActivity.showFullViewAd();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Blurs a copy of bitmap with a RenderScript Gaussian kernel and returns the result.
	 */
	public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius)
	{
		Bitmap inputBitmap = Bitmap.createBitmap(bitmap);
		Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
		// Intrinsic Gausian blur filter
		RenderScript rs = RenderScript.create(context);
		// The U8_4 element matches four 8-bit channels per pixel, so the bitmap is expected in
		// ARGB_8888.
		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
		Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
		// ScriptIntrinsicBlur accepts radii above 0 and up to 25; the seek bar mapping gives 1 to
		// 25.
		theIntrinsic.setRadius(radius);
		theIntrinsic.setInput(tmpIn);
		theIntrinsic.forEach(tmpOut);
		tmpOut.copyTo(outputBitmap);
		// The context and its allocations are released once the result is copied out.
		tmpIn.destroy();
		tmpOut.destroy();
		theIntrinsic.destroy();
		rs.destroy();
		return outputBitmap;
	}

	/**
	 * Class to blur the image in background thread
	 *
	 */
	private class BlurTask extends AsyncTask<String, Integer, String>
	{

		/**
		 * Shows the loader on the main thread before the blur starts.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Set the loading view visible
			loaderLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... param)
		{
			// Do operation here which we want to do in background
			blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, imageView.blurRadius);
			// The returned value is passed to onPostExecute as param
			return "this string is passed to onPostExecute";
		}

		@Override
		protected void onProgressUpdate(Integer... progress)
		{
			super.onProgressUpdate(progress);
		}

		/**
		 * Runs on the main thread once blurredBitmap has been replaced.
		 */
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// We can do UI operation here, it will be called in primary thread
			imageView.blurredShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// The view shows the background image, and blendPaint gets a shader over the other
			// image, which renderBlurredImage also uses for the shape area.
			if (imageView.useBlurredBackground)
			{
				imageView.blendPaint.setShader(imageView.originalShader);
				imageView.setImageBitmap(blurredBitmap);
			} else
			{
				imageView.blendPaint.setShader(imageView.blurredShader);
				imageView.setImageBitmap(originalBitmap);
			}
			imageView.invalidate();

			// Task done, hide the loading view
			loaderLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Listener class for blur seek bar
	 *
	 */
	class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener
	{

		/**
		 * Example: progress 0 gives radius 1 and text "0", and progress 24 gives radius 25 and
		 * text "24".
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			imageView.blurRadius = progress + 1;
			blurText.setText(progress + "");
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			// Set blur view visible on start tracking
			blurView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Set blur view invisible on stop tracking
			blurView.setVisibility(View.INVISIBLE);
			// Each release starts a new task, and each task writes blurredBitmap when it finishes.
			BlurTask blurTask = new BlurTask();
			blurTask.execute();
		}

	}

	/**
	 * Click listener class of check box
	 *
	 */
	class BorderClickListener implements View.OnClickListener
	{

		/**
		 * Only invalidates the image view; renderBlurredImage reads the checkbox itself when
		 * saving.
		 */
		@Override
		public void onClick(View v)
		{
			imageView.invalidate();
		}

	}
}
