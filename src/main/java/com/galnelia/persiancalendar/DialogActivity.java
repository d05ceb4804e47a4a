/*
 * Shows a one-shot pop-up screen whose text, images and button action all come from the launching
 * intent's extras, then closes itself. onCreate reads the "type" extra and dispatches to one of
 * four builders. Each builder copies extras into the shared string fields, binds views, fills the
 * text, loads the icon and image with Glide or hides them, and wires the single button. The button
 * opens a web link, opens a store details URI in one fixed package, or opens the messaging app
 * with a number and body. A missing title key or any exception ends in finish(), and PushService
 * is stopped after each builder runs.
 */
package com.galnelia.persiancalendar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class DialogActivity extends AppCompatActivity {

	LinearLayout backgroundLayout,titleBarLayout;
	TextView dialogTitleView, dialogContentView, titleBarView;
	ImageView dialogImageView, dialogIconView, closeImage;
	Button dialogButton;

	/**
	 * Builders overwrite these defaults with getString results, which are null when a key is
	 * absent, and the click listeners read them later.
	 */
	String dialogTitle = "", titleBarText = "", dialogContent = "",
			dialogImageUrl = "", dialogIconUrl = "", linkUrl = "", bazaarId = "",
			spareText = "", smsNumber="", smsMessage="", smsOperator = "";

	Intent intent;
	Bundle extras;

	public static boolean isPackageInstalled(Context context,
			String packageName) {
		PackageManager packageManager = context.getPackageManager();
		if (packageName.contains("http"))
			return false;
		try {
			packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Must run after setContentView(R.layout.dial); otherwise the lookups give null and the later
	 * setText calls throw into the builders' catch, which finishes.
	 */
	private void bindViews() {
		backgroundLayout = (LinearLayout)findViewById(R.id.layout_background);
		titleBarLayout = (LinearLayout)findViewById(R.id.layout_titlebar);
		titleBarView = (TextView) findViewById(R.id.title_bar);
		dialogTitleView = (TextView) findViewById(R.id.DialogTitle);
		dialogContentView = (TextView) findViewById(R.id.DialogContent);
		dialogButton = (Button) findViewById(R.id.DialogBtng);
		closeImage = (ImageView) findViewById(R.id.Close);
		dialogIconView = (ImageView) findViewById(R.id.DialogIcon);
		dialogImageView = (ImageView) findViewById(R.id.DialogIMG);
	}

	/**
	 * Builder for type "dialog"; the extras are read before the title key is checked, so absent
	 * keys simply leave nulls.
	 */
	private void showDialog() {

		intent = getIntent();
		extras = intent.getExtras();
		dialogTitle = extras.getString("DialogTitle");
		titleBarText = extras.getString("DialogTitle");
		dialogContent = extras.getString("DialogContent");

		dialogImageUrl = extras.getString("imageDialog");
		dialogIconUrl = extras.getString("imageIcon");
		linkUrl = extras.getString("link");
		bazaarId = extras.getString("bazaara");

		if (!intent.hasExtra("DialogTitle")) {
			finish();
		} else {
		try {
			bindViews();

			titleBarView.setText(titleBarText);
			dialogTitleView.setText(dialogTitle);
			dialogContentView.setText(dialogContent);

			// The check is on the key, not its value, so a key holding null still goes to Glide
			// and shows the placeholder.
			if(intent.hasExtra("imageIcon")){
				Glide.with(this)
				.load(dialogIconUrl)
				.placeholder(R.drawable.loadingpush)
				.crossFade(500)
				.into(dialogIconView);
			}
			else {
				dialogIconView.setVisibility(View.GONE);
			}

			if(intent.hasExtra("imageDialog")){
				Glide.with(this)
				.load(dialogImageUrl)
				.centerCrop()
				.placeholder(R.drawable.loadingpush)
				.crossFade(500)
				.into(dialogImageView);
			}
			else {
				dialogImageView.setVisibility(View.GONE);
			}

			// "link" wins over "bazaara"; with neither key the button keeps its layout text and
			// colour, and its click does nothing.
			if (intent.hasExtra("link")) {
				dialogButton.setText("باز کردن لینک");
				dialogButton.setBackgroundColor(Color.parseColor("#4f87c1"));
			} else if (intent.hasExtra("bazaara")) {
				dialogButton.setText("دانلود از کافه بازار");
				dialogButton.setBackgroundColor(Color.parseColor("#37a241"));
			}

			dialogButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(intent.hasExtra("link")){
						if (!linkUrl.contains("http")) {
							linkUrl = "http://" + linkUrl;
						}
						try {

							Intent i = new Intent(Intent.ACTION_VIEW, Uri
									.parse(linkUrl));
							startActivity(i);
							try{
							finish();
						}catch (Exception e) {
							finish();
						}

					} catch (Exception e) {
						finish();

					}

				}else if (intent.hasExtra("bazaara")) {
					try {
						// This local intent shadows the field only inside this block; the outer
						// hasExtra checks still use the field.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("bazaar://details?id=" + bazaarId));
						// Restricting to one package means startActivity throws when that app is
						// missing; the catch then just finishes.
						intent.setPackage("com.farsitel.bazaar");
						startActivity(intent);

						try{
							finish();
						}catch (Exception e) {
							finish();

						}

					} catch (Exception e) {
						finish();

					}

				}

			}
		});

		} catch (Exception e) {
			finish();
		}
	}
}




