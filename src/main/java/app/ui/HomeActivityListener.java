/*
 * Keeps a HomeActivity reference for the y4.j_2.b_2 type it implements.
 */
package app.ui;

import com.zalrano.jeetotaka.HomeActivity;

public final class HomeActivityListener implements y4.j_2.b_2 {

    public final HomeActivity activity;

    public HomeActivityListener (HomeActivity activity) {
        this.activity = activity;
    }
}
