package com.melvetra.urdupoetryoffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavigationController {

    /**
     * Acts on a drawer item by its title. Titles other than Home, Share, Privacy Policy and Exit do
     * nothing. Exit finishes every activity in the affinity of the given activity.
     */
    public static void NavigationItemSelected(Context context, String title, Activity activity)
    {
        if(title.equals("Home")) {
            Intent i = new Intent(context, CategoriesActivity.class);
            context.startActivity(i);
        }
        else if(title.equals("Share"))
        {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.poetryapp");
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, "Share app using"));
        }
        else if(title.equals("Privacy Policy"))
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://poetry.example/p/privacy-policy.html")));
        else if(title.equals("Exit"))
            activity.finishAffinity();
    }
}
