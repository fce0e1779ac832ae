/*
 * Shows and edits how the user's profile is notified, using two checkmark rows for email and push.
 * The current state comes from a stored profile whose notify-via code is "0" (neither), "1"
 * (email), "4" (push) or "1,4" (both), and setCheckLayout maps that code onto the emailval and
 * pushval flags and the checkmark images. A tap on either row or its icon builds the code for the
 * toggled state, and submitNotifyVia sends it from a worker thread. On success the background
 * login is rerun and the checkmarks are rebuilt from the stored profile on the main thread; a
 * failure only hides the loading indicator and shows a message.
 */
package com.mimedor.navdemo.ui.notifications;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.api.WebService;
import com.mimedor.navdemo.api.xmlparser.XmlResponse;
import com.mimedor.navdemo.data.MoboRepo;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.User;
import com.mimedor.navdemo.ui.ABaseFragment;
import com.mimedor.navdemo.utils.DeviceIdentifier;
import com.mimedor.navdemo.utils.S3;

import java.io.IOException;

import mobi.belvolix.lib.ui.widget.Boast;
import mobi.belvolix.lib.utils.debug.CrashLog;

public class NotificationFragment extends ABaseFragment {
    
    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Puts both strings into the arguments bundle rather than into fields, so onCreate can read
     * them back after the system recreates the fragment.
     */
    public static NotificationFragment newInstance(String param1, String param2) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built without newInstance; in that case both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    
    /**
     * Profile loaded by setCheckLayout; its personnel ID is sent with every update, so the click
     * handlers depend on setCheckLayout having run first.
     */
    Profile selProf;

    public ImageView email;
    public ImageView push;

