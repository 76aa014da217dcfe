/*
 * Splash screen that checks for a network and shows either a progress bar or a retry button with a
 * red message. It then loads the stored user into AppStatic and moves on to Main. onCreate binds
 * the views and the retry listener through init, then calls toogleView. toogleView updates
 * canProceed from the network check, redraws through changeView and calls moveToMain, which loads
 * the user, starts Main and finishes this activity.
 */
package com.zalrotix.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrotix.R;
import com.zalrotix.utils.data.DataID;
import com.zalrotix.utils.data.DataManager;
import com.zalrotix.utils.data.LocalData;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Users;
import com.google.gson.Gson;
import com.peasx.app.droidglobal.http.connect.Internet;

public class AppStart extends Activity {
    ProgressBar progress;
    /**
     * It starts true and is only ever set to false here.
     */
    boolean canProceed = true;
    Button btnRetry;
    TextView L_Message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
        toogleView();



    }

    private void init() {
        progress = findViewById(R.id.progress);
        btnRetry = findViewById(R.id.btn_retry);
        L_Message = findViewById(R.id.L_message);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toogleView();
            }
        });
    }

    private void toogleView() {
        if (!Internet.hasNetwork(this)) {
            canProceed = false;
        }
        changeView(canProceed);
        moveToMain();
    }

    /**
     * false shows the retry button, hides the progress bar and turns the message red; true does
     * the reverse.
     */
    private void changeView(boolean isConnected) {

        if (!isConnected) {
            btnRetry.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            L_Message.setText("No internet connection");
            L_Message.setTextColor(Color.RED);
        } else {
            btnRetry.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            L_Message.setText("www.sample-portal.example");
            L_Message.setTextColor(Color.BLACK);
        }

    }

    private void moveToMain() {
        if (canProceed || !canProceed) {
            loadUser();
            startActivity(new Intent(this, Main.class));
            finish();
        }

    }

    /**
     * Builds the session user from the USER_DATA entry. An empty stored string leaves a blank
     * Users object; anything else is parsed as JSON with Gson. Either way AppStatic is set before
     * Main is started.
     */
    private void loadUser(){
        Users u=new Users();

        DataManager dm=new DataManager(this);
        LocalData ld=dm.getLocalData(DataID.USER_DATA);

        if(ld.getData().isEmpty()){
            AppStatic.setUsers(u);
        }else{
            u=new Gson().fromJson(ld.getData(),Users.class);
            AppStatic.setUsers(u);
        }

    }

}