/**
 * 
 * sms dialog
 * 
 * **/

private void showSmsDialog(){
	// Builder for type "sms"; it reads "smsNumber1" and "smsMessage1", the keys with the 1 suffix.
	intent = getIntent();
	extras = intent.getExtras();
	titleBarText = extras.getString("DialogTitle");


	if (!intent.hasExtra("DialogTitle")) {
		finish();
	} else {
		smsNumber = extras.getString("smsNumber1");
		smsMessage = extras.getString("smsMessage1");
		dialogTitle = extras.getString("DialogTitle");
		dialogContent = extras.getString("DialogContent");
		dialogImageUrl = extras.getString("imageDialog");
		dialogIconUrl = extras.getString("imageIcon");
		smsOperator = extras.getString("operatorsms");

		try {
			bindViews();

			titleBarView.setText(titleBarText);
			dialogTitleView.setText(dialogTitle);
			dialogContentView.setText(dialogContent);

			

			if(intent.hasExtra("imageIcon")){
				Glide.with(this)
				.load(dialogIconUrl)
				.placeholder(R.drawable.loadingpush)
				.crossFade(500)
				.into(dialogIconView);
			}
			else {
				dialogIconView.setVisibility(View.GONE);
			}
			if(intent.hasExtra("imageDialog")){
				Glide.with(this)
				.load(dialogImageUrl)
				.centerCrop()
				.placeholder(R.drawable.loadingpush)
				.crossFade(500)
				.into(dialogImageView);
			}
			else {
				dialogImageView.setVisibility(View.GONE);
			}
			// With "operatorsms" present the dialog becomes a plain white box: the title bar, icon
			// and image are hidden even if Glide was started above, and the button turns
			// transparent with black text.
			if (intent.hasExtra("operatorsms")) {
				backgroundLayout.setBackgroundColor(Color.WHITE);
				titleBarLayout.setVisibility(View.GONE);
				titleBarView.setVisibility(View.GONE);
				dialogIconView.setVisibility(View.GONE);
				dialogImageView.setVisibility(View.GONE);
				dialogButton.setText("تایید   ");
				dialogButton.setBackgroundColor(Color.TRANSPARENT);
				dialogButton.setTextColor(Color.BLACK);
			} else {

				dialogButton.setText("باز کردن برمامه پیام رسان");
				dialogButton.setBackgroundColor(Color.parseColor("#857f37"));

			}

			dialogButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Intent.setType clears any data set before it, so the intent carries only the
					// MIME type plus the "address" and "sms_body" extras.
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
					sendIntent.setData(Uri.parse("smsto:"));  
					sendIntent.setType("vnd.android-dir/mms-sms");
					sendIntent.putExtra("address"  , smsNumber);
					sendIntent.putExtra("sms_body", smsMessage); 
					try {
						startActivity(sendIntent);
						// The activity finishes whether or not a messaging app could be started.
						finish();
					}
					catch (Exception ex) {
						finish();
					}

				}
			});

		} catch (Exception e) {
			finish();
		}
	}
}


/**
 * The public method with a View parameter matches the signature of a layout onClick handler. It
 * finishes, stops the service, then System.exit(0) ends the whole process.
 */
public void closeButton(View v){

	finish();
	stopDialogService();
	System.exit(0);
}

/**
 * Exceptions from stopService are swallowed, so callers never see a failure.
 */
public void stopDialogService(){
	try {
		Intent myService = new Intent(DialogActivity.this,
				PushService.class);
		stopService(myService);
	} catch (Exception e) {
	}

}

/**
 * Unlike the other builders, this one never calls getIntent and relies on onCreate having already
 * set intent and extras.
 */
