package com.tormefen.kr.tumble.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.common.library.core.log.LogUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.DialogHolderFragment;
import com.tormefen.kr.tumble.dialog.GpsSettingDialog;
import com.tormefen.kr.tumble.dialog.RootAlertDialog;
import com.securitylib.check.DeviceSecurityChecker;

/**
 * The intro page of the app.
 * When user opens the app, he needs to pass the check points in this activity first.
 * - detect if user uses a rooted device.
 * - detect if user has GPS on.
 * - check google play services.
 * Show IntroCountDownTimer
 */
public class IntroActivity extends FragmentActivity {

    /**
     * check google play services
     *
     * @return {@code true} if available, otherwise it shows the Google Play services error dialog if there is one
     */
    private boolean checkPlayServices() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            // Request code 101 is how onActivityResult recognises this dialog's result.
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, this, 101);

            // With no error dialog, this returns false with nothing shown, and the countdown never
            // starts.
            if (errorDialog != null) {
                DialogHolderFragment result = new DialogHolderFragment();
                result.setDialog(errorDialog);
                result.show(getSupportFragmentManager(), "googlePlayServicesErrorDialog");
            }

            return false;
        }

        return true;
    }

    /**
     * call back the CountDown Timer and its function
     */
    public void startCountdown() {
        // check google play services
        if (checkPlayServices())
            // start the counting down .....
            new IntroCountDownTimer(this, 1000, 1001).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 103 always closes, 102 rechecks GPS, 101 ends after a restart message. Other codes are
        // ignored.
        if (requestCode == 103) {
            finish();
        } else {
            if (requestCode == 102) { // gps setting
                // if user still refuse
                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // GPS still off after returning from settings closes the app. Otherwise checks
                // continue.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    finish();
                    LogUtil.showMessage(this, R.string.dialog_gps_setting_exit);
                } else // do other checkings
                    startCountdown();
            } else if (requestCode == 101) { // Google Play services error dialog
                LogUtil.showMessage(this, R.string.activity_intro_restart);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // A rooted device only gets the alert. The GPS check and countdown are skipped.
        if (DeviceSecurityChecker.isRooted()) {
            // the current device is rooted
            new RootAlertDialog().show(getSupportFragmentManager(), "rootAlertDialog");
        } else {
            // check gps setting
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // With GPS off, the countdown waits until the result for request 102 arrives.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                new GpsSettingDialog().show(getSupportFragmentManager(), "gpsSettingDialog");
            else {
                // do other checkings
                startCountdown();
            }
        }
    }

}
