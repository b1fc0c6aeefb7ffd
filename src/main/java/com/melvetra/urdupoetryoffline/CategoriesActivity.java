/*
 * Shows the app's home screen: a grid of cards, one per poetry collection, plus a side drawer, an
 * options menu and a banner ad. Every card shares one click handler, C_Click, which maps the
 * tapped card's view id to a lowercase type key and starts GridActivity with it as the "type"
 * extra. These are the same keys that RecyclerAdapter and ViewPagerActivity compare against.
 * Drawer taps are passed to NavigationController by item title, and the back key closes an open
 * drawer before leaving the screen. The banner is built and loaded in onCreate and destroyed in
 * onDestroy.
 */
package com.melvetra.urdupoetryoffline;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class CategoriesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept as a field so onDestroy can release the banner; it stays null until onCreate reaches
     * the line that builds it.
     */
    private AdView adView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Initializes the Audience Network SDK before any AdView in this activity is created and
        // loaded below.
        AudienceNetworkAds.initialize(this);
        setContentView(R.layout.activity_categories);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Fb Ad
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Only works after setContentView above, since the banner container lives in
        // activity_categories.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Starts loading with no ad listener attached, so load results are not observed here.
        adView.loadAd();

        // Each card's listener only forwards to C_Click, and the card's view id alone selects the
        // type. A new card therefore needs both a listener here and a branch in C_Click.
        CardView cFaraz=(CardView)findViewById(R.id.cFaraz);
        cFaraz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cAkbar=(CardView)findViewById(R.id.cAkbar);
        cAkbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cIqbal=(CardView)findViewById(R.id.cIqbal);
        cIqbal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cBahadur=(CardView)findViewById(R.id.cBahadur);
        cBahadur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cDagh=(CardView)findViewById(R.id.cDagh);
        cDagh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cGhazals=(CardView)findViewById(R.id.cGhazals);
        cGhazals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cGhalib=(CardView)findViewById(R.id.cGhalib);
        cGhalib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cJalib=(CardView)findViewById(R.id.cJalib);
        cJalib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cJigar=(CardView)findViewById(R.id.cJigar);
        cJigar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cJhon=(CardView)findViewById(R.id.cJhon);
        cJhon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cMajzoob=(CardView)findViewById(R.id.cMajzoob);
        cMajzoob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cTaqi=(CardView)findViewById(R.id.cTaqi);
        cTaqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cFazli=(CardView)findViewById(R.id.cFazli);
        cFazli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });
        CardView cParveen=(CardView)findViewById(R.id.cParveen);
        cParveen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_Click(v);
            }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button. syncState, called after the listener
        // is added, makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps arrive in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // On API 23 and later, storage write permission is requested up front with request code 1.
        // Below API 23 it is granted at install time, so no runtime check is made.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        }catch (Exception ex)
        {
            // An exception from the check or the request is logged under tag "a", and the screen
            // still opens.
            Log.d("a",ex.getMessage());
        }
    }
    @Override
    protected void onDestroy() {
        // Destroys the banner before the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Builds one intent per tap and picks the "type" extra by comparing the view id against each
     * card id in turn; for example, tapping cJhon adds type "john". A view matching no branch
     * still starts GridActivity, only without a type extra.
     */
    private void C_Click(View v)
    {
        Intent i=new Intent(CategoriesActivity.this,GridActivity.class);
        if(v.getId()==R.id.cFaraz)
            i.putExtra("type","faraz");
        else if (v.getId()==R.id.cAkbar)
            i.putExtra("type","akbar");
        else if (v.getId()==R.id.cIqbal)
            i.putExtra("type","iqbal");
        else if (v.getId()==R.id.cBahadur)
            i.putExtra("type","bahadur");
        else if (v.getId()==R.id.cDagh)
            i.putExtra("type","dagh");
        else if (v.getId()==R.id.cGhalib)
            i.putExtra("type","ghalib");
        else if (v.getId()==R.id.cGhazals)
            i.putExtra("type","ghazals");
        else if (v.getId()==R.id.cJalib)
            i.putExtra("type","jalib");
        else if (v.getId()==R.id.cJigar)
            i.putExtra("type","jigar");
        else if (v.getId()==R.id.cJhon)
            i.putExtra("type","john");
        else if (v.getId()==R.id.cMajzoob)
            i.putExtra("type","majzoob");
        else if (v.getId()==R.id.cTaqi)
            i.putExtra("type","taqi");
        else if (v.getId()==R.id.cFazli)
            i.putExtra("type","fazli");
        else if (v.getId() == R.id.cParveen)
            i.putExtra("type","parveen");

        startActivity(i);
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer open, back only closes it; otherwise it falls through to the default
        // back handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.categories, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item opens the publisher's store listing, first through a market: URI. If
        // no activity can handle that, ActivityNotFoundException is caught and the equivalent
        // https page is opened instead.
        if (id == R.id.action_settings) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            }
            return true;
        }

        // Any other item, including Home/Up, goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Dispatch is by the item's visible title, so drawer menu titles must match exactly the
        // strings NavigationController compares. This activity is passed as both the context and
        // the activity.
        NavigationController.NavigationItemSelected(this,item.getTitle().toString(),this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes whatever the title was, and returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