public void showDiDialog(){

	if (intent.hasExtra("di-title")) {
			String diTitle = extras.getString("di-title");
			String diMatn = extras.getString("di-matn");
			String diColor = extras.getString("di-color");
			String dImg = extras.getString("d-img");
			String dColor="#"+diColor;
			// Defaults to "" so the installed check and the "http" test below never see null from
			// a missing "uri".
			linkUrl = extras.getString("uri", "");
			bazaarId = extras.getString("bazaara");
			dialogIconUrl = extras.getString("imageIcon");
			
			// A "uri" naming an installed package closes the dialog unseen; "com.example.app"
			// installed leads to finish, while any value containing "http" always shows the
			// dialog.
			boolean appInstalled = isPackageInstalled(DialogActivity.this, linkUrl);
			if (appInstalled)
			{
				finish();
			}
			else{		
			try {
				bindViews();
				
				titleBarView.setText(diTitle);
				dialogTitleView.setText(diTitle);
				dialogContentView.setText(diMatn);
				
				if(intent.hasExtra("imageIcon")){
					Glide.with(this)
					.load(dialogIconUrl)
					.placeholder(R.drawable.loadingpush)
					.crossFade(500)
					.into(dialogIconView);
				}
				else {
					dialogIconView.setVisibility(View.GONE);
				}
				if(intent.hasExtra("d-img")){
					Glide.with(this)
					.load(dImg)
					.centerCrop()
					.placeholder(R.drawable.loadingpush)
					.crossFade(500)
					.into(dialogImageView);
				}
				else {
					dialogImageView.setVisibility(View.GONE);
				}
				// "uri" takes precedence over "bazaara" for both the button styling and the click
				// action, which is checked again at click time.
				if (intent.hasExtra("uri")) {
					dialogButton.setText("باز کردن لینک");
					dialogButton.setBackgroundColor(Color.parseColor("#4f87c1"));
				} else if (intent.hasExtra("bazaara")) {
					dialogButton.setText("دانلود از کافه بازار");
					dialogButton.setBackgroundColor(Color.parseColor("#37a241"));
				}

				dialogButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(intent.hasExtra("uri")){
							if (!linkUrl.contains("http")) {
								linkUrl = "http://" + linkUrl;
							}
							try {

								Intent i = new Intent(Intent.ACTION_VIEW, Uri
										.parse(linkUrl));
								startActivity(i);
								try{
									finish();
								}catch (Exception e) {
									finish();
								}

							} catch (Exception e) {
								finish();

							}

						}else if (intent.hasExtra("bazaara")) {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("bazaar://details?id=" + bazaarId));
								intent.setPackage("com.farsitel.bazaar");
								startActivity(intent);

								try{
									finish();
								}catch (Exception e) {
									finish();

								}

							} catch (Exception e) {
								finish();

							}

						}

					}
				});

			} catch (Exception e) {
				finish();
			}
		}
                        
        }


}



/**
 * Builder for type "smssend1", using the "di-" keys and the unsuffixed "smsNumber" and
 * "smsMessage"; it has no operator variant.
 */
public void showSmsSendDialog(){

	
	intent = getIntent();
	extras = intent.getExtras();
	dialogTitle = extras.getString("di-title");
	titleBarText = extras.getString("di-title");

	if (!intent.hasExtra("di-title")) {
		finish();
	} else {
		smsNumber = extras.getString("smsNumber");
		smsMessage = extras.getString("smsMessage");
		dialogTitle = extras.getString("di-title");
		dialogContent = extras.getString("di-matn");
		dialogImageUrl = extras.getString("d-img");
		dialogIconUrl = extras.getString("imageIcon");

		try {
			bindViews();

			titleBarView.setText(titleBarText);
			dialogTitleView.setText(dialogTitle);
			dialogContentView.setText(dialogContent);

			

			if(intent.hasExtra("imageIcon")){
				Glide.with(this)
				.load(dialogIconUrl)
				.placeholder(R.drawable.loadingpush)
				.crossFade(500)
				.into(dialogIconView);
			}
			else {
				dialogIconView.setVisibility(View.GONE);
			}
			if(intent.hasExtra("d-img")){
				Glide.with(this)
				.load(dialogImageUrl)
				.centerCrop()
				.placeholder(R.drawable.loadingpush)
				.crossFade(500)
				.into(dialogImageView);
			}
			else {
				dialogImageView.setVisibility(View.GONE);
			}
				// Always messaging-styled, since this builder has no alternative button action.
				dialogButton.setText("باز کردن برمامه پیام رسان");
				dialogButton.setBackgroundColor(Color.parseColor("#857f37"));

			dialogButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
					sendIntent.setData(Uri.parse("smsto:"));  
					sendIntent.setType("vnd.android-dir/mms-sms");
					sendIntent.putExtra("address"  , smsNumber);
					sendIntent.putExtra("sms_body", smsMessage); 
					try {
						startActivity(sendIntent);
						finish();
					}
					catch (Exception ex) {
						finish();
					}

				}
			});

		} catch (Exception e) {
			finish();
		}
	}
}



	/**
	 * Inflating R.layout.dial first is what lets the builders find their views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.dial);
		// Stays true unless a "type" extra exists, so a launch without one, e.g. with no extras at
		// all, finishes at the end.
		boolean startProcess=true;

		try {
			intent = getIntent();
			extras = intent.getExtras();

			if (intent.hasExtra("type")) {
				startProcess=false; 

				String type = extras.getString("type");
				// A "type" key holding null makes equals throw; the catch below then finishes.
				if (type.equals("dialog")) {
					showDialog();
					// The service is stopped right after the builder, even when the builder has
					// already called finish().
					stopDialogService();
				} else if (type.equals("sms")) {
					showSmsDialog();
					stopDialogService();
				} else if (type.equals("dialog1")) {
					showDiDialog();
					stopDialogService();
				} else if (type.equals("smssend1")) {
					showSmsSendDialog();
					stopDialogService();
				} else {
					// An unrecognised type value, e.g. "foo", closes the activity at once.
					finish();
				}
			

			}

		} catch (Exception e) {
			finish();
		}
			if(startProcess)
				finish();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
