/*
 * Shows a push dialog described by JSON, or skips the dialog and launches a button's action
 * directly. Entry points take the JSON from saved state, from an intent's "data" extra, or as a
 * raw string. They parse it into DialogPushData and branch on isNotShowDialog. Both branches end
 * in startActivity, which resolves the action's activity through PushUtils.getActivities and
 * copies its params into extras. Each entry point returns whether a dialog was shown or an action
 * was found.
 */
package com.mitavik.mobile.push.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.mobile.push.dialog.model.ActionPushData;
import com.mitavik.mobile.push.dialog.model.ButtonPushData;
import com.mitavik.mobile.push.dialog.model.DialogPushData;
import com.mitavik.mobile.push.dialog.model.ParamPushData;
import com.mitavik.mobile.push.utils.PushUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PushDialog {
    
    public static class Builder {

      
        /**
         * Saved state wins over the intent. Missing or malformed JSON returns false without
         * showing anything.
         */
        public static boolean init(Context context, Intent intent, Bundle savedInstanceState) {
            String json = null;
            if(savedInstanceState!=null){
                json = savedInstanceState.getString("data");
            }else if(intent!=null){
                json = intent.getStringExtra("data");
            }
            boolean hasDialog  = false;
            if(json!=null){
              DialogPushData data = parser(json);
              if(data!=null){
                  if(data.isNotShowDialog()){
                      hasDialog = showWebview(context, data);
                  }else {
                      hasDialog = showDialog(context, data);
                  }
              }
            }
            return hasDialog ;
           
        }

        /**
         * Used when there is no saved state to restore from.
         */
        public static boolean init(Context context, Intent intent) {
            return init(context, intent, null);
        }

        /**
         * Entry point for JSON already at hand, as from the in-app broadcast; null or unparseable
         * JSON gives false.
         */
        public static boolean newInstance(Context context, String json) {
            DialogPushData data = parser(json);
            boolean hasDialog =  false;
            if(data==null){
                hasDialog = false;
            }else if(data.isNotShowDialog()){
                hasDialog = showWebview(context, data);
            }else {
               hasDialog = showDialog(context, data);
            }
            return hasDialog ;
        }


        /**
         * Returns null for null or malformed JSON instead of throwing; callers treat null as "no
         * dialog".
         */
        public static DialogPushData parser(String json) {
          DialogPushData returnClass = null;
          try {
              if(json==null){
                  return null;
              }
              Gson gson = new Gson();
              returnClass = gson.fromJson(json, DialogPushData.class);
          } catch (JsonSyntaxException e) {
              
          }
          return returnClass;
        }

        /**
         * Refuses, returning false, when title or message is empty; the message is rendered as
         * HTML.
         */
        private static boolean showDialog(final Context context, DialogPushData data) {
            String title = data.getTitle();
            String message = data.getMessage();
            if(TextUtils.isEmpty(title) || TextUtils.isEmpty(message) ){
                return false;
            }
            ButtonPushData ok = data.getButtonOk();
            ButtonPushData cancel = data.getButtonCancel();
            String okTitle = null;
            String cancelTitle  = null;
            DialogInterface.OnClickListener okl = null;
            DialogInterface.OnClickListener cancell  = null;

            if (ok != null) {
                okTitle = ok.getTitle();

                // A button gets a listener only if its title is non-empty.
                if (!TextUtils.isEmpty(okTitle)) {
                    final ActionPushData action = ok.getAction();

                    okl = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           // The action runs when the button is tapped; the alert's own button
                           // handling takes care of closing it.
                           startActivity(context, action);
                           
                        }
                    };
                }
            }

            if (cancel != null) {
                cancelTitle = cancel.getTitle();

                if (!TextUtils.isEmpty(cancelTitle)) {
                    final ActionPushData action = cancel.getAction();
                    cancell = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(context, action);
                        }
                    };
                }
            }
            AlertDialog.Builder alert = null;
            // The dialog gets both buttons, only OK, or only Cancel, depending on which button
            // objects exist; with neither, nothing is shown.
            if(ok!=null && cancel!=null){
                alert = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(okTitle, okl)
                .setNegativeButton(cancelTitle, cancell);
                final Dialog d = alert.create();
                safeShowDialog(d);
                
            }else if(ok!=null){
                alert = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(okTitle, okl);
                final Dialog d = alert.create();
                safeShowDialog(d);
            }else if(cancel!=null){
                alert = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(message))
                .setNegativeButton(cancelTitle, cancell);
                final Dialog d = alert.create();
                safeShowDialog(d);
            }else{
                return false;
            }
            return true;
           
        }

        /**
         * Launches the first button that has a title, OK before Cancel. It returns true as soon as
         * one is found, even when its action is null and nothing starts.
         */
        private static boolean showWebview(final Context context, DialogPushData data) {
            
            ButtonPushData ok = data.getButtonOk();
            ButtonPushData cancel = data.getButtonCancel();
            
            if(ok!=null){
                String okTitle = ok.getTitle();
                if (!TextUtils.isEmpty(okTitle)) {
                    ActionPushData action =  ok.getAction();
                    startActivity(context, action);
                    return true ;
                }
            }
            if(cancel!=null){

                String cancelTitle = cancel.getTitle();
                if (!TextUtils.isEmpty(cancelTitle)) {
                    ActionPushData action =  cancel.getAction();
                    startActivity(context, action);
                    return true ;
                }
            }
          return false;
        }
        private static void startActivity(Context context,  ActionPushData action) {
            if (action != null) {
                if(TextUtils.isEmpty(action.getActivity())){
                    return;
                }
                
                // The action names a key; the map gives the fully qualified class name, and an
                // unknown key means nothing is launched.
                String activityName = PushUtils.getActivities(context).get(action.getActivity());
                
                if(activityName!=null){
                try {
                    
                    Intent intent = new Intent(context, Class.forName(activityName));
                    
                    intent.setPackage(context.getPackageName());
                    // Params become string extras; entries that are null or have an empty key or
                    // value are skipped.
                    if(action.getParams()!=null){
                    for (ParamPushData p : action.getParams()) {
                            if(p!=null){
                                String key =  p.getKey();
                                String value = p.getValue();
                                if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                                    intent.putExtra(key, value);
                                
                                }

                            }
                            
                        }
                    }
                        context.startActivity(intent);
                        
                } catch (ClassNotFoundException e) {
                    // A mapped name with no matching class is only logged, so the tap does
                    // nothing.
                    Log.e("PushDialog", "startActivity failed", e);
                }
                }
            }
        }
        
        
        /**
         * show() throws BadTokenException when the context's window is no longer valid; here that
         * is swallowed and no dialog appears.
         */
        private static void safeShowDialog(Dialog alertDialog){
            try{
                alertDialog.show();
                // The message view only exists after show(), so links in the HTML message can be
                // made tappable only at this point.
                TextView message = (TextView)alertDialog.findViewById(android.R.id.message);
                message.setMovementMethod(LinkMovementMethod.getInstance());
            }catch(WindowManager.BadTokenException ex){
            }
        }

        
       
    }
}
