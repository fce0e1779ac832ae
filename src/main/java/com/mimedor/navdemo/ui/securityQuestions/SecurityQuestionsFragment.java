/*
 * Checks what the user types for favourite colour and date of birth against a Profile and, when
 * both match, shows the profile's secret code in a Boast message. onCreateView binds the two
 * fields, the Go button and two eye icons. Each icon switches its field between masked and plain
 * text. A date-set listener writes a picked date into the DOB field as MM-dd-yyyy through a shared
 * Calendar. The factory method stores two string arguments that onCreate reads back.
 */
package com.mimedor.navdemo.ui.securityQuestions;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Profile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mobi.belvolix.lib.ui.widget.Boast;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SecurityQuestionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SecurityQuestionsFragment extends Fragment implements View.OnClickListener {
    /**
     * Read only when Go is tapped, so it has to be assigned before then; it supplies the expected
     * colour, the expected DOB and the code that is revealed.
     */
    public Profile myProfile;
    EditText edtFavColor, edtDOB;
    public ImageView showhidefav, showhidedob;
    /**
     * Shared by the date listener, which writes the picked date into it, and by openCalender,
     * which seeds the picker with its current value; it starts at the current date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public SecurityQuestionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SecurityQuestionsFragment.
     */
    public static SecurityQuestionsFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than a constructor because the framework recreates
        // fragments through the empty constructor and restores their arguments.
        SecurityQuestionsFragment fragment = new SecurityQuestionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without setArguments; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_security_questions, container, false);
        // These lookups fill fields that the click listeners below read later, so they must run
        // before any listener fires.
        edtFavColor = view.findViewById(R.id.label_profile_fav_color);
        edtDOB = view.findViewById(R.id.label_profile_dob);
        showhidefav = view.findViewById(R.id.show_fav_btn);
        showhidedob = view.findViewById(R.id.show_dob_btn);

        Button btnGo = view.findViewById(R.id.btn_go);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The colour is checked first, so only the first mismatch is reported.
                // equalsIgnoreCase makes "Blue" match "blue". The DOB is compared as text, so the
                // stored and typed values need the same layout, e.g. "03-07-1990".
                if (!myProfile.getFavcolor().equalsIgnoreCase(edtFavColor.getText().toString())) {
                    Boast.showText(getContext(), "Favorite color mismatch.");
                } else if (!myProfile.getDob().equalsIgnoreCase(edtDOB.getText().toString())) {
                    Boast.showText(getContext(), "Date of birth mismatch. DOB (MM-DD-YYYY)");
                } else {
                    // Reached only when both answers match.
                    Boast.showText(getContext(), "Your secret code is " + myProfile.getSecretcode());
                }
            }
        });
        showhidefav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Compares against the shared PasswordTransformationMethod instance. A masked
                // field becomes plain text with the visibility icon, and any other state is masked
                // again with the eye icon.
                if (edtFavColor.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    ((ImageView) (showhidefav)).setImageResource(R.drawable.visibility);
                    //Show Password
                    edtFavColor.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((ImageView) (showhidefav)).setImageResource(R.drawable.eye);
                    //Hide Password
                    edtFavColor.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
            }


        });
        showhidedob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same toggle as for the colour field, applied to the DOB field and its icon.
                if (edtDOB.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    ((ImageView) (showhidedob)).setImageResource(R.drawable.visibility);
                    //Show Password
                    edtDOB.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((ImageView) (showhidedob)).setImageResource(R.drawable.eye);
                    //Hide Password
                    edtDOB.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
            }


        });

        return view;
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. For
     * example, 1990, 2, 7 becomes March 7.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };

    private void updateLabel() {
        // Locale.US keeps ASCII digits whatever the device locale. The pattern gives "03-07-1990",
        // the layout the mismatch message asks for.
        String myFormat = "MM-dd-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edtDOB.setText(sdf.format(myCalendar.getTime()));
    }

    private void openCalender(View view) {
        // Seeds the dialog from myCalendar so it reopens on the last picked date; the chosen date
        // goes to the date listener.
        new DatePickerDialog(getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


}
