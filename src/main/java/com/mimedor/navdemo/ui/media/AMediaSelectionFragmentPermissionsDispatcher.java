/*
 * Guards each of the fragment's media actions behind Android runtime permissions. Every
 * ...WithPermissionCheck method checks the permissions tied to its action: if all are already held
 * it runs the fragment method at once, otherwise it asks the fragment to request them with a
 * request code belonging to that action alone. onRequestPermissionsResult maps a returned code
 * back to the same action and runs it only when every requested permission was granted. The class
 * keeps no state beyond constant tables, so the request code alone records which action is waiting
 * to resume.
 */
package com.mimedor.navdemo.ui.media;

import permissions.dispatcher.PermissionUtils;

final class AMediaSelectionFragmentPermissionsDispatcher {
    /**
     * Request codes: the twelve values 0 to 11 each appear once, so a code names exactly one
     * action. A repeated value would stop the switch in onRequestPermissionsResult from compiling,
     * because Java rejects duplicate case labels.
     */
    private static final int REQUEST_ONMEDIAREQUESTPHOTONEW = 5;

    private static final int REQUEST_ONMEDIAREQUESTSCAN = 7;

    private static final int REQUEST_ONMEDIAREQUESTPHOTO = 4;

    private static final int REQUEST_ONMEDIAREQUESTVIDEO = 8;

    private static final int REQUEST_LATESTANDROID = 0;

    private static final int REQUEST_ONREQUESTDOCOLD = 11;

    private static final int REQUEST_ONMEDIAREQUESTDOC = 3;

    private static final int REQUEST_ONMEDIAREQUESTVIDEOOLD = 10;

    private static final int REQUEST_ONMEDIAREQUESTAUDIO = 2;

    private static final int REQUEST_ONMEDIAREQUESTPHOTOOLD = 6;

    private static final int REQUEST_ONMEDIAREQUESTVIDEONEW = 9;

    private static final int REQUEST_OLDANDROID = 1;

    /**
     * Permission sets per action: the plain and New photo and video actions, scan and doc need
     * only CAMERA; the Old photo and video variants add WRITE_EXTERNAL_STORAGE; audio and
     * latestAndroid need RECORD_AUDIO; oldAndroid adds WRITE_EXTERNAL_STORAGE to it;
     * onRequestDocOld needs read and write storage.
     */
    private static final String[] PERMISSION_ONMEDIAREQUESTPHOTONEW = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_ONMEDIAREQUESTSCAN = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_ONMEDIAREQUESTPHOTO = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_ONMEDIAREQUESTVIDEO = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_LATESTANDROID = new String[] {"android.permission.RECORD_AUDIO"};

    private static final String[] PERMISSION_ONREQUESTDOCOLD = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_ONMEDIAREQUESTDOC = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_ONMEDIAREQUESTVIDEOOLD = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_ONMEDIAREQUESTAUDIO = new String[] {"android.permission.RECORD_AUDIO"};

