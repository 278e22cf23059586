/*
 * Hosts the barcode scanner and forwards every lifecycle and permission callback to a
 * CaptureManager, which drives the camera. The CaptureEvent bound to the layout carries the flash
 * state and routes torch and manual-input clicks back here. A typed code goes through InputDialog
 * to onSubmit, which returns it in the same form as a scan.
 */
package com.zensaren.widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureManager;
import com.zensaren.widget.databinding.ActivityCaptureBinding;
import com.zensaren.widget.event.CaptureEvent;
import com.zensaren.widget.event.InputEvent;

/**
 * The scanner screen started by IntentIntegrator.setCaptureActivity: a scanned code, or one typed
 * into the input dialog, goes back to the caller as the SCAN_RESULT of the activity result.
 */
public class CaptureActivity extends AppCompatActivity implements CaptureEvent.OnTorchListener, InputEvent.OnSubmitListener {
    ActivityCaptureBinding binding;

    /**
     * torchOn records the torch state last requested by onTorch; hasFlash is set once in onCreate.
     */
    final CaptureEvent event = new CaptureEvent();

    CaptureManager capture;

    /**
     * Created on the first showInput and reused afterwards.
     */
    InputDialog inputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Set before the event is bound, so clicks reach this activity as soon as the views exist.
        event.onTorchListener = this;
        event.hasFlash.set(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));
        binding.setEvent(event);

        capture = new CaptureManager(this, binding.zxingBarcodeScanner);
        // Reads the scan options the caller put in the starting intent and restores state after
        // recreation; decode() then starts scanning.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The scanner view sees keys first; only keys it leaves unhandled reach the default
        // handling, such as back.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, keyEvent) || super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onTorch() {
        if (event.torchOn.get()) {
            binding.zxingBarcodeScanner.setTorchOff();
        } else {
            binding.zxingBarcodeScanner.setTorchOn();
        }
        // Flipped whatever the camera did, so torchOn only mirrors the last request.
        event.torchOn.set(!event.torchOn.get());
    }

    @Override
    public void showInput() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this, this);
        }
        inputDialog.show();
    }

    @Override
    public void onSubmit(String code) {
        // Dismissed before finish() so the dialog window does not outlive the activity.
        inputDialog.dismiss();
        // Uses the same action and SCAN_RESULT extra as a scan, so the caller parses it without a
        // special case; no format extra is set.
        Intent result = new Intent(Intents.Scan.ACTION);
        result.putExtra(Intents.Scan.RESULT, code);
        setResult(RESULT_OK, result);
        finish();
    }
}
