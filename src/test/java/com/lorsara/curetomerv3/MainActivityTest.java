/*
 * Robolectric tests for MainActivity and the guest-details dialog it opens. The start helper
 * builds the activity and grabs the newest dialog. The submit helper fills the dialog's three
 * inputs and presses the positive button, and shown reads the activity's text view. A shadow
 * geocoder returns one fixed address for any coordinates. Whether an address appears therefore
 * depends only on the location manager having a last known GPS location.
 */
package com.lorsara.curetomerv3;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.*;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.GeocoderWithAddress.class)
public class MainActivityTest {

    @Implements(Geocoder.class)
    public static class GeocoderWithAddress {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // A null locale is enough because MainActivity reads only the first address line.
            Address address = new Address(null);
            address.setAddressLine(0, "1 Main Street");
            return List.of(address);
        }
    }

    private MainActivity activity;
    private AlertDialog dialog;

    /**
     * Each call builds a new activity, so dialog always refers to the one that activity just
     * opened.
     */
    private void start(boolean deliver) {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("deliver", deliver)).setup().get();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private TextView field(int id) {
        return dialog.findViewById(id);
    }

    /**
     * Returns the error on the given layout after the click, so one helper can check whichever
     * field validation stopped at.
     */
    private CharSequence submit(String name, String email, String number, int layout) {
        field(R.id.et_full_name_signup).setText(name);
        field(R.id.et_email).setText(email);
        field(R.id.et_contact_number).setText(number);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        return ((TextInputLayout) dialog.findViewById(layout)).getError();
    }

    private String shown() {
        return ((TextView) shadowOf(activity).getContentView()).getText().toString();
    }

    @Test
    public void startShowsTheCurrentAddressOnlyForDelivery() {
        start(false);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.address_layout).getVisibility());
        start(true);
        // No last known location is set yet, so the geocoding step fails and the address stays
        // empty even for delivery.
        assertEquals("", field(R.id.et_address).getText().toString());
        // A default location at latitude 0 and longitude 0 is enough, because the shadow geocoder
        // ignores the coordinates.
        shadowOf(activity.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        start(true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.address_layout).getVisibility());
        assertEquals("1 Main Street", field(R.id.et_address).getText().toString());
    }

    @Test
    public void submitShowsOneErrorAtATimeThenHandsOnValidDetails() {
        // After recreation only one fragment should exist, because onCreate opens the dialog only
        // when there is no saved state.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("Please Enter Name", submit("", "", "", R.id.full_name_layout));
        // The name error must clear once a name is entered.
        assertNull(submit("Ann", "", "", R.id.full_name_layout));
        assertEquals("Please Enter Email", submit("Ann", "", "", R.id.email_layout));
        assertEquals("Please Enter Mobile Number", submit("Ann", "ann", "", R.id.mobile_layout));
        // Nine digits are rejected here, while ten digits pass on the next call.
        assertEquals("Please Enter Valid Mobile Number", submit("Ann", "ann", "012345678", R.id.mobile_layout));
        // The email format is reported only after the number passes its checks.
        assertEquals("Invalid E-Mail Address!!", submit("Ann", "ann", "0123456789", R.id.email_layout));
        assertTrue(dialog.isShowing());
        submit("Ann", "a@b.co", "0123456789", R.id.email_layout);
        assertFalse(dialog.isShowing());
        assertEquals("Ann\na@b.co\n0123456789", shown());
    }

    @Test
    public void cancelClosesWithoutDetailsAndBackDoesNot() {
        start(false);
        // Back must leave the dialog open, while the negative button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        // Runs queued main-looper tasks before the dialog state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The text stays empty because cancelling never calls applyTexts.
        assertEquals("", shown());
    }
}
