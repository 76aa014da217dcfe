/*
 * A dialog for editing the current user's name and about text. The view is inflated only once.
 * init copies AppStatic's user into the two fields and wires the buttons. Pressing update runs
 * save, which first calls savable. savable rejects an empty name, or an about text longer than 100
 * characters, with a centered toast. If both pass, save writes the values into the same Users
 * object, asks Db_UserSave to update it, closes the dialog and hands the user back to AppStatic.
 */
package com.zalrotix.users.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalrotix.R;
import com.zalrotix.users.db.Db_UserSave;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Users;

public class Profile_Update extends DialogFragment {

    View root;
    Button btn_cancel;
    Button btn_update;

    EditText tf_name;
    EditText tf_about;

    Users users;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(root == null) {
            root = inflater.inflate(R.layout.profile_update,container,false);
            init();
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog != null) {
            // Stretches the dialog to full screen width, makes its height fit the content, and
            // centers it.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    private void init(){
        tf_name = root.findViewById(R.id.tf_name);
        tf_about = root.findViewById(R.id.tf_about);
        btn_cancel = root.findViewById(R.id.btn_cancel);
        btn_update = root.findViewById(R.id.btn_update);

        // users is whatever AppStatic.getUsers returns at first inflation. save edits that object
        // and stores it back.
        users = AppStatic.getUsers();

        tf_name.setText(users.getName());
        tf_about.setText(users.getAbout());

        setActions();
    }

    private void setActions(){
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private boolean savable(){
        // Only emptiness is checked, so a name made of spaces passes.
        if(tf_name.getText().toString().isEmpty()){
            showMsg("Name cannot be empty");
            return false;
        }
        // The limit counts characters: 100 passes and 101 is rejected.
        if(tf_about.getText().toString().length() > 100 ){
            showMsg("About is too long");
            return false;
        }

        return true;
    }

    private void showMsg(String msg){
        Toast toast = Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void save(){
        if (!savable()) return;
         // The button is disabled and relabeled before saving, so a second tap cannot start
         // another update. It is not re-enabled here, because the dialog is dismissed a few lines
         // below.
         btn_update.setEnabled(false);
        btn_update.setText("PLEASE WAIT");
        String s_name = tf_name.getText().toString();
        String s_about = tf_about.getText().toString();
        users.setName(s_name);
        users.setAbout(s_about);
        // The update is started before the dialog closes, and nothing here waits for its outcome
        // or checks it.
        new Db_UserSave(users).updateAbout();
        getDialog().dismiss();
        AppStatic.setUsers(users);
    }
}
