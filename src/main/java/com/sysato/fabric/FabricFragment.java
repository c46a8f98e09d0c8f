/*
 * Shows a settings and test screen for crash and analytics reporting. Two checkboxes mirror and
 * update the ANSWERS_ENABLED and CRASHLYTICS_ENABLED preferences. Three buttons fire a handled
 * exception, an uncaught exception and a custom Answers event. Turning a checkbox on stores the
 * preference and asks the application to run initSupportKits(). Turning it off only stores false.
 */
package com.sysato.fabric;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sysato.android.support.ApplicationBase;
import com.sysato.android.support.R;
import com.sysato.log.Timber;

public class FabricFragment extends Fragment implements CheckBox.OnCheckedChangeListener {

    private Button clickEventButton;
    private Button handledExceptionButton;
    private Button unhandledException;
    private CheckBox answersCheckbox;
    private CheckBox crashlyticsCheckbox;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_fabric, container, false);

        answersCheckbox = fragmentView.findViewById(R.id.fragment_fabric_answersCheckbox);
        crashlyticsCheckbox = fragmentView.findViewById(R.id.fragment_fabric_crashlyticsCheckbox);

        // The stored flags are read through the container's context. Without a container, the
        // checkboxes keep the checked state from the layout.
        if (container != null) {
            answersCheckbox.setChecked(Preference.ANSWERS_ENABLED.getBool(container.getContext()));
            crashlyticsCheckbox.setChecked(Preference.CRASHLYTICS_ENABLED.getBool(container.getContext()));
        } else {
            Timber.e("container == NULL, should not happen");
        }

        // The listener is attached only after the stored state is applied. Attaching it earlier
        // would write the same values back and call initSupportKits() for each flag that is
        // already enabled.
        answersCheckbox.setOnCheckedChangeListener(this);
        crashlyticsCheckbox.setOnCheckedChangeListener(this);

        handledExceptionButton = fragmentView.findViewById(R.id.fragment_fabric_handledException);
        handledExceptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Timber.w("causing handled exception");
                // This goes through ExceptionTracking, so it reaches Crashlytics only if tracking
                // has been enabled.
                ExceptionTracking.logException(new Exception("Handled test exception"));
            }
        });


        unhandledException = fragmentView.findViewById(R.id.fragment_fabric_unhandledException);
        unhandledException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Timber.w("causing runtime exception");
                // Nothing catches this exception, so it propagates out of the click handler.
                // Unlike the handled button, it bypasses ExceptionTracking.
                throw new RuntimeException("Unhandled test exception");
            }
        });


        clickEventButton = fragmentView.findViewById(R.id.fragment_fabric_clickEventButton);
        clickEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The app's package name is used as the event label. The event is dropped if
                // Answers is disabled.
                String eventLabel = getContext().getApplicationContext().getPackageName();
                AnswersWrapper.logCustomEvent(getContext(), eventLabel);
            }
        });


        return fragmentView;
    }


    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Both checkboxes share this listener, so the source view decides which flag to change.
        if (compoundButton == answersCheckbox) {
            if (isChecked) {
                // The flag is committed synchronously before initSupportKits() runs. The
                // application object must be an ApplicationBase, or the cast throws
                // ClassCastException.
                Preference.ANSWERS_ENABLED.setTrue(compoundButton.getContext());
                ((ApplicationBase) compoundButton.getContext().getApplicationContext()).initSupportKits();
            } else
                Preference.ANSWERS_ENABLED.setFalse(compoundButton.getContext());
        }

        if (compoundButton == crashlyticsCheckbox) {
            if (isChecked) {
                Preference.CRASHLYTICS_ENABLED.setTrue(compoundButton.getContext());
                ((ApplicationBase) compoundButton.getContext().getApplicationContext()).initSupportKits();
            } else {
                Preference.CRASHLYTICS_ENABLED.setFalse(compoundButton.getContext());
            }
        }
    }
}
