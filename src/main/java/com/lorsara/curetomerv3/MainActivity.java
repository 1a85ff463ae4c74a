package com.lorsara.curetomerv3;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorsara.curetomerv3.viewcart.GuestUserDetailsDialog;

/** Starts the guest checkout and shows the details it is handed. */
public class MainActivity extends AppCompatActivity implements GuestUserDetailsDialog.ExampleDialogListener {

    public MainViewModel viewModel_;
    private TextView details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(details = new TextView(this));
        viewModel_ = new ViewModelProvider(this).get(MainViewModel.class);
        new GuestUserDetailsDialog(this, this).show(getSupportFragmentManager(), "guest");
    }

    public boolean isDeliver() {
        return getIntent().getBooleanExtra("deliver", false);
    }

    @Override
    public void applyTexts(String fullName, String email, String contactNumber) {
        details.setText(fullName + "\n" + email + "\n" + contactNumber);
    }
}