    private static final String[] PERMISSION_ONMEDIAREQUESTPHOTOOLD = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_ONMEDIAREQUESTVIDEONEW = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_OLDANDROID = new String[] {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Private so the class is used only through its static methods.
     */
    private AMediaSelectionFragmentPermissionsDispatcher() {
    }

    /**
     * Runs onMediaRequestAudio directly when RECORD_AUDIO is already held. Otherwise it only
     * starts the system request with code 2, and the action runs later from
     * onRequestPermissionsResult, or not at all if the user refuses.
     */
    static void onMediaRequestAudioWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTAUDIO)) {
            target.onMediaRequestAudio();
        } else {
            // Requesting through the fragment means the fragment's own onRequestPermissionsResult
            // receives the code it sent, and that result must reach the static method below for
            // the action to run.
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTAUDIO, REQUEST_ONMEDIAREQUESTAUDIO);
        }
    }

    static void latestAndroidWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LATESTANDROID)) {
            target.latestAndroid();
        } else {
            target.requestPermissions(PERMISSION_LATESTANDROID, REQUEST_LATESTANDROID);
        }
    }

    /**
     * Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be held for the direct call; holding only
     * one still sends a request with code 1 for the pair.
     */
    static void oldAndroidWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OLDANDROID)) {
            target.oldAndroid();
        } else {
            target.requestPermissions(PERMISSION_OLDANDROID, REQUEST_OLDANDROID);
        }
    }

    static void onMediaRequestDocWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTDOC)) {
            target.onMediaRequestDoc();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTDOC, REQUEST_ONMEDIAREQUESTDOC);
        }
    }

    /**
     * Needs both storage permissions; a missing one sends code 11 for both.
     */
    static void onRequestDocOldWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONREQUESTDOCOLD)) {
            target.onRequestDocOld();
        } else {
            target.requestPermissions(PERMISSION_ONREQUESTDOCOLD, REQUEST_ONREQUESTDOCOLD);
        }
    }

    static void onMediaRequestPhotoWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTPHOTO)) {
            target.onMediaRequestPhoto();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTPHOTO, REQUEST_ONMEDIAREQUESTPHOTO);
        }
    }

    /**
     * Worked case: with CAMERA granted but WRITE_EXTERNAL_STORAGE not, hasSelfPermissions is
     * false, so code 6 is requested for both permissions.
     */
    static void onMediaRequestPhotoOldWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTPHOTOOLD)) {
            target.onMediaRequestPhotoOld();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTPHOTOOLD, REQUEST_ONMEDIAREQUESTPHOTOOLD);
        }
    }

    static void onMediaRequestPhotoNewWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTPHOTONEW)) {
            target.onMediaRequestPhotoNew();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTPHOTONEW, REQUEST_ONMEDIAREQUESTPHOTONEW);
        }
    }

    static void onMediaRequestScanWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTSCAN)) {
            target.onMediaRequestScan();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTSCAN, REQUEST_ONMEDIAREQUESTSCAN);
        }
    }

    static void onMediaRequestVideoWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTVIDEO)) {
            target.onMediaRequestVideo();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTVIDEO, REQUEST_ONMEDIAREQUESTVIDEO);
        }
    }

    static void onMediaRequestVideoOldWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTVIDEOOLD)) {
            target.onMediaRequestVideoOld();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTVIDEOOLD, REQUEST_ONMEDIAREQUESTVIDEOOLD);
        }
    }

    static void onMediaRequestVideoNewWithPermissionCheck(AMediaSelectionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONMEDIAREQUESTVIDEONEW)) {
            target.onMediaRequestVideoNew();
        } else {
            target.requestPermissions(PERMISSION_ONMEDIAREQUESTVIDEONEW, REQUEST_ONMEDIAREQUESTVIDEONEW);
        }
    }

    /**
     * Only requestCode and grantResults are read, and the permission names are not passed in. The
     * switch therefore relies on each code having been sent with its own array above. A code not
     * listed falls to default and has no effect here.
     */
    static void onRequestPermissionsResult(AMediaSelectionFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONMEDIAREQUESTPHOTONEW:
            // verifyPermissions needs every entry granted. For code 6, results {granted, denied}
            // skip onMediaRequestPhotoOld and call nothing else, so a refusal leaves the action
            // undone.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestPhotoNew();
            }
            break;
            case REQUEST_ONMEDIAREQUESTSCAN:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestScan();
            }
            break;
            case REQUEST_ONMEDIAREQUESTPHOTO:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestPhoto();
            }
            break;
            case REQUEST_ONMEDIAREQUESTVIDEO:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestVideo();
            }
            break;
            case REQUEST_LATESTANDROID:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.latestAndroid();
            }
            break;
            case REQUEST_ONREQUESTDOCOLD:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onRequestDocOld();
            }
            break;
            case REQUEST_ONMEDIAREQUESTDOC:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestDoc();
            }
            break;
            case REQUEST_ONMEDIAREQUESTVIDEOOLD:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestVideoOld();
            }
            break;
            case REQUEST_ONMEDIAREQUESTAUDIO:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestAudio();
            }
            break;
            case REQUEST_ONMEDIAREQUESTPHOTOOLD:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestPhotoOld();
            }
            break;
            case REQUEST_ONMEDIAREQUESTVIDEONEW:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onMediaRequestVideoNew();
            }
            break;
            case REQUEST_OLDANDROID:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.oldAndroid();
            }
            break;
            default:
            break;
        }
    }
}
