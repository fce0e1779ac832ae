/*
 * Gates two ScanFragment actions, setting up the barcode view and starting scanning, behind the
 * camera permission. Each wrapper runs its action at once if the permission is already held;
 * otherwise it asks the fragment to request the permission under that action's own request code.
 * The fragment must pass its permission result to onRequestPermissionsResult, which matches the
 * code back to the action and runs it only if the grants are verified.
 */
package com.mimedor.navdemo.ui.scan;

import permissions.dispatcher.PermissionUtils;

final class ScanFragmentPermissionsDispatcher {
    /**
     * The two codes, 12 and 13, only tell apart which action to resume; both request the same
     * single permission.
     */
    private static final int REQUEST_INITBARCODEVIEW = 12;
    private static final int REQUEST_STARTSCANNING = 13;
    private static final String[] PERMISSION_INITBARCODEVIEW = {"android.permission.CAMERA"};
    private static final String[] PERMISSION_STARTSCANNING = {"android.permission.CAMERA"};

    private ScanFragmentPermissionsDispatcher() {
    }

    static void initBarcodeViewWithPermissionCheck(ScanFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITBARCODEVIEW)) {
            target.initBarcodeView();
        } else {
            target.requestPermissions(PERMISSION_INITBARCODEVIEW, REQUEST_INITBARCODEVIEW);
        }
    }

    static void startScanningWithPermissionCheck(ScanFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSCANNING)) {
            target.startScanning();
        } else {
            target.requestPermissions(PERMISSION_STARTSCANNING, REQUEST_STARTSCANNING);
        }
    }

    static void onRequestPermissionsResult(ScanFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITBARCODEVIEW:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initBarcodeView();
                }
                break;
            case REQUEST_STARTSCANNING:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startScanning();
                }
                break;
            // Unknown request codes are ignored, and a denied grant simply leaves the action
            // unrun.
            default:
                break;
        }
    }
}
