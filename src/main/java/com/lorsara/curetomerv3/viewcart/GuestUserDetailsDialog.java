/*
 * Collects a guest's name, email and mobile number in a non-cancelable alert dialog and passes
 * them to a listener once they validate. onCreateDialog inflates the form and binds its fields. It
 * then either pre-fills the address from the activity's location data in delivery mode or hides
 * the address field. onResume replaces the Submit button's click handling, so invalid input keeps
 * the dialog open with field errors while valid input calls applyTexts and dismisses. isValid
 * checks the fields in a fixed order and reports only the first failure.
 */
package com.lorsara.curetomerv3.viewcart;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lorsara.api.data.model.addresslist.AddressListItem;
import com.lorsara.curetomerv3.MainActivity;
import com.lorsara.curetomerv3.R;

public class GuestUserDetailsDialog extends AppCompatDialogFragment {

    private TextInputLayout full_name_layout,email_layout,address_layout,mobile_layout;
    private EditText editTextUsername;
    private EditText editTextEmail;
    private EditText et_contact_number,et_address;
    private ExampleDialogListener listener;
    private MainActivity mainActivity;

    public GuestUserDetailsDialog(MainActivity mainActivity, ExampleDialogListener listener) {
        this.listener = listener;
        this.mainActivity = mainActivity;
    }

    /**
     * Used when the fragment is recreated without arguments; both fields then stay null until
     * onCreateDialog takes them from the host activity.
     */
    public GuestUserDetailsDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The host is cast to MainActivity and also stored as the listener, so the host must be a
        // MainActivity or this throws ClassCastException.
        if (mainActivity == null) {
            listener = mainActivity = (MainActivity) getActivity();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.guest_user_details, null);

        builder.setView(view)
                .setNegativeButton("cancel", (dialog, which) -> {

                })
                .setPositiveButton("Submit", (dialog, which) -> {
                    // In practice this handler does not run, because onResume installs its own
                    // click listener on the same button.
                    if(isValid()) {
                        String username = editTextUsername.getText().toString();
                        String email = editTextEmail.getText().toString();
                        String contactNumber = et_contact_number.getText().toString();
                        listener.applyTexts(username, email, contactNumber);
                    }

                });


        editTextUsername = view.findViewById(R.id.et_full_name_signup);
        editTextEmail = view.findViewById(R.id.et_email);
        et_contact_number = view.findViewById(R.id.et_contact_number);
        address_layout = view.findViewById(R.id.address_layout);
        full_name_layout = view.findViewById(R.id.full_name_layout);
        email_layout = view.findViewById(R.id.email_layout);
        mobile_layout = view.findViewById(R.id.mobile_layout);
        et_address = view.findViewById(R.id.et_address);

        // A missing location value makes the chained call throw; the exception is printed and the
        // address field is left empty.
        if (mainActivity.isDeliver()){
            try {
                et_address.setText(mainActivity.viewModel.getLocationLiveData().getValue().getAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            address_layout.setVisibility(View.GONE);
        }
        setCancelable(false);

        // show() creates and displays the dialog here, so the button lookup in onResume finds an
        // existing button.
        return builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        final AlertDialog dialog = (AlertDialog) getDialog();
        // Replacing the button's listener stops AlertDialog from dismissing automatically after a
        // click, so a failed validation leaves the form open.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            performOkButtonAction();


        });
    }

    private void performOkButtonAction() {
        if (isValid()) {
            String username = editTextUsername.getText().toString();
            String email = editTextEmail.getText().toString();
            String contactNumber = et_contact_number.getText().toString();
            listener.applyTexts(username, email, contactNumber);
            dismiss();
        }
    }

    /**
     * Errors are cleared first so messages from an earlier attempt disappear. Example: name "A",
     * email "x", mobile "12345" fails on the mobile length, and the email format is never reached.
     */
    private boolean isValid() {
        full_name_layout.setError(null);
        email_layout.setError(null);
        mobile_layout.setError(null);

        if (editTextUsername.getText().toString().isEmpty()) {
            full_name_layout.setError("Please Enter Name");
            return false;
        }
        else if (editTextEmail.getText().toString().isEmpty()) {
            email_layout.setError("Please Enter Email");
            return false;
        }
        else if (et_contact_number.getText().toString().isEmpty()) {
            mobile_layout.setError("Please Enter Mobile Number");

            return false;
        }
        else
        if (et_contact_number.getText().toString().length()<10) {

            mobile_layout.setError("Please Enter Valid Mobile Number");

            return false;
        }
        else
        if ((Patterns.EMAIL_ADDRESS).matcher(editTextEmail.getText().toString()).matches()) {
            return true;
        } else {

            email_layout.setError("Invalid E-Mail Address!!");
            return false;
        }

    }

    public interface ExampleDialogListener {
        void applyTexts(String fullName, String email, String contactNumber);
    }
}
