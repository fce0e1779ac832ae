/*
 * Hosts a scan screen and, when the stored scan type is "2", reads NFC tags in reader mode. Each
 * tag id is turned into uppercase hex and handed, with a location label, to
 * ScanFragment.setNFCTag. The label comes from the database when the tag is known; otherwise a
 * dialog asks the user for one. When NFC is missing or switched off, a dialog shows the reason and
 * passes that message to ScanFragment.readNFCTag. A submitted scan value goes back to the caller
 * as a result extra before the screen finishes.
 */
package com.mimedor.navdemo.ui.media;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.ABaseActivity;
import com.mimedor.navdemo.ui.scan.ScanFragment;
import com.mimedor.navdemo.ui.scan.ScanResultCallbacks;

public class MediaScanActivity extends ABaseActivity implements ScanResultCallbacks {

    public static final String EXTRA_SCAN_VALUE = "EXTRA_SCAN_VALUE";
    /**
     * Set in onCreate; the dialogs are built on it.
     */
    public static Context context;
    /**
     * Static so that a newly read tag can dismiss the location prompt still open from the previous
     * one.
     */
    private static AlertDialog alertDialog = null;
    /**
     * Shared between the tag callback and the OK handler of the prompt.
     */
    private static String scannedLocationName = "";
    private MediaScanActivity activity;
    private NfcAdapter mNfcAdapter;
    private boolean isDeviceSupportNFC = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_attachment);
        activity = this;
        context = this;
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null); // remove action bar text.
        initNFC();
        initToolbarLogo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Does nothing unless the stored scan type equals "2", ignoring case; a null type also skips
     * it.
     */
    private void initNFC() {
        if (User.getPrefsScanType()!=null && User.getPrefsScanType().equalsIgnoreCase("2")) {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (mNfcAdapter != null) {
                isDeviceSupportNFC = true;
            }

            // Reader mode needs API 19, which the > 18 check admits.
            if (isDeviceSupportNFC && Build.VERSION.SDK_INT > 18) {
                NfcAdapter.ReaderCallback mcallback = new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(android.nfc.Tag tag) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        final String nfcTagID = MediaScanActivity.ByteArrayToHexString(tag.getId());
                        scannedLocationName = "";
                        final boolean isNfcTagExist = MoboDatabase.getInstance().getNfcTagExistInTable(nfcTagID);
                        scannedLocationName = MoboDatabase.getInstance().getScannedLocationName(nfcTagID);
                        // Label example: id 04A1 with stored name Gate gives "04A1 - Gate", while
                        // a blank name gives just "04A1".
                        if (isNfcTagExist) {
                            if (scannedLocationName.trim().length() > 0) {
                                ScanFragment.setNFCTag(nfcTagID, "", nfcTagID + " - " + scannedLocationName);
                            } else {
                                ScanFragment.setNFCTag(nfcTagID, "", nfcTagID);
                            }
                        } else {
                            // Unknown tag: asks for a location name. Cancel leaves the tag
                            // unreported, and OK reports it with a label built the same way as for
                            // a known tag.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    final EditText edittext = new EditText(context);
                                    builder.setMessage("Enter Location name for NFC Scan.");
                                    builder.setTitle(ScanFragment.context.getString(R.string.app_name));
                                    builder.setView(edittext);
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            scannedLocationName = edittext.getText().toString();
                                            if (scannedLocationName.trim().length() > 0) {
                                                ScanFragment.setNFCTag(nfcTagID, "", nfcTagID + " - " + scannedLocationName);
                                            } else {
                                                ScanFragment.setNFCTag(nfcTagID, "", nfcTagID);
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("Cancel", null);
                                    builder.setCancelable(false);
                                    alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            });
                        }
                    }
                };
                // Listens for all listed tag technologies and barcode tags, with the platform
                // sounds off.
                mNfcAdapter.enableReaderMode(this,
                        mcallback,
                        NfcAdapter.FLAG_READER_NFC_A |
                                NfcAdapter.FLAG_READER_NFC_B |
                                NfcAdapter.FLAG_READER_NFC_F |
                                NfcAdapter.FLAG_READER_NFC_V |
                                NfcAdapter.FLAG_READER_NFC_BARCODE |
                                NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
                        null);
            }


            // If the adapter is present but switched off, pressing OK sends the message to
            // ScanFragment with a null tag. If it is present and on, no dialog appears.
            if (isDeviceSupportNFC) {
                final String message = getString(R.string.nfc_enalbe_message);
                if (!mNfcAdapter.isEnabled()) {
                    new AlertDialog.Builder(context)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ScanFragment.readNFCTag(null, message);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            } else {
                // No adapter at all: the not-supported message reaches ScanFragment in the same
                // way.
                final String message = getString(R.string.nfc_not_support_message);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ScanFragment.readNFCTag(null, message);
                            }
                        })
                        .setCancelable(false)
                        .show();

            }
        }

    }

    /**
     * Example: bytes 0x04, 0xA1 give "04A1". The byte 0xA1 masks to 161, 161 >> 4 = 10 picks A,
     * and 161 & 0x0f = 1 picks 1.
     */
    private static String ByteArrayToHexString(byte[] inarray) {
        int i, j, in;
        String[] hex =
                {
                        "0", "1", "2", "3", "4", "5", "6", "7", "8",
                        "9", "A", "B", "C", "D", "E", "F"
                };
        String out = "";

        for (j = 0; j < inarray.length; ++j) {
            in = (int) inarray[j] & 0xff;
            i = (in >> 4) & 0x0f;
            out += hex[i];
            i = in & 0x0f;
            out += hex[i];
        }
        return out;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A tag that arrives by intent goes to ScanFragment with an empty message.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        Log.d("NFC Tag : ", "onNewIntent: " + intent.getAction());
        if (tag != null) {
            Ndef.get(tag);
            ScanFragment.readNFCTag(tag, "");
        }
    }

    @Override
    public void onSubmitScan(String data) {
        // Empty data finishes without setting a result, so the caller sees the default
        // RESULT_CANCELED.
        if (!TextUtils.isEmpty(data)) {
            final Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_SCAN_VALUE, data);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }
}
