/*
 * Shows a guest-details dialog on a fresh start and displays the submitted name, email and number
 * in a bare text view. On every create it tries to geocode the last GPS fix into its first address
 * line and stores that in the shared view model. Any failure along that chain is printed and
 * skipped. The dialog gets this activity both as context and as the listener that applyTexts
 * serves.
 */
package com.lorsara.curetomerv3;

import android.location.*;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorsara.api.data.model.addresslist.AddressListItem;
import com.lorsara.curetomerv3.viewcart.GuestUserDetailsDialog;

public class MainActivity extends AppCompatActivity implements GuestUserDetailsDialog.ExampleDialogListener {

    public MainViewModel viewModel;
    private TextView details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text view is the entire content view, and applyTexts writes into it.
        setContentView(details = new TextView(this));
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Without permission, location or address, none is set.
        try {
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            viewModel.getLocationLiveData().setValue(new AddressListItem(new Geocoder(this).getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1).get(0).getAddressLine(0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A recreated activity skips this, so the dialog the fragment manager restores is not
        // stacked with a second one.
        if (savedInstanceState == null) {
            new GuestUserDetailsDialog(this, this).show(getSupportFragmentManager(), "guest");
        }
    }

    public boolean isDeliver() {
        // False when the launching intent carries no deliver extra.
        return getIntent().getBooleanExtra("deliver", false);
    }

    @Override
    public void applyTexts(String fullName, String email, String contactNumber) {
        details.setText(fullName + "\n" + email + "\n" + contactNumber);
    }
}
