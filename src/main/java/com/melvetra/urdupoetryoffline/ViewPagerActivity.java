/*
 * Shows one collection's images full screen in a ViewPager, starting at the image tapped in the
 * grid, with a floating action menu to save or share the current image and two ads. The "type"
 * extra picks the image array using the same keys as RecyclerAdapter, and the "id2" extra, a label
 * like "Image#3", gives the start page. Both buttons read the current page's resource id through
 * MyPager, decode it to a bitmap and insert it into the device's image store; sharing then sends
 * the returned content URI. The banner and an interstitial are created in onCreate and destroyed
 * in onDestroy.
 */
package com.melvetra.urdupoetryoffline;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Date;

public class ViewPagerActivity extends AppCompatActivity {

    private ViewPager viewPager;
    /**
     * Drawable array for the chosen collection, set once in onCreate and handed to MyPager.
     */
    TypedArray imgs = null;

    private FloatingActionButton fab_main, fab1_save, fab2_share;
    private Animation fab_open, fab_close, fab_clock, fab_anticlock;
    /**
     * Whether the save and share buttons are shown; flipped on each tap of the main button.
     */
    Boolean isOpen=false;
    TextView textview_save, textview_share;

    private InterstitialAd interstitialAd;

    private AdView adView ;
    private MyPager myPager;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        // A missing "type" extra gives null, and the first equals call then throws. An unknown key
        // falls back to the iqbal array, and "parveen" loads the shakir array.
        String type= getIntent().getStringExtra("type");

        if(type.equals("faraz"))
            imgs=getResources().obtainTypedArray(R.array.faraz);
        else if(type.equals("akbar"))
            imgs=getResources().obtainTypedArray(R.array.akbar);
        else if(type.equals("iqbal"))
            imgs=getResources().obtainTypedArray(R.array.iqbal);
        else if(type.equals("bahadur"))
            imgs=getResources().obtainTypedArray(R.array.bahadur);
        else if(type.equals("dagh"))
            imgs=getResources().obtainTypedArray(R.array.dagh);
        else if(type.equals("ghalib"))
            imgs=getResources().obtainTypedArray(R.array.ghalib);
        else if(type.equals("ghazals"))
            imgs=getResources().obtainTypedArray(R.array.ghazals);
        else if(type.equals("jalib"))
            imgs=getResources().obtainTypedArray(R.array.jalib);
        else if(type.equals("jigar"))
            imgs=getResources().obtainTypedArray(R.array.jigar);
        else if(type.equals("john"))
            imgs=getResources().obtainTypedArray(R.array.john);
        else if(type.equals("majzoob"))
            imgs=getResources().obtainTypedArray(R.array.majzoob);
        else if(type.equals("taqi"))
            imgs=getResources().obtainTypedArray(R.array.taqi);
        else if(type.equals("fazli"))
            imgs=getResources().obtainTypedArray(R.array.fazli);
        else if(type.equals("parveen"))
            imgs=getResources().obtainTypedArray(R.array.shakir);
        else
            imgs=getResources().obtainTypedArray(R.array.iqbal);
        // Strips the "Image#" prefix set by RecyclerAdapter and parses the rest, so "Image#3"
        // opens page 3; any other text makes parseInt throw NumberFormatException.
        int id = Integer.parseInt(getIntent().getStringExtra("id2").replace("Image#",""));

        myPager= new MyPager(this, imgs);

        viewPager=(ViewPager)findViewById(R.id.view_pager);
        viewPager.setAdapter(myPager);

        // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        viewPager.setCurrentItem(id);

        //Floating Button of ViewPager
        fab_main = (FloatingActionButton)findViewById(R.id.fab);
        fab1_save = (FloatingActionButton)findViewById(R.id.fab1);
        fab2_share = (FloatingActionButton)findViewById(R.id.fab2);

        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_clock = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_rotate_clock);
        fab_anticlock = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_rotate_anticlock);

        textview_save = (TextView)findViewById(R.id.textview_save);
        textview_share = (TextView)findViewById(R.id.textview_share);


        fab_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides both labels, plays the close animation on the two small buttons
                // and the anticlockwise turn on the main one, and makes the small buttons
                // unclickable so they ignore taps while hidden. Opening does the reverse.
                if(isOpen)
                {

                    textview_save.setVisibility(View.INVISIBLE);
                    textview_share.setVisibility(View.INVISIBLE);
                    fab2_share.startAnimation(fab_close);
                    fab1_save.startAnimation(fab_close);
                    fab_main.startAnimation(fab_anticlock);
                    fab2_share.setClickable(false);
                    fab1_save.setClickable(false);
                    isOpen = false;
                }
                else
                {

                    textview_save.setVisibility(View.VISIBLE);
                    textview_share.setVisibility(View.VISIBLE);
                    fab2_share.startAnimation(fab_open);
                    fab1_save.startAnimation(fab_open);
                    fab_main.startAnimation(fab_clock);
                    fab2_share.setClickable(true);
                    fab1_save.setClickable(true);
                    isOpen = true;
                }
            }
        });
        fab2_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the resource of the page showing now, not the page first opened.
                int image = myPager.getCurrentImageResource(viewPager.getCurrentItem());

                // On API 23 and later, a tap without storage write permission only requests it, so
                // the user must tap again once it is granted. Older versions share at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, 1);

                    } else {
                        ShareDesign(image);
                    }
                }else {
                    ShareDesign(image);
                }
            }
        });

        fab1_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int image = myPager.getCurrentImageResource(viewPager.getCurrentItem());

                // Same permission gate as the share button, ending in SaveDesign.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, 1);

                    } else {
                        SaveDesign(image);
                    }
                }else {
                    SaveDesign(image);
                }
            }
        });

        //Fb Ad
        adView = new AdView(this, "YOUR_PAGER_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container3);
        adContainer.addView(adView);
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // The interstitial is shown as soon as it loads, so it appears whenever this screen opens
        // and an ad arrives. Errors and the other callbacks are ignored.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });

        interstitialAd.loadAd();


    }
    @Override
    protected void onDestroy() {
        // Releases both ads before the activity is torn down.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
    /**
     * Decodes the drawable at full size and inserts it into the media store, titled with the
     * current date and time. insertImage returns null on failure, which selects the failure toast.
     */
    private void SaveDesign(int image)
    {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), image);
        if (MediaStore.Images.Media.insertImage(this.getContentResolver(), bmp, new Date().toString(), null) == null)
            Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, "Image is saved successfully.", Toast.LENGTH_LONG).show();

    }
    /**
     * Stores the image the same way as SaveDesign, because the share intent needs a content URI;
     * each share therefore also leaves a copy in the image store.
     */
    private void ShareDesign( int image)
    {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), image);


        String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bmp, new Date().toString(), null);
        if (path == null) {
            Toast.makeText(this, "Image could not be shared.", Toast.LENGTH_LONG).show();
            return;
        }
        // insertImage returns the new item's content URI as a string.
        Uri bmpUri = Uri.parse(path);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }
}
