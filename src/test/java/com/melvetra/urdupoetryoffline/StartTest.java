/*
 * Launches the app and checks its first screen. The launcher must be CategoriesActivity, its
 * layout must hold fourteen cards with distinct names, and its drawer menu must list Home, Share,
 * Privacy Policy and Exit in that order. cardNames walks the view tree depth first and reads each
 * card's label from the card's first child.
 */
package com.melvetra.urdupoetryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFourteenNamedCardsAndTheDrawer() {
        Activity home = Screens.launch();

        assertTrue(home instanceof CategoriesActivity);
        List<String> names = new ArrayList<>();
        cardNames(home.findViewById(R.id.drawer_layout), names);
        assertEquals(14, names.size());
        // A set as large as the list proves that no two cards share a name.
        assertEquals(14, new HashSet<>(names).size());

        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(List.of("Home", "Share", "Privacy Policy", "Exit"), titles);
    }

    private static void cardNames(View view, List<String> names) {
        // The walk stops at a card, so a card inside a card would not be counted. A first child
        // that is not a TextView fails the cast.
        if (view instanceof CardView) {
            names.add(((TextView) ((CardView) view).getChildAt(0)).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cardNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
