package com.melvetra.urdupoetryoffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavigationController {

    /**
     * Acts on a drawer item by its title n. Titles other than Home, Share, Privacy Policy and Exit
     * do nothing. Exit uses a to finish every activity in its affinity.
     */
    public static void NavigationItemSelected(Context c, String n, Activity a)
    {
        if(n.equals("Home")) {
            Intent i = new Intent(c, CategoriesActivity.class);
            c.startActivity(i);
        }
        else if(n.equals("Share"))
        {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.poetryapp");
            sendIntent.setType("text/plain");
            c.startActivity(Intent.createChooser(sendIntent, "Share app using"));
        }
        else if(n.equals("Privacy Policy"))
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://poetry.example/p/privacy-policy.html")));
        else if(n.equals("Exit"))
            a.finishAffinity();
    }
}