    /**
     * Local flags, "1" for checked and "0" for unchecked, that the click handlers read to work out
     * the next code; these defaults last only until setCheckLayout overwrites them.
     */
    public String emailval = "0";
    public String pushval = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        email = view.findViewById(R.id.iv_basic_list_item_icon);
        email.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                clickOnEmail();
            }
        });

        push = view.findViewById(R.id.iv_basic_list_item_icon1);
        push.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                clickOnPush();
            }
        });
        
        // Must run after email and push are looked up, since it sets their images, and before any
        // tap, since the handlers read selProf.
        setCheckLayout();
        LinearLayout layout1 = view.findViewById(R.id.layout1);
        layout1.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                clickOnEmail();
            }
        });

        LinearLayout layout2 = view.findViewById(R.id.layout2);
        layout2.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                clickOnPush();
            }
        });
        
        return view;
    }
    
    public void setCheckLayout()
    {
        // Always rereads the profile from the repository, so after an update the checkmarks show
        // what is stored, not the value that was sent.
        selProf = MoboRepo.getInstance().fetchselOrgProfilesFromDb(0, User.getPersonID());
        // Each known code sets both flags and both images; any other code leaves the flags and
        // images as they were.
        if(selProf.getNotifyVia().equalsIgnoreCase("0"))
        {
            emailval = "0";
            email.setImageResource(R.drawable.ic_list_checkmark_inactive);

            pushval = "0";
            push.setImageResource(R.drawable.ic_list_checkmark_inactive);
        }
        else  if(selProf.getNotifyVia().equalsIgnoreCase("1"))
        {
            emailval = "1";
            email.setImageResource(R.drawable.ic_list_checkmark_active);
            
            pushval = "0";
            push.setImageResource(R.drawable.ic_list_checkmark_inactive);
        }
        else  if(selProf.getNotifyVia().equalsIgnoreCase("4"))
        {
            emailval = "0";
            email.setImageResource(R.drawable.ic_list_checkmark_inactive);
            
            pushval = "1";
            push.setImageResource(R.drawable.ic_list_checkmark_active);
        }
        else  if(selProf.getNotifyVia().equalsIgnoreCase("1,4"))
        {
            emailval = "1";
            email.setImageResource(R.drawable.ic_list_checkmark_active);
            
            pushval = "1";
            push.setImageResource(R.drawable.ic_list_checkmark_active);

        }
    }
    

    /**
     * Flips only the email bit, keeps the push bit and submits the combined code; the flags
     * themselves change only when setCheckLayout reruns after a successful update. For example,
     * with emailval "0" and pushval "1" the code sent is "1,4", and with both "1" it is "4".
     */
    public void clickOnEmail()
    {
        // Checked here so that an offline tap shows a message without starting the loading
        // indicator; submitNotifyVia checks again on its worker thread.
        if (!S3.isNetworkFound(App.getInstance())) 
        {
            Boast.showText(this.getContext(), "Network not found.");
            return;
        }
        else
        {
            if(emailval.equalsIgnoreCase("0"))
            {
                String notifyVia = "1";
                if(pushval.equalsIgnoreCase("1"))
                {
                    notifyVia = "1,4";
                }
                submitNotifyVia(String.valueOf(selProf.getPersonnelId()), notifyVia);
            }
            else
            {
                String notifyVia = "0";
                if(pushval.equalsIgnoreCase("1"))
                {
                    notifyVia = "4";
                }
                submitNotifyVia(String.valueOf(selProf.getPersonnelId()), notifyVia);
            }
        }
    }

    /**
     * Mirror of clickOnEmail for the push bit: with pushval "0" and emailval "1" the code sent is
     * "1,4", and with both "1" it is "1".
     */
    public void clickOnPush()
    {
        if (!S3.isNetworkFound(App.getInstance())) 
        {
            Boast.showText(this.getContext(), "Network not found.");
            return;
        }
        else
        {
            if(pushval.equalsIgnoreCase("0"))
            {
                String notifyVia = "4";
                if(emailval.equalsIgnoreCase("1"))
                {
                    notifyVia = "1,4";
                }
                submitNotifyVia(String.valueOf(selProf.getPersonnelId()), notifyVia);
            }
            else
            {
                String notifyVia = "0";
                if(emailval.equalsIgnoreCase("1"))
                {
                    notifyVia = "1";
                }
                submitNotifyVia(String.valueOf(selProf.getPersonnelId()), notifyVia);
            }
        }
    }

    /**
     * Runs the request on a worker thread. If the server rejects the request or an exception is
     * thrown, the loading indicator is hidden and the message shown on the main thread.
     */
    public void submitNotifyVia(final String personnelid, final String notify_via) 
    {
        showLoading("Updating Notification");
        new Thread() 
        {
            @Override
            public void run() 
            {
                if (!S3.isNetworkFound(App.getInstance())) 
                {
                    hideLoadingOnMain("Network not found.");
                    return;
                }

                try
                {
                    final WebService webService = new WebService();
                    final XmlResponse response = webService.addNotifyVia(DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), "1", personnelid, notify_via);
                    if (response.isSuccess()) 
                    {
                        // Success handling stays on this worker thread, because
                        // onSubmitNotifySuccess makes a further network call before it touches the
                        // UI.
                        onSubmitNotifySuccess();
                    } 
                    else 
                    {
                        hideLoadingOnMain(response.getMessage());
                    }
                }
                catch (IOException e)
                {
                    Log.e(e.getMessage(), "*****************");
                    hideLoadingOnMain(e.getMessage());
                }
                catch (Exception e) 
                {
                    CrashLog.logException(e);
                    hideLoadingOnMain(e.getMessage());
                }
            }
        }.start();

    }

    /**
     * Runs on the worker thread started by submitNotifyVia. A failed background login is only
     * logged, so the UI is still refreshed and the success toast still shown.
     */
    private void onSubmitNotifySuccess() 
    {
        try
        {
            final DeviceIdentifier di = DeviceIdentifier.getInstance();
            final WebService webService = new WebService();
            webService.loginInBackground(App.getInstance(), DeviceIdentifier.getInstance().getDeviceId(), User.getPin(), User.getDomainTmp(),
                    di.getDeviceName(), di.getDeviceType(), di.getDeviceAndroid(), di.getDeviceModel(), di.getDeviceDevice(), di.getDeviceProduct(),
                    di.getDeviceVersionSdk(), di.getDeviceManufacturer(), di.getDeviceBrand());
        }
        catch (IOException e)
        {
            Log.e(e.getMessage(), "*****************");
        }
        catch (Exception e)
        {
            CrashLog.logException(e);
        }

        // The indicator, the ImageViews and the toast are all updated on the main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                hideLoading();
                setCheckLayout();
                Toast.makeText(App.getInstance(), "Notification updated.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets the worker thread hide the indicator and show a message, since those view calls belong
     * on the main thread; the message uses the application context, so it does not depend on the
     * fragment's own context.
     */
    private void hideLoadingOnMain(final String message)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                hideLoading();
                Boast.showText(App.getInstance(), message);
            }
        });
    }
}
