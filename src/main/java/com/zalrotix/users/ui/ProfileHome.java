/*
 * Shows the user held by AppStatic and that user's counters, and links to writing a post, viewing
 * published posts and drafts, the privacy policy and profile editing. onCreateView inflates the
 * layout only once and keeps it in root. initView then binds the widgets, setUser fills them, and
 * setActions wires the clicks and schedules a delayed pull of the user's data. onResume runs
 * setUser again, so changes to AppStatic's user show up when the screen returns. Signing out, from
 * either the button or the menu, resets AppStatic to an empty Users, clears every local
 * AppDatabase table and pops the back stack.
 */
package com.zalrotix.users.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrotix.R;
import com.zalrotix.contents.post.Post_Home;
import com.zalrotix.contents.ui.My_Drafts;
import com.zalrotix.contents.ui.My_Posts;
import com.zalrotix.users.db.Db_UserSave;
import com.zalrotix.utils.data.AppDatabase;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Users;
import com.zalrotix.utils.xtra.Global_Utils;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;
import com.squareup.picasso.Picasso;

public class ProfileHome extends Fragment {

    View root;

    TextView L_ProfileName;
    TextView L_ProfileType;
    ImageView imageView;

    Button btn_signOut;
    Button btn_writeNew;

    LinearLayout btn_viewPublished;
    LinearLayout btn_viewDraft;

    Button btn_review;
    Button btn_paymentMethod;

    TextView L_Post;
    TextView L_Draft;
    TextView L_View;


    TextView L_Like;
    TextView L_Dislike;
    TextView L_Earning;
    TextView L_Paid;
    TextView L_Balance;

    Users userData;
    Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's menu callbacks below are never invoked and the profile
        // menu does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because root is kept across view recreation, widget binding, listener setup and the
        // delayed pull happen only on the first inflation. Later calls reuse the same view tree.
        if(root == null){
            root = inflater.inflate(R.layout.profile,container,false);
            initView(root);
        }
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case breaks and falls through to the super call. So the method returns the base
        // result, not true, even for the items it handled.
        switch (item.getItemId()) {
            case R.id.menu_privacy_policy:
                new FragmentOpener(getActivity()).Open(new PrivacyPolicy());
                break;

            case R.id.menu_sign_out:
                // Same steps as the sign-out button: the session user is replaced first, then the
                // local tables are wiped, then this screen is popped.
                AppStatic.setUsers(new Users());
                AppDatabase.getAppDatabase(getActivity()).clearAllTables();
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.menu_update_profile:
                new FragmentOpener(getActivity()).OpenDialog(new Profile_Update());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView(View view){
        L_ProfileName = view.findViewById(R.id.profile_name);
        L_ProfileType = view.findViewById(R.id.profile_type);
        imageView = view.findViewById(R.id.img_profile_image);

        /* sign out button  */
        btn_signOut =  view.findViewById(R.id.btn_sign_ouut);



        btn_writeNew = view.findViewById(R.id.btn_writeNew);
        btn_viewPublished = view.findViewById(R.id.btn_viewPublished);
        btn_viewDraft = view.findViewById(R.id.btn_viewDraft);
        btn_review = view.findViewById(R.id.btn_review);
        btn_paymentMethod = view.findViewById(R.id.btn_paymentMethod);

        L_Post = view.findViewById(R.id.L_post_count);
        L_Draft = view.findViewById(R.id.L_draft_count);
        L_View = view.findViewById(R.id.L_view_count);
        L_Like = view.findViewById(R.id.L_like_count);
        L_Dislike = view.findViewById(R.id.L_dislike_count);
        L_Earning = view.findViewById(R.id.L_erning);
        L_Paid = view.findViewById(R.id.L_paid);
        L_Balance = view.findViewById(R.id.L_balance);

        // setUser must come after all the lookups above, because it writes into every one of these
        // labels.
        setUser();
        setActions();
    }

    /**
     * Reads AppStatic's current user each time it runs, keeps it in userData, and writes its name,
     * about text, image and counters into the labels.
     */
    private void setUser(){
        userData = AppStatic.getUsers();
        L_ProfileName.setText(userData.getName());
        L_ProfileType.setText(userData.getAbout());
        // The default member drawable shows while the image loads and stays if loading fails.
        // noFade swaps the real image in without animation.
        Picasso.with(getActivity())
                .load(userData.getUserImage())
                .placeholder(R.drawable.ic_member_default)
                .noFade()
                .error(R.drawable.ic_member_default)
                .into(imageView);

        Global_Utils g = new Global_Utils();

        // Post and draft counts are shown as plain numbers. View, like and dislike counts go
        // through Global_Utils.FormatLongNumber instead.
        L_Post.setText(""+userData.getPostCount());
        L_Draft.setText(""+userData.getDraftCount());
        L_View.setText(g.FormatLongNumber(userData.getViewCount()));

        L_Like.setText(g.FormatLongNumber(userData.getUserLikeCount()));
        L_Dislike.setText(g.FormatLongNumber(userData.getUserDisLikeCount()));
        L_Earning.setText(""+userData.getEarning());
        L_Paid.setText(""+userData.getPaid());
        // Balance is worked out here rather than read from the user. For example, earning 500 and
        // paid 200 give a balance of 300.
        L_Balance.setText(""+(userData.getEarning()-userData.getPaid()));
    }

    private void setActions(){
        btn_signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session user is emptied before the tables are cleared and the screen is
                // popped. Anything that reads AppStatic afterwards sees a user with no data.
                AppStatic.setUsers(new Users());
                AppDatabase.getAppDatabase(getActivity()).clearAllTables();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        btn_writeNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a new post starts the Post_Home activity rather than a fragment, so this
                // fragment stays underneath it.
                Intent i = new Intent(getActivity(), Post_Home.class);
                startActivity(i);

            }
        });

        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btn_viewPublished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentOpener frg = new FragmentOpener(getActivity());
                // Published posts open as a fragment through FragmentOpener, which is tied to the
                // hosting activity.
                frg.Open(new My_Posts());
            }
        });

        btn_viewDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("is_active","D");
                FragmentOpener frg = new FragmentOpener(getActivity());
                // Drafts open the same way as published posts, as a My_Drafts fragment.
                frg.Open( new My_Drafts());
            }
        });

        // refresh the stored user data after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 3000 ms after setup and uses whichever user AppStatic holds at that moment,
                // not the userData shown above; after a sign-out that user has no id and nothing
                // is pulled.
                Db_UserSave saver = new Db_UserSave(AppStatic.getUsers());
                saver.pullMyData(getActivity());

            }
        },3000);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the labels from AppStatic on every resume. On the first display this repeats the
        // fill that initView already did.
        setUser();
    }
}
